// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.util;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the modelling product's remove command (not available). It removes an object from
 * its owner's reference (by default its container and containing feature) and puts it back on
 * undo at the same place.
 */
public class RemoveObjectCommand extends BtCompoundCommand {

	private final EObject object;
	private EObject owner;
	private EStructuralFeature feature;
	private AddUpdateObjectCommand.Change change;

	public RemoveObjectCommand(EObject object) {
		this(object, null, null);
	}

	public RemoveObjectCommand(EObject object, EObject owner, EReference feature) {
		this.object = object;
		this.owner = owner;
		this.feature = feature;
	}

	protected boolean prepare() {
		if (object == null)
			return false;
		if (owner == null || feature == null) {
			owner = object.eContainer();
			feature = object.eContainingFeature();
		}
		return owner != null && feature != null && super.prepare();
	}

	public void execute() {
		if (owner == null || feature == null) {
			owner = object.eContainer();
			feature = object.eContainingFeature();
		}
		change = new AddUpdateObjectCommand.Change(owner, feature, AddUpdateObjectCommand.Change.REMOVE, object, -1);
		change.apply();
		super.execute();
	}

	public void undo() {
		super.undo();
		change.revert();
	}

	public void redo() {
		execute();
	}
}
