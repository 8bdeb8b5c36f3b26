package com.ibm.btools.report.model.manager;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.cef.gef.emf.command.DeleteMetaDataforRootObjectCefCommand;
import com.ibm.btools.cef.gef.emf.command.DeleteRootObjectCefCommand;
import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.infrastructure.util.ie.ExtractObject;
import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.infrastructure.util.ie.ISelectionProvider;
import com.ibm.btools.infrastructure.util.ie.MergeObject;
import com.ibm.btools.model.filemanager.FileMGR;
import com.ibm.btools.model.ie.AbstractEMDataManager;
import com.ibm.btools.model.modelmanager.copysupport.Copier;
import com.ibm.btools.model.modelmanager.dependencymanager.DependencyManager;
import com.ibm.btools.model.modelmanager.dependencymanager.DependencyModel;
import com.ibm.btools.model.modelmanager.util.ProjectElementWrapper;
import com.ibm.btools.model.resourcemanager.IDRecord;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.util.PredefUtil;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.compound.CloseReportRPTCmd;
import com.ibm.btools.report.model.command.compound.CreateUsingRootObjectRPTCmd;
import com.ibm.btools.report.model.command.compound.CreateUsingRootObjectRPTCmd2;
import com.ibm.btools.report.model.command.compound.DeleteMetaDataForReportRPTCmd;
import com.ibm.btools.report.model.command.compound.DeleteModelRPTCmd;
import com.ibm.btools.report.model.command.compound.DeleteReportRPTCmd;
import com.ibm.btools.report.model.command.compound.OpenReportForUpdateRPTCmd;
import com.ibm.btools.report.model.command.compound.SaveReportContextRPTCmd;
import com.ibm.btools.report.model.command.compound.SaveReportRPTCmd;
import com.ibm.btools.report.model.command.compound.UpdateModelRPTCmd;
import com.ibm.btools.report.model.command.model.AddGlobalParameterToReportContextRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.util.GlobalParameterContextMgr;
import com.ibm.btools.ui.attachmentmanager.UpdateDependencyCmd;
import com.ibm.btools.util.StringHelper;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * This class is responsible for extracting and merging the report model information during export and import.
 */
public class EM_RPTMgr extends AbstractEMDataManager {

	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright "
		+ "Sample Vendor 2003, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private boolean isNormalImport = false;

	static EM_RPTMgr em_RPTMgr;

	public static final String RPT_FOLDER_NAME = "rpt";

	String oldGroupID;

