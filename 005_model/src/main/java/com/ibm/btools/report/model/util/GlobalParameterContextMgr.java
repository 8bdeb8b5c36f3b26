/*
 * Keeps one process-wide ReportContext of global parameters, stored in a file named by
 * contextFileName under the model plugin's state location. getGlobalParameterContext creates that
 * file when it is absent, opens it, and caches the result in a static field, so later calls reuse
 * the same object. getGlobalParameter then searches that cached context by name.
 */
package com.ibm.btools.report.model.util;

import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.command.compound.CreateReportContextRPTCmd;
import com.ibm.btools.report.model.command.compound.OpenReportContextRPTCmd;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Manager for global parameter context
 * 
 */
public class GlobalParameterContextMgr {
	/**
	 * Constant string containing the copyright statement.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Software  5724-I74, 5724-I75 (C) Copyright Acme Software 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$
	
	private static final String contextFileName = "globalParameters.xmi"; //$NON-NLS-1$

	/**
	 * Stays null until the first getGlobalParameterContext call; nothing in this class resets it
	 * afterwards.
	 */
	private static ReportContext globalParameterContext;

	public static File getGlobalParameterContextFilePath() {
		ResourcesPlugin.getWorkspace().getRoot();

		IPath platformLocation = ModelPlugin.getDefault().getStateLocation();
		platformLocation.addTrailingSeparator();

		// The result is the state location with the file name appended, for example <state
		// location>/globalParameters.xmi.
		IPath rptContextFileName = platformLocation.append(contextFileName);
		return rptContextFileName.toFile();
	}

	/**
	 * Get global parameter context
	 * 
	 * @return ReportContext
	 */
	public static ReportContext getGlobalParameterContext() {
		if (globalParameterContext == null) {
			File globalParameterContexFile = getGlobalParameterContextFilePath();
			// Creating the file first means the open step below has a file to load on first use.
			if(!globalParameterContexFile.exists()){
				CreateReportContextRPTCmd cmd = new CreateReportContextRPTCmd(
						globalParameterContexFile.toString());
				cmd.execute();
			}
			
			OpenReportContextRPTCmd cmd = new OpenReportContextRPTCmd(
					globalParameterContexFile.toString());
			cmd.execute();
			globalParameterContext = cmd.getReportContext();
		}
		return globalParameterContext;
	}


	/**
	 * Get the global parameter with the given name
	 * 
	 * @param globalParameterName
	 * @return the global parameter, or null if none has that name
	 */
	public static GlobalParameter getGlobalParameter(String globalParameterName){
		// Reads the static field directly, so getGlobalParameterContext must have been called
		// first; the first parameter whose name equals the argument wins, and entries with a null
		// name are skipped.
		Iterator i = globalParameterContext.getGlobalParameterFields().iterator();
		while(i.hasNext()){
			GlobalParameter p = (GlobalParameter)i.next();
			if(p.getName() != null && p.getName().equals(globalParameterName)){
				return p;
			}
		}
		return null;
	}

	
}
