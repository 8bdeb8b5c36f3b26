/*
 * Deletes one report from its report model. execute loads the report and its owning model and
 * manages the model. It removes image and property folders plus the idmap file beside the report
 * file and, for one title value, extra attachment files. It then detaches the report from the
 * model, removes its root object, saves the model and unregisters the report's resource. Finally
 * it deletes the report file with its attachments and refreshes the project. setProjectName and
 * setRoBLM_URI must be set first. Appended steps are rolled back with undo() on any
 * RuntimeException, but the direct file deletions and the directly executed ManageObjectCmd are
 * not appended.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.DeleteObjectCmd;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.filemanager.FileMGR;
import com.ibm.btools.model.modelmanager.ManageObjectCmd;
import com.ibm.btools.model.modelmanager.RemoveRootObjectCmd;
import com.ibm.btools.model.resourcemanager.RemoveResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.RemoveReportRPTCmd;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;

import org.eclipse.emf.common.util.EList;

/**
 * This command is used to delete an rpt report from a report model. 
 * <br>General flow of this command is-
 * <ul>
 *   <li>get the report and its report model</li>
 *   <li>cut the report from the report model</li>
 *   <li>delete the report object from resource manager</li>
 *   <li>save the resources</li>
 *   <li>delete the report object from the file system</li>
 *   <li>refresh the project to reflect model explorer changes</li>
 * </ul>
 * 
 */
public class DeleteReportRPTCmd extends ReportModelCmd {

    /** Constant representing the copyright statement */
    public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. " + "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

    /**
     * Project that holds both the report and its model; it is also used by removeCrystalFiles.
     */
    private String projectName = null;

    /**
     * Resource ID of the report to delete. It is used to find the report object, its file URI and
     * its attachment record.
     */
    private String roBLM_URI = null;

    /**
     * Default constructor
     *
     */
    public DeleteReportRPTCmd() {
        super();
    }

