// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.clipboard;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.modelmanager.copysupport.Copier;
import com.ibm.btools.model.modelmanager.copysupport.CopierHashMap;
import com.ibm.btools.model.resourcemanager.ResourceMGR;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's paste command (not available): a deep copy, with new ids,
 * of the clipboard object under a key, put into the resource with the given id; the copy table is
 * kept on the clipboard. Undo takes the copy out of the resource, redo puts the same copy back.
 */
public class CopyAndPasteDeepCmd extends BtCompoundCommand {
	private String rootObjectKey;
	private String projectName;
	private String projectPath;
	private String resourceID;
	private EObject rootObjectCopy;

	public void setRootObjectKey(String key) { this.rootObjectKey = key; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setResourceID(String resourceID) { this.resourceID = resourceID; }
	public EObject getRootObjectCopy() { return rootObjectCopy; }

	protected boolean prepare() {
		return rootObjectKey != null && Clipboard.getClipboardInstance().getObject(rootObjectKey) instanceof EObject;
	}

	public void execute() {
		EObject original = (EObject) Clipboard.getClipboardInstance().getObject(rootObjectKey);
		rootObjectCopy = Copier.instance().copyDeepWithNewIDs(original);
		CopierHashMap table = new CopierHashMap();
		table.putAll(Copier.instance().getLastCopyTable());
		Clipboard.getClipboardInstance().setCopyTable(table);
		if (projectName != null && resourceID != null)
			ResourceMGR.getResourceManger().attach(projectName, resourceID, rootObjectCopy);
		super.execute();
	}

	public void undo() {
		super.undo();
		if (rootObjectCopy.eResource() != null)
			rootObjectCopy.eResource().getContents().remove(rootObjectCopy);
	}

	public void redo() {
		if (projectName != null && resourceID != null)
			ResourceMGR.getResourceManger().attach(projectName, resourceID, rootObjectCopy);
		super.redo();
	}
}
