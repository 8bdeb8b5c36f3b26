/*
 * Identifiable object with two settable properties, a Location and a Direction; Line uses the same
 * Direction type.
 */
package com.ibm.btools.report.model;

public interface Legend extends IdentifiableObject {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	Location getLocation();

	void setLocation(Location value);

	Direction getDirection();

	void setDirection(Direction value);

} // Legend
