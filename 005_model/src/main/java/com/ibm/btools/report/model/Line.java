/*
 * Vector graphic whose only added property is a Direction, read and assigned through a getter and
 * setter pair; Legend uses the same type.
 */
package com.ibm.btools.report.model;

public interface Line extends VectorGraphics {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	Direction getDirection();

	void setDirection(Direction value);

} // Line
