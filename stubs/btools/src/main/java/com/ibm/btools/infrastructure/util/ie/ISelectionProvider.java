package com.ibm.btools.infrastructure.util.ie;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's import conflict chooser (not available): picks the
 * existing or the imported object.
 */
public interface ISelectionProvider {
	Object select(Object existingObject, Object newObject);
}
