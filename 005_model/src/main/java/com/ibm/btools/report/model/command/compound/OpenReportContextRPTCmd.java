package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.common.util.EList;

/**
 * This Command opens an existing Report Context.
 */
public class OpenReportContextRPTCmd extends ReportModelCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  "  //$NON-NLS-1$
		+ "5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**The file path of the file containing the Report Context.*/
	protected String filePath;
	
	/**
	 *  The opened Report Context.
	 */
	private ReportContext reportContext;
	
	/**
	 * Establishes the path to the file containing the Report Context to be opened..
	 * @param filePath
	 */
	public OpenReportContextRPTCmd(String filePath) {
		super();
		this.filePath = filePath;
	}

	public void execute() {
		super.execute();
		
		ResourceMGR resourceMgr = ResourceMGR.getResourceManger();
		
		EList reports = resourceMgr.getRootObjects(filePath);
		
		// The first root object of the file is taken as the context. An empty file makes get(0)
		// throw, and any other root type makes the cast throw.
		reportContext = (ReportContext) reports.get(0);
	}

	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String inputs = ""; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, inputs, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
	
		// Only a null path is rejected. Whether the file exists or holds a context is known only
		// when execute() runs.
		if (filePath == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return false;
		}
	
		return super.canExecute(); 
	}

	/**
	 * Returns reportContext.
	 * 
	 * @return Returns the reportContext.
	 */
	public ReportContext getReportContext() {
		// This stays null until execute() has run.
		return reportContext;
	}

}
