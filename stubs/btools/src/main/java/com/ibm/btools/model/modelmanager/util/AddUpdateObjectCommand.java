// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.util;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the modelling product's add/update command (not available). It records attribute
 * and reference changes on one object; execute() first adds the object to its parent's reference
 * (when a parent is given), then applies the recorded changes in order, then runs appended
 * commands. undo() reverts all of it in reverse order.
 */
public class AddUpdateObjectCommand extends BtCompoundCommand {

	private final EObject object;
	private final List changes = new ArrayList();

	public AddUpdateObjectCommand(EObject object) {
		this(object, null, null, -1);
	}

	public AddUpdateObjectCommand(EObject object, EObject parent, EReference reference) {
		this(object, parent, reference, -1);
	}

	public AddUpdateObjectCommand(EObject object, EObject parent, EReference reference, int position) {
		this.object = object;
		if (parent != null && reference != null)
			changes.add(new Change(parent, reference, Change.ADD, object, position));
	}

	public EObject getObject() {
		return object;
	}

	public void setAttribute(EAttribute attribute, Object value) {
		changes.add(new Change(object, attribute, Change.SET, value, -1));
	}

	public void setReference(EReference reference, Object value) {
		changes.add(new Change(object, reference, Change.SET, value, -1));
	}

	public void addReference(EReference reference, Object value) {
		changes.add(new Change(object, reference, Change.ADD, value, -1));
	}

	public void addReference(EReference reference, Object value, int index) {
		changes.add(new Change(object, reference, Change.ADD, value, index));
	}

	public void removeReference(EReference reference, Object value) {
		changes.add(new Change(object, reference, Change.REMOVE, value, -1));
	}

	public void removeReference(EReference reference, int index) {
		changes.add(new Change(object, reference, Change.REMOVE, null, index));
	}

	protected boolean prepare() {
		return object != null && super.prepare();
	}

	public void execute() {
		for (int i = 0; i < changes.size(); i++)
			((Change) changes.get(i)).apply();
		super.execute();
	}

	public void undo() {
		super.undo();
		for (int i = changes.size() - 1; i >= 0; i--)
			((Change) changes.get(i)).revert();
	}

	public void redo() {
		for (int i = 0; i < changes.size(); i++)
			((Change) changes.get(i)).apply();
		super.redo();
	}

	/** One recorded change of a feature, with what is needed to revert it. */
	static class Change {
		static final int SET = 0, ADD = 1, REMOVE = 2;
		final EObject owner;
		final EStructuralFeature feature;
		final int kind;
		Object value;
		final int index;
		private Object oldValue;
		private boolean wasSet;
		private int appliedIndex = -1;
		private EObject oldContainer;
		private EStructuralFeature oldFeature;
		private int oldIndex;

		Change(EObject owner, EStructuralFeature feature, int kind, Object value, int index) {
			this.owner = owner;
			this.feature = feature;
			this.kind = kind;
			this.value = value;
			this.index = index;
		}

		void apply() {
			// an object added to a containment leaves its former container: undo puts it back there
			oldContainer = null;
			if (kind != REMOVE && value instanceof EObject && feature instanceof EReference && ((EReference) feature).isContainment()
					&& ((EObject) value).eContainer() != null && ((EObject) value).eContainer() != owner) {
				oldContainer = ((EObject) value).eContainer();
				oldFeature = ((EObject) value).eContainingFeature();
				oldIndex = oldFeature.isMany() ? ((EList) oldContainer.eGet(oldFeature)).indexOf(value) : -1;
			}
			if (feature.isMany()) {
				EList list = (EList) owner.eGet(feature);
				if (kind == REMOVE) {
					appliedIndex = value == null ? index : list.indexOf(value);
					if (appliedIndex >= 0 && appliedIndex < list.size())
						value = list.remove(appliedIndex);
					else
						appliedIndex = -1;
				} else if (kind == ADD) {
					if (list.contains(value)) {
						appliedIndex = -1;
					} else if (index >= 0 && index <= list.size()) {
						list.add(index, value);
						appliedIndex = index;
					} else {
						list.add(value);
						appliedIndex = list.size() - 1;
					}
				} else {
					oldValue = new ArrayList(list);
					list.clear();
					if (value instanceof java.util.Collection)
						list.addAll((java.util.Collection) value);
					else if (value != null)
						list.add(value);
				}
			} else {
				wasSet = owner.eIsSet(feature);
				oldValue = owner.eGet(feature);
				owner.eSet(feature, kind == REMOVE ? null : value);
			}
		}

		void revert() {
			if (feature.isMany()) {
				EList list = (EList) owner.eGet(feature);
				if (kind == REMOVE) {
					if (appliedIndex >= 0)
						list.add(Math.min(appliedIndex, list.size()), value);
				} else if (kind == ADD) {
					if (appliedIndex >= 0)
						list.remove(value);
				} else {
					list.clear();
					list.addAll((java.util.Collection) oldValue);
				}
			} else if (wasSet) {
				owner.eSet(feature, oldValue);
			} else {
				owner.eUnset(feature);
			}
			if (oldContainer != null && oldFeature.isMany())
				((EList) oldContainer.eGet(oldFeature)).add(oldIndex, value);
			else if (oldContainer != null)
				oldContainer.eSet(oldFeature, value);
		}
	}
}
