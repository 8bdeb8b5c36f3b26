/*
 * Copies a report or report model stored as a file under a separate folder into a project and
 * attaches it below an existing parent report model. execute first checks the five inputs, then
 * creates a child entry under the parent's resource URI and registers a resource for it from the
 * file info. It then copies the file, plus any sibling images and properties folders, and
 * refreshes the resource. It loads the root object from that resource, links it to the parent, and
 * saves both the parent's resource and the new one. Steps run as commands through
 * appendAndExecute, and any RuntimeException inside the try block triggers undo() before it is
 * rethrown.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.CreateObjectCmd;
import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.model.resourcemanager.CreateResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.UpdateReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This compound command adds a provided root object (a report model or a report) to an existing parent report model.
 */
public class CreateUsingRootObjectRPTCmd extends ReportModelCmd {
	/**
	 * Copyright string
	 */
	public final static String copyright = "Licensed Material - Property of Example Vendor (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Required, non-empty; execute throws RMD0158E and canExecute returns false when it is null or
	 * "".
	 */
	protected String projectName;
	/**
	 * Must be a ReportModel; its resource ID gives the URI the child is created under and the
	 * resource saved at the end.
	 */
	protected EObject parent;
	/**
	 * Must be a Report or ReportModel, but execute reads only its name from it; the object
	 * actually attached is loaded from the copied file into newRO.
	 */
	protected EObject rootObject;
	/**
	 * Supplies the resource ID, group, model type, root object type, first root object ID and the
	 * relative path of the source file.
	 */
	protected FileInfo roFile;
	/**
	 * Folder that roFile's relative URI is resolved against to find the source file.
	 */
	protected String targetFolder;
	/**
	 * Set by execute to the first root loaded from the copied resource; stays null until execute
	 * gets that far.
	 */
	protected EObject newRO;

	/**
	 * Set the parent.
	 * @param parent
	 */
	public void setParent(EObject parent) {

		if (LogHelper.isTraceEnabled()){
			String methodName="setParent";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [object = ");
			traceInput.append(parent);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}     

		// No checks on assignment; the type checks are made later in execute and canExecute.
		this.parent = parent;
	}	

	/**
	 * Set the projectName.
	 * @param projectName
	 */
	public void setProjectName(String projectName) {

		if (LogHelper.isTraceEnabled()){
			String methodName="setProjectName";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [string = ");
			traceInput.append(projectName);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}     

		this.projectName = projectName;
	}	

	/**
	 * Set the roFile.
	 * @param roFile
	 */
	public void setROFileInfo(FileInfo roFile) {

		if (LogHelper.isTraceEnabled()){
			String methodName="setROFileInfo";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [info = ");
			traceInput.append(roFile);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}     

		this.roFile = roFile;
	}	

	/**
	 * Set the rootObject.
	 * @param rootObject
	 */
	public void setRootObject(EObject rootObject) {

		if (LogHelper.isTraceEnabled()){
			String methodName="setRootObject";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [object = ");
			traceInput.append(rootObject);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}     

		this.rootObject = rootObject;
	}	

	/**
	 * Set the targetFolder.
	 * @param targetFolder
	 */
	public void setTargetFolder(String targetFolder) {

		if (LogHelper.isTraceEnabled()){
			String methodName="setTargetFolder";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append(" [string = ");
			traceInput.append(targetFolder);
			traceInput.append("]");
			String message = traceInput.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}     

		this.targetFolder = targetFolder;
	}	

	@Override
	public void execute() {		
		// Tracing
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");
		// End Tracing

		// check if an projectName is defined
		if (null == projectName || "".equals(projectName))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0158E);

		// check if the parent is an instance of ReportModel
		if (!(parent instanceof ReportModel))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0159E);

		// check if the rootObject is a ReportModel or a Report
		if (!(rootObject instanceof ReportModel || rootObject instanceof Report))
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0160E);

		// checks if the file info has been set
		if (roFile == null)
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0161E);

		// checks if the target folder has been set
		if (targetFolder == null)
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0162E);

		// Runs only after all five checks pass, so invalid input throws before the compound
		// starts.
		super.execute();

		// Commands appended from here on are reverted by undo() in the catch block if any step
		// throws a RuntimeException.
		try {
			// ------------------------------------
			// ---------- Create Object
			// ------------------------------------

			String projectPath = BLMFileMGR.getProjectPath(projectName);
			
			ResourceMGR resourceManger = ResourceMGR.getResourceManger();
			// The parent's resource ID is kept because the same resource is saved again near the
			// end to store the new child link.
			String parentResourceID = resourceManger.getObjectResourceID(parent);
			String parentResourceURI = resourceManger.getURI(projectName, projectPath, parentResourceID);
			
			CreateObjectCmd createObjectCmd = new CreateObjectCmd();
			createObjectCmd.setParentURI(parentResourceURI);
			createObjectCmd.setProjectName(projectName);			
			// The else branch can cast to ReportModel because the earlier check admits only Report
			// or ReportModel.
			String childName = null;
			if (rootObject instanceof Report) {
				childName = ((Report)rootObject).getName(); 
			} else {
				childName = ((ReportModel)rootObject).getName(); 
			}
			createObjectCmd.setName(childName);

			if (!createObjectCmd.canExecute())
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0163E);			
			// Executed through appendAndExecute so that undo() can revert it.
			appendAndExecute(createObjectCmd);
			
