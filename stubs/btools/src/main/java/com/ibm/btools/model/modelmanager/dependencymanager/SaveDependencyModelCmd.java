// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.dependencymanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

/**
 * Stand-in for the modelling product's dependency save (not available): dependencies are computed
 * from the model, so nothing is stored.
 */
public class SaveDependencyModelCmd extends BtCompoundCommand {
	private String projectName;
	private String projectPath;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }

	protected boolean prepare() {
		return projectName != null;
	}
}
