/*
 * Saves a report working set for a project as a compound command. The caller sets the project name
 * and the working-set identifier before executing. execute checks both values, resolves the
 * project path, then appends and runs a working-set save followed by a project refresh. Any
 * RuntimeException raised while building or running those two steps makes the command call undo
 * before rethrowing it.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.modelmanager.SaveWorkingSetCmd;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

/**
 * This command is responsible for saving a report model.
 * 
 */
public class SaveReportRPTCmd extends ReportModelCmd {

 public static final String copyright =
	"Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Project whose working set is saved. A null or empty value makes canExecute return false and
	 * execute throw RMD0136E.
	 */
	private String projectName = null;

	/**
	 * Passed to SaveWorkingSetCmd as the working-set ID. A null or empty value makes execute throw
	 * RMD0137E.
	 */
	private String copyID = null;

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
	 * @param copyID
	 *            The copyID to set.
	 */
	public void setCopyID(String copyID) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"setCopyID", //$NON-NLS-1$
				" [id = " //$NON-NLS-1$
					+ copyID
					+ "]",  //$NON-NLS-1$
				"com.ibm.btools.report.model"); //$NON-NLS-1$
		} 

		this.copyID = copyID;
	} 

	public void execute() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"execute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} 

		String errorMessage;

		// These checks sit before the try block, so a missing value throws without any undo. Only
		// an exactly empty string is rejected, so a value made of spaces passes.
		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			errorMessage = ReportModelMessageKeys.RMD0136E;
                            throw new ReportCompoundCmdException(errorMessage);
		} 

		if (copyID == null || copyID.equalsIgnoreCase("")) { //$NON-NLS-1$
			errorMessage = ReportModelMessageKeys.RMD0137E;
                            throw new ReportCompoundCmdException(errorMessage);
		} 

		// The parent's execute runs only once both fields are known to be set.
		super.execute();

		String projectPath = BLMFileMGR.getProjectPath(projectName);

		try {
			// The save sub-command gets the resolved path and the copy ID. If it reports that it
			// cannot run, RMD0138E is thrown inside the try, which leads to undo.
			SaveWorkingSetCmd saveCmd = new SaveWorkingSetCmd();
			saveCmd.setProjectName(projectName);
			saveCmd.setProjectPath(projectPath);
			saveCmd.setWorkingSetID(copyID);

			if (!saveCmd.canExecute()) {
				errorMessage = ReportModelMessageKeys.RMD0138E;
                            throw new ReportCompoundCmdException(errorMessage);
			} 
			appendAndExecute(saveCmd);

			// The refresh is built only after the save has been appended and executed. A refused
			// refresh throws RMD0139E while the save is already part of this compound command.
			RefreshProjectCmd refreshCmd = new RefreshProjectCmd();
			refreshCmd.setProjectName(projectName);

			if (!refreshCmd.canExecute()) {
				errorMessage = ReportModelMessageKeys.RMD0139E;
                throw new ReportCompoundCmdException(errorMessage);
			} 
			appendAndExecute(refreshCmd);
		} catch (RuntimeException e) {
			// undo runs on this compound command, so the steps appended so far are reversed before
			// the original exception propagates to the caller.
			this.undo();

			throw e;
		} 
	} 

	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), 
				this, 
				"canExecute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} 

		// Repeats execute's field checks so callers can test before running. When both fields are
		// set, the result comes from the parent's canExecute.
		if (projectName == null || "".equals(projectName) || copyID == null || copyID.equalsIgnoreCase("")) { //$NON-NLS-1$ //$NON-NLS-2$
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
