package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.CreateObjectCmd;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.model.filemanager.FileMGR;
import com.ibm.btools.model.modelmanager.clipboard.AddRootObjectCmd;
import com.ibm.btools.model.modelmanager.clipboard.Clipboard;
import com.ibm.btools.model.modelmanager.clipboard.CopyAndPasteDeepCmd;
import com.ibm.btools.model.modelmanager.copysupport.CopierHashMap;
import com.ibm.btools.model.modelmanager.dependencymanager.SaveDependencyModelCmd;
import com.ibm.btools.model.modelmanager.util.AddUpdateObjectCommand;
import com.ibm.btools.model.modelmanager.validation.ValidateResourcesCmd;
import com.ibm.btools.model.resourcemanager.CreateResourceCmd;
import com.ibm.btools.model.resourcemanager.IDRecord;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.StaticText;
import com.ibm.btools.report.model.command.model.UpdateGlobalParameterRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateStaticTextRPTCmd;
import com.ibm.btools.report.model.helper.PropertiesTable;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.impl.ModelPackageImpl;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Pastes the copied artifacts, from the clip board, containing all the references under
 * the parent model. The artifact could be a Report or a ReportModel.
 * 
 */
public class PasteReportObjectRPTCmd extends ReportModelCmd {

	/**
	 * Internal copyright field
	 */
	public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." .intern(); //$NON-NLS-1$

	/**
	 * Name of the project
	 */
	private String projectName = null;

	/**
	 * BLM-Uri of the parent model
	 */
	private String parentModelBLM_URI = null;

	/**
	 * Root object that needs to be Pasted under parent model
	 */
	private EObject rootObject = null;

	/**
	 * BLM-Uri of the pasted object
	 */
	private String pastedRootObjectBLM_URI = null;

	/**
	 * Name of the object that is being pasted
	 */
	private String rootObjectNewName = null;

	/**
	 * ID of ReportObjectGroup to assign to the pasted object
	 */
	private String groupID = null;
	
	/**
	 * flag to indicate whether need to paste image directory or not
	 */
	private boolean isCopyImageDir = true;

