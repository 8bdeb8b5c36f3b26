/*
 * Extends a report field with two replaceable references, a Formatter and a Converter, each read
 * and assigned through its own getter and setter pair.
 */
package com.ibm.btools.report.model;

public interface FormattableField extends Field {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	Formatter getFormatter();

	void setFormatter(Formatter value);

	/**
	 * The converter is held apart from the formatter, so either one can be set or cleared without
	 * touching the other.
	 */
	Converter getConverter();

	void setConverter(Converter value);

} // FormattableField