			// childURI is used twice: as the URI of the new resource and as the project-relative
			// target of the file copy.
			String childURI = createObjectCmd.getCreatedObjectURI();
			
			// ------------------------------------
			// ---------- Create Resource
			// ------------------------------------		
			CreateResourceCmd createResourceCmd = new CreateResourceCmd();

			createResourceCmd.setURI(childURI);
			createResourceCmd.setBlmURI(roFile.getFileID());
			createResourceCmd.setProjectName(projectName);
			createResourceCmd.setBaseURI(projectPath);
			createResourceCmd.setGroupID(roFile.getGroupID());
			createResourceCmd.setModelType(roFile.getModelType());
			createResourceCmd.setRootObjType(roFile.getRootObjType());
			// Only the first root object ID is used; an empty array would throw
			// ArrayIndexOutOfBoundsException here, which the catch block turns into an undo.
			createResourceCmd.setRootObjectID(roFile.getRootObjIDs()[0]);	
			if (!createResourceCmd.canExecute())
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0164E);
			appendAndExecute(createResourceCmd);

			// ------------------------------------
			// ---------- Copy Files
			// ------------------------------------
			String sourcePath =	correctBaseURI(targetFolder) + roFile.getFileRelativeURI();	
			// Example: targetFolder "/exp" with relative URI "rpt/r1.xmi" gives source
			// "/exp/rpt/r1.xmi", and project path "/ws/p" with childURI "m/r1.xmi" gives target
			// "/ws/p/m/r1.xmi".
			String targetPath = correctBaseURI(BLMFileMGR.getProjectPath(projectName)) + childURI;
			
			// ------- copy file
			BLMFileMGR.copy(sourcePath, targetPath);

			// ------------------------------------
			// ---------- Refresh Resource
			// ------------------------------------	
			resourceManger.refreshResource(projectName, projectPath, roFile.getFileID());
			
			// ------------------------------------
			// ---------- Copy Folder for images associated with the root object
			// ------------------------------------			
			File sourceFile = new File(sourcePath);
			// Images sit in a folder named "images" beside the source file and are copied into a
			// folder of the same name beside the target file.
			File imagesFolder = new File(sourceFile.getParentFile(),"images");
			
			if (imagesFolder.exists()){
				File targetFile = new File(targetPath);
				File targetImagesFolder  = new File(targetFile.getParentFile(),"images");
				if (!targetImagesFolder.exists()){
					// mkdir creates only the last folder level, so it relies on the target file's
					// parent folder being there.
					targetImagesFolder.mkdir();
				}
				ReportModelHelper.copyFiles(imagesFolder,targetImagesFolder);			
			}

			// Same handling as the images folder, for a sibling "properties" folder.
			File propertiesFolder = new File(sourceFile.getParentFile(),"properties");
			if (propertiesFolder.exists()){
				File targetFile = new File(targetPath);
				File targetPropertiesFolder  = new File(targetFile.getParentFile(),"properties");
				if (!targetPropertiesFolder.exists()){
					targetPropertiesFolder.mkdir();
				}
				ReportModelHelper.copyFiles(propertiesFolder,targetPropertiesFolder);			
			}			

			// ------------------------------------
			// ---------- Get target
			// ------------------------------------				
			EList roots = resourceManger.getRootObjects(projectName, projectPath, roFile.getFileID());
			// The root list comes from the resource refreshed after the copy; an empty list throws
			// RMD0165E and so undoes the earlier commands.
			if (roots.size()==0)
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0165E);
			// The loaded copy, not rootObject, is what gets linked to the parent and saved.
			newRO = (EObject)roots.get(0);
			
			// ------------------------------------
			// ---------- Add children
			// ------------------------------------		
			addChildToParent(parent,newRO);				

            // Only reports carry a context; its project name is changed only when it differs from
            // the target project.
            if (newRO instanceof Report){
               // update the projectName of the context if not already set to the new project
               if (!(((Report)newRO).getContext().getProjectName().equals(projectName))){
                  UpdateReportContextRPTCmd updateContextCmd = new UpdateReportContextRPTCmd(((Report)newRO).getContext());
                  updateContextCmd.setProjectName(projectName);
                  // If the context update cannot execute, it is skipped silently rather than
                  // failing the command.
                  if (updateContextCmd.canExecute()){
                     appendAndExecute(updateContextCmd);
                  }
               }
            }
			// ------------------------------------
			// ---------- Save Resource
			// ------------------------------------				
	        SaveResourceCmd saveResourceCmd = new SaveResourceCmd();
	        // Saving the parent's resource stores the new child or report link created by
	        // addChildToParent.
	        saveResourceCmd.setProjectName(projectName);
	        saveResourceCmd.setBaseURI(projectPath);
	        saveResourceCmd.setResourceID(parentResourceID);
	        if (! saveResourceCmd.canExecute())
	          throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0166E);
	        appendAndExecute(saveResourceCmd);
		    
		    // The copied resource is saved too, because addChildToParent and the context update
		    // changed the loaded object after the copy.
		    SaveResourceCmd saveRORes = new SaveResourceCmd();
	        saveRORes.setProjectName(projectName);
	        saveRORes.setBaseURI(projectPath);
	        saveRORes.setResourceID(roFile.getFileID());
	        if (! saveRORes.canExecute())
	          throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0167E);
	        appendAndExecute(saveRORes);
		} catch(RuntimeException re) {
			undo();
			throw re;
		}
	}

	/**
	 * Add the child to the parent .
	 * @param parentObject
	 * @param childObject
	 */
	private void addChildToParent(EObject parentObject, EObject childObject){		

        // Report models are attached without their own children and reports, and a report has its
        // model set to null before it is added. The parent is cast to ReportModel, which execute
        // has already checked. The add goes through UpdateReportModelRPTCmd so that undo() can
        // reverse it.
        UpdateReportModelRPTCmd cmd = null;

        // a report model is added without its children and reports
        if (childObject instanceof ReportModel){
        	((ReportModel)childObject).getChildren().clear();
        	((ReportModel)childObject).getReports().clear();
        }
        // A non-Report child must be a ReportModel here, because newRO was loaded from the
        // resource built for a Report or ReportModel rootObject.
        if (childObject instanceof Report){
        	((Report)childObject).setModel(null);
        	// add the report to its parent
        	UpdateReportModelRPTCmd addReportCmd = new UpdateReportModelRPTCmd((ReportModel)parentObject);
        	addReportCmd.addReports((Report)childObject);
        	cmd = addReportCmd;
        } else {
        	UpdateReportModelRPTCmd addChildCmd = new UpdateReportModelRPTCmd((ReportModel)parentObject);
        	addChildCmd.addChildren((ReportModel)childObject);
        	cmd = addChildCmd;
        }
        
		//add the rootObject command to the compound
		if (!cmd.canExecute())
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0168E);
		appendAndExecute(cmd);
	}

	/**
	 * Runs the same five checks as execute but returns false instead of throwing, then defers to
	 * the superclass.
	 */
	@Override
	public boolean canExecute(){
		// Tracing
		if (LogHelper.isTraceEnabled())
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model");
	    // End Tracing

		// checks if an projectName has been set
		if (null == projectName || "".equals(projectName)){
			// Tracing
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
		    // End Tracing

			return false;
		}

		// checks if the parent has been set
		if (!(parent instanceof ReportModel)){
			// Tracing
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
		    // End Tracing

			return false;
		}
						
		// checks if the rootObject has been set
		if (!(rootObject instanceof ReportModel || rootObject instanceof Report)){
			// Tracing
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
		    // End Tracing

			return false;
		}
		
		// checks if the file info has been set
		if (roFile == null){
			// Tracing
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
		    // End Tracing

			return false;
		}	 
		
		// checks if the target folder has been set
		if (targetFolder == null){
			// Tracing
			if (LogHelper.isTraceEnabled())
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
		    // End Tracing

			return false;
		}							
				
		// Tracing
		if (LogHelper.isTraceEnabled()){
			// When tracing is on, super.canExecute() runs once to build this message and once more
			// for the return value.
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

	/**
	 * Gets the newRO.
	 * @return the newRO
	 */
	public EObject getNewRO(){
		// Tracing
		if (LogHelper.isTraceEnabled()){
			// Returns null before a successful execute, or when execute failed before loading the
			// root.
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getNewRO", "", "com.ibm.btools.report.model");
		}    
	    // End Tracing
	
		// Tracing
		if (LogHelper.isTraceEnabled()){
			String methodName="getNewRO";
			StringBuilder traceInput = new StringBuilder();
			traceInput.append("Return Value= ");
			traceInput.append(newRO);
			String message = traceInput.toString();
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, message, "com.ibm.btools.report.model");
		}    
	      // End Tracing

		return newRO;
	}
	
	/**
	 * Makes sure the path ends with the platform separator so that a relative path can be
	 * appended. For example, "/ws/p" becomes "/ws/p/" where the separator is '/', while "/ws/p/"
	 * is returned unchanged.
	 */
	private String correctBaseURI(String baseURI){
		String correctedName = null;
		
		// A null input returns null; an empty string makes charAt(-1) throw
		// StringIndexOutOfBoundsException.
		if (baseURI != null) {
		    char endChar = baseURI.charAt(baseURI.length() - 1);
			//if the last char is not a file separator, add one
			correctedName = (endChar != File.separatorChar) ? (baseURI + File.separator) : baseURI;	
		}
		
		return correctedName;
	}
}
