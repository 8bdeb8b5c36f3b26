/*
 * Deletes a report model together with everything under it. execute first deletes each sub-model
 * by running this same command recursively, then each contained report with DeleteReportRPTCmd. It
 * then detaches the model from its parent and saves the parent, unregisters the model's resource,
 * deletes its file, saves the dependency model and refreshes the project. setProjectName and
 * setReportModelBLM_URI must both be called with non-empty values before canExecute or execute.
 * Every step runs through appendAndExecute, and any RuntimeException inside the main block
 * triggers undo() before it is rethrown.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.DeleteObjectCmd;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.modelmanager.ManageObjectCmd;
import com.ibm.btools.model.modelmanager.dependencymanager.SaveDependencyModelCmd;
import com.ibm.btools.model.resourcemanager.RemoveResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.RemoveReportModelRPTCmd;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This command is used to delete a report model. When a report model is deleted, its sub models
 * as well as all enclosing reports are deleted as well.<br>
 * general flow is-
 *   <ul>
 *     <li>delete all enclosed reports by using {@link com.ibm.btools.report.model.command.compound.DeleteReportRPTCmd} command</li>
 *     <li>delete sub models by recrising into this command</li>
 *     <li>disassociate root object from resource using {@link com.ibm.btools.model.resourcemanager.RemoveResourceCmd} command</li>
 *     <li>delete report model from project</li> 
 *   </ul>
 */
public class DeleteModelRPTCmd extends ReportModelCmd {

    /** Constant representing the copyright statement */
    public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. " + "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

    /**
     * Project that owns the model; it is passed unchanged to every sub-command, including the
     * recursive ones.
     */
    private String projectName = null;

    /**
     * Resource ID of the model to delete. It is used to find the model's root object and file URI,
     * and it is the ID that RemoveResourceCmd unregisters.
     */
    private String reportModelBLM_URI = null;

    /**
     * Default constructor
     * 
     */
    public DeleteModelRPTCmd() {
        super();
    }

