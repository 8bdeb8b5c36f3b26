// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.copysupport;

import com.ibm.btools.infrastructure.util.UIDGenerator;

import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stand-in for the modelling product's copier (not available): deep copies of an object and its
 * contents, keeping or renewing the "id" attributes.
 */
public class Copier {
	private static final Copier INSTANCE = new Copier();
	private CopierHashMap lastCopyTable = new CopierHashMap();

	public static Copier instance() {
		return INSTANCE;
	}

	public CopierHashMap getLastCopyTable() {
		return lastCopyTable;
	}

	/** A copy of the object and its contents; references into the copied tree follow the copy. */
	public EObject copyDeep(EObject object) {
		EcoreUtil.Copier c = new EcoreUtil.Copier();
		EObject copy = c.copy(object);
		c.copyReferences();
		lastCopyTable = new CopierHashMap();
		lastCopyTable.putAll(c);
		return copy;
	}

	public EObject copyDeepFull(EObject object) {
		return copyDeep(object);
	}

	public EObject copyComplete(EObject object) {
		return copyDeep(object);
	}

	/** As copyDeep, with a new id for every copied object that has one. */
	public EObject copyDeepWithNewIDs(EObject object) {
		EObject copy = copyDeep(object);
		renew(copy);
		for (TreeIterator i = copy.eAllContents(); i.hasNext();)
			renew((EObject) i.next());
		return copy;
	}

	private static void renew(EObject o) {
		EStructuralFeature f = o.eClass().getEStructuralFeature("id"); //$NON-NLS-1$
		if (f != null && !f.isMany() && f.getEType().getInstanceClass() == String.class)
			o.eSet(f, UIDGenerator.getUID("RPT")); //$NON-NLS-1$
	}
}
