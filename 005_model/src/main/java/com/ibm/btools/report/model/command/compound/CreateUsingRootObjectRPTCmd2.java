package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.blm.model.blmfilemanager.CreateObjectMetaDataCmd;
import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.model.resourcemanager.CreateResourceCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.model.resourcemanager.SaveResourceCmd;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The Compound Command used to create a new RO using an existing RO file.
 * Following initial data should be set:
 * - JSE Project Name
 * - Parent report model of new RO
 * - RootObject of new RO, it can be Report or ReportModel.
 * - BLM file information of new RO.
 * - The absolute system path of the folder holding the copied RO files.
 */
public class CreateUsingRootObjectRPTCmd2 extends CreateUsingRootObjectRPTCmd
{
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 "//$NON-NLS-1$
		+ "(C) Copyright IBM Corporation 2003, 2011. "//$NON-NLS-1$
		+ "All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.".intern(); //$NON-NLS-1$


	/**
	 * The parent report model of the new RO.
	 * 
	 * @param parent The EObject as the parent of created new RO
	 */
	public void setParent (EObject parent)
	{
		final String METHOD_NAME = "setParent"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [object = " + parent + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		this.parent = parent;
	}


	/**
	 * The JSE project where the new RO will be put.
	 * 
	 * @param projectName The name of JSE project
	 */
	public void setProjectName (final String projectName)
	{
		final String METHOD_NAME = "setProjectName"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [string = " + projectName + "]"; //$NON-NLS-1$ //$NON-NLS-2$			
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		this.projectName = projectName;
	}


	/**
	 * The information of new RO file. It used to locate the BLM/COPIED RO file under JSE project and refer by
	 * new RO.
	 * 
	 * @param roFile The RO file information
	 */
	public void setROFileInfo (final FileInfo roFile)
	{
		final String METHOD_NAME = "setROFileInfo"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [info = " + roFile + "]"; //$NON-NLS-1$ //$NON-NLS-2$			
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		this.roFile = roFile;
	}


	/**
	 * The new RO.
	 * 
	 * @param rootObject The new RO
	 */
	public void setRootObject (EObject rootObject)
	{
		final String METHOD_NAME = "setRootObject"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [object = " + rootObject + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		this.rootObject = rootObject;
	}


	/**
	 * The path of the folder with the copied RO files .
	 * 
	 * @param targetFolder The target location of RO file.
	 */
	public void setTargetFolder (final String targetFolder)
	{
		final String METHOD_NAME = "setTargetFolder"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = " [string = " + targetFolder + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		this.targetFolder = targetFolder;
	}


	/**
	 * execution of create the new RO using an existing RO
	 * 1. check the initial data of the new RO
	 * 2. create the meta file of new RO using CreateObjectMetaDataCmd
	 * 3. create the resource for the new RO file if it is not already created using CreateResourceCmd
	 * 4. get the source location and target location of RO file
	 * 5. copy the RO file from source location to target location using BLMFileMGR.copy
	 * 6. refresh the resource to let it load from new location
	 * 7. copy the images and properties folders from source location to target location
	 * 8. add the new RO to its parent and save the parent resource if the resource was newly created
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

		// These checks match canExecute. Each one reports its own message key.
		if (projectName == null || "".equals (projectName)) //$NON-NLS-1$			
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0158E);

		if (!(parent instanceof ReportModel))
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0159E);

		if (!(rootObject instanceof ReportModel) && !(rootObject instanceof Report))
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0160E);

		if (roFile == null)
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0161E);

		if (targetFolder == null)
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0162E);

		try
		{
			String blm_project_resource_uri = BLMFileMGR.getProjectPath (projectName);
			ResourceMGR resroceMgr = ResourceMGR.getResourceManger ();

			String parentResourceURI = resroceMgr.getObjectResourceID (parent);
			String parentBLMURI = resroceMgr.getURI (projectName, blm_project_resource_uri, parentResourceURI);
			//	create the meta file of new RO 
			CreateObjectMetaDataCmd metaCreateCmd = new CreateObjectMetaDataCmd ();
			metaCreateCmd.setParentURI (parentBLMURI);
			metaCreateCmd.setProjectName (projectName);
			String rootObjectName = null;
			if (rootObject instanceof Report)
			{
				rootObjectName = ((Report) rootObject).getName ();
			}
			else
				rootObjectName = ((ReportModel) rootObject).getName ();

			metaCreateCmd.setName (rootObjectName);

			// This command runs through appendAndExecute so that undo reverts it.
			if (metaCreateCmd.canExecute ())
			{
				appendAndExecute (metaCreateCmd);
			}
			else
			{
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0163E);
			}

			//Get the BLM/COPIED URI//
			String roFileBLMURI = metaCreateCmd.getCreatedObjectURI ();

			// create the resource for the RO file if it does not be created before
			boolean isExistingResource = resroceMgr.isExistingResource (projectName, blm_project_resource_uri, roFile.getFileID ());
			// An existing resource skips both the resource creation here and the add-to-parent and
			// save at the end. Only a newly created resource is attached to the parent.
			if (!isExistingResource)
			{
				CreateResourceCmd createResourceCmd = new CreateResourceCmd ();
				// The resource is not written here. Its content comes from the file copied below
				// and is loaded by the refresh.
				createResourceCmd.setSave (false);
				createResourceCmd.setURI (roFileBLMURI);
				createResourceCmd.setBlmURI (roFile.getFileID ());
				createResourceCmd.setProjectName (projectName);
				createResourceCmd.setBaseURI (blm_project_resource_uri);
				createResourceCmd.setGroupID (roFile.getGroupID ());
				createResourceCmd.setModelType (roFile.getModelType ());
				createResourceCmd.setRootObjType (roFile.getRootObjType ());
				// Only the first root object ID is used. An empty array throws
				// ArrayIndexOutOfBoundsException, which reaches the undo below.
				createResourceCmd.setRootObjectID (roFile.getRootObjIDs ()[0]);

				if (createResourceCmd.canExecute ())
					appendAndExecute (createResourceCmd);
				else
					throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0164E);
			}

			// copy the RO file from source location to target location
			String fromRORealPath = correctBaseURI (targetFolder) + roFile.getFileRelativeURI ();
			String projectPath = BLMFileMGR.getProjectPath (projectName);
			String toRORealPath = correctBaseURI (projectPath) + roFileBLMURI;

			// The source is the copied RO under targetFolder, and the destination is the project
			// path plus the URI from the meta data command. For example, "C:\tmp\copy" with
			// "rep\a.rpt" gives "C:\tmp\copy\rep\a.rpt".
			BLMFileMGR.copy (fromRORealPath, toRORealPath);

			// refresh the resource to load from new location
			resroceMgr.refreshResource (projectName, blm_project_resource_uri, roFile.getFileID ());

			// copy the image files
			File fromRORealPathFile = new File (fromRORealPath);
			// The images and properties folders sit beside the RO file and are copied only when
			// they exist in the source. mkdir creates one level only, and the RO copy above has
			// already written into that parent folder.
			File fromImagePathFile = new File (fromRORealPathFile.getParentFile (), "images"); //$NON-NLS-1$
			if (fromImagePathFile.exists ())
			{
				// This is the same value computed before the copy.
				toRORealPath = correctBaseURI (projectPath) + roFileBLMURI;
				File toRORealPathFile = new File (toRORealPath);
				File toImagePathFile = new File (toRORealPathFile.getParentFile (), "images"); //$NON-NLS-1$
				if (!toImagePathFile.exists ())
					toImagePathFile.mkdir ();
				ReportModelHelper.copyFiles (fromImagePathFile, toImagePathFile);
			}

			// copy properties folder
			File fromPropertiesPathFile = new File (fromRORealPathFile.getParentFile (), "properties"); //$NON-NLS-1$
			if (fromPropertiesPathFile.exists ())
			{
				toRORealPath = correctBaseURI (projectPath) + roFileBLMURI;
				File toRORealPathFile = new File (toRORealPath);
				File toPropertiesPathFile = new File (toRORealPathFile.getParentFile (), "properties"); //$NON-NLS-1$
				if (!toPropertiesPathFile.exists ())
					toPropertiesPathFile.mkdir ();
				ReportModelHelper.copyFiles (fromPropertiesPathFile, toPropertiesPathFile);
			}

			//create the ROs of new RO
			EList rootReportModels = resroceMgr.getRootObjects (projectName, blm_project_resource_uri, roFile.getFileID ());
			// An empty resource throws RMD0165E, which undoes the commands run so far.
			if (rootReportModels.size () == 0)
				throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0165E);

			EObject createdRO = (EObject) rootReportModels.get (0);

			// The returned RO is the object loaded from the copied file, not the rootObject that
			// was set. rootObject supplies only the name.
			newRO = createdRO;

			//It does not add new object if it is using existing resource

			if (!isExistingResource)
			{
				// add new RO to parent
				addChildToParent (parent, createdRO);

				//SaveResourceCmd	
				SaveResourceCmd reportModelSaveResCmd = new SaveResourceCmd ();
				reportModelSaveResCmd.setProjectName (projectName);
				reportModelSaveResCmd.setBaseURI (blm_project_resource_uri);
				// Saving the parent's resource persists the new child link, not the copied RO
				// resource.
				reportModelSaveResCmd.setResourceID (parentResourceURI);
				if (reportModelSaveResCmd.canExecute ())
				{
					appendAndExecute (reportModelSaveResCmd);
				}
				else
					throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0166E);
			}
		}
		catch (RuntimeException ex)
		{
			// Reverts the commands added through appendAndExecute, then rethrows the exception.
			// The file and folder copies run outside appendAndExecute.
			// The checks before the try throw without calling undo.
			undo ();
			throw ex;
		}

	}


	private void addChildToParent (EObject parent, EObject child)
	{
		UpdateReportModelRPTCmd updateReportModelCmd = null;

		// A ReportModel is attached without its nested models and reports, so only the model
		// itself joins the parent.
		if (child instanceof ReportModel)
		{
			((ReportModel) child).getChildren ().clear ();
			((ReportModel) child).getReports ().clear ();
		}

		if (child instanceof Report)
		{
			// The cast holds because execute rejects any parent that is not a ReportModel.
			updateReportModelCmd = new UpdateReportModelRPTCmd ((ReportModel) parent);
			updateReportModelCmd.addReports ((Report) child);
		}
		else
		{
			updateReportModelCmd = new UpdateReportModelRPTCmd ((ReportModel) parent);
			updateReportModelCmd.addChildren ((ReportModel) child);
		}

		if (updateReportModelCmd.canExecute ())
		{
			appendAndExecute (updateReportModelCmd);
		}
		else
			throw new ReportCompoundCmdException (ReportModelMessageKeys.RMD0168E);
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
		if (!(parent instanceof ReportModel))
		{
			if (LogHelper.isTraceEnabled ())
			{
				LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (!(rootObject instanceof ReportModel) && !(rootObject instanceof Report))
		{
			if (LogHelper.isTraceEnabled ())
			{
				LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}

		if (roFile == null)
		{
			if (LogHelper.isTraceEnabled ())
			{
				LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (targetFolder == null)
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


	/**
	 * @return the created RO
	 */
	public EObject getNewRO ()
	{
		final String METHOD_NAME = "getNewRO"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled ())
		{
			String paramInfo = ""; //$NON-NLS-1$
			LogHelper.traceEntry (ModelPlugin.getDefault (), this, METHOD_NAME, paramInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		if (LogHelper.isTraceEnabled ())
		{
			String returnInfo = "Return Value= " + newRO; //$NON-NLS-1$
			LogHelper.traceExit (ModelPlugin.getDefault (), this, METHOD_NAME, returnInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return newRO;
	}


	/**
	 * Appends a single backslash when the path does not already end with one, so a file name can
	 * be concatenated directly. For example, "C:\ws\proj" becomes "C:\ws\proj\", and "C:\ws\proj\"
	 * is returned unchanged. A null value is returned unchanged. An empty string throws
	 * StringIndexOutOfBoundsException from charAt(-1).
	 */
	private String correctBaseURI (String baseURI)
	{
		if (baseURI != null)
			if (baseURI.charAt (baseURI.length () - 1) != File.separatorChar)
				baseURI = baseURI + File.separator;
		return baseURI;
	}

}
