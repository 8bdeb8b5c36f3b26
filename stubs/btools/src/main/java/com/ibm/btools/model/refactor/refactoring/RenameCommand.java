// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.refactor.refactoring;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.io.IOException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the modelling product's rename refactoring (not available): sets the object's
 * "name" and saves its resource; undo restores the old name.
 */
public class RenameCommand extends BtCompoundCommand {
	private EObject object;
	private String newName;
	private String oldName;
	private String projectName;

	public void setObject(EObject object) { this.object = object; }
	public void setNewName(String newName) { this.newName = newName; }
	public void setOldName(String oldName) { this.oldName = oldName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectBaseURI(String uri) { }
	public void setObjectFileURI(String uri) { }
	public void setFileManager(BLMFileMGR fileManager) { }

	protected boolean prepare() {
		return object != null && newName != null;
	}

	private void rename(String name) {
		EStructuralFeature f = object.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		object.eSet(f, name);
		if (object.eResource() != null) {
			try {
				object.eResource().save(null);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void execute() {
		if (oldName == null)
			oldName = (String) object.eGet(object.eClass().getEStructuralFeature("name")); //$NON-NLS-1$
		rename(newName);
		super.execute();
	}

	public void undo() {
		super.undo();
		rename(oldName);
	}

	public void redo() {
		rename(newName);
	}
}