	/**
	 * The instance is created lazily on the first call and reused afterwards, so isNormalImport
	 * keeps its value between imports.
	 */
	public static EM_RPTMgr instance() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "instance", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (em_RPTMgr == null) {
			em_RPTMgr = new EM_RPTMgr();
		}

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "instance", "Return Value= " + em_RPTMgr, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		return em_RPTMgr;
	}

	public EM_RPTMgr() {

	}

	/**
	 * Extracts the report model information. The report files and their images, properties and resource files
	 * are copied to the target folder, and the model data is extracted into an "rpt" folder under the target folder.
	 */
	public void extractData(ExtractObject extractObject) {
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "extractData", " [extractObject = " + extractObject	+ "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// Extract the RPT File

		FileInfo[] parentFileInfos;

		// Only report files are extracted. Other model and root types are filtered out first.
		ExtractObject filteredExtractObjects = filterExtractObject(extractObject);

		String copiedFileName = "";

		String sourcePath = "";

		String newTargetFolder = correctBaseURI(filteredExtractObjects.getTargetFolder());

		for (int i = 0; i < filteredExtractObjects.getFiles().length; i++) {
			copiedFileName = filteredExtractObjects.getFiles()[i].getFileRelativeURI();

			sourcePath = FileMGR.getProjectPath(filteredExtractObjects.getFiles()[i].getProjectName());

			String sourceFile = correctBaseURI(sourcePath) + copiedFileName;
			String targetFile = newTargetFolder + copiedFileName;

			BLMFileMGR.copy(sourceFile, targetFile);

			// copy the images folder to the extracted location for the report
			File sourceFileObj = new File(sourceFile);
			// The images and properties folders are copied only if they exist beside the report
			// file. A failed copy is logged and extraction goes on.
			File sourceFileImagesDir = new File(sourceFileObj.getParentFile(),"images");			
			if (sourceFileImagesDir.exists()) {
				File targetFileObj = new File(targetFile);
				File targetFileImagesDir = new File(targetFileObj.getParentFile(),"images");
				if (!targetFileImagesDir.exists()) {
					targetFileImagesDir.mkdir();
				}
				boolean result = ReportModelHelper.copyFiles(sourceFileImagesDir, targetFileImagesDir);
				if (!result) {
					LogHelper.trace(3, null, this, 
						   "extractData", "Cannot copy images folder", null, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				
				}
			}
			
			// copy the properties folder to the extracted location for the report
			File sourceFilePropsDir = new File(sourceFileObj.getParentFile(),"properties");			
			if (sourceFilePropsDir.exists()) {
				File targetFileObj = new File(targetFile);
				File targetFilePropsDir = new File(targetFileObj.getParentFile(),"properties");
				if (!targetFilePropsDir.exists()) {
					targetFilePropsDir.mkdir();
				}
				boolean result = ReportModelHelper.copyFiles(sourceFilePropsDir, targetFilePropsDir);
				if (!result) {
					LogHelper.trace(3, null, this, 
						   "extractData", "Cannot copy properties folder", null, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				
				}
			}
			
			// copy any resource files (currently templates) to the same folder 
			// the report is being copied
			File sourceDir = new File(sourceFile).getParentFile();	
			File targetDir = new File(targetFile).getParentFile();
			
			// Every .ttx, .rpt, .docx and .pdf file in the report's folder is copied, not only the
			// files of this report.
			File[] sourceFilesToCopy = sourceDir.listFiles();
			
			for (int j = 0; j < sourceFilesToCopy.length; j++) {
				String fName = sourceFilesToCopy[j].getName();
				if (fName.endsWith(".ttx")||fName.endsWith(".rpt")) { //$NON-NLS-1$ //$NON-NLS-2$
					FileMGR.copy(sourceFilesToCopy[j].getAbsolutePath(), 
									targetDir + File.separator + sourceFilesToCopy[j].getName());
				}
			}
			
			// copy docx, pdf files
			for (int j = 0; j < sourceFilesToCopy.length; j++) {
				String fName = sourceFilesToCopy[j].getName();
				if (fName.endsWith(".docx")||fName.endsWith(".pdf")) { //$NON-NLS-1$ //$NON-NLS-2$
					FileMGR.copy(sourceFilesToCopy[j].getAbsolutePath(), 
									targetDir + File.separator + sourceFilesToCopy[j].getName());
				}
			}
		}

		// Excluding parents leaves an empty parent list, so only the report files themselves are
		// extracted.
		if (this.isExcludeParent()) {
			parentFileInfos = new FileInfo[0];
		} else {
			parentFileInfos = prepareParents(filteredExtractObjects);
		}

		parentFileInfos = extractParentElements(extractObject, parentFileInfos);
		ExtractObject newExtractObject = createRPTExtractObj(filteredExtractObjects, getRPTFolder(filteredExtractObjects.getTargetFolder(), true));

		// Dependency data is extracted from the report files only. The parents are added
		// afterwards, so the resource extraction also covers them.
		DependencyManager.instance().extractData(newExtractObject);

		addParents(newExtractObject, parentFileInfos);

		ResourceMGR.getResourceManger().extractData(newExtractObject);

	}

	String getRPTFolder(String extractFolder, boolean createDir) {
		
		String targetFolder = correctBaseURI(extractFolder)+ RPT_FOLDER_NAME;

		if(createDir){
			// mkdirs also creates any missing intermediate folders.
			new java.io.File(targetFolder).mkdirs(); // in order to create more than one level of directory
		}

		return targetFolder;
	}

	/**
	 * The result keeps the files, node and project of the source, but targets the given folder.
	 */
	ExtractObject createRPTExtractObj(ExtractObject extractObject, String targetFolder) {

		ExtractObject eo = new ExtractObject();
		eo.setFiles(extractObject.getFiles());
		eo.setNode(extractObject.getNode());
		eo.setProjectName(extractObject.getProjectName());
		eo.setTargetFolder(targetFolder);

		return eo;

	}

	/**
	 * The parent files are appended after the original files. For example, 2 files and 3 parents
	 * give 5 entries, with the parents last.
	 */
	private void addParents(ExtractObject extractObject, FileInfo[] parentFiles) {
		// Add the files arrays together into a new array

		FileInfo[] files = extractObject.getFiles();

		FileInfo[] newFiles = new FileInfo[files.length + parentFiles.length];

		System.arraycopy(files, 0, newFiles, 0, files.length);

		System.arraycopy(parentFiles, 0, newFiles, files.length, parentFiles.length);

		extractObject.setFiles(newFiles);
	}

	private FileInfo[] prepareParents(ExtractObject extractObject) {

		List parents = new ArrayList();

		FileInfo[] files = extractObject.getFiles();

		for (int i = 0; i < files.length; i++) {

			// Get the project name and project path

			String projectName = files[i].getProjectName();
			String projectPath = getProjectPath(projectName);

			FileInfo parent = getDirectParent(files[i], projectName, projectPath);
			// The walk stops at a top-level object or at a parent already collected. Shared
			// ancestors are therefore listed once, nearest parent first.
			while (parent != null && !parents.contains(parent)) {
				parents.add(parent);
				parent = getDirectParent(parent, projectName, projectPath);
			}
		}

		FileInfo[] parentFiles = new FileInfo[parents.size()];

		for (int i = 0; i < parents.size(); i++) {
			parentFiles[i] = (FileInfo) (parents.get(i));
		}

		return parentFiles;
	}

	private FileInfo getDirectParent(FileInfo fi, String projectName, String projectPath) {

		String ridFileID = fi.getFileID();
		EList rootObjects = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, ridFileID);

		// Only the first root object is used. A Report leads to its model, and a ReportModel to
		// its parent model. Anything else, or a top-level model, gives null.
		if (rootObjects.size() > 0) {

			ReportModel rm = null;

			if (rootObjects.get(0) instanceof Report) {
				rm = ((Report) rootObjects.get(0)).getModel();
			} else if (rootObjects.get(0) instanceof ReportModel) {
				rm = ((ReportModel) rootObjects.get(0)).getParent();
			}

			if (rm == null) {
				return null;
			} else {
				String rmID = ResourceMGR.getResourceManger().getObjectResourceID(rm);

				IDRecord parentRec = ResourceMGR.getResourceManger().getIDRecord(projectName, projectPath, rmID);

				// The project name is set before transform, so the resulting FileInfo carries it.
				parentRec.setProjectName(projectName);

				return parentRec.transform();
			}
		} else
			return null;

	}

	/**
	 * Retrieve the full path to the project
	 * 
	 * @param projectName
	 *            the specified project
	 * @return the full path to the project
	 */
	private String getProjectPath(String projectName) {

		return BLMFileMGR.getProjectPath(projectName);
	}

	protected String[] getRootModels() {
		// This depends on targetFolder, which mergeData sets before calling it.
		String[] rootModels = { targetFolder + "RootReportModel" }; //$NON-NLS-1$
		return rootModels;
	}

	/**
	 * Temporary resource data for the "rpt" folder must be merged first. mergeFile reads file info
	 * through getFileInfoFromTemp.
	 */
	public void mergeData(MergeObject mergeObject) {

		MergeObject newMergeObject = createModelMergeObj(mergeObject);

		ResourceMGR.getResourceManger().mergeDataTemp(newMergeObject);

		// targetFolder must be set before getRootModels, which builds its paths from it.
		targetFolder = correctBaseURI(mergeObject.getTargetFolder());

		String[] rootObjectURI = this.getRootModels();

		// Merge all files recursively
		for (int i = 0; i < rootObjectURI.length; i++) {
			if (new File(rootObjectURI[i]).exists()) {
				recurseOnFiles(mergeObject, null, rootObjectURI[i]);
			}
		}

		// Merge the temporary and dependency data of any updated projects
		List updatedProjects = mergeObject.getUpdatedProjects();
		if (!updatedProjects.isEmpty()) {

			MergeObject newMergeObject2 = createModelMergeObj(mergeObject);

			int numUpdatedProjects = updatedProjects.size();
			for (int j = 0; j < numUpdatedProjects; j++) {
				String projectName = (String) (updatedProjects.get(j));
				newMergeObject2.setProjectName(projectName);
				ResourceMGR.getResourceManger().mergeDataTemp(newMergeObject2);

				DependencyManager.instance().mergeData(newMergeObject2);
			}
		}
	}

	protected void recurseOnFiles(MergeObject mo, EObject parentRO, String currentDirURI) {

		// Store information about the currently selected element from the SelectionProvider,
		// so that name conflict resolution is not asked for repeatedly on a single element.
		
		// destinationPath is set only if a Report or Report Model is merged so we can use
		//  it to copy the associated non-xmi resource files over
		FilesDirs filesDirs = getFilesDirs(new File(currentDirURI));

		Vector resourceFiles = new Vector();

		MergeInfo mergeInfo = new MergeInfo();

		mergeInfo.existingObject = parentRO;

		for (int i = 0; i < filesDirs.files.length; i++) {

			String fileURI = filesDirs.files[i].getAbsolutePath();

			if (fileURI.endsWith(".rpt") || fileURI.endsWith(".ttx")) { //$NON-NLS-1$ //$NON-NLS-2$
				resourceFiles.add(filesDirs.files[i]);
			}
			
			// check for report file types
			if (fileURI.endsWith(".pdf") || fileURI.endsWith(".docx")) { //$NON-NLS-1$ //$NON-NLS-2$
				resourceFiles.add(filesDirs.files[i]);
			}
			
			if (fileURI.endsWith(".xmi")) { //$NON-NLS-1$
				// This only applies to files at the top of the import, where parentRO is still
				// null.
				if (parentRO == null) {
					//We are importing RootObject resources with a null parent
					//but the excludeParent() parameter is set so we want these
					//files to reference the Project
					if (isExcludeParent()) {
						String retrievedParentURI = null;
						//Check to see if this is a ModelEntity or a DiagramEntity
						if (fileURI.endsWith("Model.xmi")) { //$NON-NLS-1$
							retrievedParentURI = fileURI;
						} else if (fileURI.endsWith("View.xmi")) { //$NON-NLS-1$
							String modelEntityURI = fileURI.replaceAll("View.xmi", "Model.xmi"); //$NON-NLS-1$ //$NON-NLS-2$
							if (new File(modelEntityURI).exists()) {
								retrievedParentURI = modelEntityURI;
							}
						}
						
						if (retrievedParentURI != null) {
							//Find the Root Object for this Model Entity file
							List rootObjects = ResourceMGR.getResourceManger().getRootObjects(retrievedParentURI);
							if (!rootObjects.isEmpty()) {
								
								EObject rootObjectForParent = (EObject) rootObjects.get(0);
								
								//Now find the real parent from the database using the
								//previously obtained RO
								String projectName = mo.getProjectName();
								EObject dbParent = lookupParent(rootObjectForParent, projectName, FileMGR.getProjectPath(projectName));
								
								//If the parent can be found, set that to be the parentRO otherwise
								//we just use the parentRO coming in
								if (dbParent != null) {
									parentRO = dbParent;
									mergeInfo.existingObject = dbParent;
								}
							}
						}
					}
				}
				
				mergeFile(mo, parentRO, mergeInfo, fileURI);
			}
		}

		if (!resourceFiles.isEmpty()) {

			if (mergeInfo.destinationPath != null) {
				String origDestinationPath = mergeInfo.destinationPath;
				// Both spellings are removed so the path ends at the folder holding the model
				// file. For example, "C:\ws\P\Root\Model.xmi" becomes "C:\ws\P\Root\".
				mergeInfo.destinationPath = mergeInfo.destinationPath.replaceAll("Model.xmi", ""); //$NON-NLS-1$ //$NON-NLS-2$
				mergeInfo.destinationPath = mergeInfo.destinationPath.replaceAll("model.xmi", ""); //$NON-NLS-1$ //$NON-NLS-2$

				for (int i = 0; i < resourceFiles.size(); i++) {
					File resFile = (File) (resourceFiles.elementAt(i));
					FileMGR.copy(resFile.getAbsolutePath(),
							mergeInfo.destinationPath + resFile.getName());
				
					if (resFile.getName().toLowerCase().endsWith(".docx") ||resFile.getName().toLowerCase().endsWith(".pdf")) {
						Object ro = null;
					  	// The root objects are looked up from the path before stripping, because
					  	// that path still names the model file. If no root object is found, the
					  	// dependency update for this file is skipped.
					  	EList roList = ResourceMGR.getResourceManger().getRootObjects(origDestinationPath);
					  	if (roList.size() == 0) continue;
					  	ro = roList.get(0);
					  	if (ro instanceof Report) {
					  		Report targetObject = (Report)ro;
					  		String projectName = mo.getProjectName();
					  		DependencyManager dm = DependencyManager.instance();
							DependencyModel depModel = dm.getDependencyModel(projectName, FileMGR.getProjectPath(projectName));
					  		// and make the dependency point to the copied file
							UpdateDependencyCmd updateDependencyCmd = new UpdateDependencyCmd();
							updateDependencyCmd.setDependencyModel(depModel);
							updateDependencyCmd.setSource(targetObject);
							updateDependencyCmd.setNewFileName(resFile.getName());
							if (updateDependencyCmd.canExecute()) updateDependencyCmd.execute();
							 
					  	}
						
					}
				}				
			}
		}
		
		// When the user keeps an existing element, its subfolders are not merged under it.
		if (mergeInfo.stopRecursion) {
			return;
		}
		
		// Subfolders are merged with the object just merged or resolved here as their parent.
		for (int i = 0; i < filesDirs.dirs.length; i++) {
			recurseOnFiles(mo, mergeInfo.existingObject, filesDirs.dirs[i]
					.getAbsolutePath());
		}
		
	}
	
	private void mergeFile(MergeObject mo, EObject parentRO, MergeInfo mergeInfo, String fileURI) {
		
		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
	
		String projectName = mo.getProjectName();
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		Object ro = null;

		// Use the rootObject for getting the resourceID
		EList rots = resourceMgr.getRootObjects(fileURI);
		if (rots.size() == 0) {
			return;
		}

		ro = rots.get(0);

		// Only Report and ReportModel root objects are merged. Any other root type, a missing ID,
		// missing temporary file info, or a model type other than 3 leaves the file untouched.
		if (ro instanceof ReportModel || ro instanceof Report) {
			EObject RO = (EObject) ro;
			
			// Check for the RID Package of the object
			String uid = EcoreUtil.getID(RO);
			if (uid == null) {
				return;
			}

			FileInfo fileInfo = resourceMgr.getFileInfoFromTemp(projectName,
					uid);

			if (fileInfo == null) {
				// No file info for this RO
				return;
			}

			if (fileInfo.getModelType() != 3) {
				return;
			}

			String resourceID = getResourceID(fileInfo, projectName);

			// A conflict is a workspace object with the same resource ID or the same UID.
			if (hasIDConflict(projectName, projectPath, resourceID, uid)) {
				mergeExistingRIDFile(mo, parentRO, mergeInfo, RO, fileURI);
			} else {
				mergeNewRIDFile(mo, parentRO, mergeInfo, RO, fileURI);
			}
		} 
	}
	
	private void mergeExistingRIDFile(MergeObject mo, EObject parentRO, MergeInfo mergeInfo, EObject RO, String fileURI) {

		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
		
		String projectName = mo.getProjectName();
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		ISelectionProvider selectionProvider = mo.getSelectionProvider();		
		IdentifiableObject ioRO = (IdentifiableObject)RO;
		
		EObject chosenObject;
		
		String uid = EcoreUtil.getID(RO);		
		FileInfo fileInfo = resourceMgr.getFileInfoFromTemp(projectName, uid);
		String resourceID = getResourceID(fileInfo, projectName);
		
		//Get the element with the conflicting RID (may be more than one?)
		List idCollisionResources = getIDCollisionResources(projectName, projectPath, resourceID, uid);
		// The first colliding object is taken as the existing element.
		mergeInfo.existingObject = (EObject)idCollisionResources.get(0);
		//result: mergeInfo.existingObject is already existing Report or ReportModel
		
		IdentifiableObject existingIO = (IdentifiableObject)mergeInfo.existingObject;
		
		// Only a root object type from 100 through 999, matched against an existing ReportModel,
		// goes through the qualified-name check. If both qualified names are equal, nothing is
		// changed, and the children are merged under the existing model. Without a selection
		// provider, nothing is changed either.
		if (fileInfo.getRootObjType() >= 100 && fileInfo.getRootObjType() <= 999
				&& mergeInfo.existingObject instanceof ReportModel) {
			
			String existingROName = ((ReportModel)mergeInfo.existingObject).getName();
			String newROName = ((ReportModel)ioRO).getName();
			
			String existingProjectName = resourceMgr.getProjectName(((ReportModel)mergeInfo.existingObject));

			String existingQualifiedName = getQName(existingProjectName, 
										(ReportModel)mergeInfo.existingObject);
			
			// This builds the path the imported model would occupy. For example, project "P",
			// parent "Root" with no parent of its own, and imported name "Sales" give
			// "P\Root\Sales". A null parentRO gives "P\Sales".
			String importedReportQName = getQName(projectName, (ReportModel)parentRO) + "\\" + newROName; //$NON-NLS-1$
		
			// if the qualified name of the RPT being imported differs from the
			// qualified name of the existing one, we do conflict resolution,
			// else we do nothing
			if(!existingQualifiedName.equals(importedReportQName)){
				
				chosenObject = ioRO;
			
				if (selectionProvider != null) {
					
					//We have two different report models for the same RID
					// ask the user to keep existing or replace with imported file
					
					if (!existingProjectName.equals(projectName)) {
						//Create a ProjectElementWrapper to display the Project Name
						ProjectElementWrapper existingElement = new ProjectElementWrapper(existingProjectName, existingIO);
						existingElement.setConflictType(4);
					
						ProjectElementWrapper newElement = new ProjectElementWrapper(projectName, ioRO);
						newElement.setConflictType(4);
					
						//Call the CollisionResolver dialog
						chosenObject = (EObject)selectionProvider.select(existingElement, newElement);
					
						if (chosenObject instanceof ProjectElementWrapper) {
							chosenObject = ((ProjectElementWrapper)chosenObject).getElement();
						}
					} else {
						//special code to automatically replace the Default Report Model if it is empty
						//Do NOT replace other models with empty model
						if (PredefUtil.isGeneratedDefaultID(existingIO.getId()) 
								&& mergeInfo.existingObject instanceof ReportModel
								&& ((ReportModel)mergeInfo.existingObject).getChildren().isEmpty()
								&& ((ReportModel)mergeInfo.existingObject).getReports().isEmpty() ) {
											
							chosenObject = ioRO;
							
						} else {
						
							chosenObject = (EObject)selectionProvider.select(existingIO, ioRO);
						}
					}
					
					// Keeping the existing model skips the file and sets stopRecursion, so the
					// imported model's subfolders are not merged.
					if (chosenObject == existingIO) {
						//Ignore the imported object
						mergeInfo.stopRecursion = true;
						mo.skip(fileInfo);
					} else {
						// We're choosing the import obj, so if we will bring in an object with the same name as one of the
						// siblings then delete the sibling and import					
	
						//First check if the chosenReportModel name is a name collision of any of its siblings
						if (hasNameCollisionWithSibling((ReportModel)parentRO, RO)) {
							// The imported model collides with a sibling of the same name. The
							// sibling is resolved first; if the user keeps the sibling, this file
							// stops here.
							mergeFileForNameCollisionWithSibling(mo, parentRO, mergeInfo, RO, fileURI);
							if (mergeInfo.stopRecursion) return;
						}
						
						// existingObject is set back to the existing model, because the sibling
						// resolution above may have replaced it. Choosing the imported model keeps
						// the existing object and only takes over the imported name.
						mergeInfo.existingObject = existingIO;
						
						//Rename the existing report model to the name of the imported one
						//if the names are not the same
		
						if (!newROName.equals(existingROName)) {
							
							// The existing project is refreshed before the rename so the workspace
							// sees the current files. A refresh failure is only logged, and the
							// rename still runs.
							IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(existingProjectName);
							try {
								if (prj.exists())
									prj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
							} catch (CoreException e1) {
								LogHelper.log(ModelPlugin.getDefault(),null,null,null,e1,"Error attempting to refresh project prior to rename."); //$NON-NLS-1$
							}
								
							
			
							UpdateModelRPTCmd updateModelCmd = new UpdateModelRPTCmd();
			
							updateModelCmd.setName(newROName);
							updateModelCmd.setProjectName(existingProjectName);
							updateModelCmd.setModelBLM_URI(resourceID);
			
							if (updateModelCmd.canExecute()) {
								updateModelCmd.execute();
							}
						}		

						// A rename in another project is recorded, so mergeData later merges its
						// temporary and dependency data again.
						if (!existingProjectName.equals(projectName)) {
							mo.addUpdatedProject(existingProjectName);
						}
					}
				}
			}
		} else if (mergeInfo.existingObject instanceof ReportModel) {
			//No Report with same RID, but there is a RM with same RID
			
			chosenObject = ioRO;
			// Without a selection provider, no change is made in this branch.
			if (selectionProvider != null) {
				
				//Call the CollisionResolver dialog
				chosenObject = (EObject)selectionProvider.select(existingIO, ioRO);
			
				if (chosenObject == existingIO) {
					//Ignore the imported object
					mergeInfo.stopRecursion = true;
					mo.skip(fileInfo);
				} else {
					//Choose the imported object
					// We're choosing the import obj, so delete the existing RM
					
					DeleteModelRPTCmd deleteModelCmd = new DeleteModelRPTCmd();
					deleteModelCmd.setProjectName(projectName);
					deleteModelCmd.setReportModelBLM_URI(resourceID);
					
					if (deleteModelCmd.canExecute()) {
						deleteModelCmd.execute();
					}
										
					// The three-argument form ignores the object being replaced, so only other
					// siblings count.
					if (hasNameCollisionWithSibling((ReportModel)parentRO, RO, mergeInfo.existingObject)) {
						mergeFileForNameCollisionWithSibling(mo, parentRO, mergeInfo, RO, fileURI);
						if (mergeInfo.stopRecursion) return;
					} else {
						EObject newReportModel = doCreateUsingRootObjectRPTCmd(projectName, mo, fileInfo, parentRO, RO);
					}

				}
			}
		} else if (fileInfo.getRootObjType() >= 100
					&& fileInfo.getRootObjType() <= 999) {
			//No Report Model with same RID.

			//Delete the existing obj
			// We're choosing the import obj, so delete the existing RO
	
			String selNewResourceID;

			String newProjectName = resourceMgr.getProjectName(mergeInfo.existingObject);
			String newProjectPath = FileMGR.getProjectPath(newProjectName);
			selNewResourceID = resourceMgr.getObjectResourceID(mergeInfo.existingObject);
			
			IDRecord idRoot = ResourceMGR.getResourceManger().getIDRecord(
					newProjectName, newProjectPath, selNewResourceID);

			callDeleteReportCmd(projectName, resourceID, false);
			
			//we must create a deletedfileinfo so that it can clean up the Dependency as well
			
			
			if (!newProjectName.equals(projectName))  {

				idRoot.setProjectName(newProjectName);
				FileInfo deletedRoot = idRoot.transform();
				mo.getDeletedFiles().add(deletedRoot);
			}
			
			doCreateUsingRootObjectRPTCmd(projectName, mo, fileInfo, parentRO, RO);
		} else {
			//No Report/Report Model with same RID. Conflicting non RM/R obj

			chosenObject = ioRO;
			// Without a selection provider, the imported object wins.
			if (selectionProvider != null) {
				// Call for the InferenceSelector dialog to choose
				chosenObject = (EObject)selectionProvider.select(existingIO, ioRO);
			}
			
			if (chosenObject == existingIO) {
				// User has chosen to keep the model currently in the
				// workspace,
				// so simply skip merging this into existing model store.
				mo.skip(fileInfo);
			} else {
				// We're choosing the import obj, so delete the existing RO
	
				String selNewResourceID;

				String newProjectName = resourceMgr
						.getProjectName(mergeInfo.existingObject);
				String newProjectPath = FileMGR
						.getProjectPath(newProjectName);
				
				selNewResourceID = resourceMgr
				.getObjectResourceID(mergeInfo.existingObject);
	
				IDRecord idRoot = ResourceMGR.getResourceManger().getIDRecord(
						newProjectName, newProjectPath, selNewResourceID);
				
				// The existing object is deleted in its own project, which can differ from the
				// importing project.
				callDeleteReportCmd(newProjectName, selNewResourceID, false);
				
				//The name collision may come from a sibling RO
				//Add a check for a sibling RO name collision

				if (hasNameCollisionWithSibling((ReportModel)parentRO, RO, mergeInfo.existingObject)) {

					mergeFileForNameCollisionWithSibling(mo, parentRO, mergeInfo, RO, fileURI);
					if (mergeInfo.stopRecursion) return;
				} else  {
					
					// The new object is created in the parent's project, which may differ from the
					// project in the merge object.
					projectName = resourceMgr.getProjectName(parentRO);
					EObject newRootObject = doCreateUsingRootObjectRPTCmd(projectName, mo, fileInfo, parentRO, RO);

					mergeInfo.existingObject = newRootObject;
				}
				
				// Here a deleted root from another project is recorded only on a normal import.
				if (isNormalImport && !newProjectName.equals(projectName)) {
					idRoot.setProjectName(newProjectName);
					FileInfo deletedRoot = idRoot.transform();
					mo.getDeletedFiles().add(deletedRoot);
				}
			
				// create new images URI for matching regardless of the import root project (example: import process
				// project to another WID)			
				if (mergeInfo.existingObject instanceof Report) {
					// The images folder is rebuilt from the parent's location plus the report
					// name. For example, "Root\Model.xmi" and report "Sales" give "Root\Sales".
					String parentURIForImage = resourceMgr.getRelativeURI(parentRO);
		
					parentURIForImage = StringHelper.replaceFirst(parentURIForImage, "Model.xmi", ""); //$NON-NLS-1$ //$NON-NLS-2$
					parentURIForImage = StringHelper.replaceFirst(parentURIForImage, "model.xmi", ""); //$NON-NLS-1$ //$NON-NLS-2$
					String newImagesURI = parentURIForImage + ((Report)mergeInfo.existingObject).getName(); 
			
					updateImageLocation((Report)mergeInfo.existingObject, projectName, newImagesURI);
				}

				// destinationPath is the absolute path of the merged model file. recurseOnFiles
				// strips "Model.xmi" from it to find the folder for the resource files.
				mergeInfo.destinationPath = projectPath + File.separator + resourceMgr.getIDRecord(mergeInfo.existingObject).getUri();				
			}

		}
	}
	
	private void mergeNewRIDFile(MergeObject mo, EObject parentRO, MergeInfo mergeInfo, EObject RO, String fileURI) {
		
		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
	
		String projectName = mo.getProjectName();
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		String uid = EcoreUtil.getID(RO);
		FileInfo fileInfo = resourceMgr.getFileInfoFromTemp(projectName, uid);

		//No resource conflict
		//Name collision?
		ReportModel parentRM = (ReportModel) parentRO;
		if (hasNameCollisionWithSibling(parentRM, RO)) {

			mergeFileForNameCollisionWithSibling(mo, parentRM, mergeInfo, RO, fileURI);
		} else {
			String newProjectName = resourceMgr.getProjectName(parentRO);
			EObject newRootObject = doCreateUsingRootObjectRPTCmd(newProjectName, mo, fileInfo, parentRO, RO);
			mergeInfo.existingObject = newRootObject;
			
			// create new images URI for matching regardless of the import root project (example: import process
			// project to another WID)			
			if (mergeInfo.existingObject instanceof Report) {
				updateImageLocation((Report)mergeInfo.existingObject, newProjectName, fileInfo.getFileRelativeURI());
			}
			mergeInfo.destinationPath = projectPath + File.separator + resourceMgr.getIDRecord(mergeInfo.existingObject).getUri();

		}
	}

	/**
	 * The imported object collides by name, compared ignoring case, with a sibling under the
	 * parent model. Without a selection provider, the imported object wins.
	 */
	private void mergeFileForNameCollisionWithSibling(MergeObject mo, EObject parentRO, MergeInfo mergeInfo, EObject RO, String fileURI) {
		
		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
	
		String projectName = mo.getProjectName();
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		ISelectionProvider selectionProvider = mo.getSelectionProvider();
		
		String uid = EcoreUtil.getID(RO);		
		FileInfo fileInfo = resourceMgr.getFileInfoFromTemp(projectName, uid);

		EObject chosenObject;
			
		ReportModel parentRM = (ReportModel) parentRO;
		
		EObject existingChildObj = null;
		EObject newRootObject = null;

		if (RO instanceof Report) {
			//The imported Report collides with a sibling of the same name at that level
			String importedROName = ((Report) RO).getName();
			existingChildObj = findChildByName(parentRM, importedROName);

			chosenObject = RO;
			if (selectionProvider != null && existingChildObj != null) {
				chosenObject = (EObject)selectionProvider.select(existingChildObj, RO);
			}
			
			// Keeping the sibling skips the file and stops the recursion, and the sibling becomes
			// the parent for nothing further.
			if (chosenObject == existingChildObj) {
				//Ignore the new RO
				mo.skip(fileInfo);
				mergeInfo.existingObject = existingChildObj;
				mergeInfo.stopRecursion = true;
			} else {
				if (existingChildObj instanceof Report || existingChildObj instanceof ReportModel) {
					//delete the existing Report 
					
					String oldProjectName = resourceMgr
							.getProjectName(existingChildObj);
					
					//delete the element using DeleteModelRPTCmd or CallDeleteRPTCmd
					deleteElement(oldProjectName, FileMGR.getProjectPath(oldProjectName), existingChildObj);
					
					// Import the imported object
					String newProjectName = resourceMgr.getProjectName(parentRO);
					newRootObject = doCreateUsingRootObjectRPTCmd(newProjectName, mo, fileInfo, parentRO, RO);

					mergeInfo.existingObject = newRootObject;
					
					// create new images URI for matching regardless of the import root project (example: import
					// process project to another
					// WID)
					if (mergeInfo.existingObject instanceof Report) {
						updateImageLocation((Report) mergeInfo.existingObject,
								newProjectName, fileInfo.getFileRelativeURI());
					}
					mergeInfo.destinationPath = projectPath + File.separator + resourceMgr.getIDRecord(mergeInfo.existingObject).getUri();

				}
			}
		} else if (RO instanceof ReportModel) {
			
			String importedROName = ((ReportModel) RO).getName();
			existingChildObj = findChildByName(parentRM, importedROName);
			
			// A model meeting a model of the same name is merged into the existing one without
			// asking. Its children are then merged under the existing model.
			if (existingChildObj instanceof ReportModel) {
				mergeInfo.existingObject = existingChildObj;

				mergeInfo.destinationPath = projectPath + File.separator + resourceMgr.getIDRecord(mergeInfo.existingObject).getUri();

			} else if (existingChildObj instanceof Report) {

				chosenObject = RO;
				if (selectionProvider != null && existingChildObj != null) {
					chosenObject = (EObject) selectionProvider.select(
							existingChildObj, RO);
				}
				//We found a Report at the same level as the RM being imported
				//Popup up the collision resolver dialog for Report
				if (chosenObject == existingChildObj) {
					//Ignore the new RO
					mo.skip(fileInfo);
					mergeInfo.existingObject = existingChildObj;

					mergeInfo.destinationPath = projectPath + File.separator + resourceMgr.getIDRecord(mergeInfo.existingObject).getUri();
					return;
				} else {
					// Delete the existing Report
					deleteElement(projectName, projectPath, existingChildObj);

					// Import the imported object
					newRootObject = doCreateUsingRootObjectRPTCmd(projectName, mo, fileInfo, parentRO, RO);
					mergeInfo.existingObject = newRootObject;
					
					// create new images URI for matching regardless of the
					// import root project (example: import process
					// project to another WID)
					if (mergeInfo.existingObject instanceof Report) {
						updateImageLocation((Report) mergeInfo.existingObject,
								projectName, fileInfo.getFileRelativeURI());
					}
					mergeInfo.destinationPath = projectPath + File.separator + resourceMgr.getIDRecord(mergeInfo.existingObject).getUri();
				}
			}
		}
		
	}
	
	/**
	 * The search ignores case and looks at reports before child models. The first match wins, and
	 * a null parent gives null.
	 */
	private EObject findChildByName(ReportModel parentRM, String name) {
		
		EObject existingChildRO = null;
		if (parentRM != null) {
			EList reports = parentRM.getReports();
			for (int k=0; k<reports.size(); k++) {
				if (((Report)reports.get(k)).getName().equalsIgnoreCase(name)) {
					existingChildRO = (Report)reports.get(k);
					break;
				}
			}
			if (existingChildRO == null) {
				EList childReportModels = parentRM.getChildren();
				for (int k=0; k<childReportModels.size(); k++) {
					if (((ReportModel)childReportModels.get(k)).getName().equalsIgnoreCase(name)) {	
						existingChildRO = (ReportModel)childReportModels.get(k);
						break;
					}
				}
			}
		}
		return existingChildRO;
	}
	
	private EObject doCreateUsingRootObjectRPTCmd(String projectName, MergeObject mo, FileInfo fileInfo, EObject parentRO, EObject RO) {
		
		EObject newRootObject = null;
		
		CreateUsingRootObjectRPTCmd createRootObjCmd = null; 
		
		// Only a non-normal import whose root object type lies strictly between 1000 and 9999 uses
		// CreateUsingRootObjectRPTCmd2.
		if(isNormalImport || fileInfo.getRootObjType() <= 1000 || fileInfo.getRootObjType() >= 9999){
			createRootObjCmd = new CreateUsingRootObjectRPTCmd();
		} else {
			//not a normal import and the root object type lies between 1000 and 9999
			createRootObjCmd = new CreateUsingRootObjectRPTCmd2();
		}
		
		createRootObjCmd.setProjectName(projectName);
		createRootObjCmd.setTargetFolder(mo.getTargetFolder());
		createRootObjCmd.setROFileInfo(fileInfo);
		createRootObjCmd.setParent(parentRO);
		createRootObjCmd.setRootObject(RO);

		// The report context is synchronized only after the command has actually executed.
		if (createRootObjCmd.canExecute()) {
			createRootObjCmd.execute();

			// must sync report context	and add any Global Parameters to the GP context file if new params are added	
			
			if (createRootObjCmd.getNewRO() instanceof Report) {
				SynchronizeReportContext((Report)createRootObjCmd.getNewRO());
			}
		
		}

		newRootObject = createRootObjCmd.getNewRO();
		
		return newRootObject;

	}
	
	private void SynchronizeReportContext(Report currRptObj) {
		
		// if there are global parameters, we must handle the merge into the systems Global Parameter context
		// so we first get the report context for the currently merged report
		
		ReportContext currRptObjContext = currRptObj.getContext();
		
		// retrieve the existing Global Param context file reference
		ReportContext gpCtx = GlobalParameterContextMgr.getGlobalParameterContext();
		
		// we then get all the global parameters for this report
		// taking into account any parent elements.
		
		List globalParameters = ReportModelHelper.getAllGlobalParameters(currRptObjContext);

		// parameters not yet in the gp context whose name is already used there
		List rptCtxParmsToChangeNames = new ArrayList();
		// parameters whose id is not yet in the gp context
		List globalParamsToAdd = new ArrayList();

		// Matching is by ID first. A parameter whose ID is already in the global context is
		// neither added nor renamed.
		for (int i = 0; i < globalParameters.size(); i++) {
			GlobalParameter gp = (GlobalParameter)globalParameters.get(i);
			
			// if the parameter is found in the gp context by id, it does not need to be added
			GlobalParameter matchingCtxParm = (GlobalParameter) ReportModelHelper.findParameterFieldById(gpCtx, gp.getId());
			if (matchingCtxParm == null) {
				globalParamsToAdd.add(gp);
				
				// name used in context, but not id, so a name conflict
				if (ReportModelHelper.findGlobalParameterByName(gpCtx, gp.getName()) != null) {
					rptCtxParmsToChangeNames.add(gp);
				}
			}
		}

		// give the conflicting parameters names unique over the report context and the gp context
		if (rptCtxParmsToChangeNames.size() > 0) {
			Vector usedNames = ReportModelHelper.getAllGlobalParameterNames(currRptObjContext);
			usedNames.addAll(ReportModelHelper.getAllGlobalParameterNames(gpCtx));
			ReportModelHelper.assignUniqueParameterFieldNames(new BtCompoundCommand(), usedNames, rptCtxParmsToChangeNames);
		}
		
		// must add the remaining globalParamsToAdd to the gp context
	
		if (globalParamsToAdd.size() > 0) {
			// Each parameter is added and the context file saved in its own compound command, so
			// every addition is written before the next one.
			for (int z=0; z<globalParamsToAdd.size();z++) {
				// copy the parameter into the gp context
				GlobalParameter newGP = (GlobalParameter) Copier.instance().copyDeepFull((EObject) globalParamsToAdd.get(z));
				
				BtCompoundCommand addGPWrapper = new BtCompoundCommand();
				
				AddGlobalParameterToReportContextRPTCmd addToGPFileCmd = 
						new AddGlobalParameterToReportContextRPTCmd(newGP, gpCtx);
				
				addGPWrapper.appendAndExecute(addToGPFileCmd);
				// save the GP context resource
				String resUri = GlobalParameterContextMgr.getGlobalParameterContextFilePath().toString();
				
				SaveReportContextRPTCmd saveResource = new SaveReportContextRPTCmd(resUri, gpCtx);
				addGPWrapper.appendAndExecute(saveResource);

			
			}
			
		}
		
	}
		
	FilesDirs getFilesDirs(File currentDir) {

		FilesDirs ret = new FilesDirs();

		File fileList[] = currentDir.listFiles();

		Vector files = new Vector();
		Vector dirs = new Vector();

		for (int i = 0; i < fileList.length; i++) {

			if (fileList[i].isFile()) {
				files.add(fileList[i]);
			}

			if (fileList[i].isDirectory()) {
				dirs.add(fileList[i]);
			}
		}

		ret.files = new File[files.size()];
		ret.dirs = new File[dirs.size()];

		ret.files = (File[]) files.toArray(ret.files);
		ret.dirs = (File[]) dirs.toArray(ret.dirs);

		return ret;
	}

	/**
	 * These are the plain files and the subfolders of one folder. Other entries go in neither
	 * list.
	 */
	class FilesDirs {

		File[] files;

		File[] dirs;
	}
	
	/**
	 * existingObject becomes the parent for subfolder recursion. stopRecursion skips the
	 * subfolders, and destinationPath locates the merged model file for copying resources.
	 */
	class MergeInfo {
		
		EObject existingObject = null;
		boolean stopRecursion = false;
		String destinationPath = null;
	}

	/**
	 * Only the target folder changes, to the "rpt" subfolder, which is not created here. The
	 * selection provider and the skipped and deleted files are passed on.
	 */
	protected MergeObject createModelMergeObj(MergeObject mo) {
		MergeObject mo_Model = new MergeObject();

		mo_Model.setProjectName(mo.getProjectName());
		mo_Model.setSelectionProvider(mo.getSelectionProvider());
		mo_Model.setSkippedFiles(mo.getSkippedFiles());
		mo_Model.setDeletedFiles(mo.getDeletedFiles());
		mo_Model.setTargetFolder(this.getRPTFolder(mo.getTargetFolder(), false));

		return mo_Model;
	}

	/**
	 * Filters the FileInfo array down to the report files.
	 */
	private FileInfo[] filterFileInfos(FileInfo[] fileInfos) {
		List list = new ArrayList();

		for (int i = 0; i < fileInfos.length; i++) {
			FileInfo fi = fileInfos[i];
			int rootObjectType = fi.getRootObjType();

			// This keeps files with model type 3 whose root object type is strictly between 1000
			// and 9999, or exactly 106.
			if (!(fi.getModelType() == 3 && (rootObjectType > 1000
					&& rootObjectType < 9999 || rootObjectType == 106))) {
				continue;
			}

			list.add(fileInfos[i]);
		}

		FileInfo[] newFileInfos = new FileInfo[list.size()];

		for (int i = 0; i < list.size(); i++) {
			newFileInfos[i] = (FileInfo) list.get(i);
		}

		return newFileInfos;
	}

	private ExtractObject filterExtractObject(ExtractObject extractObject) {
		ExtractObject filteredObject = new ExtractObject();
		filteredObject.setProjectName(extractObject.getProjectName());
		filteredObject.setTargetFolder(extractObject.getTargetFolder());
		FileInfo[] fileInfos = extractObject.getFiles();

		// With no file array, the unfiltered object is returned as it is.
		if (fileInfos == null) {
			return extractObject;
		}

		filteredObject.setFiles(filterFileInfos(fileInfos));
		return filteredObject;
	}
	
	/**
	 * This runs before DeleteModelRPTCmd in deleteElement, so the model's reports are deleted
	 * first.
	 */
	void deleteLeafNodes(String oldProjectName, String oldProjectPath, ReportModel fileReportModel) {
		
		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
		//Call Delete Report RPT cmd on all EObjects under this model
		List reports = new ArrayList(fileReportModel.getReports());
		for (int i=0; i<reports.size(); i++) {
			EObject report = (EObject)reports.get(i);
			if (report instanceof ReportModel) {
				//Recursive call the deleteLeaf node for this reportmodel
				deleteLeafNodes(oldProjectName, oldProjectPath, (ReportModel)report);
			} else {
				String resourceID = resourceMgr.getObjectResourceID(report);
				callDeleteReportCmd(oldProjectName, resourceID, false);
			}
		}
	}

	/**
	 * A ReportModel is removed with its reports first and then the model. A Report is fully
	 * deleted together with its view.
	 */
	private void deleteElement(String oldProjectName, String oldProjectPath, EObject existingChildObj) {
		
		String resourceID = ResourceMGR.getResourceManger().getObjectResourceID(existingChildObj);
		if (existingChildObj instanceof ReportModel) {
			// use DeleteModelRPTCmd()
			deleteLeafNodes(oldProjectName, oldProjectPath, (ReportModel)existingChildObj);
			DeleteModelRPTCmd deleteModelCmd = new DeleteModelRPTCmd();
			deleteModelCmd.setProjectName(oldProjectName);
			deleteModelCmd.setReportModelBLM_URI(resourceID);
			deleteModelCmd.execute();
		} else {
			callDeleteReportCmd(oldProjectName, resourceID, true);
		}
	}
	
	/**
	 * We ask the ResourceMgr for all uris, based on the groupid, that came from the roURI being deleted.Then we can use
	 * the uris to find the second delete command that is needed.
	 * 
	 * @param projectName
	 *            the specified project
	 * @param roBLM_URI
	 *            the root object uri
	 */
	private void callDeleteReportCmd(String projectName, String roBLM_URI, boolean isFullDelete) {
		String projectPath = getProjectPath(projectName);
		// Make sure the BLMEditor associated with the model/object being
		// deleted is closed to release the model file handle on the workspace.
		
		closeEditor(roBLM_URI);		
		
		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
		IDRecord idrecord = resourceMgr.getIDRecord(projectName, projectPath,
				roBLM_URI);

		// get all uris in the group of the root object
		String[] urisFromGroup = resourceMgr
				.getURIsFromGroupID(projectName, projectPath,
						idrecord.getGroupID());
	
		String root = null;
		
		// find the view resource uri
		for (int i = 0; i < urisFromGroup.length; i++) {
			if (urisFromGroup[i].endsWith("View.xmi")) { //$NON-NLS-1$
				root = urisFromGroup[i];
				break;
			}
		}

		// The view's CEF root object is deleted before the report itself. A group without a view
		// skips this step.
		if (root != null) {
			String String_RtObjFileID = resourceMgr.getID(projectName,
					projectPath, root);
			//Call the delete cef commands for the view resource
			callDeleteRootObjectCEFCmd(projectName, String_RtObjFileID, isFullDelete);
		}

		// A normal import or a full delete removes the report. Otherwise only its meta-data is
		// removed.
		if (isNormalImport || isFullDelete) {
			DeleteReportRPTCmd delete = new DeleteReportRPTCmd();
			delete.setProjectName(projectName);
			delete.setRoBLM_URI(roBLM_URI);

			if (delete.canExecute()) {
				delete.execute();
			}
		} else {
			// remove only the meta data of the report
			DeleteMetaDataForReportRPTCmd delete = new DeleteMetaDataForReportRPTCmd();
			delete.setProjectName(projectName);
			delete.setRoBLM_URI(roBLM_URI);

			if (delete.canExecute()) {
				delete.execute();
			}
		}
	}

	/**
	 * Create a new CEF command instance and initialize it.
	 * 
	 * @param projectName
	 *            the specified project
	 * @param roBLM_URI
	 *            the root object uri
	 */
	void callDeleteRootObjectCEFCmd(String projectName, String roBLM_URI, boolean isFullDelete) {

		// A normal import or a full delete removes the view's root object. Otherwise only its
		// meta-data is removed.
		if (isNormalImport || isFullDelete) {
			DeleteRootObjectCefCommand command = new DeleteRootObjectCefCommand();
			command.setProjectName(projectName);
			command.setROBLM_URI(roBLM_URI);

			if (command.canExecute()) {
				command.execute();
			}
		} else {
			DeleteMetaDataforRootObjectCefCommand command = new DeleteMetaDataforRootObjectCefCommand();
			command.setProjectName(projectName);
			command.setROBLM_URI(roBLM_URI);
			if (command.canExecute()) {
				command.execute();
			}
		}
	}

	/**
	 * Return the isNormalImport.
	 * 
	 * @return the isNormalImport
	 */
	public boolean isNormalImport() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "isNormalImport", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "isNormalImport", "Return Value= " + isNormalImport, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		return isNormalImport;
	}

	/**
	 * Set the isNormalImport.
	 * 
	 * @param b
	 *            the isNormalImport to set
	 */
	public void setNormalImport(boolean b) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setNormalImport", " [b = " + b + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		isNormalImport = b;
	}
	
 	private void closeEditor(String inputObject) {
		
		// The navigation classes are loaded through their bundle and called by reflection, so this
		// plugin needs no compile-time dependency on them. If either bundle is absent, nothing is
		// closed.
		try {
			Class inputClass = null;
			Class referencedClass = null;
			
			Bundle b1 = Platform.getBundle("com.ibm.btools.blm.ui.navigation"); //$NON-NLS-1$
			if (b1 == null) return;
			inputClass = b1.loadClass("com.ibm.btools.blm.ui.navigation.manager.util.BLMEditorInput"); //$NON-NLS-1$
			
			if (Platform.getBundle("com.ibm.btools.blm.ui.navigation.model") == null) //$NON-NLS-1$
				return;
			referencedClass = b1.loadClass("com.ibm.btools.blm.ui.navigation.model.AbstractChildLeafNode"); //$NON-NLS-1$
			
			IEditorReference[] editorRefs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
			
			IEditorReference editorRef = null;
			IEditorPart editor = null;

			IEditorInput  editorInput = null;
			

			Method getNode = null;
			Method getEntityReferences = null;
			
			for (int i=0; i<editorRefs.length; i++) {
				editorRef = editorRefs[i];
				editor = editorRef.getEditor(false);
				
				// getEditor(true) restores editors that have not yet been instantiated, so they
				// can be checked too.
				if (editor == null) {
					editor = editorRef.getEditor(true);
				}
				if (editor != null) {
					
					editorInput = editor.getEditorInput();
					if (editor.getEditorInput() != null) {
						
						if (inputClass.isInstance(editorInput)) {
							//Get the node of the editor input
							getNode = editorInput.getClass().getMethod("getNode", new Class[0]); //$NON-NLS-1$
							Object node = getNode.invoke(editorInput, new Object[0]);
							
							//Call getEntityReferences on Node
							getEntityReferences = referencedClass.getMethod("getEntityReferences", new Class[0]); //$NON-NLS-1$
							EList entityRefs = (EList)getEntityReferences.invoke(node, new Object[0]);
							
							// Only the first entity reference of the editor's node is compared
							// with the URI.
							Object entityRef = entityRefs.get(0);
							
							if (entityRef.equals(inputObject)) {
								// The editor is closed without saving.
								editor.getEditorSite().getPage().closeEditor(editor, false);
							}
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
	 	
	/**
	 * The report is opened as a copy for update. Its image URLs are pointed at the report's own
	 * images folder, and the copy is saved and then closed.
	 */
	private Report updateImageLocation(Report newRO, String newProjectName, String newImagesURI) {
		  
		String rptURI = ResourceMGR.getResourceManger().getIDRecord(newRO).getId();
		
		List rpts = openReport(rptURI, newProjectName);
		Report rpt = (Report)rpts.get(0);
		
		Iterator iter = ReportModelHelper.getAllReportElements(rpt, Image.class).iterator();
		
		int index;
		
		
		String projectPath = FileMGR.getProjectPath(newProjectName); 
		
	  	// resolve newImagesURI from .\Parent\Parent\Report to the absolute
	  	// path of the report's images folder, and point the image urls at it
	  	
		newImagesURI = StringHelper.replaceFirst(newImagesURI, "\\Model.xmi", ""); //$NON-NLS-1$ //$NON-NLS-2$
		newImagesURI = StringHelper.replaceFirst(newImagesURI, "\\model.xmi", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// For example, project path "C:\ws\P" and "Root\Sales" give "C:\ws\P\Root\Sales\images\".
		newImagesURI = projectPath + File.separator + newImagesURI + File.separator + "images" + File.separator; //$NON-NLS-1$
		
		while (iter.hasNext()) {
			Image image = (Image)iter.next();
			
			String url = image.getUrl();
			if (url == null) continue;
			// search for the last images folder to get to the image path
			index = url.lastIndexOf("images"); //$NON-NLS-1$
			if (index != -1) {
				url = url.substring(index + 6 + 1); // 6 length of images + the '\'
				// assume newImagesURI is OS specific at this point (eg, File.separator)
				url = newImagesURI + url;
			}
			image.setUrl(url);
		}
	
		// The save must come before the close, which releases the copy.
		saveReport((String)rpts.get(1), newProjectName);
		closeReport((String)rpts.get(1), newProjectName);
		
		return rpt;
	}
	  
	protected void saveReport(String copyID, String projectName){
		
		SaveReportRPTCmd save = new SaveReportRPTCmd();
		
		save.setProjectName(projectName);
		save.setCopyID(copyID);
		
		if(save.canExecute()){
			save.execute();			
		}
		
	}
	
	/**
	 * The list holds the report copy at index 0 and the copy ID at index 1, and callers read it by
	 * those positions.
	 */
	protected List openReport(String rptURI, String projectName){
		
		OpenReportForUpdateRPTCmd open = new OpenReportForUpdateRPTCmd();
		
		open.setProjectName(projectName);
		open.setRoBLM_URI(rptURI);

		if(open.canExecute()){
			open.execute();
		}
		
		// Both entries are added even if the command did not execute.
		EList list = new BasicEList(2);
		list.add(open.getRoCopy());
		list.add(open.getCopyID());
		
		return list;
		
	}
	
	protected void closeReport(String copyID, String projectName){
		
		CloseReportRPTCmd close = new CloseReportRPTCmd();
		
		close.setCopyID(copyID);
		
		if(close.canExecute()){
			close.execute();
		}
	}
	
	protected boolean hasNameCollisionWithSibling(ReportModel parentReportModel, EObject rootObject) {
		
		if (rootObject instanceof Report || rootObject instanceof ReportModel) {
			String roNewName = "";
			if (rootObject instanceof Report) {
				roNewName = ((Report)rootObject).getName(); 
			} else {
				roNewName = ((ReportModel)rootObject).getName();
			}
			EObject obj = findChildByName(parentReportModel, roNewName);
			if (obj != null) return true;
		} 
		return false;
	}
	
	/**
	 * The object passed in is not counted as a collision, since it is the one being replaced.
	 */
	protected boolean hasNameCollisionWithSibling(ReportModel parentReportModel, EObject rootObject, EObject existingChildObj) {
		EObject obj = getNameCollisionSibling(parentReportModel, rootObject, existingChildObj); 
		if (obj != null) return true;
		return false;
		
	}
	
	private EObject getNameCollisionSibling(ReportModel parentReportModel, EObject rootObject, EObject existingChildObj) {
		
		if (rootObject instanceof Report || rootObject instanceof ReportModel) {
			EObject existingChildRO = null;
			String roNewName = "";
			if (rootObject instanceof Report) {
				roNewName = ((Report)rootObject).getName(); 
			} else {
				roNewName = ((ReportModel)rootObject).getName();
			}
			
			//Now search for a collision
			existingChildRO = findChildByName(parentReportModel, roNewName);
			
			if (existingChildRO != null) {
				if (existingChildRO != existingChildObj) return existingChildRO;
			}
		} 
		return null;
	}
	
	protected boolean hasIDConflict(String projectName, String projectPath,
			String resourceID, String RID) {
		List collisions = getIDCollisionResources(projectName, projectPath, resourceID, RID);
		if (collisions.size() > 0) return true;
		return false;
	}

	/**
	 * Objects matching by resource ID or by UID are combined. On a non-normal import, only objects
	 * in the importing project count.
	 */
	protected List<EObject> getIDCollisionResources(String projectName, String projectPath, String resourceID, String RID) {
		List<EObject> objs = getResourcesWithResourceID(projectName, projectPath, resourceID);
		objs.addAll(getResourcesWithUID(RID));			
		if (!isNormalImport) {
			List<EObject> returnList = new BasicEList();
			Iterator<EObject> iter = objs.iterator();
			while (iter.hasNext()) {
				EObject obj = iter.next();
				//We want to test on the project if not doing a normal import
				String objProjName = ResourceMGR.getResourceManger().getProjectName(obj);
				if (projectName.equals(objProjName)) {
					returnList.add(obj);
				}
			}
			return returnList;
		} else {
			return objs;
		}
	}

	protected List<EObject> getResourcesWithResourceID(String projectName, String projectPath, String resourceID) {

		ResourceMGR mgr = ResourceMGR.getResourceManger();
		
		IDRecord idr = mgr.getIDRecord(projectName, projectPath, resourceID);
		// Root objects are looked up only when an ID record exists; otherwise the result is empty.
		if (idr != null) {
			return mgr.getRootObjects(projectName, projectPath, resourceID);
		}
		return new BasicEList<EObject>();
	}

	protected List<EObject> getResourcesWithUID(String RID) {
		
		ResourceMGR mgr = ResourceMGR.getResourceManger();
		List<EObject> resources = mgr.getAllElementsWithUID(RID);
		// Elements in the predefined project never count as conflicts.
		String noImportProject = PredefUtil.getPredefinedProjectName();
		List<EObject> removalList = new BasicEList<EObject>();
		Iterator<EObject> iter = resources.iterator();
		
		while (iter.hasNext()) {
			EObject ro = iter.next();
			String elementProjectName = mgr.getProjectName(ro);
			if (elementProjectName.equals(noImportProject)) {
				removalList.add(ro);
			}			
		}
		resources.removeAll(removalList);
		return resources;
	}
	
	/**
	 * The resource ID is chosen in this order. An empty or null file ID uses the relative URI.
	 * Otherwise the default RID mapping is tried, then the fixed RID mapping, and finally the file
	 * ID itself.
	 */
	private String getResourceID(FileInfo fileInfo, String projectName) {
		String ridFileID = fileInfo.getFileID();

		String resourceID;
		if (ridFileID == null || ridFileID.equals("")) { //$NON-NLS-1$
			// Not a RID package so we use simple package uri
			// for resourceID
			resourceID = fileInfo.getFileRelativeURI();
		} else {
			resourceID = PredefUtil.getRIDForDefaultRID(projectName,
					ridFileID);
			if (resourceID == null || "".equals(resourceID)) { //$NON-NLS-1$
				resourceID = PredefUtil.getRIDForFixedRID(projectName,
						ridFileID);
				if (resourceID == null || "".equals(resourceID)) { //$NON-NLS-1$
					// OK, so this really is a normal RID
					resourceID = ridFileID;
				}
			}
		}
		return resourceID;
	}

	/**
	 * This builds the project-qualified path of a model by walking its parents. For example, "A"
	 * under "Root" in project "P" gives "P\Root\A".
	 */
	private String getQName(String projectName, ReportModel rm) {
		
		String qName = "";
		
		if (rm != null) {
			String rmName = rm.getName();
			
			if (rm.getParent() != null) {
				//Recursive call to get the Parent's name
				String parentName = getQName(projectName, rm.getParent());
				qName =  parentName + "\\" + rmName; //$NON-NLS-1$
			} else {
				qName = projectName + "\\" + rmName; //$NON-NLS-1$
			}
		} else {
			qName = projectName;
		}
		return qName;
	}
	
	private EObject lookupParent(EObject rootObjectForParent, String projectName, String projectPath) {
		
		EObject proxyParent = null;
		if (rootObjectForParent instanceof ReportModel) {
			proxyParent = ((ReportModel)rootObjectForParent).getParent();
			return retrieveObjectByProxyURI(proxyParent, projectName, projectPath);
		} else if (rootObjectForParent instanceof Report) {
			proxyParent = ((Report)rootObjectForParent).getModel();
			return retrieveObjectByProxyURI(proxyParent, projectName, projectPath);
		}
		return null;
	}
	
}
