package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.infrastructure.util.ie.ISelectionProvider;
import com.ibm.btools.infrastructure.util.ie.MergeObject;
import com.ibm.btools.model.resourcemanager.IDRecord;
import com.ibm.btools.model.resourcemanager.impl.IDRecordImpl;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.manager.EM_RPTMgr;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Imports the contents of a project from an import folder into the Report component.
 */
public class ImportProjectRPTCmd extends ReportModelCmd {

	/**
	 * The Copyright
	 */
	public static final String copyright =
		"Licensed Material - Property of Sample Vendor "  //$NON-NLS-1$
			+ " 5724-I74, 5724-I75" //$NON-NLS-1$
			+ " (C) Copyright Sample Vendor 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
			+ "U.S. Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor." //$NON-NLS-1$
			.intern();

	private String projectName;
	private String importFolder;
	private IDRecord[] skippedIDs;
	private IDRecord[] deletedIDs;
	/**
	 * May be null, and it is passed to the merge object as it is.
	 */
	private ISelectionProvider selectionProvider;
	/**
	 * This holds the skipped files sent to the merge and is read back afterwards to rebuild
	 * skippedIDs.
	 */
	private List fileInfo;
	private List<String> updatedProjectNames;

	/**
	 * @param importFolder
	 */
	public void setImportFolder(String importFolder) {
		String METHODNAME = "setImportFolder"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [string = " + importFolder + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.importFolder = importFolder;
	}

	/**
	 * @param selectionProvider
	 */
	public void setSelectionProvider(ISelectionProvider selectionProvider) {
		String METHODNAME = "setSelectionProvider"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [provider = " + selectionProvider + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.selectionProvider = selectionProvider;
	}

	/**
	 * @param skippedIDs
	 */
	public void setSkippedIDs(IDRecord[] skippedIDs) {
		String METHODNAME = "setSkippedIDs"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [records = " + skippedIDs + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.skippedIDs = skippedIDs;
	}

	/**
	 * Unlike the export command, no records are required here. skippedIDs, deletedIDs and
	 * selectionProvider may all be null.
	 */
	@Override
	public boolean canExecute() {
		final String METHODNAME = "canExecute"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		// verify that name has been set
		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			// invalid name
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

		// verify that import folder has been set
		if (importFolder == null || "".equals(importFolder)) { //$NON-NLS-1$
			// invalid folder
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "Return Value= " + super.canExecute(), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		return super.canExecute();
	}

	/**
	 * The name and folder checks are repeated because execute may be called without canExecute,
	 * and here a failure throws instead of returning false.
	 */
	@Override
	public void execute() {
		final String METHODNAME = "execute"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		// verify that name has been set
		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			// invalid name
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0153E);
		}

		// verify that import folder has been set
		if (importFolder == null || "".equals(importFolder)) { //$NON-NLS-1$
			// invalid folder
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0154E);
		}

		// A new list is created on every run, so a second execute does not carry over skipped
		// entries from an earlier one.
		fileInfo = new ArrayList();

		// A null skippedIDs yields an empty skipped list, and the rebuilt skippedIDs then becomes
		// a zero-length array.
		if (skippedIDs != null) {
			// transform IDRecords to FileInfo
			for (int i = 0; i < skippedIDs.length; i++) {
				fileInfo.add(skippedIDs[i].transform());
			}
		}
		// deletedFiles is always a non-null list and is empty when deletedIDs is null.
		List deletedFiles = new ArrayList();
		if (deletedIDs != null) {
			// transform deleted IDRecords to FileInfo
			for (int i = 0; i < deletedIDs.length; i++) {
				deletedFiles.add(deletedIDs[i].transform());
			}
		}

		// create the mergeObject for the EM_RPTMgr
		MergeObject mergeObject = new MergeObject();

		// set the project name
		mergeObject.setProjectName(projectName);

		// set the target folder
		mergeObject.setTargetFolder(importFolder);

		// set the selection provider
		mergeObject.setSelectionProvider(selectionProvider);

		// set the IDRecords as skipped
		mergeObject.setSkippedFiles(fileInfo);

		// set the deleted IDs
		mergeObject.setDeletedFiles(deletedFiles);

		// set normalImport status
		EM_RPTMgr.instance().setNormalImport(true);
		// The normal-import flag is set on the shared manager before the merge and is not reset
		// here, so it stays true for later users of that instance.
		EM_RPTMgr.instance().mergeData(mergeObject);

		// update the skippedIDs to reflect the skipped status returned from the EM_RPTMgr
		IDRecord[] validIDs = new IDRecord[fileInfo.size()];
		// skippedIDs is always replaced with a new array, even when nothing was skipped. Its
		// entries are rebuilt from FileInfo through IDRecordImpl.transform instead of being the
		// records the caller passed in.
		for (int i = 0; i < fileInfo.size(); i++) {
			validIDs[i] = IDRecordImpl.transform((FileInfo) fileInfo.get(i));
		}
		// set new skipped IDs
		skippedIDs = validIDs;

		// deletedIDs is replaced only when the merge reports a non-empty deleted list. Otherwise
		// it keeps whatever setDeletedIDs stored, so getDeletedIDs may return the caller's own
		// input unchanged.
		if (mergeObject.getDeletedFiles() != null && !mergeObject.getDeletedFiles().isEmpty()) {
			List deletedList = mergeObject.getDeletedFiles();

			IDRecord[] deletedRecords = new IDRecord[deletedList.size()];
			for (int i = 0; i < deletedList.size(); i++) {
				deletedRecords[i] = IDRecordImpl.transform((FileInfo) deletedList.get(i));
			}

			// set new deleted IDs
			deletedIDs = deletedRecords;
		}

		// set the project names changed during this import
		updatedProjectNames = mergeObject.getUpdatedProjects();
	}

	/**
	 * Gets the skippedIDs
	 */
	public IDRecord[] getSkippedIDs() {
		final String METHODNAME = "getSkippedIDs"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "Return Value= " + skippedIDs, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		return skippedIDs;
	}

	/**
	 * Gets the projectName
	 */
	public String getProjectName() {
		final String METHODNAME = "getProjectName"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "Return Value= " + projectName, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		return projectName;
	}

	/**
	 * @param projectName
	 */
	public void setProjectName(String projectName) {
		String METHODNAME = "setProjectName"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [string = " + projectName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.projectName = projectName;
	}

	/**
	 * Before execute this returns the value from setDeletedIDs. Unlike the other accessors, it
	 * writes no trace.
	 */
	public IDRecord[] getDeletedIDs() {
		return deletedIDs;
	}

	public void setDeletedIDs(IDRecord[] deletedIDs) {
		this.deletedIDs = deletedIDs;
	}

	/**
	 * Gets the names of all projects updated during this import.
	 * @return a list containing the names of all the projects that were updated during this import
	 * operation.
	 */
	public List<String> getUpdatedProjectNames() {
		// This is null until execute has run, and afterwards it is whatever the merge object
		// reported.
		return updatedProjectNames;
	}

}
