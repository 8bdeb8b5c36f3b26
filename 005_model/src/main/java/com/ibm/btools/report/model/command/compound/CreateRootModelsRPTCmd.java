package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.CreateRootReportModelCmd;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.model.modelmanager.ManageObjectCmd;
import com.ibm.btools.model.modelmanager.dependencymanager.SaveDependencyModelCmd;
import com.ibm.btools.model.resourcemanager.AttachAndSaveCmd;
import com.ibm.btools.model.resourcemanager.CreateResourceCmd;
import com.ibm.btools.model.resourcemanager.util.PredefUtil;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.ecore.EObject;

/**
 * This compound command creates the Root Report Model.
 * It has to be called after the creation of the Project.
 */
public class CreateRootModelsRPTCmd extends ReportModelCmd {
	/**
	 * Copyright string
	 */
	public final static String copyright = "Licensed Material - Property of Example Vendor (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /**
     *  id of the root ReportModel (made unique unless in maintenance mode).
     */
    public static final String ROOT_REPORT_MODEL_ID = "RootReportModelID";
    /**
     *  id of the root ReportModel resource (made unique unless in maintenance mode).
     */
    public static final String ROOT_REPORT_MODEL_RESOURCE_ID = "RootReportModelResourceID";
    /**
     *  name of the ReportModel.
     */
    public static final String ROOT_REPORT_MODEL_NAME = "RootReportModel";
	
	/**
	 * Required before execute or canExecute. Null or empty makes canExecute return false and makes
	 * execute throw RMD0046E.
	 */
	private String projectName = null;
	/**
	 * Null until execute reaches the resource id step. After that it holds the root resource id,
	 * fixed in maintenance mode and generated otherwise.
	 */
	private String rootReportModelBLM_URI = null;
	/**
	 * Passed unchanged to CreateResourceCmd. Nothing checks it, so it may stay null.
	 */
	private String groupID = null;
	
