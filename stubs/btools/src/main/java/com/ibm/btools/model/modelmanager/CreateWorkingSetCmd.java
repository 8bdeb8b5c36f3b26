// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.model.modelmanager.copyregistry.CopyRegistry;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stand-in for the modelling product's open-for-update command (not available): makes an editable
 * deep copy of a root object under a new working set id; undo drops it, redo opens the same copy
 * under the same id again.
 */
public class CreateWorkingSetCmd extends BtCompoundCommand {
	private String projectName;
	private String projectPath;
	private EObject rootObject;
	private EObject copyObject;
	private String workingSetID;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setRootObject(EObject rootObject) { this.rootObject = rootObject; }
	public EObject getCopyObject() { return copyObject; }
	public String getWorkingSetID() { return workingSetID; }

	protected boolean prepare() {
		return projectName != null && rootObject != null;
	}

	public void execute() {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		copyObject = copier.copy(rootObject);
		copier.copyReferences();
		workingSetID = UIDGenerator.getUID("WS"); //$NON-NLS-1$
		WorkingSets.COPIES.put(workingSetID, copyObject);
		WorkingSets.ORIGINALS.put(workingSetID, rootObject);
		CopyRegistry.instance().register(copyObject, rootObject);
		super.execute();
	}

	public void undo() {
		super.undo();
		WorkingSets.COPIES.remove(workingSetID);
		WorkingSets.ORIGINALS.remove(workingSetID);
	}

	public void redo() {
		WorkingSets.COPIES.put(workingSetID, copyObject);
		WorkingSets.ORIGINALS.put(workingSetID, rootObject);
		super.redo();
	}
}
