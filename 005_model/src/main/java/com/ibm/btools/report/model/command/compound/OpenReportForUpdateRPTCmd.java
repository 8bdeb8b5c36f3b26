/*
 * Opens a report for editing by creating a working-set copy of it within a project. Callers set
 * the project name and either a loaded Report or a resource URI, and optionally a copy adapter.
 * They then call execute and read getCopyID and getRoCopy. execute runs a CreateWorkingSetCmd and,
 * when an adapter is set, an AddCopyAdapterCmd keyed by the new working set ID, both through
 * appendAndExecute. canExecute applies the same input checks as execute but returns false instead
 * of throwing.
 */
package com.ibm.btools.report.model.command.compound;

import java.util.List;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.model.modelmanager.CreateWorkingSetCmd;
import com.ibm.btools.model.modelmanager.ICopyAdapter;
import com.ibm.btools.model.modelmanager.copyregistry.AddCopyAdapterCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.ecore.EObject;

/**
 * This RPTCmd is Use to open the report or load the report for update in the client 
 */

public class OpenReportForUpdateRPTCmd extends ReportModelCmd {
	public static final String copyright = "Licensed Material - Property of IBM " +
	" 5724-I74, 5724-I75 "+
	"(C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted" +
	" Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with"+
	" IBM Corp.".intern();
		
	private String projectName = null;
	private String roBLM_URI = null;
	/**
	 * Optional; when null, execute skips the AddCopyAdapterCmd step entirely.
	 */
	private ICopyAdapter copyAdapter;
	
	/**
	 * roCopy and copyID stay null until execute has run the working set command, so the getters
	 * return null before that.
	 */
	private EObject roCopy = null;
	private String copyID = null;
	/**
	 * When non-null this report becomes the root object and roBLM_URI is ignored, even if it is
	 * null or empty.
	 */
	private Report reportToBeOpened = null;

	/**
	 * Sets the project name referenced in the command 
	 */
	public void setProjectName(String projectName) {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setProjectName", " [projectName = " + projectName + "]", "com.ibm.btools.report.model");
		this.projectName = projectName;
	}

	/**
	 * Sets the resource URI representing the report template artifact that needs to be opened
	 */
	public void setRoBLM_URI(String roBLM_URI) {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setRoBLM_URI", " [roBLM_URI = " + roBLM_URI + "]", "com.ibm.btools.report.model");
		this.roBLM_URI = roBLM_URI;
	}
	
	public void setCopyAdapter(ICopyAdapter copyAdapter) {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setCopyAdapter", " [copyAdapter = " + copyAdapter + "]", "com.ibm.btools.report.model");
		this.copyAdapter = copyAdapter;
	}

	/**
	 * Returns the EObject representing the report template artifact which was opened
	 */
	public EObject getRoCopy() {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getRoCopy", "", "com.ibm.btools.report.model");
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "getRoCopy", "Return Value= " + roCopy, "com.ibm.btools.report.model");
		return roCopy;
	}

	/**
	 * Returns the copyID of a report template artifact
	 */
	public String getCopyID() {
	    if (LogHelper.isTraceEnabled())
	        LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getCopyID", "", "com.ibm.btools.report.model");
	    if (LogHelper.isTraceEnabled())
	        LogHelper.traceExit(ModelPlugin.getDefault(), this, "getCopyID", "Return Value= " + copyID, "com.ibm.btools.report.model");
		return copyID;
	}	
	
	public void setReportToBeOpened(Report reportToBeOpened) {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setReportToBeOpened", " [reportToBeOpened = " + reportToBeOpened + "]", "com.ibm.btools.report.model");
		this.reportToBeOpened = reportToBeOpened;
	}	
	
	/**
	 * Executes the specified command
	 * 
	 */
	public void execute() {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");
		// Both checks run before super.execute() and outside the try block, so bad input throws
		// without undo being called; for example projectName "" throws RMD0100E.
		if (projectName == null || projectName.equals(""))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0100E);
		
		// The source is valid when a report is set or the URI is non-empty; reportToBeOpened set
		// with roBLM_URI null passes, both null throws RMD0101E.
		if ((reportToBeOpened == null) && (roBLM_URI == null || roBLM_URI.equals("")))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0101E);
		
		super.execute();
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		try {
			EObject roObject = null;
			if (reportToBeOpened == null) {			
				// Only the first root object of the resource is used; an empty list makes get(0)
				// throw IndexOutOfBoundsException, which the catch below handles like any other
				// runtime failure.
				List objects = ResourceMGR.getResourceManger().getRootObjects(
					projectName, projectPath, roBLM_URI);
				roObject = (EObject) objects.get(0);
			}
			else {
				roObject = reportToBeOpened;
			}
			
			CreateWorkingSetCmd createWorkingSetCmd = new CreateWorkingSetCmd();
			createWorkingSetCmd.setProjectName(projectName);
			createWorkingSetCmd.setProjectPath(projectPath);
			createWorkingSetCmd.setRootObject(roObject);

			// The command is tested before it is appended, so one that cannot run is never added;
			// RMD0103E is thrown inside the try and therefore also leads to undo.
			if (!createWorkingSetCmd.canExecute())
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0103E);

			appendAndExecute(createWorkingSetCmd);
			
			// Read only after appendAndExecute, because the ID and copy come from the executed
			// command; copyID is then the key the adapter is registered under.
			copyID = createWorkingSetCmd.getWorkingSetID();
			roCopy = createWorkingSetCmd.getCopyObject();
			
			if (copyAdapter != null) {
				AddCopyAdapterCmd addCopyAdapterCmd = new AddCopyAdapterCmd();
				addCopyAdapterCmd.setCopyAdapter(copyAdapter);
				addCopyAdapterCmd.setCopyID(copyID);

				// RMD0104E is thrown after the working set step has already run, so the catch
				// below undoes it.
				if (!addCopyAdapterCmd.canExecute())
					throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0104E);
				
				appendAndExecute(addCopyAdapterCmd);
			}
		} catch (RuntimeException e) {
			this.undo();
			throw (e);
		}	
	}

	/**
	 * @return true if this command is executable.
	 * 
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model");
		// Mirrors execute's two input checks; only when both pass is the answer left to the
		// parent's canExecute.
		if (projectName == null || projectName.equals("")) {
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			return false;
		}
		if ((reportToBeOpened == null) && (roBLM_URI == null || roBLM_URI.equals(""))) {
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			return false;
		}
		if (LogHelper.isTraceEnabled())
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value= " + super.canExecute(), "com.ibm.btools.report.model");
		return super.canExecute();
	}
}
