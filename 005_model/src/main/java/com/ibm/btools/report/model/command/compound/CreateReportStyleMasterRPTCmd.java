/*
 * Creates a new report master inside an existing report model of a project and registers it as a
 * file-backed resource, by chaining sub-commands through appendAndExecute. Callers use the setters
 * to supply the project name, master name, parent model URI and six non-negative page measures,
 * then call canExecute or execute; both apply the same checks. execute loads the parent model's
 * first root object and builds the master. It puts the master under management, adds it to the
 * model and fills it with a container, a context and twelve special fields. It then creates the
 * folder object and resource, attaches and saves the master, saves the parent resource and
 * dependency model, refreshes the project and creates an images folder on disk. A RuntimeException
 * inside that chain leads to undo before being rethrown.
 */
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
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.model.AddReportContainerToReportRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportContextToReportRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportMasterToReportModelRPTCmd;
import com.ibm.btools.report.model.command.model.AddSpecialFieldToReportContextRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.report.model.resource.ReportModelTranslatedMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.eclipse.emf.common.util.EList;

public class CreateReportStyleMasterRPTCmd extends ReportModelCmd {
	public static final String copyright = "Licensed Material - Property of IBM " + " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	/**
	 * Name given both to the new master and to the folder object created for it; execute and
	 * canExecute reject null or empty.
	 */
	private String reportTemplateMasterName = null;
	private String projectName = null;
	/**
	 * Resource identifier of the existing report model that will own the master; it is used to
	 * find root objects and the parent URI, and later names the resource that is saved again.
	 */
	private String parentModelBLM_URI = null;
	/**
	 * Resource identifier for the master's own resource; when still null at execute time a fresh
	 * UID with the "RPT" prefix is generated and stored here, so getRoBLM_URI after execute
	 * returns the id actually used.
	 */
	private String roBLM_URI = null;
	/**
	 * Passed unchanged to CreateResourceCmd; no check is made, so null is forwarded as is.
	 */
	private String groupID = null;
	/**
	 * Page size and margins must all be set and non-negative; zero passes, so a left margin of 0
	 * is accepted while -1 makes execute throw RMD0025E and canExecute return false.
	 */
	private Integer pageWidth = null;
	private Integer pageHeight = null;
	private Integer leftMargin = null;
	private Integer rightMargin = null;
	private Integer topMargin = null;
	private Integer bottomMargin = null;
	private String reportAuthor = null;
	private String reportTitle = null;
	/**
	 * Optional id for the master; when left null, execute generates one with the "RPT" prefix.
	 */
	private String modelUID = null;

	/**
	 * @param roBLM_URI the roBLM_URI to set
	 */
	public void setRoBLM_URI(String roBLM_URI) {
		this.roBLM_URI = roBLM_URI;
	}

