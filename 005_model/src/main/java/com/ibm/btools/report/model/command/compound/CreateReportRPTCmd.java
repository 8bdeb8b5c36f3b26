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
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Orientation;
import com.ibm.btools.report.model.PaperSizeType;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.AddReportContainerToReportRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportContextToReportRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportToReportModelRPTCmd;
import com.ibm.btools.report.model.command.model.AddSpecialFieldToReportContextRPTCmd;
import com.ibm.btools.report.model.meta.IDataSource;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.report.model.resource.ReportModelTranslatedMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;
import java.util.Date;

import org.eclipse.emf.common.util.EList;

/**
 * This command is used to create a new Report BLM object.
 *
 */
public class CreateReportRPTCmd extends ReportModelCmd {

	private String reportName = null;
	private String projectName = null;
	private String parentModelBLM_URI = null;
	private String roBLM_URI = null;
	private String groupID = null;

	private Integer pageWidth = null;
	private Integer pageHeight = null;
	private Integer leftMargin = null;
	private Integer rightMargin = null;
	private Integer topMargin = null;
	private Integer bottomMargin = null;

	private Boolean titleInNewPage = null;
	private Boolean summaryInNewPage = null;

	private String reportAuthor = null;
	private String reportTitle = null;
	
	private ReportMaster reportMaster = null;
	private boolean masterAutoResize;
	private String modelUID = null;
	
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) " + //$NON-NLS-1$
			"Copyright Example Corp 2003, 2011. " + //$NON-NLS-1$
			"All Rights Reserved. " + //$NON-NLS-1$
			"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Corp.".intern();  //$NON-NLS-1$
	
	/**
	 * Setter for the reportModel BLM URI.
	 * @param reportModelBLM_URI
	 */
	public void setRoBLM_URI(String reportModelBLM_URI) {
		// If this is left null, execute() generates the resource ID itself.
		roBLM_URI = reportModelBLM_URI;
	}
	
	/**
	 * Setter for the projectName.
	 * @param prjName
	 */
	public void setProjectName(String prjName) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setProjectName"; //$NON-NLS-1$
			final String inputs = " [projectName = " + (prjName) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		projectName = prjName;
	}
	
	/**
	 * Setter for the reportName.
	 * @param rptName
	 */
	public void setReportName(String rptName) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setReportName"; //$NON-NLS-1$
			final String inputs = " [reportMdlName = " + (rptName) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		reportName = rptName;
	}

	/**
	 * Setter for the parentModelBLM_URI.
	 * @param parModelBLM_URI
	 */
	public void setParentModelBLM_URI(String parModelBLM_URI) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setParentModelBLM_URI"; //$NON-NLS-1$
			final String inputs = " [parentBLM_URI = " + (parModelBLM_URI) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		parentModelBLM_URI = parModelBLM_URI;
	}
	
	/**
	 * Setter for the groupID.
	 * @param grpID
	 */
	public void setGroupID(String grpID) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setGroupID"; //$NON-NLS-1$
			final String inputs = " [groupID = " + (grpID) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		groupID = grpID;
	}
	
	/**
	 * Setter for the reportAuthor.
	 * @param rptAuthor
	 */
	public void setReportAuthor(String rptAuthor) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setReportAuthor"; //$NON-NLS-1$
			final String inputs = " [reportAuthor = " + (rptAuthor) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		reportAuthor = rptAuthor;
	}

	/**
	 * Setter for the reportTitle.
	 * @param rptTitle
	 */
	public void setReportTitle(String rptTitle) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setReportTitle"; //$NON-NLS-1$
			final String inputs = " [reportTitle = " + (rptTitle) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		reportTitle = rptTitle;
	}
	
	/**
	 * Setter for the page width.
	 * @param pgWidth
	 */
	public void setPageWidth(Integer pgWidth) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setPageWidth"; //$NON-NLS-1$
			final String inputs = " [pgWidth = " + (pgWidth) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		pageWidth = pgWidth;
	}
	
	/**
	 * Setter for the page height.
	 * @param pgHeight
	 */
	public void setPageHeight(Integer pgHeight) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setPageHeight"; //$NON-NLS-1$
			final String inputs = " [pgHeight = " + (pgHeight) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		pageHeight = pgHeight;
	}

	/**
	 * Setter for the left margin.
	 * @param leftMgn
	 */
	public void setLeftMargin(Integer leftMgn) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setLeftMargin"; //$NON-NLS-1$
			final String inputs = " [leftMargin = " + (leftMgn) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		leftMargin = leftMgn;
	}
	
	/**
	 * Setter for the right margin.
	 * @param rightMgn
	 */
	public void setRightMargin(Integer rightMgn) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setRightMargin"; //$NON-NLS-1$
			final String inputs = " [rightMargin = " + (rightMgn) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		rightMargin = rightMgn;
	}
	
	/**
	 * Setter for the top margin.
	 * @param topMgn
	 */
	public void setTopMargin(Integer topMgn) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setTopMargin"; //$NON-NLS-1$
			final String inputs = " [topMargin = " + (topMgn) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		topMargin = topMgn;
	}
	
	/**
	 * Setter for the bottom margin.
	 * @param bottomMgn
	 */
	public void setBottomMargin(Integer bottomMgn) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setBottomMargin"; //$NON-NLS-1$
			final String inputs = " [bottomMargin = " + (bottomMgn) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		bottomMargin = bottomMgn;
	}

	/**
	 * Setter for the titleInNewPage.
	 * @param titleNwPage
	 */
	public void setTitleInNewPage(Boolean titleNwPage) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setTitleInNewPage"; //$NON-NLS-1$
			final String inputs = " [titleInNewPage = " + (titleNwPage) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		titleInNewPage = titleNwPage;
	}
	
	/**
	 * Setter for the summaryInNewPage.
	 * @param summaryNwPage
	 */
	public void setSummaryInNewPage(Boolean summaryNwPage) {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "setSummaryInNewPage"; //$NON-NLS-1$
			final String inputs = " [summaryInNewPage = " + (summaryNwPage) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		summaryInNewPage = summaryNwPage;
	}

	/**
	 * Setter for the paper size type.
	 * @param paperSzType
	 */
	public void setPaperSizeType(PaperSizeType paperSzType) {
		//Not used: execute only relies on page width and page height
	}
	
	/**
	 * Setter for the orientation.
	 * @param ornType
	 */
	public void setOrientation(Orientation ornType) {
		//Not used: execute only relies on page width and page height
	}
	
	/**
	 * Setter for the datasource.
	 * @param dataSrc
	 */
	public void setDataSource(IDataSource dataSrc) {
		//Not used for Report
	}
	
	/**
	 * Getter for the reportModel BLM URI.
	 * @return reportModelBLM_URI
	 */
	public String getRoBLM_URI() {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "getRoBLM_URI"; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "getRoBLM_URI"; //$NON-NLS-1$
			final String inputs = "Return Value= " + (roBLM_URI); //$NON-NLS-1$
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		// Before execute() this returns only a value set through setRoBLM_URI. After a run it
		// returns the ID that execute() used.
		return roBLM_URI;
	}


	/**
	 * Main execution of the command when it is run.
	 */
	public void execute() {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "execute"; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// An empty string counts as missing. canExecute() applies the same checks but returns
		// false instead of throwing a message-keyed exception.
		if (projectName == null || projectName.equals("")) { //$NON-NLS-1$
			//Insufficient parameter - project name
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0020E);
		}
		if (reportName == null || reportName.equals("")) { //$NON-NLS-1$
			//Insufficient parameter - report name
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0021E);
		}
		if (parentModelBLM_URI == null || parentModelBLM_URI.equals("")) { //$NON-NLS-1$
			//Insufficient parameter - provide parent model BLM URI
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0022E);
		}
		// Null or negative values are rejected here and in the margin checks below; zero is
		// accepted. For example, a width of 0 passes, while -1 throws RMD0023E.
		if (pageWidth == null || pageWidth.intValue() < 0) {
			//Insufficient parameter - page width
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0023E);
		}
		if (pageHeight == null || pageHeight.intValue() < 0) {
			//Insufficient parameter - page height
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0024E);
		}
		if (leftMargin == null || leftMargin.intValue() < 0) {
			//Insufficient parameter
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0025E);
		}
		if (rightMargin == null || rightMargin.intValue() < 0) {
			//Insufficient parameter
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0026E);
		}
		if (topMargin == null || topMargin.intValue() < 0) {
			//Insufficient parameter
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0027E);
		}
		if (bottomMargin == null || bottomMargin.intValue() < 0) {
			//Insufficient parameter
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0028E);
		}
		if (titleInNewPage == null) {
			//Insufficient parameter
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0029E);
		}
		if (summaryInNewPage == null) {
			//Insufficient parameter
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0030E);
		}
		
		// The base execute runs only after every parameter check has passed.
		super.execute();

		String projectPath = BLMFileMGR.getProjectPath(projectName);
		
		try {				
			//Find the parent report model by looking up the parent BLM object URI
			EList parentRootObjectList = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, parentModelBLM_URI);
			// An empty list means the parent BLM URI is not known in this project, so nothing is
			// created.
			if (parentRootObjectList.size() == 0) {
				//Parent report model not found in the project
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0031E);
			}
			
			//Get the parent URI within the project from the parent BLM object URI
			String parentURI = ResourceMGR.getResourceManger().getURI(projectName, projectPath, parentModelBLM_URI);
			
			//Assume only one root object
			if (!(parentRootObjectList.get(0) instanceof ReportModel)) {
				//The root object is not a report model
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0032E);
			}
			ReportModel parentReportModel = (ReportModel)parentRootObjectList.get(0);
			//The parent report model must be contained within a parent
			if (parentReportModel.getParent() == null) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0033E);
			}
			
			//Create the report object and attach it to the parent report model
			AddReportToReportModelRPTCmd createReportCmd = new AddReportToReportModelRPTCmd(parentReportModel);
			// The report object's own ID is separate from the resource ID in roBLM_URI. Both may
			// be generated here with the "RPT" prefix, but they come from separate calls. A preset
			// modelUID is used as given, with no check for an empty value.
			if (modelUID == null)
				createReportCmd.setId(UIDGenerator.getUID("RPT")); //$NON-NLS-1$
			else
				createReportCmd.setId(modelUID);

			createReportCmd.setName(reportName);
			// The creation date is taken when the command executes, not when it is configured.
			createReportCmd.setDateCreated(new Date());
			// Author, title and the inherited description are set only when non-null. Otherwise
			// they are left as AddReportToReportModelRPTCmd leaves them.
			if (reportAuthor != null) { createReportCmd.setAuthor(reportAuthor); }
			if (reportTitle != null) { createReportCmd.setTitle(reportTitle); }
			if (description != null) { createReportCmd.setDescription(description); }
			
			//Register the report as a root object for the project
			ManageObjectCmd createModelCmd = new ManageObjectCmd();
			createModelCmd.setProjectName(projectName);
			createModelCmd.setProjectPath(projectPath);
			// The report is registered as a project root object before createReportCmd has run.
			// This works only because getObject() already returns the report object at this point.
			// The same object is read back and cast at the Report step below.
			createModelCmd.setRootObject(createReportCmd.getObject());
			if (createModelCmd.canExecute()) {
				appendAndExecute(createModelCmd);
			} else {
				//Command cannot be executed.
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0034E);
			}


			//Create report object
			if (createReportCmd.canExecute()) {
				appendAndExecute(createReportCmd);
			} else {
				//Command cannot be executed.
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0035E);
			}

			// Container, context and special fields are added next, in that order. Special fields
			// need the context made by the step before them. Each of these is an appended
			// sub-command, so a failure there is rolled back by the catch below.
			Report newReport = (Report)createReportCmd.getObject();
			
			//Additional initialization of the report prior to attaching it to its resource
			initializeCreatedReport(newReport);
			
			//Create folder as per the input report name
			CreateObjectCmd createFolderCmd = new CreateObjectCmd();
			// The new folder is named after the report and placed under the parent model's URI.
			createFolderCmd.setName(reportName);
			createFolderCmd.setParentURI(parentURI);
			createFolderCmd.setProjectName(projectName);

			if (createFolderCmd.canExecute()) {
				appendAndExecute(createFolderCmd);
			} else {
				//Command cannot be executed
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0040E);
			}

			String newObjectURI = createFolderCmd.getCreatedObjectURI();

			//Create an new BLM object in the Resource Manager
			if (roBLM_URI == null) {
				// The generated ID is stored back into the field, so getRoBLM_URI() returns it
				// after execute(). The same value must reach both the resource creation and the
				// attach step; otherwise the report would be attached to a resource that does not
				// exist.
				roBLM_URI = UIDGenerator.getUID("RPT"); //$NON-NLS-1$
			}
			
			CreateResourceCmd createResourceCmd = new CreateResourceCmd();
			createResourceCmd.setProjectName(projectName);
			createResourceCmd.setBaseURI(projectPath);
			createResourceCmd.setBlmURI(roBLM_URI);
			// The resource location is the URI of the folder created just above. The folder
			// command must therefore run first, or getCreatedObjectURI() has nothing to give.
			createResourceCmd.setURI(newObjectURI);
			
			createResourceCmd.setGroupID(groupID);
			// The model type and root object type are fixed codes, the same for every report this
			// command creates.
			createResourceCmd.setModelType(3); 
			createResourceCmd.setRootObjType(1026); 

			if (createResourceCmd.canExecute()) {
				appendAndExecute(createResourceCmd);
			} else {
				//Command cannot be executed
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0041E);
			} 

			// attach and save the Report object to the Report BLM we just created above
			AttachAndSaveCmd attachCmd = new AttachAndSaveCmd();
			attachCmd.setProjectName(projectName);
			attachCmd.setBaseURI(projectPath);
			attachCmd.setResourceID(roBLM_URI);
			// This must follow createResourceCmd, because it attaches the report to the resource
			// ID that step registered. Initialization has already run, so the container, context
			// and special fields are saved along with the report.
			attachCmd.setRootObject(newReport);

			if (attachCmd.canExecute()) {
				appendAndExecute(attachCmd);
			} else {
				//Command cannot be executed
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0042E);
			}


			// then save the parent reportModel BLM
			SaveResourceCmd saveResourceCmd = new SaveResourceCmd ();
			saveResourceCmd.setProjectName(projectName);
			saveResourceCmd.setBaseURI(projectPath);
			// The parent model is saved separately because the new report was added to it. Without
			// this step the parent model file would not list the report, even though the report
			// resource exists.
			saveResourceCmd.setResourceID(parentModelBLM_URI);

			if (saveResourceCmd.canExecute()) {
				appendAndExecute(saveResourceCmd);
			} else {
				//Command cannot be executed
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0043E);
			}

			//Save the dependency model of the project
			SaveDependencyModelCmd dependencyModelCmd = new SaveDependencyModelCmd();
			// The dependency model is saved after both the report resource and the parent model
			// have been saved.
			dependencyModelCmd.setProjectName(projectName);
			dependencyModelCmd.setProjectPath(projectPath);
			if (dependencyModelCmd.canExecute()) {
				appendAndExecute(dependencyModelCmd);
			} else {
				//Command cannot be executed
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0044E);
			}

			// The project is refreshed last, once every resource has been written.
			RefreshProjectCmd refreshProjCmd = new RefreshProjectCmd();
			refreshProjCmd.setProjectName(projectName);
			if (refreshProjCmd.canExecute()) {
				appendAndExecute(refreshProjCmd);
			} else {
				//Command cannot be executed.
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0045E);
			}

			//Create folder for images
			File folder = new File(projectPath + File.separator + createFolderCmd.getCreatedObjectURI());
			// The images folder is a sibling of the created object, inside its parent folder, and
			// is named "images". It is made only when that path exists on disk, and the result of
			// mkdir() is ignored, so an existing folder causes no error.
			if(folder.exists()) {
				File parentFolder = folder.getParentFile();
				File imageFolder = new File(parentFolder, "images"); //$NON-NLS-1$
				imageFolder.mkdir();

			}
			
		} catch (RuntimeException e) {
			// Any runtime failure after validation, including a sub-command's canExecute()
			// returning false, lands here. The compound undo() then reverses the sub-commands
			// appended so far before the exception is rethrown to the caller. Parameter errors are
			// thrown before this try block, so they never reach undo().
			undo();
			throw(e);
		}
	}
	
	/**
	 * @return boolean value indicating whether or not the CreateReportRPTCmd can be executed 
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "canExecute"; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (projectName == null || projectName.equals("")) { //$NON-NLS-1$
			//Insufficient parameter - project name
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (reportName == null || reportName.equals("")) { //$NON-NLS-1$
			//Insufficient parameter - report name
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (parentModelBLM_URI == null || parentModelBLM_URI.equals("")) { //$NON-NLS-1$
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (pageWidth == null || pageWidth.intValue() < 0) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (pageHeight == null || pageHeight.intValue() < 0) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (leftMargin == null || leftMargin.intValue() < 0) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (rightMargin == null || rightMargin.intValue() < 0) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (topMargin == null || topMargin.intValue() < 0) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (bottomMargin == null || bottomMargin.intValue() < 0) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (titleInNewPage == null) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (summaryInNewPage == null) {
			//Insufficient parameter
			if (LogHelper.isTraceEnabled()) {
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "canExecute"; //$NON-NLS-1$
			// When tracing is enabled, super.canExecute() is evaluated here for the trace and
			// again for the return value.
			final String inputs = "Return Value= " + (super.canExecute());  //$NON-NLS-1$
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		return super.canExecute();
	}

	/**
	 * Additional initialization of the report is performed within this method (prior
	 * to attaching it to its resource)
	 */
	private void initializeCreatedReport(Report rpt) {
		//Add report container to the report object
		addReportContainerToReport(rpt);
		
		//Add report context to the report object
		addReportContextToReport(rpt);
		
		//Add special fields that must be present on every report context
		addSpecialFieldsToReportContext(rpt);
	}
	
	/**
	 * A null report returns without adding anything and without raising an error.
	 */
	private void addReportContainerToReport(Report rpt) {
		//Exit if there is no report provided into which to add the report container
		if(rpt == null) return;

		//Construct the sub-command
		AddReportContainerToReportRPTCmd cmd = new AddReportContainerToReportRPTCmd(rpt);
		//Give the container the page size validated by execute()
		cmd.setPaperWidth(pageWidth.intValue());
		cmd.setPaperHeight(pageHeight.intValue());

		//Apply or prepare to apply report master if requested
		if(reportMaster != null) {
			// Auto-resize is passed only together with a master. Without a master, the
			// masterAutoResize flag has no effect.
			cmd.setReportMaster(reportMaster);
			cmd.setAutoSizeWhenApplyMaster(masterAutoResize);
		}
			
		//Execute the sub-command
		if(cmd.canExecute()) {
			this.appendAndExecute(cmd);
		} else {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0036E);
		}
	}

	private void addReportContextToReport(Report rpt) {
		//Exit if there is no report provided into which to add the report context
		if(rpt == null) return;

		//Construct the sub-command
		AddReportContextToReportRPTCmd cmd = new AddReportContextToReportRPTCmd(rpt);
		// The context sub-command is given the project name, which execute() has already checked
		// to be non-empty.
		cmd.setProjectName(projectName);
			
		//Execute the sub-command
		if(cmd.canExecute()) {
			this.appendAndExecute(cmd);
		} else {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0037E);
		}
	}
	
	/**
	 * Adds the special fields to the context of the given report. Each special field
	 * gets a type that identifies it and a translated name.
	 */
	private void addSpecialFieldsToReportContext(Report rpt) {
		//Exit if the report object is not provided
		if(rpt == null) return;
		
		//Exit if the report context cannot be obtained from the report
		ReportContext context = rpt.getContext();
		// If the context step produced no context, no special fields are added and no error is
		// raised.
		if(context == null) return;
		
		//Add the special fields
		addSpecialFieldToReportContext(context, "File_Author", ReportModelTranslatedMessageKeys.RMD0401S); //$NON-NLS-1$
		// Each type string is the fixed identifier of a special field, and each name is a
		// translated message. Every report gets all twelve. If any one cannot be added, RMD0169E
		// aborts the whole creation through the rollback in execute().
		addSpecialFieldToReportContext(context, "File_Creation_Date", ReportModelTranslatedMessageKeys.RMD0402S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Group_Number", ReportModelTranslatedMessageKeys.RMD0403S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Modification_Date", ReportModelTranslatedMessageKeys.RMD0404S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Modification_Time", ReportModelTranslatedMessageKeys.RMD0405S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Page_N_of_M", ReportModelTranslatedMessageKeys.RMD0406S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Total_Pages_Number", ReportModelTranslatedMessageKeys.RMD0407S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Print_Date", ReportModelTranslatedMessageKeys.RMD0408S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Print_Time", ReportModelTranslatedMessageKeys.RMD0409S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Record_Number", ReportModelTranslatedMessageKeys.RMD0410S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Report_Title", ReportModelTranslatedMessageKeys.RMD0411S); //$NON-NLS-1$
		addSpecialFieldToReportContext(context, "Total_Page_Count", ReportModelTranslatedMessageKeys.RMD0412S); //$NON-NLS-1$
	}
	
	/**
	 * A null context, type or name is skipped silently rather than reported as an error.
	 */
	private void addSpecialFieldToReportContext(ReportContext context, String type, String name) {
		//Exit if the context argument is null
		if(context == null) return;
		
		//Exit if the type argument is null
		if(type == null) return;
		
		//Exit if the name argument is null
		if(name == null) return;
		
		//Construct the sub-command
		AddSpecialFieldToReportContextRPTCmd cmd = new AddSpecialFieldToReportContextRPTCmd(context);
		cmd.setType(type);
		cmd.setName(name);
			
		//Execute the sub-command
		if(cmd.canExecute()) {
			this.appendAndExecute(cmd);
		} else {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0169E);
		}
		
	}

	/**
	 * Accepts a report master as a means of laying out the new report
	 * @param msr
	 */
	public void setReportMaster(ReportMaster msr) {
		// The master is applied only when execute() builds the report container. Setting it
		// afterwards has no effect on a report already created.
		this.reportMaster = msr;
	}
	
	/**
	 * Accepts the indication as to whether the report master (if one is defined) should
	 * be auto-resized (true) or not (false)
	 * 
	 * @param mstrResize
	 */
	public void setMasterAutoResize(boolean mstrResize) {
		this.masterAutoResize = mstrResize;
	}

	/**
	 * @param modelUID The modelUID to set.
	 */
	public void setModelUID(String modelUID) {
		// Overrides the generated ID of the report object; it does not affect the resource ID in
		// roBLM_URI.
		this.modelUID = modelUID;
	}
}
