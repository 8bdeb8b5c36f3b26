package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.util.logging.LogHelper;

/**
 * Command used for creating a reportContext
 */
public class CreateReportContextRPTCmd extends ReportModelCmd {

	public static final String copyright =	 "Licensed Material - Property of ExampleCo "+
												" 5724-I74, 5724-I75 (C) Copyright ExampleCo 2003, 2011. All Rights Reserved."+
												" U.S. Government Users Restricted Rights -"+
												" Use, duplication or disclosure restricted by"+
												" GSA ADP Schedule Contract with ExampleCo.".intern()+"";
	// The file system path of where the new report context should be saved
	protected String filePath;

	/**
	 * Constructor
	 * @param path the URL of the file where the new report context should be created
	 */
	public CreateReportContextRPTCmd(String path) {
		// The path may be null; canExecute() then returns false.
		filePath = path;
	}

	/**
	 * Get the URL of where the newly created report context to be saved
	 * @return the report context's URL
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Set the URL of where the newly created report context to be saved
	 * @param url the report context's URL
	 */
	public void setFilePath(String url) {
		filePath = url;
	}

	/**
	 * Execute; create a new report context
	 */
	public void execute() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "execute";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}

		super.execute();

		ReportContext context = ModelFactory.eINSTANCE.createReportContext();
		// Each execution creates a new context with a newly generated id.
		context.setId(UIDGenerator.getUID("RPT"));

		// filePath is not checked here; callers rely on canExecute() to reject a null path.
		save(context);
	}
	
	/**
	 * Ensure the inputs for this command are valid
	 */
	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "canExecute";
			String parameter = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, parameter, "com.ibm.btools.report.model");
		}
		// URI must be specified to know where to save the new reportcontext
		if (filePath == null) {		
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model");
			}
			return false;
		}
		return super.canExecute();
	}

	/**
	 * Save the context
	 * @param context the reportContext to be saved
	 */
	protected void save(ReportContext context) {
		SaveReportContextRPTCmd cmd = new SaveReportContextRPTCmd(filePath, context);
		// Run through appendAndExecute, so the save is part of this command's undo chain.
		if (!appendAndExecute(cmd)) {
			throw new IllegalStateException("Cannot save the report context");
		}
	}
}
