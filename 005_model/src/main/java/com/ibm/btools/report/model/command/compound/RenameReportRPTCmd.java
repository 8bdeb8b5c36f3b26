/*
 * Renames a report by editing a working copy and then running a rename over the project. execute
 * checks the project name, report ID and new name, then opens the report for update. It changes
 * the name on the copy only if the name differs, then saves and closes the copy. When the name
 * changed, it also runs a RenameCommand followed by a project refresh. Each child command first
 * checks canExecute, fails with its own message key, and is run through appendAndExecute, so the
 * undo in the catch covers the child commands already run.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.refactor.refactoring.RenameCommand;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.command.model.UpdateReportRPTCmd;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

public class RenameReportRPTCmd extends ReportModelCmd {

    public static final String copyright =
    "Licensed Material - Property of Example Corp " //$NON-NLS-1$
            + " 5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$
            "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

    /**
     * Required. No constructor sets defaults, so all three fields start null and canExecute
     * returns false until each one is set.
     */
    private String projectName;

    /**
     * Identifies the report. It is passed to the open command and later as the ID argument of the
     * resource manager's getURI, to locate the report's file.
     */
    private String reportBLM_URI;

    /**
     * The new name, which is compared with the current one to decide whether any rename work is
     * done.
     */
    private String name;

    /** 
     * execute the command
     */
    public void execute() {
        if (LogHelper.isTraceEnabled())
            LogHelper
                .traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        // These three checks mirror canExecute and each fails with its own message key before
        // anything is executed.
        if (projectName == null || "".equals(projectName)) //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0126E);

        if (reportBLM_URI == null || reportBLM_URI.equals("")) //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0127E);

        if (name == null || name.equals("")) //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0128E);

        super.execute();

        // construct the projects plugin path
        String projectPath = BLMFileMGR.getProjectPath(projectName);

        try {
            OpenReportForUpdateRPTCmd openCmd = new OpenReportForUpdateRPTCmd();
            openCmd.setProjectName(projectName);
            openCmd.setRoBLM_URI(reportBLM_URI);
            if (!openCmd.canExecute())
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0129E);
            appendAndExecute(openCmd);

            // The opened copy must be a Report. Otherwise RMD0130E is thrown and undo reverses the
            // open.
            if (!(openCmd.getRoCopy() instanceof Report))
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0130E);

            Report report = (Report)openCmd.getRoCopy();
            // The old name is read before the update because updateCmd changes this same object,
            // and the rename command needs both names.
            String oldName = report.getName();
            boolean needToRename = false;
            // Example: an old name of "Sales" with a new name of "Sales" skips the update and the
            // rename but still saves and closes the copy. A new name of "Sales Q1" runs all six
            // steps: open, update, save, close, rename and refresh.
            if (!name.equals(oldName)) {
                needToRename = true;
                UpdateReportRPTCmd updateCmd = new UpdateReportRPTCmd(report);
                updateCmd.setName(name);
                if (!updateCmd.canExecute())
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0131E);
                appendAndExecute(updateCmd);
            }
            // The save and close commands both identify the working copy by the copy ID that the
            // open command produced.
            SaveReportRPTCmd saveCmd = new SaveReportRPTCmd();
            saveCmd.setProjectName(projectName);
            saveCmd.setCopyID(openCmd.getCopyID());
            if (!saveCmd.canExecute())
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0132E);
            appendAndExecute(saveCmd);

            CloseReportRPTCmd closeCmd = new CloseReportRPTCmd();
            closeCmd.setCopyID(openCmd.getCopyID());
            if (!closeCmd.canExecute())
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0133E);
            appendAndExecute(closeCmd);

            // The rename and refresh run only after the copy has been saved and closed, and only
            // when the name changed.
            if (needToRename) {
                RenameCommand renameCmd = new RenameCommand();
                renameCmd.setProjectName(projectName);
                renameCmd.setProjectBaseURI(projectPath);
                renameCmd.setNewName(name);
                renameCmd.setOldName(oldName);
                renameCmd.setObject(report);
                renameCmd.setFileManager(BLMFileMGR.getBLMFileManager());
                // The report's file URI comes from the resource manager, using the stored report
                // ID and the project path.
                renameCmd.setObjectFileURI(ResourceMGR.getResourceManger().getURI(projectName, projectPath, reportBLM_URI));
                if (!renameCmd.canExecute())
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0134E);
                appendAndExecute(renameCmd);

                RefreshProjectCmd refreshCmd = new RefreshProjectCmd();
                refreshCmd.setProjectName(projectName);
                if (!refreshCmd.canExecute())
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0135E);
                appendAndExecute(refreshCmd);
            }

        } catch (RuntimeException rte) {
            // Any runtime failure, including the explicit ones above, undoes the child commands
            // appended so far and is then rethrown.
            undo();
            throw rte;
        }
    }

    /**
     * Returns false on the first missing or empty field, checking in the same order as execute.
     * Only when all three fields are set does the base compound decide.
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
        if (reportBLM_URI == null || reportBLM_URI.equals("")) //$NON-NLS-1$
        {
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

            return  false;
        }
        if (name == null || name.equals("")) //$NON-NLS-1$
        {
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

            return  false;
        }

        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value= " + super.canExecute(), "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        return  super.canExecute();
    }

    /**
     * @param prjName the projectName to set
     */
    public void setProjectName(String prjName) {
        if (LogHelper.isTraceEnabled())
            LogHelper
                .traceEntry(
                    ModelPlugin.getDefault(),
                    this,
                    "setProjectName", " [projectName = " + prjName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

        this.projectName = prjName;
    }

    /**
     * Stores the value that execute uses to open the report and to locate its file.
     */
    public void setReportBLM_URI(String rootRptMdlBLM_URI) {
        if (LogHelper.isTraceEnabled())
            LogHelper
                .traceEntry(
                    ModelPlugin.getDefault(),
                    this,
                    "setReportBLM_URI", " [rootRptMdlBLM_URI = " + rootRptMdlBLM_URI + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

        this.reportBLM_URI = rootRptMdlBLM_URI;
    }

    /**
     * @param newName the name to set
     */
    public void setName(String newName) {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setName", " [newName = " + newName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

        this.name = newName;
    }

}
