/*
 * Root type for model objects that carry a string identifier, read and assigned through getId and
 * setId. Font, Formatter, Group and Legend all extend it.
 */
package com.ibm.btools.report.model;

import org.eclipse.emf.ecore.EObject;

public interface IdentifiableObject extends EObject {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	String getId();

	void setId(String value);

} // IdentifiableObject
