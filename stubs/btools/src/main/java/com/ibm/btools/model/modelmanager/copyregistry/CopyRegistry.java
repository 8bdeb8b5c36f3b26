// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.copyregistry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's copy registry (not available): maps a working copy to the
 * original (master) it was made from.
 */
public class CopyRegistry {
	private static final CopyRegistry INSTANCE = new CopyRegistry();
	private final Map masters = new HashMap();

	public static CopyRegistry instance() {
		return INSTANCE;
	}

	public void register(EObject copy, EObject master) {
		masters.put(copy, master);
	}

	/** The master of a copy; an object that is no copy is its own master. */
	public EObject getMaster(EObject copy) {
		EObject m = (EObject) masters.get(copy);
		return m == null ? copy : m;
	}
}