	/**
	 * Set the projectName.
	 * 
	 * @param projectName The projectName to set
	 */
	public void setProjectName(String projectName) {

		if (LogHelper.isTraceEnabled()){
			String methodName="setProjectName";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [projectName = ");
			traceInput.append(projectName);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}

		this.projectName = projectName;
	}
	
	/**
	 * Returns the rootReportModelBLM_URI.
	 * 
	 * @return String the rootReportModelBLM_URI
	 */
	public String getRootReportModelBLM_URI(){

		if (LogHelper.isTraceEnabled()){
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getRootReportModelBLM_URI", "", "com.ibm.btools.report.model");
		}

		if (LogHelper.isTraceEnabled()){
			String methodName="getRootReportModelBLM_URI";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append("Return Value= ").append(rootReportModelBLM_URI);
			String message = traceInput.toString();
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}

		return rootReportModelBLM_URI;
	}
	
	/**
	 * Set the groupID.
	 * 
	 * @param groupID The groupID to set.
	 */
	public void setGroupID(String groupID){

		if (LogHelper.isTraceEnabled()){
			String methodName="setGroupID";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [groupID = ");
			traceInput.append(groupID);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}

		this.groupID = groupID;
	}	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() {		
		// Tracing
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");
		// End Tracing
	
		// checks if the projectName has been set
		if (null == projectName || "".equals(projectName))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0046E);
		
		// The project name is validated before any sub-command runs, so bad input fails with
		// nothing to undo.
		super.execute();
		
		// create the ReportModel
		ReportModel rpm = ModelFactory.eINSTANCE.createReportModel();
		
		// In maintenance mode the id stays exactly ROOT_REPORT_MODEL_ID, so it is the same on
		// every run. Otherwise UIDGenerator derives a new id from it on each execution.
		String fakeId = ROOT_REPORT_MODEL_ID;
		if (!PredefUtil.isMaintenanceMode())
			fakeId = UIDGenerator.getUID(fakeId);
		
		rpm.setId(fakeId);
		rpm.setName(ROOT_REPORT_MODEL_NAME);
		// This call is outside the try block. A failure here, or in the RMD0047E check below, is
		// thrown without calling undo().
		manageObject(rpm);

		CreateRootReportModelCmd createRootRptModelCmd = 
            new CreateRootReportModelCmd();
		createRootRptModelCmd.setProjectName(projectName);
		if (!createRootRptModelCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0047E);

		try {
			appendAndExecute(createRootRptModelCmd);
		
			String projectPath = BLMFileMGR.getProjectPath(projectName);
			
			// create the resource for the rootReportModel
			String rootReportModelURI =
				BLMFileMGR.getBLMFileManager().getRootReportModelURI(projectName);
			// Same maintenance-mode rule as the model id. The value is kept in the field for
			// getRootReportModelBLM_URI. createResource must run before attachAndSaveRes, which
			// targets the resource by this same id.
			rootReportModelBLM_URI = PredefUtil.isMaintenanceMode() ? ROOT_REPORT_MODEL_RESOURCE_ID : UIDGenerator.getUID(ROOT_REPORT_MODEL_RESOURCE_ID);
		
			// create the root resource
			createResource(projectName, projectPath, rootReportModelBLM_URI, rootReportModelURI,groupID);
			// attach the root object to the root resource and save it
			attachAndSaveRes(projectName, projectPath, rootReportModelBLM_URI, rpm);
	
            // update and save the dependency resource
			SaveDependencyModelCmd saveDepCmd = new SaveDependencyModelCmd();
			saveDepCmd.setProjectName(projectName);
			saveDepCmd.setProjectPath(projectPath);
			
			if (!saveDepCmd.canExecute())
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0048E);
			appendAndExecute(saveDepCmd);
			
			// refresh the project
			RefreshProjectCmd refreshProjCmd = new RefreshProjectCmd();
			refreshProjCmd.setProjectName(projectName);				
			if (!refreshProjCmd.canExecute())
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0049E);
			appendAndExecute(refreshProjCmd);
			
		} catch(RuntimeException re) {
				// Any runtime failure after the root report model command has started undoes this
				// compound, then rethrows the original exception to the caller.
				undo();
				throw re;
		}
	}
	
	/**
	 * Attach a root object to the model Resource and save it 
	 * @param projectName
	 * @param baseURI
	 * @param resourceID
	 * @param rootObject
	 */
	private void attachAndSaveRes(String projectName, String baseURI, String resourceID, EObject rootObject){
		
		AttachAndSaveCmd reportAttachAndSaveCmd = new AttachAndSaveCmd();
		reportAttachAndSaveCmd.setProjectName(projectName);
		reportAttachAndSaveCmd.setBaseURI(baseURI);
		reportAttachAndSaveCmd.setResourceID(resourceID);
		reportAttachAndSaveCmd.setRootObject(rootObject);
		
		if (! reportAttachAndSaveCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0050E);
		
		appendAndExecute(reportAttachAndSaveCmd);
	}
	
	/**
	 * Root report model resource creation
	 * @param projectName
	 * @param baseURI
	 * @param blmURI
	 * @param uri
	 * @param groupID
	 */
	private void createResource(String projectName, String baseURI, String blmURI, String uri, String groupID){
	  
		// Model resource creation
		CreateResourceCmd createResCmd = new CreateResourceCmd();
		createResCmd.setProjectName(projectName);
		createResCmd.setBaseURI(baseURI);
		createResCmd.setBlmURI(blmURI);
		createResCmd.setURI(uri);
		createResCmd.setGroupID(groupID);
		// The model type and root object type codes are fixed here, while
		// CreateUsingRootObjectRPTCmd reads them from FileInfo.
		createResCmd.setModelType(3);
		createResCmd.setRootObjType(106);

		if (! createResCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0051E);
		
		appendAndExecute(createResCmd);
	}
	

	private void manageObject(EObject object) {
		
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		ManageObjectCmd manageObjectCmd = new ManageObjectCmd();
		manageObjectCmd.setProjectName(projectName);
		manageObjectCmd.setProjectPath(projectPath);
		manageObjectCmd.setRootObject(object);
		
		if (!manageObjectCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0052E);
		// Runs the command directly instead of through appendAndExecute, so it is not one of the
		// appended commands.
		manageObjectCmd.execute();
	}	
	
	/**
	 * Only the project name is checked here. The group id and everything else are left to
	 * super.canExecute().
	 */
	@Override
	public boolean canExecute(){
		// Tracing
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model");
		// End Tracing

		// checks if the projectName has been set
		if (null == projectName || "".equals(projectName)){
			// Tracing
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			// End Tracing
		
			return false;
		}
		
		// Tracing
		if (LogHelper.isTraceEnabled()){
			String methodName="canExecute";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append("Return Value= ");
			traceInput.append(super.canExecute());
			String message = traceInput.toString();
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}
		// End Tracing

		return super.canExecute();
	}
}
