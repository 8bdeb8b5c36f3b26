// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.clipboard;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's copy-to-clipboard command (not available); undo puts back
 * the object the key held before, redo puts the object there again.
 */
public class AddRootObjectCmd extends BtCompoundCommand {
	private EObject rootObject;
	private String rootObjectKey;
	private Object previous;

	public void setRootObject(EObject rootObject) { this.rootObject = rootObject; }
	public void setRootObjectKey(String key) { this.rootObjectKey = key; }

	protected boolean prepare() {
		return rootObject != null && rootObjectKey != null;
	}

	public void execute() {
		previous = Clipboard.getClipboardInstance().getObject(rootObjectKey);
		Clipboard.getClipboardInstance().setObject(rootObjectKey, rootObject);
		super.execute();
	}

	public void undo() {
		super.undo();
		Clipboard.getClipboardInstance().setObject(rootObjectKey, previous);
	}

	public void redo() {
		execute();
	}
}
