package com.ibm.btools.model.modelmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's object manager registration (not available): records the
 * root objects that a project manages; undo forgets the object again.
 */
public class ManageObjectCmd extends BtCompoundCommand {
	private static final Set MANAGED = Collections.synchronizedSet(new HashSet());

	private String projectName;
	private String projectPath;
	private EObject rootObject;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setRootObject(EObject rootObject) { this.rootObject = rootObject; }

	protected boolean prepare() {
		return projectName != null && rootObject != null;
	}

	public void execute() {
		MANAGED.add(rootObject);
		super.execute();
	}

	public void undo() {
		super.undo();
		MANAGED.remove(rootObject);
	}
}
