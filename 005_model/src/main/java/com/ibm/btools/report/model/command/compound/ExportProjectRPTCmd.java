package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.infrastructure.util.ie.ExtractObject;
import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.model.resourcemanager.IDRecord;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.manager.EM_RPTMgr;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.util.ArrayList;

/**
 * Exports the contents of a project to the Report component.
 */
public class ExportProjectRPTCmd extends ReportModelCmd {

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

	/**
	 * Must be non-null and non-empty before execute runs, or canExecute returns false and execute
	 * throws.
	 */
	private String projectName;
	/**
	 * Must be non-null and non-empty before execute runs, or canExecute returns false and execute
	 * throws.
	 */
	private String exportFolder;

	/**
	 * This array is stored as given by setIds, so changes the caller makes to it afterwards are
	 * seen by execute.
	 */
	private IDRecord[] ids;

	/**
	 * Gets the exportFolder
	 */
	public String getExportFolder() {
		final String METHODNAME = "getExportFolder"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "Return Value= " + exportFolder, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		return exportFolder;
	}

	/**
	 * Gets the ids
	 */
	public IDRecord[] getIds() {
		final String METHODNAME = "getIds"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "Return Value= " + ids, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		return ids;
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
	 * Sets the exportFolder
	 * 
	 * @param exportFolder
	 */
	public void setExportFolder(String exportFolder) {
		String METHODNAME = "setExportFolder"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [string = " + exportFolder + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.exportFolder = exportFolder;
	}

	/**
	 * Sets the ids
	 * 
	 * @param ids
	 */
	public void setIds(IDRecord[] ids) {
		String METHODNAME = "setIds"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [records = " + ids + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.ids = ids;
	}

	/**
	 * Sets the projectName
	 * 
	 * @param projectName
	 */
	public void setProjectName(String projectName) {
		String METHODNAME = "setProjectName"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, " [string = " + projectName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.projectName = projectName;
	}

	/**
	 * A non-null but empty ids array passes this check. When all three fields are valid, the
	 * answer is left to the superclass.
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

		// verify that export folder has been set
		if (exportFolder == null || "".equals(exportFolder)) { //$NON-NLS-1$
			// invalid folder
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		// verify something to export
		if (ids == null) {
			// no ids set !
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, METHODNAME, "Return Value= " + super.canExecute(), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		return super.canExecute();
	}

	/**
	 * The checks from canExecute are repeated because execute may be called without it. Here each
	 * failure throws a ReportCompoundCmdException with its own message key instead of returning
	 * false.
	 */
	@Override
	public void execute() {
		final String METHODNAME = "execute"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, METHODNAME, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		// verify that name has been set
		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			// invalid name
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0155E);
		}

		// verify that export folder has been set
		if (exportFolder == null || "".equals(exportFolder)) { //$NON-NLS-1$
			// invalid folder
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0156E);
		}

		// verify something to export
		if (ids == null) {
			// no ids set !
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0157E);
		}

		// Only records kept by filterIDs are exported, and ids itself is left unchanged. If no
		// record passes the filter, an empty file list is still handed to extractData.
		IDRecord[] records = filterIDs(ids);

		// transform IDRecords to FileInfo
		FileInfo[] fileInfo = new FileInfo[records.length];
		// fileInfo[i] comes from records[i], so the export list keeps the order of the filtered
		// records.
		for (int i = 0; i < records.length; i++) {
			fileInfo[i] = records[i].transform();
		}

		// create the ExtractObject for the EM_RPTMgr
		ExtractObject extractObject = new ExtractObject();

		// set the project name
		extractObject.setProjectName(projectName);

		// set the target folder
		extractObject.setTargetFolder(exportFolder);

		// set the IDRecords
		extractObject.setFiles(fileInfo);

		// do the export
		EM_RPTMgr.instance().extractData(extractObject);
	}

	/**
	 * filterIDs
	 */
	private IDRecord[] filterIDs(IDRecord[] allIDS) {

		IDRecord result[];
		// Matches are collected in input order, so the returned array keeps the caller's order.
		ArrayList matchingRecords = new ArrayList();
		for (int i = 0; i < allIDS.length; i++) {
			IDRecord iDRecord = allIDS[i];
			// Both range bounds are exclusive. For example, 1001 and 9998 pass, 1000 and 9999
			// fail, and 106 passes on its own clause.
			int rootObjType = iDRecord.getRootObjType();
			if (iDRecord.getModelType().intValue() == 3
				&& ((rootObjType > 1000
					&& rootObjType < 9999) || rootObjType == 106)) {
				// keep model type 3 records whose root type lies between 1000 and 9999 or is 106
				matchingRecords.add(iDRecord);
			}
		}

		// The result is sized to the number of matches and is a zero-length array when nothing
		// matches, never null.
		result = new IDRecord[matchingRecords.size()];
		for (int i = 0; i < matchingRecords.size(); i++) {
			result[i] = (IDRecord) matchingRecords.get(i);
		}
		return result;
	}

}
