package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.cef.model.VisualModelDocument;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.util.List;
import java.util.Vector;

/**
 * This command is to save a RPT resource if it is predefined. A predefined report model has two
 * aspects: 1. domain model 2. view model Those two kinds of predefined report resources are save
 * into different folders under a specified report plugin root.
 */
public class SavePredefinedRPTCmd extends ReportModelCmd {

    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The component identifier for logging purposes
     */
    static final String TRACE_COMPONENT = "com.ibm.btools.report.model";

    private String pluginId;

    private String domainRelativeLoc;

    private String viewRelativeLoc;

    private Report domainModel;

    private VisualModelDocument viewModel;

    public void execute() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", TRACE_COMPONENT); //$NON-NLS-1$
        }

        String msgKey;

        // A null or blank plugin id fails with RMD0136E before super.execute(), so nothing has run
        // yet and no undo is needed.
        if (pluginId == null || pluginId.trim().equals("")) { //$NON-NLS-1$
            msgKey = ReportModelMessageKeys.RMD0136E;
            throw new ReportCompoundCmdException(msgKey);
        }

        super.execute();

        ResourceMGR rscMgr = ResourceMGR.getResourceManger();
        // Each model is saved as the single root of its own resource, and the two resources go to
        // separate locations under the same plugin.
        List domainRoots = new Vector();
        domainRoots.add(domainModel);
        List viewRoots = new Vector();
        viewRoots.add(viewModel);

        // If either save throws, undo() reverts this compound command and the same exception is
        // rethrown to the caller.
        try {
            rscMgr.saveResource(pluginId, domainRelativeLoc, domainRoots);
            rscMgr.saveResource(pluginId, viewRelativeLoc, viewRoots);
        } catch (RuntimeException e) {
            this.undo();
            throw e;
        }
    }

    public boolean canExecute() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", TRACE_COMPONENT); //$NON-NLS-1$
        }

        // All five inputs must be set. Blank strings count as missing because trim() comes before
        // the empty check, so "  " is rejected.
        if (pluginId == null || pluginId.trim().equals("") || domainRelativeLoc == null //$NON-NLS-1$
                || domainRelativeLoc.trim().equals("") || viewRelativeLoc == null //$NON-NLS-1$
                || viewRelativeLoc.trim().equals("") || domainModel == null //$NON-NLS-1$
                || viewModel == null) {
            if (LogHelper.isTraceEnabled()) {
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", TRACE_COMPONENT); //$NON-NLS-1$
            }
            return false;
        }

        // The parent's check is consulted only once every local input is present.
        boolean result = super.canExecute();

        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", //$NON-NLS-1$
                    "Return Value= " + result, TRACE_COMPONENT); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Sets the domainModel.
     * 
     * @param domainModel
     *            The domainModel to set
     */
    public void setDomainModel(Report domainModel) {
        this.domainModel = domainModel;
    }

    /**
     * Sets the domainRelativeLoc.
     * 
     * @param domainRelativeLoc
     *            The domainRelativeLoc to set
     */
    public void setDomainRelativeLoc(String domainRelativeLoc) {
        this.domainRelativeLoc = domainRelativeLoc;
    }

    /**
     * Sets the pluginId.
     * 
     * @param pluginId
     *            The pluginId to set
     */
    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * Sets the viewModel.
     * 
     * @param viewModel
     *            The viewModel to set
     */
    public void setViewModel(VisualModelDocument viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Sets the viewRelativeLoc.
     * 
     * @param viewRelativeLoc
     *            The viewRelativeLoc to set
     */
    public void setViewRelativeLoc(String viewRelativeLoc) {
        this.viewRelativeLoc = viewRelativeLoc;
    }
}
