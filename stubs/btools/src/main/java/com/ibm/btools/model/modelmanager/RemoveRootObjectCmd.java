// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's root object removal (not available): takes the root object
 * out of its resource. It has no file attachments.
 */
public class RemoveRootObjectCmd extends BtCompoundCommand {
	private String projectName;
	private String projectPath;
	private EObject rootObject;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setRootObject(EObject rootObject) { this.rootObject = rootObject; }

	public List getFileAttachmentURLs() {
		return new ArrayList();
	}

	protected boolean prepare() {
		return projectName != null && rootObject != null;
	}

	public void execute() {
		if (rootObject.eResource() != null)
			rootObject.eResource().getContents().remove(rootObject);
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
