// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's attach-and-save command (not available): puts a root
 * object into a resource and writes the resource.
 */
public class AttachAndSaveCmd extends ResourceCmd {
	private EObject rootObject;

	public void setRootObject(EObject rootObject) { this.rootObject = rootObject; }

	protected boolean prepare() {
		return rootObject != null && super.prepare();
	}

	public void execute() {
		mgr().attach(projectName, resourceID, rootObject);
		mgr().saveResource(projectName, resourceID);
		super.execute();
	}

	public void undo() {
		super.undo();
		if (rootObject.eResource() != null)
			rootObject.eResource().getContents().remove(rootObject);
	}

	public void redo() {
		execute();
	}
}