	/**
	 * Set the name of the project in which paste needs to be performed.
	 * 
	 * @param projectName The name of the project in which paste needs to be performed.
	 */
	public void setProjectName(String projectName) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setProjectName"; //$NON-NLS-1$
			String text = " [projectName = " + projectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$

			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		this.projectName = projectName;

	}

	/**
	 * Gets the name of the project in which paste is being performed.
	 * 
	 * @return String containing name of the project in which paste is being performed.
	 */
	public String getProjectName() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getProjectName", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getProjectName"; //$NON-NLS-1$
			String text = "Return Value= " + projectName; //$NON-NLS-1$

			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return projectName;

	}
	
	/**
	 * Setter for isCopyImageDir.
	 * 
	 * @param isImage
	 */
	public void setCopyImageDirFlag(boolean isImage){
		isCopyImageDir = isImage;
	}

	/**
	 * Sets the BLM URI of the parent model under which the Paste has to be performed.
	 * 
	 * @param parentModelBLM_URI Fully qualified name of the parent model under which the Paste has to be
	 *        performed.
	 */
	public void setParentModelBLM_URI(String parentModelBLM_URI) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "setParentModelBLM_URI"; //$NON-NLS-1$
			String text = " [parentModelBLM_URI = " + parentModelBLM_URI + "]"; //$NON-NLS-1$ //$NON-NLS-2$

			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		this.parentModelBLM_URI = parentModelBLM_URI;
	}

	/**
	 * Gets the BLM URI of the parent object.
	 * 
	 * @return String containing BLM URI of the parent object
	 */
	public String getParentModelBLM_URI() {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getParentModelBLM_URI", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getParentModelBLM_URI"; //$NON-NLS-1$
			String text = "Return Value= " + parentModelBLM_URI; //$NON-NLS-1$

			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return parentModelBLM_URI;
	}

	/**
	 * Retrieves the object RPTCmd is working on. (Report or ReportModel)
	 * 
	 * @return The root object.
	 */
	public EObject getMasterObject() {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getMasterObject", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getMasterObject"; //$NON-NLS-1$
			String text = "Return Value= " + rootObject; //$NON-NLS-1$

			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return rootObject;
	}

	/**
	 * Gets the BLM URI of the pasted root object.
	 * 
	 * @return String containing BLM URI of the pasted root object.
	 */
	public String getPastedObjectBLM_URI() {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getPastedObjectBLM_URI", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getPastedObjectBLM_URI"; //$NON-NLS-1$
			String text = "Return Value= " + pastedRootObjectBLM_URI; //$NON-NLS-1$

			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return pastedRootObjectBLM_URI;
	}

	/**
	 * Sets the name of the object that is being pasted.
	 * 
	 * @param rootObjectNewName Name of the object that is being pasted
	 */
	public void setRootObjectNewName(String rootObjectNewName) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "setRootObjectNewName"; //$NON-NLS-1$
			String text = " [rootObjectNewName = " + rootObjectNewName + "]"; //$NON-NLS-1$ //$NON-NLS-2$

			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		this.rootObjectNewName = rootObjectNewName;
	}

	/**
	 * Sets the ID of ReportObjectGroup to assign for the pasted object.
	 * 
	 * @param groupID ID of ReportObjectGroup to assign for the pasted object.
	 */
	public void setgroupID(String groupID) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "setgroupID"; //$NON-NLS-1$
			String text = " [groupID = " + groupID + "]"; //$NON-NLS-1$ //$NON-NLS-2$

			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		this.groupID = groupID;
	}

	/**
	 * The structure of the object under the parent model will be created first. The
	 * copied objects will be pasted recursively. At all object levels, all the
	 * associated references will be pasted, by calling copy command.
	 */
	@Override
	public void execute() {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (projectName == null || "".equals(projectName)) //$NON-NLS-1$
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0105E);

		super.execute();
		
		try{
		
		String projectPath = BLMFileMGR.getProjectPath(projectName);

		String newName = null;

		/*
		 * Retrieve the clipboard object (reference to the object held in the clipboard)
		 * and check that it is a Report or a ReportModel.
		 */
		Collection imageFileNames = null;
		URL originalModelFolderURL = null;
		boolean isPredefined = false;
		
		// The "RPT" clipboard key is shared with CopyAndPasteDeepCmd and AddRootObjectCmd below.
		// The recursive paste overwrites it for each child, which is why the original root object
		// is put back at the end.
		this.rootObject = (EObject) Clipboard.getClipboardInstance().getObject("RPT"); //$NON-NLS-1$
		if( !(this.rootObject instanceof Report) && !(this.rootObject instanceof ReportModel )){
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0106E);
		}
		
		/*
		 * This check is nessary in case the copied report is predefined report.
		 * If it is we have to remove the predefined flag and copy the images
		 * from original location to new location.
		 */
		if(this.rootObject instanceof Report){
			isPredefined = false;
			Report report = (Report)rootObject;
			// A null predefined flag counts as not predefined.
			if(report.getIsPredefined()!=null && report.getIsPredefined()){
				isPredefined = true; 
				// This rewrites the texts of the source report still held on the clipboard. It
				// must run before the deep copy so the copy carries the resolved values.
				updateTextValues(report);
				originalModelFolderURL = ReportModelHelper.getURL(report.getContext().getProjectName(),report.getContext().getReportPath()+"/"+ReportModelHelper.getLanguageDirectory()+"/"+"images");				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				imageFileNames = ReportModelHelper.getAllLocalImageFileNames(report);
			}
		}

		/*
		 * Images folder next to the file of a non predefined report
		 */
		File imageDirRoot = null;
		// For a Report, exactly one image source is set: this folder beside the source file for an
		// ordinary report, or the language image URL for a predefined one. Both stay null for a
		// ReportModel.
		if (!isPredefined && this.rootObject instanceof Report) {
			File modelFile = new File(FileMGR.getProjectPath(((Report) this.rootObject).getContext().getProjectName()) + File.separator + ResourceMGR.getResourceManger().getRelativeURI(this.rootObject));
			imageDirRoot = new File(modelFile.getParent() + File.separator + "images"); //$NON-NLS-1$
		}

		/*
		 * Name of the object that is being pasted
		 */
		if (this.rootObjectNewName != null) {
			// An explicit new name wins. Otherwise the pasted object keeps the source's name.
			newName = this.rootObjectNewName;
		} else {
			if (this.rootObject instanceof Report) {
				newName = ((Report) this.rootObject).getName();
			} else if (this.rootObject instanceof ReportModel) {
				newName = ((ReportModel) this.rootObject).getName();
			}
		}

		/*
		 * Retrieve the parent model
		 */
		EList parentRootObjectList = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, parentModelBLM_URI);
		// The parent URI must resolve to at least one root object, and the first one must be a
		// ReportModel.
		if (parentRootObjectList.size() == 0) 
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0109E);
		String parentModelURI = ResourceMGR.getResourceManger().getURI(projectName, projectPath, parentModelBLM_URI);
		if (!(parentRootObjectList.get(0) instanceof ReportModel)) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0110E);
		}
		ReportModel parentModel = (ReportModel) parentRootObjectList.get(0);

		/*
		 * Execute the create object command for creating the object.
		 */
		CreateObjectCmd createObjectCmd1 = new CreateObjectCmd();
		createObjectCmd1.setName(newName);
		createObjectCmd1.setParentURI(parentModelURI);
		createObjectCmd1.setProjectName(projectName);
		if (!createObjectCmd1.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0111E);
		this.appendAndExecute(createObjectCmd1);

		/*
		 * Create resource for the object
		 */
		String pastedObjectURI = createObjectCmd1.getCreatedObjectURI();
		/*
		 * Retain the rootObjType if this attribute is set for the original resource
		 */
		int rootType = 0;
		// A root object type recorded for the source resource is kept. Zero means none was
		// recorded, so the type is chosen by kind instead.
		IDRecord idRecord = ResourceMGR.getResourceManger().getIDRecord(this.rootObject);
		if(idRecord!=null && idRecord.getRootObjType()!=null) {
			rootType = idRecord.getRootObjType().intValue();
		}
		
		// Every paste gets a fresh UID, so the pasted resource never shares a BLM URI with its
		// source.
		this.pastedRootObjectBLM_URI = UIDGenerator.getUID("RPT"); //$NON-NLS-1$
		CreateResourceCmd createResourceCmd = new CreateResourceCmd();
		createResourceCmd.setProjectName(projectName);
		createResourceCmd.setBaseURI(projectPath);
		createResourceCmd.setBlmURI(pastedRootObjectBLM_URI);
		createResourceCmd.setURI(pastedObjectURI);
		createResourceCmd.setGroupID(this.groupID);
		createResourceCmd.setModelType(3);
		if (rootType == 0) {
			if (this.rootObject instanceof ReportModel) {
				createResourceCmd.setRootObjType(106);
			} else if (this.rootObject instanceof Report) {
				createResourceCmd.setRootObjType(1026);
			}
		} else {
			createResourceCmd.setRootObjType(rootType);
		}
		if (!createResourceCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0112E);
		this.appendAndExecute(createResourceCmd);

		/*
		 * Deep copy the clipboard content into the new resource
		 */
		CopyAndPasteDeepCmd cmd = new CopyAndPasteDeepCmd();
		cmd.setRootObjectKey("RPT"); //$NON-NLS-1$
		cmd.setProjectName(projectName);
		cmd.setProjectPath(projectPath);
		cmd.setResourceID(this.pastedRootObjectBLM_URI);
		if (!cmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0107E);
		this.appendAndExecute(cmd);

		/*
		 * Retrieve copy of the root object
		 */
		EObject rootObjectCopy = cmd.getRootObjectCopy();
		// The copy must be of the same kinds accepted at the start. This also guarantees that
		// addUpdateObjectCommand below is assigned before canExecute is called.
		if (!(rootObjectCopy instanceof Report) && !(rootObjectCopy instanceof ReportModel))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0147E);

		/*
		 * Assign the new name for pasted object
		 */
		AddUpdateObjectCommand addUpdateObjectCommand = null;
		if (rootObjectCopy instanceof Report) {
			addUpdateObjectCommand = new UpdateReportRPTCmd((Report) rootObjectCopy);
			((UpdateReportRPTCmd) addUpdateObjectCommand).setName(newName);
		} else if (rootObjectCopy instanceof ReportModel) {
			addUpdateObjectCommand = new UpdateReportModelRPTCmd((ReportModel) rootObjectCopy);
			((UpdateReportModelRPTCmd) addUpdateObjectCommand).setName(newName);
		}
		if (!addUpdateObjectCommand.canExecute()) // internal error
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0149E);
		this.appendAndExecute(addUpdateObjectCommand);

		/*
		 * Append the pasted object (either a ReportModel or Report) to the parent model
		 */
		UpdateReportModelRPTCmd cmd1 = null;
		if (rootObjectCopy instanceof Report) {
			/*
			 * If the copied object is predefined report then we have to unset the predefined
			 * flag.
			 */
			Report report = (Report)rootObjectCopy;
			// The copy loses its predefined status and becomes modifiable and deletable. If the
			// update cannot execute, the copy keeps its flags and the paste still continues.
			if(report.getIsPredefined()!=null && report.getIsPredefined()){
				UpdateReportRPTCmd unsetPredefinedCmd = new UpdateReportRPTCmd(((Report) rootObjectCopy));
				unsetPredefinedCmd.setIsPredefined(false);
				unsetPredefinedCmd.setIsModifiable(true);
				unsetPredefinedCmd.setIsDeletable(true);
				if(unsetPredefinedCmd.canExecute()){
					this.appendAndExecute(unsetPredefinedCmd);
				}
			}
			
			cmd1 = new UpdateReportModelRPTCmd(parentModel);
			cmd1.addReports((Report) rootObjectCopy);
		} else if (rootObjectCopy instanceof ReportModel) {
			cmd1 = new UpdateReportModelRPTCmd(parentModel);
			cmd1.addChildren((ReportModel) rootObjectCopy);
		}

		if (!cmd1.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0113E);
		this.appendAndExecute(cmd1);

		/*
		 * If the copied object contains global parameters then check whether a
		 * global parameter with the same name already exists. If so then the
		 * copied parameter will reference the existing one.
		 */
		if (rootObjectCopy instanceof Report) {

			// Update the project name of the context
			if (((Report) rootObjectCopy).getContext().getProjectName() != null
					&& !((Report) rootObjectCopy).getContext().getProjectName().equals(projectName)) {
				UpdateReportContextRPTCmd updateReportContextRPTCmd = new UpdateReportContextRPTCmd(((Report) rootObjectCopy).getContext());
				updateReportContextRPTCmd.setProjectName(projectName);
				if (updateReportContextRPTCmd.canExecute())
					updateReportContextRPTCmd.execute();
			}
			
			// images are not copied while copying a template
			if(isCopyImageDir){
			
				// The images folder sits beside the new resource file. mkdir creates only the last
				// level, so the parent directory must already exist.
				File targetImgDir = new File(projectPath + File.separator + pastedObjectURI);
				
				targetImgDir = new File(targetImgDir.getParent() + File.separator + "images"); //$NON-NLS-1$
				
				if(!targetImgDir.exists() || !targetImgDir.isDirectory())
					targetImgDir.mkdir();
				if(imageDirRoot!=null){
					ReportModelHelper.copyFiles(imageDirRoot,targetImgDir);
				}
				if(originalModelFolderURL!=null){
					ReportModelHelper.copyFiles(imageFileNames, originalModelFolderURL, targetImgDir);
				}
			}

			// Global parameters are matched by name. A copied parameter takes the id of the
			// same-named original, so it references the existing parameter instead of a new one.
			// If several originals share a name, the last match's id is the one that stays. Any
			// failed update aborts and rolls back the whole paste.
			List<GlobalParameter> originalGlobalParameter = (List<GlobalParameter>) ReportModelHelper.getAllGlobalParameters(((Report) this.rootObject).getContext());
			List<GlobalParameter> copiedGlobalParameters = (List<GlobalParameter>) ReportModelHelper.getAllGlobalParameters(((Report) rootObjectCopy).getContext());
			for (GlobalParameter copiedGlobalParameter : copiedGlobalParameters) {
				for (GlobalParameter originalGlobalParameter1 : originalGlobalParameter) {
					if (copiedGlobalParameter.getName().equals(originalGlobalParameter1.getName())) {
						UpdateGlobalParameterRPTCmd cmd2 = new UpdateGlobalParameterRPTCmd(copiedGlobalParameter);
						cmd2.setId(originalGlobalParameter1.getId());
						if(cmd2.canExecute())
							this.appendAndExecute(cmd2);
						else
							throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0173E);
					}
				}
			}
		}
			
			
		/*
		 * Save the pasted object to disk
		 */
		SaveResourceCmd saveResourcesCmd1 = new SaveResourceCmd();
		saveResourcesCmd1.setProjectName(projectName);
		saveResourcesCmd1.setBaseURI(projectPath);
		saveResourcesCmd1.setResourceID(this.pastedRootObjectBLM_URI);
		if (!saveResourcesCmd1.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0114E);
		this.appendAndExecute(saveResourcesCmd1);

		SaveResourceCmd saveResourcesCmd2 = new SaveResourceCmd();
		saveResourcesCmd2.setProjectName(projectName);
		saveResourcesCmd2.setBaseURI(projectPath);
		saveResourcesCmd2.setResourceID(this.parentModelBLM_URI);
		if (!saveResourcesCmd2.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0115E);
		this.appendAndExecute(saveResourcesCmd2);

		/*
		 * Save the dependency model
		 */
		SaveDependencyModelCmd saveDependencyModelCmd = new SaveDependencyModelCmd();
		saveDependencyModelCmd.setProjectName(projectName);
		saveDependencyModelCmd.setProjectPath(projectPath);
		if (!saveDependencyModelCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0116E);
		this.appendAndExecute(saveDependencyModelCmd);

		/*
		 * Validate the pasted resource and the parent model
		 */
		String[] resourceIDs = new String[2];
		resourceIDs[0] = this.pastedRootObjectBLM_URI;
		resourceIDs[1] = this.parentModelBLM_URI;
		ValidateResourcesCmd validateResourcesCmd = new ValidateResourcesCmd();
		validateResourcesCmd.setProjectName(projectName);
		validateResourcesCmd.setProjectPath(projectPath);
		validateResourcesCmd.setResourceIDs(resourceIDs);
		validateResourcesCmd.setValidateBrokenReferences(true);
		if (!validateResourcesCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0116E);
		this.appendAndExecute(validateResourcesCmd);

		/*
		 * Refresh the project to instruct the FileMgr to bring in the changes made to the
		 * model.
		 */
		RefreshProjectCmd refreshProjectCmd = new RefreshProjectCmd();
		refreshProjectCmd.setProjectName(projectName);
		if (!refreshProjectCmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0117E);
		this.appendAndExecute(refreshProjectCmd);

		// Only a predefined report pasted in developer mode writes an idmap file. The clipboard
		// copy table still holds the objects of this paste at this point.
		if(this.rootObject instanceof Report){
			Report report = (Report)this.rootObject;
			if(report.getIsPredefined()!=null && report.getIsPredefined()){
				if(ReportModelHelper.isDeveloperMode()){
					createOldIdsToNewMapFile();
				}
			}
		}

		/*
		 * Paste the children and reports of a ReportModel recursively
		 */
		if (this.rootObject instanceof ReportModel) {
			EList childrenOfROToBePasted = ((ReportModel) this.rootObject).getChildren();
			EList reportsOfROToBePasted = ((ReportModel) this.rootObject).getReports();
			// The children and reports are snapshotted into a separate list. Objects added to the
			// source model while the loop runs are therefore not visited. Child models come first,
			// then reports.
			EList childrenAndReportsOfROToBePasted = new BasicEList();
			childrenAndReportsOfROToBePasted.addAll(childrenOfROToBePasted);
			childrenAndReportsOfROToBePasted.addAll(reportsOfROToBePasted);
			
			String predefinedReportMapTitle = null;

			for (int i = 0; i < childrenAndReportsOfROToBePasted.size(); i++) {
				// If the paste targets the source model itself, the copy was just added to the
				// source's children. Skipping it keeps the copy from being pasted into itself.
				if (childrenAndReportsOfROToBePasted.get(i) != rootObjectCopy) {
					if(childrenAndReportsOfROToBePasted.get(i) instanceof Report){
						Report report = (Report)childrenAndReportsOfROToBePasted.get(i);
						predefinedReportMapTitle = report.getTitle();
					}
					
					AddRootObjectCmd addRootObjectCmd = new AddRootObjectCmd();
					addRootObjectCmd.setRootObject((EObject) childrenAndReportsOfROToBePasted.get(i));
					addRootObjectCmd.setRootObjectKey("RPT"); //$NON-NLS-1$
					if (!addRootObjectCmd.canExecute())
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0150E);
					this.appendAndExecute(addRootObjectCmd);
					// The child paste takes its source from the clipboard entry set just above. It
					// keeps its original name and gets no group ID.
					PasteReportObjectRPTCmd cmd2 = new PasteReportObjectRPTCmd();
					cmd2.setParentModelBLM_URI(this.pastedRootObjectBLM_URI);
					cmd2.setProjectName(projectName);
					if("##Pdf##".equals(predefinedReportMapTitle) || "##Docx##".equals(predefinedReportMapTitle)){ //$NON-NLS-1$ //$NON-NLS-2$
						cmd2.setCopyImageDirFlag(false);
					}
					if (!cmd2.canExecute())
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0151E);
					this.appendAndExecute(cmd2);
				}
			}
			/*
			 * Put the original root object back on the clipboard
			 */
			AddRootObjectCmd addRootObjectCmd = new AddRootObjectCmd();
			// The clipboard is restored to the object the user copied, so the same content can be
			// pasted again.
			addRootObjectCmd.setRootObject(this.rootObject);
			addRootObjectCmd.setRootObjectKey("RPT"); //$NON-NLS-1$
			if (!addRootObjectCmd.canExecute())
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0152E);
			this.appendAndExecute(addRootObjectCmd);
		}
		
		}catch(RuntimeException e){
			// Any runtime failure after the project check undoes every command appended so far and
			// then rethrows, so a failed paste leaves no half-created resource behind. Failures at
			// the project check and in super.execute() happen before this guard.
			this.undo();
			throw e;
		}
	}

	/**
	 * Returns true if project name and parent model have been specified
	 */
	@Override
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// Both the project name and the parent URI are required. execute() itself re-checks only
		// the project name.
		if (projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return false;
		}

		if (parentModelBLM_URI == null || "".equals(parentModelBLM_URI)) { //$NON-NLS-1$
			return false;
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "canExecute"; //$NON-NLS-1$
			String text = "Return Value= " + super.canExecute(); //$NON-NLS-1$

			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, text, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return super.canExecute();

	}
	
	/**
	 * This method will update the text and text field of report, so that ui does not 
	 * load their description and texts separately. 
	 * @param report
	 */
	public static void updateTextValues(Report report){
		/*
		 * First update all the static texts in the report.
		 */
		List staticTextElements = ReportModelHelper.getAllReportElements(report, StaticText.class);
		for (Object object : staticTextElements) {
			StaticText staticText = (StaticText) object;
			String value = PropertiesTable.getAttributeValue(staticText,ModelPackageImpl.eINSTANCE.getStaticText_Text());
			if (value != "PROPERTY_LOAD_FAILED" && value!="DEFAULT_VALUE"){ //$NON-NLS-1$ //$NON-NLS-2$
				UpdateStaticTextRPTCmd cmd1 = new UpdateStaticTextRPTCmd(staticText);
				cmd1.setText(value);
			if(cmd1.canExecute())
				cmd1.execute();
			}
		}
		
		/*
		 * Then update all the text fields of parameter fields.
		 */
		List fieldsOriginal = report.getContext().getFields();
		// ParameterFields are collected into their own list before any update runs.
		List<ParameterField> fieldsToProcess = new ArrayList<ParameterField>();
		for (int i = 0; i < fieldsOriginal.size(); i++) {

			if (fieldsOriginal.get(i) instanceof ParameterField) {
				fieldsToProcess.add((ParameterField)fieldsOriginal.get(i));
			}
		}

		for (ParameterField field : fieldsToProcess) {
			String description = PropertiesTable.getAttributeValue(field,
					ModelPackageImpl.eINSTANCE.getField_Description());
			String fieldName = PropertiesTable.getAttributeValue(field,
					ModelPackageImpl.eINSTANCE.getField_Name());
			UpdateParameterFieldRPTCmd cmd = new UpdateParameterFieldRPTCmd(field);
			// This counts how many attributes were set. The command runs only if at least one
			// value was resolved.
			int i = 0;
			
			if (description != "PROPERTY_LOAD_FAILED" && description!="DEFAULT_VALUE"){ //$NON-NLS-1$ //$NON-NLS-2$
				cmd.setDescription(description);
				i++;
			}
			
			if (fieldName != "PROPERTY_LOAD_FAILED" && fieldName!="DEFAULT_VALUE"){ //$NON-NLS-1$ //$NON-NLS-2$
				cmd.setName(fieldName);
				i++;
			}

			if (i>0 && cmd.canExecute()){
				cmd.execute();
			}
		}
	}
	
	/**
	 * Builds the copy-id to original-id map for the pasted report and writes it to
	 * idmap.properties. The steps are: clipboard copy table, then IdentifiableObjects only, then
	 * StaticText, BasicChart and ParameterField only, then ids.
	 */
	private void createOldIdsToNewMapFile() {
		
		Hashtable hm = createReportMasterObjectToCopyObjectTable();
		hm = filterReportMasterObjectToCopyObjectTable(hm);
		
		hm = createReportCopyIdToMasterIdTable(hm);
		
		PropertiesTable.saveObjectsIDsMap(getIDMapFile(), hm);
		
    }
    
    private Hashtable createReportMasterObjectToCopyObjectTable(){
    	
    	// The copy table is keyed by original objects, and each value is that object's copy.
    	return filterMap(Clipboard.getClipboardInstance().getCopyTable());
    }
    
    private Hashtable filterMap(CopierHashMap hm){
    	
    	Hashtable copyIdentifiableObjectForID = new Hashtable();
    	
    	for (Iterator iterator = hm.keySet().iterator(); iterator.hasNext();) {
			Object element = iterator.next();
			if(element instanceof IdentifiableObject){
				
				copyIdentifiableObjectForID.put(element,hm.get(element));
			}
		}
    	return copyIdentifiableObjectForID;    	
    }
    
    
    private Hashtable filterReportMasterObjectToCopyObjectTable(Hashtable hm){
    	
    	Hashtable staticText = filterMapOnElement(hm,ModelPackage.eINSTANCE.getStaticText());
    	Hashtable basicChart = filterMapOnElement(hm,ModelPackage.eINSTANCE.getBasicChart());
    	Hashtable parameterField = filterMapOnElement(hm,ModelPackage.eINSTANCE.getParameterField());
    	
    	Hashtable copyIdentifiableObjectForID = new Hashtable();
    	// The three filtered tables have disjoint keys unless an object matches more than one
    	// EClass. In that case the later putAll overwrites the earlier entry with the same value.
    	copyIdentifiableObjectForID.putAll(staticText);
    	copyIdentifiableObjectForID.putAll(parameterField);
    	copyIdentifiableObjectForID.putAll(basicChart);
    	
    	return copyIdentifiableObjectForID;
    }
    
    private Hashtable filterMapOnElement(Hashtable hm, EClass eclass){
    	
    	Hashtable copyIdentifiableObjectForID = new Hashtable();
    	
    	for (Iterator iterator = hm.keySet().iterator(); iterator.hasNext();) {
			Object element = iterator.next();
			// isInstance also matches subclasses of the given EClass.
			if(eclass.getInstanceClass().isInstance(element)){			
				copyIdentifiableObjectForID.put(element,hm.get(element));
			}
		}
    	return copyIdentifiableObjectForID;    	
    }
    
    private Hashtable createReportCopyIdToMasterIdTable(Hashtable hm){
    	
    	Hashtable copyIdentifiableObjectForID = new Hashtable();
    	for (Iterator iterator = hm.keySet().iterator(); iterator.hasNext();) {
			Object element = iterator.next();		
			if(element instanceof IdentifiableObject){			
				// The key is the copy's id and the value is the original's id. Hashtable rejects
				// null, so an object without an id throws NullPointerException here.
				copyIdentifiableObjectForID.put(((IdentifiableObject)hm.get(element)).getId(), ((IdentifiableObject)element).getId());		
			}
		}    	
    	return copyIdentifiableObjectForID;    	
    }
    
    /**
     * Returns null unless the root is a Report with a pasted BLM URI. The file is idmap.properties
     * in the pasted resource's folder.
     */
    private File getIDMapFile(){
    	
		if(!(rootObject instanceof Report)) {
			return null;
		}
    	
     	if(pastedRootObjectBLM_URI==null)
    		return null;    	
     	
    	String originalModelURI = ResourceMGR.getResourceManger().getURI(projectName,FileMGR.getProjectPath(projectName), pastedRootObjectBLM_URI);
		originalModelURI = FileMGR.getProjectPath(projectName) + File.separator + originalModelURI;  
		
		File originalModelFile = new File(originalModelURI);	
		
		File file = new File(originalModelFile.getParentFile(),"idmap.properties"); //$NON-NLS-1$
		
		// An existing file is deleted here, and the path is returned either way. If creating the
		// file fails, the trace is printed and the same path is still returned.
		if(file.exists() && file.isFile())
			file.delete();
		else
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
    	return file;
    }
}
