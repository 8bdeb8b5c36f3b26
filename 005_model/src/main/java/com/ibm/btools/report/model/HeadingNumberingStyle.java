/*
 * Three heading numbering styles (bullet, number, none) as EMF enumerator singletons, each pairing
 * an int code with an upper-case literal. Callers look a style up by literal or by code, and both
 * paths return the same shared instance, so == comparison is valid.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class HeadingNumberingStyle extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	public static final int BULLET = 0;

	public static final int NUMBER = 1;

	public static final int NONE = 2;

	/**
	 * Built once at class load; toString() returns "BULLET", which get(String) matches.
	 */
	public static final HeadingNumberingStyle BULLET_LITERAL = new HeadingNumberingStyle(HeadingNumberingStyle.BULLET, "BULLET"); //$NON-NLS-1$

	public static final HeadingNumberingStyle NUMBER_LITERAL = new HeadingNumberingStyle(HeadingNumberingStyle.NUMBER, "NUMBER"); //$NON-NLS-1$

	public static final HeadingNumberingStyle NONE_LITERAL = new HeadingNumberingStyle(HeadingNumberingStyle.NONE, "NONE"); //$NON-NLS-1$

	/**
	 * Must stay below the literals, because static fields initialise in textual order and an
	 * earlier array would hold nulls. Index i holds the style whose code is i.
	 */
	private static final HeadingNumberingStyle[] VALUES_ARRAY = new HeadingNumberingStyle[] { HeadingNumberingStyle.BULLET_LITERAL, HeadingNumberingStyle.NUMBER_LITERAL, HeadingNumberingStyle.NONE_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(HeadingNumberingStyle.VALUES_ARRAY));

	/**
	 * Linear, case-sensitive scan: "NUMBER" returns NUMBER_LITERAL, while "Number", an unknown
	 * string or null returns null.
	 */
	public static HeadingNumberingStyle get(String literal) {
		for (int i = 0; i < HeadingNumberingStyle.VALUES_ARRAY.length; ++i) {
			HeadingNumberingStyle result = HeadingNumberingStyle.VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps 0, 1 and 2 to their literals; any other code, such as 3, returns null, so a new style
	 * also needs a case here.
	 */
	public static HeadingNumberingStyle get(int value) {
		switch (value) {
		case HeadingNumberingStyle.BULLET:
			return HeadingNumberingStyle.BULLET_LITERAL;
		case HeadingNumberingStyle.NUMBER:
			return HeadingNumberingStyle.NUMBER_LITERAL;
		case HeadingNumberingStyle.NONE:
			return HeadingNumberingStyle.NONE_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the three constants are the only instances; the superclass keeps the code and
	 * name for getValue() and toString().
	 */
	private HeadingNumberingStyle(int value, String name) {
		super(value, name);
	}

} // HeadingNumberingStyle
