package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.modelmanager.RemoveRootObjectCmd;
import com.ibm.btools.model.resourcemanager.RemoveResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.common.util.EList;

/**
 * The Compound Command to remove the report RO file.
 * Detaches the report from its report model, saves the model, and removes the report RO and its resource.
 */
public class DeleteMetaDataForReportRPTCmd extends ReportModelCmd
{

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 "//$NON-NLS-1$
		+ "(C) Copyright IBM Corporation 2003, 2011. "//$NON-NLS-1$
		+ "All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.".intern(); //$NON-NLS-1$

	private String projectName = null;
	private String roBLM_URI = null;


	/**
	 * The JSE project containing the report.
	 * 
	 * @param projectName The name of the JSE project.
	 */
	public void setProjectName (final String projectName)
	{
		final String METHOD_NAME = "setProjectName"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [projectName = " + projectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$		
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		this.projectName = projectName;
	}


	/**
	 * The rpt file for the deleted report.
	 * 
	 * @param roBLM_URI The BLM_URI of the deleted report RO file.
	 */
	public void setRoBLM_URI (final String roBLM_URI)
	{
		final String METHOD_NAME = "setRoBLM_URI"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [rptBLM_URI = " + roBLM_URI + "]"; //$NON-NLS-1$ //$NON-NLS-2$		
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		this.roBLM_URI = roBLM_URI;
	}


	public void setReportParnetModelBLM_URI (final String reportParentModelBLM_URI)
	{
		// The parent model is taken from the report itself, so this value is ignored.
	}


	/**
	 * Deletion of RO file for the report
	 * 1. get the parent report model of this report.
	 * 2. remove the report from the parent report model
	 * 3. Save the owner report model using SaveResourceCmd
	 * 4. remove report RO using RemoveRootObjectCmd
	 * 5. remove the resource also using RemoveResourceCmd
	 * 6. refresh the JSE project using RefreshProjectCmd.
	 * 
	 * @throws ReportCompoundCmdException
	 */
	public void execute ()
	{
		final String METHOD_NAME = "execute"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = ""; //$NON-NLS-1$
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		if (projectName == null || "".equals (projectName)) //$NON-NLS-1$
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0064E);

		if (roBLM_URI == null || roBLM_URI.equals (""))//$NON-NLS-1$
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0065E);

		// Runs only after both inputs pass validation. It sits outside the try, so a failure here
		// does not trigger undo.
		super.execute ();

		String projectPath = BLMFileMGR.getProjectPath (projectName);
		Report removedReport = null;
		ReportModel ownerModel = null;
		int removedIndex = -1;
		try
		{
			ResourceMGR rptManager = ResourceMGR.getResourceManger ();
			EList rootReportModels = rptManager.getRootObjects (projectName, projectPath, roBLM_URI);
			Report report = null;
			// The first root object of the resource must be a Report. An empty resource or another
			// type throws RMD0067E.
			if (rootReportModels.size () != 0 && rootReportModels.get (0) instanceof Report)
				report = (Report) rootReportModels.get (0);
			else
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0067E);
			ReportModel reportModel = null;
			//getParent report model
			reportModel = report.getModel ();
			// A report without an owning model cannot be detached, so deletion stops before
			// anything is saved or removed.
			if (reportModel == null)
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0068E);
			//remove report from report model
			removedIndex = reportModel.getReports ().indexOf (report);
			reportModel.getReports ().remove (report);
			removedReport = report;
			ownerModel = reportModel;
			//save the report model
			SaveResourceCmd saveResourceCmd = new SaveResourceCmd ();
			saveResourceCmd.setProjectName (projectName);
			saveResourceCmd.setBaseURI (projectPath);
			// The model is saved after the report has been taken out of its reports. This order
			// keeps the saved model from referring to a report whose RO and resource are removed
			// next.
			saveResourceCmd.setResourceID (ResourceMGR.getResourceManger ().getObjectResourceID (reportModel));
			if (saveResourceCmd.canExecute ())
			{
				appendAndExecute (saveResourceCmd);
			}
			else
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0069E);

			//remove report RO
			RemoveRootObjectCmd removeRootObjectCmd = new RemoveRootObjectCmd ();
			removeRootObjectCmd.setProjectName (projectName);
			removeRootObjectCmd.setProjectPath (projectPath);
			// The RO is removed before its resource, and both use the same project path as base.
			removeRootObjectCmd.setRootObject (report);
			if (removeRootObjectCmd.canExecute ())
			{
				appendAndExecute (removeRootObjectCmd);
			}
			else
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0070E);

			//deletion the resource - report.rpt
			RemoveResourceCmd removeResourceCmd = new RemoveResourceCmd ();
			removeResourceCmd.setProjectName (projectName);
			removeResourceCmd.setBaseURI (projectPath);
			// The resource is identified by the same URI that was used to load the report.
			removeResourceCmd.setResourceID (roBLM_URI);
			if (removeResourceCmd.canExecute ())
			{
				appendAndExecute (removeResourceCmd);
			}
			else
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0071E);

			//refresh the JSE loaded model
			RefreshProjectCmd refreshProjectCmd = new RefreshProjectCmd ();
			// The refresh runs last, so the loaded model reflects the saved model and the removed
			// resource.
			refreshProjectCmd.setProjectName (projectName);

			if (refreshProjectCmd.canExecute ())
				appendAndExecute (refreshProjectCmd);
			else
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0073E);
		}
		catch (RuntimeException ex)
		{
			// Reverts the commands already added through appendAndExecute, then rethrows. The
			// in-memory removal of the report from its model is restored separately.
			undo ();
			if (ownerModel != null && removedIndex >= 0 && !ownerModel.getReports ().contains (removedReport))
				ownerModel.getReports ().add (Math.min (removedIndex, ownerModel.getReports ().size ()), removedReport);

			throw ex;
		}

	}


	/**
	 * Applies the same preconditions as execute, then defers to the superclass. With tracing
	 * enabled, super.canExecute runs twice.
	 */
	public boolean canExecute ()
	{
		final String METHOD_NAME = "canExecute"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = ""; //$NON-NLS-1$
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		if (projectName == null || "".equals (projectName)) //$NON-NLS-1$
		{
			if (LogHelper.isTraceEnabled ())
			{
				LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}

		if (roBLM_URI == null || roBLM_URI.equals (""))//$NON-NLS-1$
		{
			if (LogHelper.isTraceEnabled ())
			{
				LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}

		if (LogHelper.isTraceEnabled ())
		{
			String returnInfo = "Return Value= " + super.canExecute (); //$NON-NLS-1$
			LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, returnInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return super.canExecute ();
	}

}
