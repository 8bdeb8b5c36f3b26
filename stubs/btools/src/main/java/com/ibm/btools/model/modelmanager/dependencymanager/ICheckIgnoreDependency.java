// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.dependencymanager;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's dependency filter (not available).
 */
public interface ICheckIgnoreDependency {
	boolean isIgnored(EObject from, EObject to);
}
