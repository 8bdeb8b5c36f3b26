package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.model.modelmanager.clipboard.AddRootObjectCmd;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Create a copy of RPT Objects given the URI of BLM Object
 */
public class CopyReportObjectRPTCmd extends ReportModelCmd {

	public static final String copyright =	 "Licensed Material - Property of ExampleCo "+
												" 5724-I74, 5724-I75 (C) Copyright ExampleCo 2003, 2011. All Rights Reserved."+
												" U.S. Government Users Restricted Rights -"+
												" Use, duplication or disclosure restricted by"+
												" GSA ADP Schedule Contract with ExampleCo.".intern()+"";
	
	// Constants
	public static final String REPORT_COPY_KEY = "RPT";
	// Project name
	private String projectName = null;
	// BLM URI of BO Object in requestor model
	private String rOBLM_URI = null;
	// Report Object to be copied
	private IdentifiableObject objectToBeCopied = null;

	/**
	 * Set the project name
	 * @param name the prject name
	 */
	public void setProjectName(String name) {
		// Tracing only; the field is assigned whether or not tracing is enabled.
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setProjectName";
			String parameter = " [projectName = " + name + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		projectName = name;
	}

	/**
	 * Set the BLM_URI for the object to be copied
	 * @param uri String
	 */
	public void setROBLM_URI(String uri) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setROBLM_URI";
			String parameter = " [roBLM_URI = " + uri + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		rOBLM_URI = uri;
	}

	/**
	 * Set the object to be copied
	 * @param object IdentifiableObject
	 */
	public void setObjectToBeCopied(IdentifiableObject object) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setObjectToBeCopied";
			String parameter = " [objectToBeCopied = " + object + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		objectToBeCopied = object;
	}

	/**
	 * Copy an RPT Object given the BLM Object URI
	 * Throws a ReportCompoundCmdException if an error occurs
	 */
	public void execute() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "execute";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		if (projectName == null || "".equals(projectName)) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0001E);
		}
		// A URI is required only when the given object is neither a Report nor a ReportModel. An
		// object of another type passes this check if a URI is set, but it is then used as it is
		// and rejected by the type check below.
		if (!(objectToBeCopied instanceof Report) && !(objectToBeCopied instanceof ReportModel) && (rOBLM_URI == null || "".equals(rOBLM_URI))) {
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0002E);
		}

		// Both checks above run before super.execute() and outside the try, so a rejected input
		// throws without anything to undo.
		super.execute();
		try {
			// Get path to project root directory from its name
			String projectPath = BLMFileMGR.getProjectPath(projectName);
			EList roots = null;
			EObject copyObject = null;
			// Get the object to be copied if necessary
			if (objectToBeCopied == null) {
				// Get the root object of the RPT model
				roots = ResourceMGR.getResourceManger().getRootObjects(
					projectName,
					projectPath,
					rOBLM_URI);

				// Ensure there actually is a root object	
				if (roots.size() == 0) {
					// The URI resolved to a resource with no root objects.
					throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0003E);
				}

				// Get the root
				copyObject = (EObject) roots.get(0);
			} else {
				// A supplied object takes precedence, and the URI is not used.
				copyObject = objectToBeCopied;
			}

			// Ensure the root is a report object
			if (!(copyObject instanceof Report) && !(copyObject instanceof ReportModel)) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0005E);
			}
			// Add the report object to the clipboard via a command
			AddRootObjectCmd addCmd = new AddRootObjectCmd();
			addCmd.setRootObject(copyObject);
			// The root is added under the key "RPT" (REPORT_COPY_KEY).
			addCmd.setRootObjectKey(REPORT_COPY_KEY);

			if (!addCmd.canExecute()) {
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0006E);
			}
			// Appended to this compound command, so undo() also reverses the clipboard addition.
			appendAndExecute(addCmd);

		} catch (RuntimeException ex) {
			// Undoes sub-commands already run, including on the validation exceptions thrown
			// inside this try, then rethrows the same exception.
			undo();
			throw ex;
		}
	}

	/**
	 * Ensure the set of inputs for this command is valid
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "canExecute";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		// Project name must be set
		if (projectName == null || "".equals(projectName)) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}

		// Either a report object to be copied or the BLM URI of the object
		// must be specified
		if (!(objectToBeCopied instanceof Report) && !(objectToBeCopied instanceof ReportModel) && (rOBLM_URI == null || "".equals(rOBLM_URI))) {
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