	public void setProjectName(String _projectName) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setProjectName", " [projectName = " + _projectName + "]", "com.ibm.btools.report.model");
		}
		projectName = _projectName;
	}

	public void setReportName(String _reportMdlName) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setReportName", " [reportMdlName = " + _reportMdlName + "]", "com.ibm.btools.report.model");
		}
		reportTemplateMasterName = _reportMdlName;
	}

	public void setParentModelBLM_URI(String _parentBLM_URI) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setParentModelBLM_URI", " [parentBLM_URI = " + _parentBLM_URI + "]", "com.ibm.btools.report.model");
		}
		parentModelBLM_URI = _parentBLM_URI;
	}

	public void setGroupID(String _groupID) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setGroupID", " [groupID = " + _groupID + "]", "com.ibm.btools.report.model");
		}
		groupID = _groupID;
	}

	public void setReportAuthor(String _reportAuthor) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setReportAuthor", " [reportAuthor = " + _reportAuthor + "]", "com.ibm.btools.report.model");
		}
		reportAuthor = _reportAuthor;
	}

	public void setReportTitle(String _reportTitle) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setReportTitle", " [reportTitle = " + _reportTitle + "]", "com.ibm.btools.report.model");
		}
		reportTitle = _reportTitle;
	}

	public void setPageWidth(Integer _pgWidth) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setPageWidth", " [pgWidth = " + _pgWidth + "]", "com.ibm.btools.report.model");
		}
		pageWidth = _pgWidth;
	}

	public void setPageHeight(Integer _pgHeight) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setPageHeight", " [pgHeight = " + _pgHeight + "]", "com.ibm.btools.report.model");
		}
		pageHeight = _pgHeight;
	}

	public void setLeftMargin(Integer _leftMargin) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setLeftMargin", " [leftMargin = " + _leftMargin + "]", "com.ibm.btools.report.model");
		}
		leftMargin = _leftMargin;
	}

	public void setRightMargin(Integer _rightMargin) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setRightMargin", " [rightMargin = " + _rightMargin + "]", "com.ibm.btools.report.model");
		}
		rightMargin = _rightMargin;
	}

	public void setTopMargin(Integer _topMargin) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setTopMargin", " [topMargin = " + _topMargin + "]", "com.ibm.btools.report.model");
		}
		topMargin = _topMargin;
	}

	public void setBottomMargin(Integer _bottomMargin) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setBottomMargin", " [bottomMargin = " + _bottomMargin + "]", "com.ibm.btools.report.model");
		}
		bottomMargin = _bottomMargin;
	}

	public void setPaperSizeType(PaperSizeType pst) {

	}

	public void setOrientation(Orientation or) {

	}

	/**
	 * @return the roBLM_URI
	 */
	public String getRoBLM_URI() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getRoBLM_URI", "", "com.ibm.btools.report.model");
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "getRoBLM_URI", "Return Value= " + roBLM_URI, "com.ibm.btools.report.model");
		}

		return roBLM_URI;
	}

	/**
	 * Validates all inputs, then runs the sub-commands in a fixed order where each step depends on
	 * the previous one: the master must exist before it is managed, be in the model before it is
	 * initialized, and have a resource before it is attached and saved.
	 */
	public void execute() {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");
		}

		// Checks run before super.execute and before anything is appended, so a bad argument
		// throws without work to undo; their order decides the key reported, e.g. an empty project
		// name together with a null width yields RMD0020E.
		if (projectName == null || projectName.equals("")) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0020E);
		}
		if (reportTemplateMasterName == null || reportTemplateMasterName.equals("")) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0021E);
		}
		if (parentModelBLM_URI == null || parentModelBLM_URI.equals("")) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0022E);
		}
		if (pageWidth == null || pageWidth < 0) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0023E);
		}
		if (pageHeight == null || pageHeight < 0) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0024E);
		}
		if (leftMargin == null || leftMargin < 0) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0025E);
		}
		if (rightMargin == null || rightMargin < 0) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0026E);
		}
		if (topMargin == null || topMargin < 0) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0027E);
		}
		if (bottomMargin == null || bottomMargin < 0) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0028E);
		}

		super.execute();

		// This path is the base URI for every later sub-command and the root for the images folder
		// built near the end.
		String projectPath = BLMFileMGR.getProjectPath(projectName);

		try {
			// Only the first root object of the parent resource is used; an empty list means the
			// parent model was not found and throws RMD0031E.
			EList result = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, parentModelBLM_URI);

			if (result.size() == 0) {

				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0031E);
			} else {
				// Resolved before the type check; it becomes the parent under which the folder
				// object for the master is created.
				String parentURI = ResourceMGR.getResourceManger().getURI(projectName, projectPath, parentModelBLM_URI);

				if (result.get(0) instanceof ReportModel) {

					ReportModel aRptMdl = (ReportModel) result.get(0);
					// A report model with no parent is refused with RMD0033E before any
					// sub-command is appended.
					if (aRptMdl.getParent() == null) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0033E);
					}

					AddReportMasterToReportModelRPTCmd addReportMasterToReportModelRPTCmd = new AddReportMasterToReportModelRPTCmd(aRptMdl);
					// The caller's modelUID wins when set; otherwise a new "RPT" id is generated
					// for this run.
					if (modelUID == null) {
						addReportMasterToReportModelRPTCmd.setId(UIDGenerator.getUID("RPT"));
					} else {
						addReportMasterToReportModelRPTCmd.setId(modelUID);
					}
					// A fresh "MST" version id is generated on every execute, independent of
					// modelUID.
					addReportMasterToReportModelRPTCmd.setVersionId(UIDGenerator.getUID("MST"));
					addReportMasterToReportModelRPTCmd.setName(reportTemplateMasterName);
					addReportMasterToReportModelRPTCmd.setDateCreated(new Date());
					if (reportAuthor != null) {
						addReportMasterToReportModelRPTCmd.setAuthor(reportAuthor);
					}
					if (reportAuthor != null) {
						addReportMasterToReportModelRPTCmd.setAuthor(reportAuthor);
					}
					if (reportTitle != null) {
						addReportMasterToReportModelRPTCmd.setTitle(reportTitle);
					}
					if (description != null) {
						addReportMasterToReportModelRPTCmd.setDescription(description);
					}

					// The master is taken from the add command before that command runs, so the
					// same instance can be managed first, then added, initialized, attached and
					// saved.
					ReportMaster newRptMaster = (ReportMaster) addReportMasterToReportModelRPTCmd.getObject();

					ManageObjectCmd manageObjectCmd = new ManageObjectCmd();
					manageObjectCmd.setProjectName(projectName);
					manageObjectCmd.setProjectPath(projectPath);
					manageObjectCmd.setRootObject(newRptMaster);

					// Each sub-command is checked with canExecute and raises its own message key
					// on failure; the exception reaches the catch below, which calls undo.
					if (!manageObjectCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0034E);
					}
					// Management is appended before the master is added to the model.
					appendAndExecute(manageObjectCmd);

					if (!addReportMasterToReportModelRPTCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0035E);
					}
					appendAndExecute(addReportMasterToReportModelRPTCmd);

					// Initialization runs after the master is in the model; the special fields
					// read the context that this initialization adds first.
					initializeCreatedReport(newRptMaster);

					CreateObjectCmd createObjectCmd = new CreateObjectCmd();
					createObjectCmd.setName(reportTemplateMasterName);
					createObjectCmd.setParentURI(parentURI);
					createObjectCmd.setProjectName(projectName);

					if (!createObjectCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0040E);
					}
					appendAndExecute(createObjectCmd);

					// The URI of the newly created object; it names the new resource and, joined
					// to projectPath, locates the file on disk.
					String folderURI = createObjectCmd.getCreatedObjectURI();

					// Falls back to a generated id only when the caller did not set one; the value
					// is kept in the field afterwards.
					if (roBLM_URI == null) {
						roBLM_URI = UIDGenerator.getUID("RPT");
					}

					CreateResourceCmd createResourceCmd = new CreateResourceCmd();
					createResourceCmd.setProjectName(projectName);
					createResourceCmd.setBaseURI(projectPath);
					createResourceCmd.setBlmURI(roBLM_URI);
					createResourceCmd.setURI(folderURI);
					createResourceCmd.setGroupID(groupID);
					createResourceCmd.setModelType(3);
					createResourceCmd.setRootObjType(1026);

					if (!createResourceCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0041E);
					}
					appendAndExecute(createResourceCmd);

					// Attaches the master to the resource just created under roBLM_URI and saves
					// it.
					AttachAndSaveCmd attachSaveCmd = new AttachAndSaveCmd();

					attachSaveCmd.setProjectName(projectName);
					attachSaveCmd.setBaseURI(projectPath);
					attachSaveCmd.setResourceID(roBLM_URI);
					attachSaveCmd.setRootObject(newRptMaster);

					if (!attachSaveCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0042E);
					}
					appendAndExecute(attachSaveCmd);

					// The parent model's resource is saved again because it now holds the new
					// master.
					SaveResourceCmd saveRsrcCmd = new SaveResourceCmd();

					saveRsrcCmd.setProjectName(projectName);
					saveRsrcCmd.setBaseURI(projectPath);
					saveRsrcCmd.setResourceID(parentModelBLM_URI);

					if (!saveRsrcCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0043E);
					}
					appendAndExecute(saveRsrcCmd);

					// The dependency model is saved, then the project refreshed, so new files are
					// visible in the workspace.
					SaveDependencyModelCmd saveDependencyModelCmd = new SaveDependencyModelCmd();

					saveDependencyModelCmd.setProjectName(projectName);
					saveDependencyModelCmd.setProjectPath(projectPath);

					if (!saveDependencyModelCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0044E);
					}
					appendAndExecute(saveDependencyModelCmd);

					RefreshProjectCmd refreshProjectCmd = new RefreshProjectCmd();

					refreshProjectCmd.setProjectName(projectName);

					if (!refreshProjectCmd.canExecute()) {
						throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0045E);
					}
					appendAndExecute(refreshProjectCmd);

					// The created object URI is treated as a path relative to the project; the
					// extra folders go into that file's parent directory, and only if the file
					// exists.
					String folderPath = projectPath + File.separator + createObjectCmd.getCreatedObjectURI();
					File folderFile = new File(folderPath);
					if (folderFile.exists()) {
						File reportFolder = folderFile.getParentFile();
						File newFile = new File(reportFolder, "images");
						// The mkdir result is ignored, so an images folder that already exists
						// causes no error.
						newFile.mkdir();

						if (ReportModelHelper.isDeveloperMode()) {
							// developer mode
							File propDir = new File(reportFolder, "properties");
							// text.properties is created only when the properties folder is newly
							// made; if the folder already existed nothing is added.
							if (propDir.mkdir()) {
								File propFile = new File(propDir, "text.properties");
								try {
									propFile.createNewFile();
								}
								
								catch (IOException e) {
									// The IOException is printed and not rethrown, so the master
									// creation still counts as successful.
									e.printStackTrace();
								}
							}
						}
					}

				} else {
					// The parent resource's first root is not a ReportModel, so nothing is
					// created.
					throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0032E);
				}
			}
		} catch (RuntimeException e) {
			// undo is called before rethrowing the same exception; the validation throws above the
			// try and any failure in super.execute do not reach this catch.
			undo();

			throw e;
		}
	}

	/**
	 * Mirrors the checks in execute in the same order but returns false instead of throwing; only
	 * when all pass does it defer to the superclass result.
	 */
	public boolean canExecute() {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model");
		}

		if (projectName == null || projectName.equals("")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (reportTemplateMasterName == null || reportTemplateMasterName.equals("")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (parentModelBLM_URI == null || parentModelBLM_URI.equals("")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (pageWidth == null || pageWidth < 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (pageHeight == null || pageHeight < 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (leftMargin == null || leftMargin < 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (rightMargin == null || rightMargin < 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (topMargin == null || topMargin < 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		if (bottomMargin == null || bottomMargin < 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value= " + super.canExecute(), "com.ibm.btools.report.model");
		}
		return super.canExecute();
	}

	/**
	 * Order matters: the container, then the context, then the special fields, which look up the
	 * context through the master and add nothing if it is absent.
	 */
	private void initializeCreatedReport(ReportMaster parentAssertion) {
		// add empty container
		addReportContainerToReportTemplateMaster(parentAssertion);

		// add empty report context
		addReportContextToReportTemplateMaster(parentAssertion);

		// add special fields to report context
		addSpecialFieldsToReportContext(parentAssertion);
	}

	/**
	 * Adds an empty container to the master; a null master is skipped silently, and a refused
	 * command throws RMD0036E.
	 */
	private void addReportContainerToReportTemplateMaster(ReportMaster parent) {
		if (parent == null) {
			return;
		}

		AddReportContainerToReportRPTCmd cmd = new AddReportContainerToReportRPTCmd(parent);

		if (!cmd.canExecute()) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0036E);
		}

		appendAndExecute(cmd);
	}

	private void addReportContextToReportTemplateMaster(ReportMaster parent) {
		if (parent == null) {
			return;
		}

		AddReportContextToReportRPTCmd cmd = new AddReportContextToReportRPTCmd(parent);

		// The context command is given the project name before canExecute is checked; refusal
		// throws RMD0037E.
		cmd.setProjectName(projectName);
		if (!cmd.canExecute()) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0037E);
		}

		appendAndExecute(cmd);
	}

	/**
	 * Returns without adding anything when the master or its context is null, so no special fields
	 * exist if the context step produced none.
	 */
	private void addSpecialFieldsToReportContext(ReportMaster parent) {
		if (parent == null) {
			return;
		}

		ReportContext context = parent.getContext();
		if (context == null) {
			return;
		}

		// Twelve fields are added, each pairing a type string with a translated name key; each
		// goes through its own sub-command, so a refusal on any one throws RMD0169E and leaves
		// earlier ones appended for undo.
		addSpecialFieldToReportContext(context, "File_Author", ReportModelTranslatedMessageKeys.RMD0401S);
		addSpecialFieldToReportContext(context, "File_Creation_Date", ReportModelTranslatedMessageKeys.RMD0402S);
		addSpecialFieldToReportContext(context, "Group_Number", ReportModelTranslatedMessageKeys.RMD0403S);
		addSpecialFieldToReportContext(context, "Modification_Date", ReportModelTranslatedMessageKeys.RMD0404S);
		addSpecialFieldToReportContext(context, "Modification_Time", ReportModelTranslatedMessageKeys.RMD0405S);
		addSpecialFieldToReportContext(context, "Page_N_of_M", ReportModelTranslatedMessageKeys.RMD0406S);
		addSpecialFieldToReportContext(context, "Total_Pages_Number", ReportModelTranslatedMessageKeys.RMD0407S);
		addSpecialFieldToReportContext(context, "Print_Date", ReportModelTranslatedMessageKeys.RMD0408S);
		addSpecialFieldToReportContext(context, "Print_Time", ReportModelTranslatedMessageKeys.RMD0409S);
		addSpecialFieldToReportContext(context, "Record_Number", ReportModelTranslatedMessageKeys.RMD0410S);
		addSpecialFieldToReportContext(context, "Report_Title", ReportModelTranslatedMessageKeys.RMD0411S);
		addSpecialFieldToReportContext(context, "Total_Page_Count", ReportModelTranslatedMessageKeys.RMD0412S);
	}

	/**
	 * Builds one special-field command for the given context; null context, type or name returns
	 * without adding a field.
	 */
	private void addSpecialFieldToReportContext(ReportContext parent, String type, String name) {
		if (parent == null || type == null || name == null) {
			return;
		}

		AddSpecialFieldToReportContextRPTCmd cmd;
		cmd = new AddSpecialFieldToReportContextRPTCmd(parent);
		cmd.setType(type);
		cmd.setName(name);

		if (!cmd.canExecute()) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0169E);
		}

		appendAndExecute(cmd);

	}

	/**
	 * @param modelUID
	 *            - modelUID for Report Mdl to create
	 */
	public void setModelUID(String modelUID) {
		// Only takes effect when called before execute, which reads it once when choosing the
		// master id.
		this.modelUID = modelUID;

	}

}
