// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's object manager registration (not available): the root
 * object is already in its resource; nothing here keeps a register of it.
 */
public class ManageObjectCmd extends BtCompoundCommand {
	private String projectName;
	private String projectPath;
	private EObject rootObject;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setRootObject(EObject rootObject) { this.rootObject = rootObject; }

	protected boolean prepare() {
		return projectName != null && rootObject != null;
	}
}
