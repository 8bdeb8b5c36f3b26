package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.model.modelmanager.dependencymanager.Dependency;
import com.ibm.btools.model.modelmanager.dependencymanager.DependencyManager;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This Compound Command purpose is to query the dependencies of a specific report.
 */
public class QueryReportForDependenciesRPTCmd extends ReportModelCmd{
	public static final String copyright = "Licensed Material - Property of IBM  " + "5724-I74, 5724-I75" + " (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. " + "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	private String projectName = null;

	private String rOBLM_URI = null;
	
	private Report reportToBeQueried = null;
	
	/**
	 * Created once and never cleared in this class, so repeated execute calls add to the same
	 * table.
	 */
	private Hashtable dependencyTable = new Hashtable();
	
	private String dependencyName = null;
	
	/**
	 * @param projectName the name of the project containing the reports to be queried
	 */
	public void setProjectName(String projectName) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setProjectName"; //$NON-NLS-1$
			final String inserts = " [projectName = " + projectName + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.projectName = projectName;
	}	
	
	/**
	 * @param rOBLM_URI the URI of the report to be queried, used when no report instance was set
	 */
	public void setROBLM_URI(String rOBLM_URI) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setROBLM_URI"; //$NON-NLS-1$
			final String inserts = " [rOBLM_URI = " + rOBLM_URI + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.rOBLM_URI = rOBLM_URI;
	}
	
	/**
	 * @param reportToBeQueried Instance of the source report that needs to be queried for its dependencies.
	 */
	public void setReportToBeQueried(Report reportToBeQueried) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setReportToBeQueried"; //$NON-NLS-1$
			final String inserts = " [reportToBeQueried = " + reportToBeQueried + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.reportToBeQueried = reportToBeQueried;
	}
	
	/**
	 * @param dependencyName the role name the dependency should have or null
	 *        if all possible dependencies should be selected. 
	 */
	public void setDependencyName(String dependencyName) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setDependencyName"; //$NON-NLS-1$
			final String inserts = " [dependencyRoleName = " + dependencyName + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.dependencyName = dependencyName;
	}
	
	public void execute() {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "execute"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		if(projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0118E);
		}
		// A report instance or a URI is required. When both are set, the instance is used and the
		// URI is ignored.
		if(reportToBeQueried == null) {
			if(rOBLM_URI == null || rOBLM_URI.equals(""))  //$NON-NLS-1$
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0119E);
		}
		
		super.execute();

		try{
			
		EObject source = null; 
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		// loading the report from its URI when no report instance was given
		if(reportToBeQueried==null){
			// Only the first root object is used. An empty list throws from get(0), which is a
			// RuntimeException and so reaches the undo below.
			source = (EObject)ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, rOBLM_URI).get(0);
		}else{
			// making sure the report is loaded
			String resourceID = ResourceMGR.getResourceManger().getObjectResourceID(reportToBeQueried);
			// A report without a resource ID is not treated as loaded, and the query is refused.
			if(resourceID == null){
				throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0120E);
			}else{
				source = (EObject)reportToBeQueried;
			}
		}

		// getting all dependencies of the source object from the dependency model
		List dependencyList = DependencyManager.instance().getDependencyModel(projectName, projectPath)
				.getAllDependenciesDeep(null, source, dependencyName);
		
		// populating the table
		EObject targetObj = null;
		EObject sourceObj = null;
		// This local hides the field. The field was already used as the filter in the query, where
		// null selects all dependencies. From here on the name is each dependency's own.
		String dependencyName = null;
		List sourceANDdepName = null;
		List sourceList = null;
		// Null entries in the dependency list are skipped.
		for(int i=0; i<dependencyList.size(); i++){
			Dependency dep = (Dependency)dependencyList.get(i);
			if(dep!=null){
				
				targetObj = dep.getTarget().getEObject();
				sourceObj = dep.getSource().getEObject();
				dependencyName = dep.getName();
				
				// A new pair is made for each dependency so that no two entries share a list.
				sourceANDdepName = new ArrayList();
				
				// Entries are grouped by target. Each value is a list of [source, name] pairs:
				// A->T "x" and B->T "y" give T -> [[A, "x"], [B, "y"]]. Only lists are ever
				// stored, so the instanceof test always passes for existing keys.
				if(dependencyTable.containsKey(targetObj)){
					if(dependencyTable.get(targetObj) instanceof List){
						sourceANDdepName.add(sourceObj);
						sourceANDdepName.add(dependencyName);
						((List)dependencyTable.get(targetObj)).add(sourceANDdepName);
					}
				}else{
					sourceList = new ArrayList();
					sourceANDdepName.add(sourceObj);
					sourceANDdepName.add(dependencyName);
					sourceList.add(sourceANDdepName);
					dependencyTable.put(targetObj,sourceList);
				}
			}
		}
		}catch (RuntimeException e) {
			// undo() runs before the same exception is rethrown, so the caller still sees the
			// original failure.
			undo();
			throw e;
		}
		
	}	
	
	public boolean canExecute() {

		if(LogHelper.isTraceEnabled()){
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		// Mirrors the checks in execute, but answers false instead of throwing.
		if(projectName == null || "".equals(projectName)) { //$NON-NLS-1$
			if(LogHelper.isTraceEnabled()){
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(
					ModelPlugin.getDefault(),
					this,
					methodName,
					"false", //$NON-NLS-1$
					"com.ibm.btools.report.model" //$NON-NLS-1$
				);			
			}
			return false;
		}else if(reportToBeQueried == null) {
			if(rOBLM_URI == null||rOBLM_URI.equals(""))  {//$NON-NLS-1$
				if(LogHelper.isTraceEnabled()){
					final String methodName = "canExecute"; //$NON-NLS-1$
					LogHelper.traceExit(
						ModelPlugin.getDefault(),
						this,
						methodName,
						"false", //$NON-NLS-1$
						"com.ibm.btools.report.model" //$NON-NLS-1$
					);			
				}
				return false;			
			}
		}
		if(LogHelper.isTraceEnabled()){
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String inserts = "Return Value= " + super.canExecute();  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceExit(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			);			
		}
		return super.canExecute();	
		
	}	
	
	/**
	 * @return the table mapping each dependency target to a list of [source, dependency name] pairs
	 */
	public Hashtable getDependencyTable() {

		if(LogHelper.isTraceEnabled()){
			final String methodName = "getDependencyTable"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		if(LogHelper.isTraceEnabled()){
			final String methodName = "getDependencyTable"; //$NON-NLS-1$
			final String inserts = "Return Value= " + dependencyTable;  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceExit(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			);			
		}
		return dependencyTable;
	}	
}