    /**
	 * Sets user-selected and validated RPT project name
	 * 
	 * @param projectName
	 *            represents RPT project name
	 */
    public void setProjectName(String projectName) {
        // Tracing is guarded so the parameter string is only built when trace output is on.
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setProjectName"; //$NON-NLS-1$
            String methodParameters = " [projectName = " + projectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodParameters, "com.ibm.btools.report.model"); //$NON-NLS-1$
        }

        this.projectName = projectName;
    }

    /**
	 * Sets user-selected and validated root report model blm uri
	 * 
	 * @param rootRptMdlBLM_URI
	 *            represents RPT Report model blm uri
	 */
    public void setReportModelBLM_URI(String rootRptMdlBLM_URI) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setReportModelBLM_URI"; //$NON-NLS-1$
            String methodParameters = " [rootRptMdlBLM_URI = " + rootRptMdlBLM_URI + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodParameters, "com.ibm.btools.report.model"); //$NON-NLS-1$
        }

        this.reportModelBLM_URI = rootRptMdlBLM_URI;
    }

    /* 
     * @see com.ibm.btools.report.model.command.compound.ReportModelCmd#execute()
     */
    @Override
    public void execute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$

        // These checks run before super.execute() and outside the try block, so a missing value
        // throws without calling undo().
        if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0053E);
        }

        if (reportModelBLM_URI == null || reportModelBLM_URI.equals("")) { //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0054E);
        }

        // The base execute runs after validation and before any lookup or sub-command is appended.
        super.execute();

        // The project path is resolved once and shared by the URI lookup and by every sub-command
        // that takes a path or base URI.
        String projectPath = BLMFileMGR.getProjectPath(projectName);

        // The file URI is captured before any sub-command runs. DeleteObjectCmd later uses this
        // value, which was taken before RemoveResourceCmd unregisters the resource.
        String fileURI = ResourceMGR.getResourceManger().getURI(projectName, projectPath, reportModelBLM_URI);

        try {
            // Only the first root object of the resource is examined. If it is not a ReportModel,
            // the else branch throws RMD0055E, which the catch turns into undo() plus rethrow.
            if (ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, reportModelBLM_URI).get(0) instanceof ReportModel) {
                ReportModel rootReportModelObj = (ReportModel) ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, reportModelBLM_URI).get(0);

                EList childList = rootReportModelObj.getChildren();

                EList reportList = rootReportModelObj.getReports();

                // Children are added before reports, so sub-models are deleted before this model's
                // own reports. For example, 2 sub-models and 3 reports give listSize 5: indices
                // 0–1 recurse and indices 2–4 delete reports.
                EList allList = new BasicEList();
                allList.addAll(childList);
                allList.addAll(reportList);

                int listSize = allList.size();
                // The loop reads from this separate snapshot, and its bound is fixed beforehand.
                // Sub-commands that remove entries from the model's children or reports lists
                // therefore do not shift the indices being visited.
                Vector v = new Vector();
                for (int i = 0; i < listSize; i++) {
                    v.add(allList.get(i));
                }

                for (int i = 0; i < listSize; i++) {

                    // An element that is neither a ReportModel nor a Report matches no branch and
                    // is skipped.
                    EObject srcObj = (EObject) v.get(i);

                    if (srcObj instanceof ReportModel) {
                        // This is the recursion. The child's own run sees this model as its
                        // parent, so it detaches itself from this model's children and saves this
                        // model's resource before deleting its own file.
                        DeleteModelRPTCmd deleteModelRPTCmd = new DeleteModelRPTCmd();
                        deleteModelRPTCmd.setProjectName(projectName);
                        // The child is identified by the resource ID of its own object, not by a
                        // path.
                        deleteModelRPTCmd.setReportModelBLM_URI(ResourceMGR.getResourceManger().getObjectResourceID(srcObj));

                        if (deleteModelRPTCmd.canExecute())
                            appendAndExecute(deleteModelRPTCmd);
                        else
                            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0056E);
                    } else if (srcObj instanceof Report) {
                        // Each report is deleted by its own compound command, which is appended so
                        // it takes part in this command's undo.
                        DeleteReportRPTCmd deleteReportRPTCmd = new DeleteReportRPTCmd();

                        deleteReportRPTCmd.setProjectName(projectName);
                        deleteReportRPTCmd.setRoBLM_URI(ResourceMGR.getResourceManger().getObjectResourceID(srcObj));
                        // The parent URI is passed along, but the receiving setter ignores it.
                        deleteReportRPTCmd.setReportParnetModelBLM_URI(reportModelBLM_URI);

                        if (deleteReportRPTCmd.canExecute()) {
                            appendAndExecute(deleteReportRPTCmd);
                        }
                        else
                            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0057E);
                    }
                }

                // A null parent means this is a top-level model. In that case the parent-update
                // steps are skipped and the flow goes straight to resource removal.
                ReportModel reportModel = rootReportModelObj.getParent();

                if (reportModel != null) {
                    //command to manage parent report model
                    ManageObjectCmd manageObjectCmd = new ManageObjectCmd();
                    // The parent must be managed before the removal command below changes its
                    // children list.
                    manageObjectCmd.setProjectName(projectName);
                    manageObjectCmd.setProjectPath(projectPath);
                    manageObjectCmd.setRootObject(reportModel);

                    if (manageObjectCmd.canExecute())
                        appendAndExecute(manageObjectCmd);
                    else
                        throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0058E);

                    // modifying the parent report model object
                    appendAndExecute(new RemoveReportModelRPTCmd(rootReportModelObj, reportModel, ModelPackage.eINSTANCE.getReportModel_Children()));

                    //command to save parent report model resource
                    SaveResourceCmd saveResourceCmd = new SaveResourceCmd();
                    saveResourceCmd.setProjectName(projectName);
                    saveResourceCmd.setBaseURI(projectPath);
                    // The parent is saved under its own resource ID, so its file no longer lists
                    // this model as a child.
                    saveResourceCmd.setResourceID(ResourceMGR.getResourceManger().getObjectResourceID(reportModel));

                    if (saveResourceCmd.canExecute())
                        appendAndExecute(saveResourceCmd);
                    else
                        throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0059E);
                }

                // command to remove report model root object in Resource Manager
                RemoveResourceCmd removeResourceCmd = new RemoveResourceCmd();
                removeResourceCmd.setProjectName(projectName);
                removeResourceCmd.setBaseURI(projectPath);
                // Unregisters this model's resource. From here on, file deletion relies on the
                // fileURI captured earlier.
                removeResourceCmd.setResourceID(reportModelBLM_URI);
                if (removeResourceCmd.canExecute())
                    appendAndExecute(removeResourceCmd);
                else
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0060E);

                // command to delete the report model object from the file system
                DeleteObjectCmd deleteObjectCmd = new DeleteObjectCmd();
                deleteObjectCmd.setProjectName(projectName);
                // Deletes the model file using the URI computed before the resource was
                // unregistered.
                deleteObjectCmd.setFileURI(fileURI);

                if (deleteObjectCmd.canExecute())
                    appendAndExecute(deleteObjectCmd);
                else
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0061E);

                // Model Explorer updator command to save dependency model and project
                SaveDependencyModelCmd saveDepModCmd = new SaveDependencyModelCmd();
                // Saves the dependency model after the file is gone, so it is persisted without
                // the deleted model.
                saveDepModCmd.setProjectName(projectName);
                saveDepModCmd.setProjectPath(projectPath);

                if (saveDepModCmd.canExecute())
                    appendAndExecute(saveDepModCmd);
                else
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0062E);

                // The project refresh is the last step, after all model and file changes.
                RefreshProjectCmd refreshProjectCmd = new RefreshProjectCmd();
                refreshProjectCmd.setProjectName(projectName);
                if (refreshProjectCmd.canExecute())
                    appendAndExecute(refreshProjectCmd);
                else
                    throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0063E);
            } else
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0055E);
        } catch (RuntimeException ex) {
            // Any runtime failure inside the try block, including the RMD00xx exceptions thrown
            // above, calls undo() before rethrowing. Commands already appended through
            // appendAndExecute can then be reversed by the base class.
            undo();
            throw ex;
        }
    }

    /* 
     * @see com.ibm.btools.report.model.command.compound.ReportModelCmd#canExecute()
     */
    @Override
    public boolean canExecute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$

        // Mirrors the checks in execute but returns false instead of throwing; the caller uses
        // this to choose between appendAndExecute and an exception.
        if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$
            return false;
        }

        if (reportModelBLM_URI == null || reportModelBLM_URI.equals("")) { //$NON-NLS-1$
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$
            return false;
        }

        // When tracing is on, super.canExecute() is evaluated twice: once for the trace message
        // and once for the return value.
        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value" + "= " + super.canExecute(), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // With both fields set, the decision is left to the base class.
        return super.canExecute();
    }
}
