// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Stand-in for the modelling product's import conflict entry (not available): an element with the
 * name of its project. The importer casts the chooser's answer to EObject, so a wrapper is one.
 */
public class ProjectElementWrapper extends EObjectImpl {
	private final String projectName;
	private final EObject element;
	private int conflictType;

	public ProjectElementWrapper(String projectName, EObject element) {
		this.projectName = projectName;
		this.element = element;
	}

	public EObject getElement() { return element; }
	public String getProjectName() { return projectName; }
	public void setConflictType(int conflictType) { this.conflictType = conflictType; }
}