    /**
	 * Sets user-selected and validated RPT project name
	 * 
	 * @param projectName
	 *            represents RPT project name
	 */
    public void setProjectName(String projectName) {
        // The trace string is only built when tracing is enabled.
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setProjectName"; //$NON-NLS-1$
            String methodParameters = " [projectName = " + projectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodParameters, "com.ibm.btools.report.model"); //$NON-NLS-1$
        }

        this.projectName = projectName;
    }

    /**
	 * Sets the blm uri of the report to be deleted
	 * 
	 * @param rptBLM_URI
	 *            represents RPT report blm uri
	 */
    public void setRoBLM_URI(String rptBLM_URI) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setRoBLM_URI"; //$NON-NLS-1$
            String methodParameters = " [rptBLM_URI = " + rptBLM_URI + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodParameters, "com.ibm.btools.report.model"); //$NON-NLS-1$
        }

        this.roBLM_URI = rptBLM_URI;
    }

    /**
     * Accepts the parent report model's blm uri; the value is not used
     * 
     * @param reportParentModelBLM_URI
     */
    public void setReportParnetModelBLM_URI(String reportParentModelBLM_URI) {
    }

    /* 
     * @see com.ibm.btools.report.model.command.compound.ReportModelCmd#execute()
     */
    @Override
    public void execute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$

        // Validation happens before super.execute() and outside the try block, so these exceptions
        // are thrown without calling undo().
        if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0064E);
        }

        if (roBLM_URI == null || roBLM_URI.equals("")) { //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0065E);
        }

        super.execute();

        String projectPath = BLMFileMGR.getProjectPath(projectName);
        // The file URI is taken before the resource is unregistered and is later handed to
        // DeleteObjectCmd.
        String fileURI = ResourceMGR.getResourceManger().getURI(projectName, projectPath, roBLM_URI);

        try {
            EList rptList = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, roBLM_URI);
            // An empty root list, or a first root that is not a Report, ends the command with
            // RMD0067E. The catch then runs undo() and rethrows.
            if (rptList.size() == 0 || !(rptList.get(0) instanceof Report))
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0067E);

            Report _rpt = (Report) rptList.get(0);

            // A report with no owning model cannot be detached, so it is rejected with RMD0068E.
            ReportModel _rptModel = _rpt.getModel();
            if (_rptModel == null)
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0068E);

            ManageObjectCmd srcManModCmd = new ManageObjectCmd();
            srcManModCmd.setProjectName(projectName);
            srcManModCmd.setProjectPath(projectPath);
            srcManModCmd.setRootObject(_rptModel);

            // Executed directly rather than through appendAndExecute, so it is not among the steps
            // that undo() reverses.
            if (srcManModCmd.canExecute())
                srcManModCmd.execute();
            else
                throw new ReportCompoundCmdException("Can't execute ManageObjectCmd command."); //$NON-NLS-1$

            String reportFilePath = null;
            // The same lookup as fileURI, repeated here to build an absolute path on disk.
            reportFilePath = ResourceMGR.getResourceManger().getURI(projectName, projectPath, roBLM_URI);

            // The report file's path is the project path plus the relative URI. The cleanup below
            // runs only if that file exists.
            File fReport = new File(projectPath + File.separator + reportFilePath);
            if (fReport.exists()) {

                //Delete the images and properties folders next to this report
                File parentDir = fReport.getParentFile();
                // Scans the report file's folder. listFiles returns null if the folder cannot be
                // listed, and the scan is then skipped.
                File[] subDirs = parentDir.listFiles();
                if (subDirs != null) {
                    for (int i = 0; i < subDirs.length; i++) {
                        // Only subfolders named exactly "images" or "properties" are emptied.
                        if (subDirs[i].isDirectory() && (subDirs[i].getName().equals("images") || subDirs[i].getName().equals("properties"))) //$NON-NLS-1$ //$NON-NLS-2$
                        {
                            File[] files = subDirs[i].listFiles();
                            if (files != null) {
                                for (int j = 0; j < files.length; j++) {
                                    // Only plain files are deleted. Nested folders are left, and
                                    // the delete on the next statement has no effect on a folder
                                    // that is not empty; its boolean result is ignored.
                                    if (!files[j].isDirectory()) {
                                        files[j].delete();
                                    }
                                }
                            }
                            subDirs[i].delete();
                        }
                    }
                }
                // Looks for an idmap.properties file in the same folder as the report file and
                // deletes it if it is a regular file.
                File idMapFile = new File(parentDir, File.separator + "idmap" + ".properties"); //$NON-NLS-1$ //$NON-NLS-2$
                if (idMapFile.exists() && idMapFile.isFile())
                    idMapFile.delete();
            }

            // Attachment cleanup runs only when the report title equals this exact marker string.
            if (("##Crytal##").equals(_rpt.getTitle())) //$NON-NLS-1$
                this.removeCrystalFiles(roBLM_URI);

            // Remove the report from its report model
            RemoveReportRPTCmd removeReportRPTCmd = new RemoveReportRPTCmd(_rpt, _rptModel, ModelPackage.eINSTANCE.getReportModel_Reports());
            // The report is detached from the model's reports feature before its root object is
            // removed.
            this.appendAndExecute(removeReportRPTCmd);

            // RemoveRootObjectCmd must run before DeleteObjectCmd is configured, because its
            // attachment URLs are read afterwards.
            RemoveRootObjectCmd removeRPTCmd = new RemoveRootObjectCmd();
            removeRPTCmd.setProjectName(projectName);
            removeRPTCmd.setProjectPath(projectPath);
            removeRPTCmd.setRootObject(_rpt);
            if (removeRPTCmd.canExecute())
                appendAndExecute(removeRPTCmd);
            else
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0070E);

            // command to save the report model resource that contained the report
            SaveResourceCmd saveSrcRsrcCmd = new SaveResourceCmd();
            saveSrcRsrcCmd.setProjectName(projectName);
            saveSrcRsrcCmd.setBaseURI(projectPath);
            // The owning model is saved under its own resource ID, so its file no longer lists the
            // report.
            saveSrcRsrcCmd.setResourceID(ResourceMGR.getResourceManger().getObjectResourceID(_rptModel));
            if (saveSrcRsrcCmd.canExecute())
                appendAndExecute(saveSrcRsrcCmd);
            else
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0069E);

            RemoveResourceCmd removeResourceCmd = new RemoveResourceCmd();
            removeResourceCmd.setProjectName(projectName);
            removeResourceCmd.setBaseURI(projectPath);

            // Unregisters the report's resource. From this point, file deletion depends on the
            // fileURI captured at the start.
            removeResourceCmd.setResourceID(roBLM_URI);
            if (removeResourceCmd.canExecute())
                appendAndExecute(removeResourceCmd);
            else
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0071E);

            DeleteObjectCmd deleteObjectCmd = new DeleteObjectCmd();
            deleteObjectCmd.setProjectName(projectName);
            deleteObjectCmd.setFileURI(fileURI);
            // The attachment files collected by RemoveRootObjectCmd are deleted together with the
            // report file.
            deleteObjectCmd.setOtherAssociatedFiles(removeRPTCmd.getFileAttachmentURLs());

            if (deleteObjectCmd.canExecute())
                appendAndExecute(deleteObjectCmd);
            else
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0072E);

            // Model Explorer Updator Command to refresh project
            RefreshProjectCmd refreshProjectCmd = new RefreshProjectCmd();
            // The project is refreshed last, after every model and file change.
            refreshProjectCmd.setProjectName(projectName);
            if (refreshProjectCmd.canExecute())
                appendAndExecute(refreshProjectCmd);
            else
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0073E);
        } catch (RuntimeException ex) {
            // Rolls back the appended steps before rethrowing. The file deletions above and the
            // directly executed ManageObjectCmd stay as they are.
            undo();
            throw ex;
        }
    }

    /**
     * Deletes .ttx and .rpt files from one folder. The folder is found from the report's ID
     * record, and the parameter shadows the field of the same name.
     */
    protected void removeCrystalFiles(String roBLM_URI) {
        // Deletes the .ttx and .rpt files in the report's folder
        String path = FileMGR.getProjectPath(projectName);
        // Uses FileMGR for the project path and reads the URI stored in the report's ID record.
        String attachURI = ResourceMGR.getResourceManger().getIDRecord(projectName, path, roBLM_URI).getUri();
        // Drops the last ten characters of the recorded URI. A URI shorter than ten characters
        // makes substring throw StringIndexOutOfBoundsException.
        attachURI = attachURI.substring(0, attachURI.length() - 10);
        // A null listing, meaning the path is missing or is not a folder, skips deletion. Only
        // top-level entries are checked; subfolders are not searched.
        File[] attachmentFolder = (new File(path + File.separator + attachURI)).listFiles();
        if (attachmentFolder != null) {
            for (int i = 0; i < attachmentFolder.length; i++) {
                if (attachmentFolder[i].getName().endsWith(".ttx") || attachmentFolder[i].getName().endsWith(".rpt")) //$NON-NLS-1$ //$NON-NLS-2$
                    attachmentFolder[i].delete();
            }
        }
    }

    /* 
     * @see com.ibm.btools.report.model.command.compound.ReportModelCmd#canExecute()
     */
    @Override
    public boolean canExecute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$

        // Uses the same conditions as execute but reports failure with false, so the caller can
        // choose to throw its own error.
        if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$
            return false;
        }

        if (roBLM_URI == null || roBLM_URI.equals("")) { //$NON-NLS-1$
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$
            return false;
        }

        // With tracing on, super.canExecute() is evaluated twice: once for the trace message and
        // once for the return value.
        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value" + "= " + super.canExecute(), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Once both fields are set, the base class decides the result.
        return super.canExecute();
    }
}
