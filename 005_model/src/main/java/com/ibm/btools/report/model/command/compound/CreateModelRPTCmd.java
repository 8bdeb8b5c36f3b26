package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.CreateObjectCmd;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.model.modelmanager.ManageObjectCmd;
import com.ibm.btools.model.modelmanager.dependencymanager.SaveDependencyModelCmd;
import com.ibm.btools.model.resourcemanager.AttachAndSaveCmd;
import com.ibm.btools.model.resourcemanager.CreateResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.common.util.EList;

/**
 * Command for creating a new report model in the BLM model
 */
public class CreateModelRPTCmd extends ReportModelCmd {
	
	public static final String copyright =	 "Licensed Material - Property of ExampleCo "+
												" 5724-I74, 5724-I75 (C) Copyright ExampleCo 2003, 2011. All Rights Reserved."+
												" U.S. Government Users Restricted Rights -"+
												" Use, duplication or disclosure restricted by"+
												" GSA ADP Schedule Contract with ExampleCo.".intern()+"";

	// The name of the new report model
	private String reportModelName = null;

	// The id of the new report model
	private String reportModelID = null;
	
	// The resource ID (BLM URI) of the new report model
	private String reportModelResourceID = null;

	// The name of the project
	private String projectName = null;

	// The BLM URI of the parent model
	private String parentModelBLM_URI = null;

	// The BLM_URI of the reportModel created
	private String modelBLM_URI = null;
	
	// The ID of the Group where Model is to be saved; see ResourceMGR:CreateResourceCmd for details
	private String groupID = null;
	
