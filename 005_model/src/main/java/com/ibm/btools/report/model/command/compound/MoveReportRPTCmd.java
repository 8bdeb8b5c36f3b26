package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.MoveObjectCmd;
import com.ibm.btools.blm.model.blmfilemanager.RefreshProjectCmd;
import com.ibm.btools.model.filemanager.FileMGR;
import com.ibm.btools.model.modelmanager.ManageObjectCmd;
import com.ibm.btools.model.modelmanager.dependencymanager.DependencyManager;
import com.ibm.btools.model.modelmanager.dependencymanager.SaveDependencyModelCmd;
import com.ibm.btools.model.resourcemanager.MoveResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.UpdateReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This command move the roots of Report sub-model, and their dependencies, images, properties ...
 */
public class MoveReportRPTCmd extends ReportModelCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  "  //$NON-NLS-1$
		+ "5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**The name of the source project.*/
	private String srcProjectName = null;
	/**The name of the destination project.*/
	private String dstProjectName = null;
	/**The path of the source project.*/
	private String srcProjectPath = null;
	/**The path of the destination project.*/
	private String dstProjectPath = null;
	/**The BLM URI of the root object resource of the root object of Report model that will be moved.*/
	private String roBLM_URI = null;
	/**The BLM URI of the root object resource of the parent of the Report model that will be affected by the move operation.*/
	private String newParentModelBLM_URI = null;
	/**The BLM resource ID of the old parent of the Report model to be moved.*/
	private String oldParentModelBLM_URI = null;

	/**The BLM-URI of the report model that is parenting the report model to be moved.*/
	private String oldParentReportModelBLM_URI = null;

	/**
	 * A Vector containing the BLM URIs and the local dependencies of the objects
	 * that contained in the Report root object.
	 */
	private Vector movedURIs = new Vector();

	/**A Hashtable containing the images of the reports that are moved and their destiantions.*/
	private Hashtable<File, File> srcDstImagePaths = new Hashtable<File, File>();

	/**A HashSet containing the paths of the properties folders.*/
	private HashSet<File> srcPropertiesPaths = new HashSet<File>();

	/**
	 * The ResourceMGR.
	 */
	private ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
	
	/**
	 * Constructor.
	 */
	public MoveReportRPTCmd() {
		super();
	}

	/**
	 * Sets the name of the project owning the Report to be moved.
	 * @param projectName the name of the project
	 */
	public void setSrcProjectName(String projectName) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setProjectName"; //$NON-NLS-1$
			final String inputs = " [srcProjectName = " + projectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		srcProjectName = projectName;
		// The project path is resolved when the name is set, so the name must be set before
		// execute() and before the URI setters are used.
		srcProjectPath = FileMGR.getProjectPath(srcProjectName);
	}
	
	/**
	 * Sets the name of the project the Report is moved to.
	 * @param newProjectName the name of the project
	 */
	public void setDstProjectName(String newProjectName) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setNewProjectName"; //$NON-NLS-1$
			final String inputs = " [srcProjectName = " + newProjectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		dstProjectName = newProjectName;
		// The destination path is resolved here and used for every destination URI lookup in
		// execute().
		dstProjectPath = FileMGR.getProjectPath(dstProjectName);
	}
	
	/**
	 * Sets the BLM_URI of the Report root object.
	 * @param ROBLM_URI the BLM_URI of the root object
	 */
	public void setRoBLM_URI(String ROBLM_URI) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setRoBLM_URI"; //$NON-NLS-1$
			final String inputs = " [modelBLM_URI = " + ROBLM_URI + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		roBLM_URI = ROBLM_URI;
	}

	/**
	 * Sets the BLM-URI of the parent of the root object of the Report model to aggregate the move model into.
	 * @param value the BLM-URI of the new parent model
	 */
	public void setNewParentModelBLM_URI(String value) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setNewParentModelBLM_URI"; //$NON-NLS-1$
			final String inputs = " [newParentModelBLM_URI = " + value + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		newParentModelBLM_URI = value;
	}
	
	/**
	 * Executes the Command.
	 */
	public void execute() {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "execute"; //$NON-NLS-1$
			final String inputs = ""; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		
		// Both project names are checked before super.execute() so that a missing name fails
		// before any work is done. Source and destination report the same message key.
		if (srcProjectName == null || "".equals(srcProjectName)) { //$NON-NLS-1$
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0088E);
		}

		if (dstProjectName == null || "".equals(dstProjectName)) { //$NON-NLS-1$
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0088E);
		}
	
		if (roBLM_URI == null || "".equals(roBLM_URI)) { //$NON-NLS-1$
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0089E);
		}
		
		if (newParentModelBLM_URI == null || "".equals(newParentModelBLM_URI)) { //$NON-NLS-1$
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0090E);
		}
		
		// This call is outside the try block, so a failure here is not rolled back by the undo()
		// in the catch below.
		super.execute();
		
		// To allow for undo in case of failure during execution
		try {
			EList rootObjects = resourceMgr.getRootObjects(srcProjectName, srcProjectPath, roBLM_URI);
			
			IdentifiableObject ro;
			
			if(rootObjects.size() != 0 && (rootObjects.get(0) instanceof Report || rootObjects.get(0) instanceof ReportModel)) {
				ro = (IdentifiableObject) rootObjects.get(0);
			}
			else {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0091);
			}
			
			// do not move a predefined report
			if (ro instanceof Report) {
				Report rootReport = (Report)ro;
				if (rootReport.getIsPredefined() != null && rootReport.getIsPredefined().booleanValue()) {
					// A predefined root Report is left where it is. Nothing has been appended yet,
					// so the command ends with no effect.
					return;
				}
			}
			
			ReportModel oldParentModel = null;
			
			if(ro instanceof Report) {
				// Report context needs to be updated with the new project name
				Report rootReport = (Report)ro;
				if (!dstProjectName.equals(rootReport.getContext().getProjectName())) {
					UpdateReportContextRPTCmd ureCmd = new UpdateReportContextRPTCmd(rootReport.getContext());
					ureCmd.setProjectName(dstProjectName);
					if (ureCmd.canExecute()){
						ureCmd.execute();
					}
				}
				oldParentModel = rootReport.getModel();
			}
			else if(ro instanceof ReportModel) {
				oldParentModel = ((ReportModel)ro).getParent();
			}

			// This must be set before addRootObjectURIs runs, because nested reports only record
			// image folders when this value is non-null.
			oldParentReportModelBLM_URI = resourceMgr.getObjectResourceID(oldParentModel);
			
			if (oldParentReportModelBLM_URI == null) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0094E);
			}

			// support images for copied/moved reports
			if (ro instanceof Report) {
				// Image and properties folders are recorded for the root Report only. The files
				// are copied or deleted at the end, after the model files have moved.
				addEntryInSrcDstImagePaths(oldParentReportModelBLM_URI, newParentModelBLM_URI, roBLM_URI);
				// for reports we have to delete the properties path too
				addEntryInSrcPropertiesPaths(oldParentReportModelBLM_URI, roBLM_URI);
			}
			
			rootObjects = resourceMgr.getRootObjects(dstProjectName, dstProjectPath, newParentModelBLM_URI);
			
			ReportModel newParentModel;
			
			if(rootObjects.size() != 0 && rootObjects.get(0) instanceof ReportModel) {
				newParentModel = (ReportModel)rootObjects.get(0);
			}
			else {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0092E);
			}
			
			if(newParentModel instanceof ReportModel == false) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0093E);			
			}
			
			ManageObjectCmd cmd = new ManageObjectCmd();
			cmd.setProjectName(srcProjectName);
			cmd.setProjectPath(srcProjectPath);
			cmd.setRootObject(oldParentModel);
			if (!cmd.canExecute()) throw new ReportCompoundCmdException("Can't execute ManageObjectCmd command."); //$NON-NLS-1$
			// The old and new parent models are placed under management before
			// UpdateReportModelRPTCmd changes their contents.
			appendAndExecute(cmd);
			
			cmd = new ManageObjectCmd();
			cmd.setProjectName(dstProjectName);
			cmd.setProjectPath(dstProjectPath);
			cmd.setRootObject(newParentModel);
			if (!cmd.canExecute()) throw new ReportCompoundCmdException("Can't execute ManageObjectCmd command."); //$NON-NLS-1$
			appendAndExecute(cmd);

			UpdateReportModelRPTCmd updateCmd = null;
			if(ro instanceof Report) {
				updateCmd = new UpdateReportModelRPTCmd(newParentModel);
				updateCmd.addReports((Report)ro);
			}
			else if(ro instanceof ReportModel) {
				updateCmd = new UpdateReportModelRPTCmd(newParentModel);
				updateCmd.addChildren((ReportModel)ro);
			}

			if(updateCmd.canExecute()) {
				appendAndExecute(updateCmd);
			}
			else {
				throw new ReportCompoundCmdException("Can't execute AddReportToReportModelRPTCmd or AddReportModelToReportModelRPTCmd command."); //$NON-NLS-1$
			}

			// now save the 2 models to keep the consistency of the URIs
			this.saveResource(oldParentReportModelBLM_URI, srcProjectName, srcProjectPath);	
			this.saveResource(newParentModelBLM_URI, dstProjectName, dstProjectPath);
			this.saveResource(roBLM_URI, srcProjectName, srcProjectPath);
			
			SaveDependencyModelCmd deplCmd = new SaveDependencyModelCmd();
			deplCmd.setProjectName(srcProjectName);
			deplCmd.setProjectPath(srcProjectPath);
			if(!deplCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0095E);
			}
			appendAndExecute(deplCmd);
			
			deplCmd = new SaveDependencyModelCmd();
			deplCmd.setProjectName(dstProjectName);
			deplCmd.setProjectPath(dstProjectPath);
			if(!deplCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0095E);
			}
			appendAndExecute(deplCmd);
			
			// The list of URIs to move is built after saving, and from the source project, because
			// the files still sit at their old locations.
			addRootObjectURIs(ro);

			// The resource is unloaded only for a move between projects. Within one project it
			// stays loaded under the same resource manager.
			if (!srcProjectName.equals(dstProjectName)){
				// unload the resource
				resourceMgr.unloadResource(srcProjectName,srcProjectPath, roBLM_URI);
			}

			// Move the files.
			String oldParentURI = resourceMgr.getURI(srcProjectName, srcProjectPath, oldParentReportModelBLM_URI);
			String newParentURI = resourceMgr.getURI(dstProjectName, dstProjectPath, newParentModelBLM_URI);
			MoveObjectCmd moveCmd = new MoveObjectCmd();
			moveCmd.setProjectName(srcProjectName);
			moveCmd.setNewProjectName(dstProjectName);
			moveCmd.setOldParentURI(oldParentURI);
			moveCmd.setNewParentURI(newParentURI);
			moveCmd.setFileURIListToMove(movedURIs);
			if (!moveCmd.canExecute()) throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0096E);
			appendAndExecute(moveCmd);
			
			HashMap affectedFilesURIMap = moveCmd.getAffectedFilesURIMap();
			
			for(Iterator it = movedURIs.iterator(); it.hasNext();) {
				String oldURI = (String)it.next(); 
				String newURI = (String)affectedFilesURIMap.get(oldURI);
				
				// A URI that the file move did not report as affected gets no MoveResourceCmd.
				if(newURI == null) continue;
				
				MoveResourceCmd mrCmd = new MoveResourceCmd();
				mrCmd.setProjectName(srcProjectName);
				mrCmd.setNewProjectName(dstProjectName);
				mrCmd.setBaseURI(srcProjectPath);
				mrCmd.setNewBaseURI(dstProjectPath);
				mrCmd.setOldURI(oldURI);
				mrCmd.setNewURI(newURI);
				
				if (!mrCmd.canExecute()) throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0097E);
				appendAndExecute(mrCmd);
			}

			RefreshProjectCmd rpCmd = new RefreshProjectCmd();
			rpCmd.setProjectName(srcProjectName);
			if(!rpCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0098E);
			}
			appendAndExecute(rpCmd);

			rpCmd = new RefreshProjectCmd();
			rpCmd.setProjectName(dstProjectName);
			if(!rpCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0098E);
			}
			appendAndExecute(rpCmd);

			//a predefined report will not have an image dir
			if (ro instanceof Report) {
				String name = ((Report)ro).getTitle();
				// Reports with these exact titles have no images folder. Returning here skips the
				// image copy and the properties deletion, but the model and file move already done
				// is kept.
				if ("##Docx##".equals(name) || "##Pdf##".equals(name)){ //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}
			}

			// best effort moving of the images from source path to destination path
			Enumeration<File> srcImagePaths = srcDstImagePaths.keys();
			while (srcImagePaths.hasMoreElements()){
				File srcDir = srcImagePaths.nextElement();
				File dstDir = srcDstImagePaths.get(srcDir);
				
				// create the images directory if necessary
				if (! (dstDir.exists() && dstDir.isDirectory())){
					// mkdir creates only the last directory level, so the parent of dstDir must
					// already exist. Its result is not checked.
					dstDir.mkdir();
				}

				ReportModelHelper.copyFiles(srcDir, dstDir);
				// The source is deleted only after copying. Only plain files are removed, and the
				// folder itself is removed only if it ends up empty.
				deleteImagesFolder(srcDir);
			}
			
			// also delete old properties path
			for (File oldPropertiesPath : srcPropertiesPaths){
				deleteImagesFolder(oldPropertiesPath);
			}

		} catch (RuntimeException e) {
			// undo what has been done so far
			undo();
			// Every command appended so far is undone before the original RuntimeException is
			// rethrown to the caller.
			throw e;
		}
	}
	
	/**
	 * Save a Resource in the underlying data source
	 * 
	 * @param resourceID
	 * @param projectName
	 * @param projectPath
	 */
	private void saveResource(String resourceID,String projectName,String projectPath){
		SaveResourceCmd saveCmd = new SaveResourceCmd();
		saveCmd.setProjectName(projectName);
		saveCmd.setBaseURI(projectPath);
		saveCmd.setResourceID(resourceID);

		if (!saveCmd.canExecute()) throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0099E);
		appendAndExecute(saveCmd);
	}
	
	/**
	 * Adds the BLM URIs and the local dependencies of the objects contained in
	 * the rootObject to the movedURIs Vector. 
	 * @param ro a Report model or a Report
	 */
	private void addRootObjectURIs(IdentifiableObject ro) {
		// Make sure we have a ReportModel or a Report as a rootObject
		if(!(ro instanceof ReportModel || ro instanceof Report)) return;
		
		String objectResourceID = resourceMgr.getObjectResourceID(ro);
		
		if(objectResourceID == null) throw new ReportCompoundCmdException("Can't find rootObject."); //$NON-NLS-1$
		
		String uri = resourceMgr.getURI(srcProjectName, srcProjectPath, objectResourceID);
		
		DependencyManager dm = DependencyManager.instance();
		String localDepsURI = dm.getLocalDepsURI(uri);
		// A local dependencies file is listed only if it exists, and always ahead of the model
		// file it belongs to.
		if(resourceMgr.isExistingResource(srcProjectName, srcProjectPath, localDepsURI)) {
			movedURIs.add(localDepsURI);
		}
		movedURIs.add(uri);
		
		// We must check if the root object contains other models or reports
		if(ro instanceof ReportModel) {
			ReportModel model = (ReportModel)ro;
			EList children = model.getChildren();
			EList reports = model.getReports();
			EList childrenAndReports = new BasicEList();
			childrenAndReports.addAll(children);
			childrenAndReports.addAll(reports);
			for(Iterator it = childrenAndReports.iterator(); it.hasNext();) {
				Object model2 = it.next();
				if(model2 instanceof ReportModel) {
					// Nested report models are handled recursively, adding their own file, their
					// dependencies and their reports.
					addRootObjectURIs((ReportModel)model2);
				}
				else {
					// Get the BLM-URI of the Report
					objectResourceID = resourceMgr.getObjectResourceID((EObject) model2);			
					uri = resourceMgr.getURI(srcProjectName, srcProjectPath, objectResourceID);			
					
					localDepsURI = dm.getLocalDepsURI(uri);
					if(resourceMgr.isExistingResource(srcProjectName, srcProjectPath, localDepsURI)) {
						movedURIs.add(localDepsURI);
					}
					
					movedURIs.add(uri);
					
					if (oldParentReportModelBLM_URI != null){
						// Images of a nested report are mapped into the new parent's folder, using
						// the same relative suffix.
						addEntryInSrcDstImagePaths(oldParentReportModelBLM_URI, objectResourceID);
					}
							
				}
			}
		}
	}
	
	/**
	 * Adds an entry in srcDstImagePaths keeping track of the images paths.
	 * @param oldResourceID
	 * @param resourceID
	 */
	private void addEntryInSrcDstImagePaths(String oldResourceID, String resourceID){
		addEntryInSrcDstImagePaths(oldResourceID, newParentModelBLM_URI, resourceID);
	}

	/**
	 * Adds an entry in srcDstImagePaths keeping track of the images paths.
	 * @param oldResourceID
	 * @param newResourceID
	 * @param rootObjectID
	 */
	private void addEntryInSrcDstImagePaths(String oldResourceID, String newResourceID, String rootObjectID){

		String oldResourceURI = resourceMgr.getURI(srcProjectName, srcProjectPath, oldResourceID);
		String newResourceURI = resourceMgr.getURI(dstProjectName, dstProjectPath, newResourceID);
		String rootObjectURI = resourceMgr.getURI(srcProjectName, srcProjectPath, rootObjectID);
		File oldResourcePath = new File(oldResourceURI);
		String oldFolder = oldResourcePath.getParent();
		
		File newResourcePath= new File(newResourceURI);
		String newFolder = newResourcePath.getParent();
		
		File rootObjectPath = new File(rootObjectURI);
		String rootFolder = rootObjectPath.getParent();
				
		String imagesPath = rootFolder + File.separator + "images"; //$NON-NLS-1$
		String originalImagesPath = srcProjectPath + File.separator + imagesPath;
		// This assumes the root object's folder begins with the old parent's folder. The suffix is
		// whatever follows that prefix.
		String suffix = imagesPath.substring(oldFolder.length());
		String newPath = newFolder + suffix;
		String finalNewPath = dstProjectPath + File.separator + newPath;
		
		File originalImagesDir = new File(originalImagesPath);
		File newImagesDir = new File(finalNewPath);

		srcDstImagePaths.put(originalImagesDir, newImagesDir);	
	}

	/**
	 * Adds an entry in srcPropertiesPaths keeping track of the properties paths.
	 * @param oldResourceID 
	 * @param resourceID The BLM-URI of the Report.
	 */
	private void addEntryInSrcPropertiesPaths(String oldResourceID, String resourceID){
		
		String resourceURI = resourceMgr.getURI(srcProjectName, srcProjectPath, resourceID);
				
		File resourcePath = new File(resourceURI);
		String parentFolder = resourcePath.getParent();
		
		// The properties folder sits next to the report file in the source project. It is only
		// deleted, never copied.
		String propertiesPath = parentFolder + File.separator + "properties"; //$NON-NLS-1$
		String originalPropertiesPath = srcProjectPath + File.separator + propertiesPath;
		
		File originalPropertiesDir = new File(originalPropertiesPath);

		srcPropertiesPaths.add(originalPropertiesDir);	
	}
	/**
	 * Deletes all file from the images Folder from the file system.
	 * If the images folder becomes empty after all the files are deleted, the folder is also deleted.
	 * @param file
	 */
	private void deleteImagesFolder(File file) {
		if(file == null || !file.exists() || !file.isDirectory()) {
			return;
		}
				
		File[] fileList = file.listFiles();
		File f;
		int filesCount = fileList.length;
		for(int i = 0; i < filesCount; i++) {
			f = fileList[i];
			if (!f.isFile()){
				continue;
			}
			f.delete();
		}
		
		if (isEmptyFolder(file)){
			file.delete();
		}
	}

	/**
	 * Tells if this folder is empty.
	 * @param dir
	 * @return true if dir is an empty directory
	 */
	private boolean isEmptyFolder(File dir){
		File[] files = dir.listFiles();
		// A null listing is treated as empty, so the caller then tries to delete the folder.
		if (files == null || files.length == 0)
			return true;
		return false;
	}
	
	/**
	 * Indicates if the Command can be executed or not
	 * @return boolean
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String inputs = ""; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
	
		// Only the source name and the two URIs are checked here. execute() additionally rejects a
		// missing destination name.
		if (srcProjectName == null || "".equals(srcProjectName)) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return false;
		}
	
		if (roBLM_URI == null || "".equals(roBLM_URI)) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return false;
		}
	
		if (newParentModelBLM_URI == null || "".equals(newParentModelBLM_URI)) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return false;
		}
	
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String returnValue = "Return Value= "+super.canExecute(); //$NON-NLS-1$
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, returnValue, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
	
		return super.canExecute();
	}

	/**
	 * Returns oldParentModelBLM_URI.
	 * 
	 * @return Returns the oldParentModelBLM_URI.
	 */
	public String getOldParentModelBLM_URI() {
		return oldParentModelBLM_URI;
	}

	/**
	 * Sets oldParentModelBLM_URI.
	 * 
	 * @param oldParentModelBLM_URI The oldParentModelBLM_URI to set.
	 */
	public void setOldParentModelBLM_URI(String oldParentModelBLM_URI) {
		this.oldParentModelBLM_URI = oldParentModelBLM_URI;
	}

}
