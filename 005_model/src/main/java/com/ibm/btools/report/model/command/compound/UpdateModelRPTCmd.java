/*
 * Renames a report model held in a project resource, as a compound command. The caller sets the
 * project name, the resource URI and optionally a new name. execute checks the first two, loads
 * the resource's first root object as a ReportModel and compares its name with the new one. Only a
 * different, non-null name leads to an in-memory rename, a resource save and a file-system rename,
 * in that order, and a project refresh is appended on every successful run. A RuntimeException
 * from any step in the try block makes the command call undo and rethrow.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.refactor.refactoring.RenameCommand;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.common.util.EList;

/**
 * This command is responsible for updating the model. The name is the only modifiable attribute.
 */
public class UpdateModelRPTCmd extends ReportModelCmd {

 public static final String copyright =
	"Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Required. A null or empty value gives RMD0140E in execute and false from canExecute.
	 */
	private String projectName = null;

	/**
	 * Identifies the resource holding the report model. It is used to load the resource's roots,
	 * to save the resource and to look up its file URI.
	 */
	private String modelBLM_URI = null;

	/**
	 * Optional new model name. A null value, or one equal to the current name, means no rename is
	 * done and only the refresh runs.
	 */
	private String name = null;


	/**
	 * (non-Javadoc)
	 * 
	 * @param projectName
	 *            The projectName to set.
	 */
	public void setProjectName(String projectName) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"setProjectName", //$NON-NLS-1$
				" [projectName = " //$NON-NLS-1$
					+ projectName
					+ "]",  //$NON-NLS-1$
				"com.ibm.btools.report.model"); //$NON-NLS-1$
		} 

		this.projectName = projectName;
	} 

	/**
	 * (non-Javadoc)
	 * 
	 * @param modelBLM_URI
	 *            The modelBLM_URI to set.
	 */
	public void setModelBLM_URI(String modelBLM_URI) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"setModelBLM_URI", //$NON-NLS-1$
				" [rootRptMdlBLM_URI = " //$NON-NLS-1$
					+ modelBLM_URI
					+ "]",  //$NON-NLS-1$
				"com.ibm.btools.report.model"); //$NON-NLS-1$
		} 

		this.modelBLM_URI = modelBLM_URI;
	} 


	/**
	 * (non-Javadoc)
	 * 
	 * @param name
	 *            The new name to set.
	 */
	public void setName(String name) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"setName", //$NON-NLS-1$
				" [newName = " //$NON-NLS-1$
					+ name
					+ "]",  //$NON-NLS-1$
				"com.ibm.btools.report.model"); //$NON-NLS-1$
		} 

		this.name = name;
	} 

	public void execute() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"execute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} 

		String errorMessage;

		// Validation happens before the try block, so these throws skip undo. The new name is not
		// checked here.
		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			errorMessage = ReportModelMessageKeys.RMD0140E;
                            throw new ReportCompoundCmdException(errorMessage);
		} 

		if (modelBLM_URI == null || modelBLM_URI.equals("")) { //$NON-NLS-1$
			errorMessage = ReportModelMessageKeys.RMD0141E;
                            throw new ReportCompoundCmdException(errorMessage);
		} 

		super.execute();

		String projectPath = BLMFileMGR.getProjectPath(projectName);

		try {
			ResourceMGR resourceMGR = ResourceMGR.getResourceManger();

			// Roots are looked up by project, path and URI, and an empty list throws RMD0142E. The
			// first root is cast to ReportModel, so any other type there fails with a
			// ClassCastException that also leads to undo.
			EList contents = resourceMGR.getRootObjects(projectName, projectPath, modelBLM_URI);

			if (contents.size() == 0) {
                errorMessage = ReportModelMessageKeys.RMD0142E;
                throw new ReportCompoundCmdException(errorMessage);
			} 

			ReportModel rRReportModel = (ReportModel) contents.get(0);
			UpdateReportModelRPTCmd updateReportModelCmd = new UpdateReportModelRPTCmd(rRReportModel);

			int modifyStructure = 0;
			// The old name is read before the update command runs, so it still holds the
			// pre-rename value that the file rename below needs.
			String rreportModelOldName = rRReportModel.getName();

			// For example, a model named Sales with name set to Revenue sets modifyStructure to 1.
			// A name of Sales, or null, leaves it at 0 and goes straight to the refresh.
			if (this.name != null && !this.name.equals(rreportModelOldName)) {
				updateReportModelCmd.setName(this.name);
				modifyStructure = 1;
			}

			// Each sub-command is checked with canExecute before it is appended. A refusal throws
			// its own key (RMD0143E, RMD0144E or RMD0145E) inside the try, so the steps already
			// run are undone.
			if (modifyStructure > 0) {
				if (!updateReportModelCmd.canExecute()) {
					errorMessage = ReportModelMessageKeys.RMD0143E;
                            throw new ReportCompoundCmdException(errorMessage);
				} 

				appendAndExecute(updateReportModelCmd);

				// The save writes the resource at modelBLM_URI under the project path after the
				// name change has been applied in memory.
				SaveResourceCmd saveResourceCmd = new SaveResourceCmd();
				saveResourceCmd.setProjectName(projectName);
				saveResourceCmd.setBaseURI(projectPath);
				saveResourceCmd.setResourceID(modelBLM_URI);

				if (!saveResourceCmd.canExecute()) {
					errorMessage = ReportModelMessageKeys.RMD0144E;
                            throw new ReportCompoundCmdException(errorMessage);
				} 

				appendAndExecute(saveResourceCmd);

				// modifyStructure is only ever set to 1, so this block runs whenever the outer one
				// does.
				if (modifyStructure == 1) {
					RenameCommand moveFSCmd = new RenameCommand();
					moveFSCmd.setProjectName(projectName);
					moveFSCmd.setProjectBaseURI(projectPath);
					moveFSCmd.setNewName(this.name);
					moveFSCmd.setOldName(rreportModelOldName);
					moveFSCmd.setObject(rRReportModel);
					moveFSCmd.setFileManager(BLMFileMGR.getBLMFileManager());
					// The rename gets the model object, both names, the file manager and the
					// resource's file URI as resolved by the resource manager.
					moveFSCmd.setObjectFileURI(ResourceMGR.getResourceManger()
							.getURI(projectName, projectPath, modelBLM_URI));

					if (!moveFSCmd.canExecute()) {
						errorMessage = ReportModelMessageKeys.RMD0145E;
						throw new ReportCompoundCmdException(errorMessage);
					} 
					appendAndExecute(moveFSCmd);
				} 
			} 

			// The refresh runs whether or not a rename happened. A refused refresh throws
			// RMD0146E.
			RefreshProjectCmd refreshCmd = new RefreshProjectCmd();
			refreshCmd.setProjectName(projectName);

			if (!refreshCmd.canExecute()) {
				errorMessage = ReportModelMessageKeys.RMD0146E;
                            throw new ReportCompoundCmdException(errorMessage);
			} 
			appendAndExecute(refreshCmd);
		} catch (RuntimeException e) {
			this.undo();

			throw e;
		} 
	}

	/**
	 * Checks only the project name and the URI, rejecting each when null or empty, and otherwise
	 * defers to the parent's canExecute. The new name is never required.
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"canExecute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} 

		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), 
					this, 
					"canExecute", //$NON-NLS-1$
					"false", //$NON-NLS-1$
					"com.ibm.btools.report.model"); //$NON-NLS-1$
			} 

			return false;
		} 

		if (modelBLM_URI == null || modelBLM_URI.equals("")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), 
					this, 
					"canExecute", //$NON-NLS-1$
					"false", //$NON-NLS-1$
					"com.ibm.btools.report.model"); //$NON-NLS-1$
			} 

			return false;
		} 

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), 
				this, 
				"canExecute", "Return Value= " + super.canExecute(),  
				"com.ibm.btools.report.model"); //$NON-NLS-1$
		} 

		return super.canExecute();
	} 
}