	/**
	 * Set the project name
	 * @param name the project name
	 */
	public void setProjectName(String name) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "setProjectName";
			String parameter = " [projectName = " + name + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		
		projectName = name;
	}

	/**
	 * Set the name of the new reportModel
	 * @param name the model name
	 */
	public void setReportModelName(String name) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setReportModelName";
			String parameter = " [reportMdlName = " + name + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		reportModelName = name;
	}
	
	/**
	 * Set the id of the new reportModel
	 * @param id the report model id
	 */
	public void setReportModelID(String id) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setReportModelID";
			String parameter = " [reportModelID = " + id + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		reportModelID = id;
	}
	
	/**
	 * Set the resource id of the new reportModel
	 * @param id the report model resource id
	 */
	public void setReportModelResourceID(String id) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setReportModelResourceID";
			String parameter = " [reportModelResourceID = " + id + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		reportModelResourceID = id;
	}

	
	/**
	 * Set the BLM URI of the parent model
	 * @param uri the parent's URI
	 */
	public void setParentModelBLM_URI(String uri) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setParentModelBLM_URI";
			String parameter = " [parentBLM_URI = " + uri + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		parentModelBLM_URI = uri;
	}

	/**
	 * Get the BLM URI of the new reportModel
	 * @return the report model's URI, or null if the model hasn't been created yet
	 */
	public String getModelBLM_URI() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getModelBLM_URI";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getModelBLM_URI";
			String parameter = "Return Value= " + modelBLM_URI;
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		return modelBLM_URI;
	}

	/**
	 * Set the ID of the Group where Model is to be saved; see ResourceMGR:CreateResourceCmd for details
	 * @param gid the group ID
	 */
	public void setGroupID(String gid) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setGroupID";
			String parameter = " [groupID = " + gid + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		
		groupID = gid;
	}

	/**
	 * Execute this command to create a new reportModel
	 */
	public void execute() {

		if (LogHelper.isTraceEnabled()){
			String methodName = "execute";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		
		// Project name is required
		if (projectName == null || projectName.equals("")) {
			// Required inputs are checked before super.execute() and outside the try, so these
			// throws leave nothing to undo.
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0007E);
		}

		// ReportModel name is required
		if (reportModelName == null || reportModelName.equals("")) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0008E);
		}

		// BLM URI of parent is required
		if (parentModelBLM_URI == null || parentModelBLM_URI.equals("")) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0009E);
		}

		super.execute();
		
		// This runs outside the try, so a runtime failure here is not followed by undo().
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		try {
			// Get the root object from the parent resource
			EList roots =
				ResourceMGR.getResourceManger().getRootObjects(
					projectName,
					projectPath,
					parentModelBLM_URI);

			// Ensure there is actually a root
			if (roots.size() == 0) {
				// The parent URI resolved to a resource with no root objects.
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0010E);
			}

			// Get the URI of the parent model
			String parentPathURI = ResourceMGR.getResourceManger().getURI(projectName, projectPath, parentModelBLM_URI);
						
			ReportModel parentModelObject;
			// Get the root as a Model
			if (roots.get(0) instanceof ReportModel) {
				// Only the first root is used, and it must be a ReportModel.
				parentModelObject = (ReportModel) roots.get(0);
			} else {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0011E);
			}

			// Create the new model
			ReportModel newReportModel = ModelFactory.eINSTANCE.createReportModel();

			// Apply id
			if (reportModelID == null) {
				// With no caller-supplied id, a new one is generated with the "RPT" argument, and
				// no uniqueness query is made.
				newReportModel.setId(UIDGenerator.getUID("RPT"));
			} else {
				// Check if it is unique
				if (isUnique(reportModelID, null)) {				
					// isUnique() appends and runs a query command, so that query becomes part of
					// this command's undo chain.
					newReportModel.setId(reportModelID);
				} else {
					throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0170E);
				}
			}
			
			// Apply name
			newReportModel.setName(reportModelName);
			
			// This intermediary command will update in memory the root model
			UpdateReportModelRPTCmd intermediaryCmd = new UpdateReportModelRPTCmd(parentModelObject);
			// Add object to children of parent model
			intermediaryCmd.addChildren(newReportModel);			
	
			if(!intermediaryCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0013E);
			}
						
			// Adds the new model to the parent in memory only. The parent resource is written to
			// disk later by SaveResourceCmd.
			appendAndExecute(intermediaryCmd);

			// Create the object identity for the newReportModel
			ManageObjectCmd manageObjectCmd = new ManageObjectCmd();
			// Set the project Name
			manageObjectCmd.setProjectName(projectName);
			// Set the project Path
			manageObjectCmd.setProjectPath(projectPath);
			// Set the rootObject of newly created report model
			manageObjectCmd.setRootObject(newReportModel);
			
			if(!manageObjectCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0012E);
			}

			// Runs after the model has been added to the parent and before any BLM object or
			// resource exists for it.
			appendAndExecute(manageObjectCmd);

			// Create a new BLM object in the model to point to the report model
			CreateObjectCmd cObject = new CreateObjectCmd();
			// Set name of new object
			cObject.setName(this.reportModelName);
			// Set URI of parent to be the model under which it is to be saved
			cObject.setParentURI(parentPathURI);
			// Project name for project where object is residing
			cObject.setProjectName(projectName);
			
			if (!cObject.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0014E);
			}
			// getCreatedObjectURI() is read only after this command has executed. Its value
			// becomes the URI of the new resource.
			appendAndExecute(cObject);

			// If command executed correctly, get the path URI to the new object
			String objectPathURI = cObject.getCreatedObjectURI();

			// Create a resource for the report model
			if (reportModelResourceID == null) {
				// The field is set before the remaining steps. If a later step fails, the steps
				// are undone and this field is cleared.
				modelBLM_URI = UIDGenerator.getUID("RPT");
			} else {
				// Check if it is unique
				if (isUnique(null, reportModelResourceID)) {
					modelBLM_URI = reportModelResourceID;
				} else {
					throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0171E);
				}
			}
			CreateResourceCmd cResourceCmd = new CreateResourceCmd();
			cResourceCmd.setProjectName(projectName);
			cResourceCmd.setBaseURI(projectPath);
			cResourceCmd.setBlmURI(modelBLM_URI);
			cResourceCmd.setURI(objectPathURI);
			cResourceCmd.setGroupID(groupID);
			cResourceCmd.setModelType(3);
			cResourceCmd.setRootObjType(106);

			if (!cResourceCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0015E);
			}

			// The resource must exist before AttachAndSaveCmd, which looks it up by the same
			// modelBLM_URI.
			appendAndExecute(cResourceCmd);

			// Add the reportModel to the new resource created above
			AttachAndSaveCmd attachCmd = new AttachAndSaveCmd();
			attachCmd.setProjectName(projectName);
			attachCmd.setBaseURI(projectPath);
			attachCmd.setResourceID(modelBLM_URI);
			attachCmd.setRootObject(newReportModel);

			if (!attachCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0016E);
			}
			// Places newReportModel in its own resource, so it is stored apart from the parent
			// model.
			appendAndExecute(attachCmd);

			// Save the parent model resource after the child has been added
			SaveResourceCmd sResourceCmd = new SaveResourceCmd();
			sResourceCmd.setProjectName(projectName);
			sResourceCmd.setBaseURI(projectPath);
			// Saved after the attach step, so the parent's reference to its new child is written
			// out as well.
			sResourceCmd.setResourceID(parentModelBLM_URI);

			if (!sResourceCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0017E);
			}
			appendAndExecute(sResourceCmd);

			// Save the cross model dependencies
			SaveDependencyModelCmd sDepCmd = new SaveDependencyModelCmd();
			sDepCmd.setProjectName(projectName);
			sDepCmd.setProjectPath(projectPath);
			if (!sDepCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0018E);				
			}
			// Cross-model dependencies are saved only after both resources have been saved.
			appendAndExecute(sDepCmd);

			RefreshProjectCmd refCmd = new RefreshProjectCmd();
			refCmd.setProjectName(projectName);		
			if (! refCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0019E);
			}
			// The project refresh is the last step, after all files are written.
			appendAndExecute(refCmd);

		} catch (RuntimeException ex) {
			// Undoes every sub-command appended so far, including isUnique queries, then rethrows
			// the same exception.
			modelBLM_URI = null;
			undo();
			throw ex;
		}
	}
	
	/**
	 * Check if the id is unique using Query command
	 * @param id the id
	 * @param resourceID the resource id
	 */
	private boolean isUnique(String id, String resourceID) {
		QueryRootReportModelRPTCmd queryCmd = new QueryRootReportModelRPTCmd();
		queryCmd.setProjectName(projectName);
		queryCmd.setObjectID(id);
		queryCmd.setObjectResourceID(resourceID);

		if (!queryCmd.canExecute()) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0172E);
		}

		appendAndExecute(queryCmd);

		// The id counts as taken if it matches any report model or any report in the project.
		if (queryCmd.getResultReportModels().size() > 0 || queryCmd.getResultReports().size() > 0) {
			return false;
		} 

		return true;
	}

	/**
	 * Ensure the set of inputs to this command is valid
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "canExecute";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		// Project name must be set
		if (projectName == null || projectName.equals("")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}

		// ReportModel name must be set
		if (reportModelName == null || reportModelName.equals("")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}

		// Parent model URI must be set
		if (parentModelBLM_URI == null || parentModelBLM_URI.equals("")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (LogHelper.isTraceEnabled()) {
			// super.canExecute() is evaluated a second time here when tracing is enabled.
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value= " + super.canExecute(), "com.ibm.btools.report.model");
		}
		return super.canExecute();
	}
}
