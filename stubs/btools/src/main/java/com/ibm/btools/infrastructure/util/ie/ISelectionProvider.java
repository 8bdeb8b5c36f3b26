// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.infrastructure.util.ie;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's import conflict chooser (not available): picks the
 * existing or the imported object.
 */
public interface ISelectionProvider {
	Object select(Object existingObject, Object newObject);
}
