// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's working sets (not available): an open copy of a root object
 * under an id, with the original it was made from.
 */
class WorkingSets {
	static final Map COPIES = new HashMap();
	static final Map ORIGINALS = new HashMap();

	static EObject getOriginal(String id) {
		return (EObject) ORIGINALS.get(id);
	}
}
