/*
 * Deletes a project's root report model as a compound command and then refreshes the project. A
 * caller sets the project name and calls execute. execute resolves the root report model's
 * resource ID, runs a DeleteModelRPTCmd for it inside this compound, and then runs a
 * RefreshProjectCmd.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

public class RemoveRootModelsRPTCmd extends ReportModelCmd {

    public static final String copyright =
    "Licensed Material - Property of Example Corp " //$NON-NLS-1$
            + " 5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$
            "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$
    
    
    /**
     * Required by both execute and canExecute, which reject null and the empty string alike.
     */
    private String projectName;

    public RemoveRootModelsRPTCmd() {

        super();
        this.projectName = null;
    }

    public void setProjectName(String prjName) {
        if (LogHelper.isTraceEnabled())
            LogHelper
                .traceEntry(
                    ModelPlugin.getDefault(),
                    this,
                    "setProjectName", " [projectName = " + prjName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        
        this.projectName = prjName;
    }

    public void execute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        if (projectName == null || "".equals(projectName)) //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0123E);

        // Runs the compound's base execute before any child command is appended.
        super.execute();
        
        // construct the projects plugin path
        String projectPath = BLMFileMGR.getProjectPath(projectName);

        //construct the Report Model URI
        try {
            String reportModelURI =
                BLMFileMGR.getBLMFileManager().getRootReportModelURI(projectName);
            // The resource ID, not the URI, is what gets passed to the delete command's
            // setReportBLM_URI.
            String  reportModelId = ResourceMGR.getResourceManger().getID(projectName, projectPath, reportModelURI);
            DeleteModelRPTCmd deleteCmd = new DeleteModelRPTCmd();
            deleteCmd.setProjectName(projectName);
            deleteCmd.setReportModelBLM_URI(reportModelId);
            
            if(!deleteCmd.canExecute())
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0124E);
            
            // appendAndExecute adds the delete to this compound's command list, so the undo in the
            // catch can reverse it if a later step fails.
            appendAndExecute(deleteCmd);
            
            RefreshProjectCmd refreshCmd = new RefreshProjectCmd();
            refreshCmd.setProjectName(projectName);
        
            if(!refreshCmd.canExecute())
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0125E);
        
            // The refresh is executed directly rather than appended, so it is not part of this
            // compound's command list.
            refreshCmd.execute();
            
        } catch (RuntimeException e) {
            // The explicit RMD0124E and RMD0125E failures, and any other runtime exception, all
            // undo the compound and are then rethrown.
            undo();
			throw e;
        }
    }
    
    /**
     * Mirrors the project name check in execute. When a name is set, the base compound decides.
     */
    public boolean canExecute()
    {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        if (projectName == null || "".equals(projectName)) //$NON-NLS-1$
        {
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

            return  false;
        } 
        else
        {
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value= " + super.canExecute(), "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            return  super.canExecute();   
        }
    }
}
