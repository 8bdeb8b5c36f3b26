/*
 * Four horizontal alignment values as EMF enumerator singletons, found by literal or by int code.
 * Codes 0 to 3 equal the values' positions in VALUES_ARRAY, and the private constructor keeps the
 * set closed.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class HAlign extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	public static final int LEFT = 0;

	public static final int CENTER = 1;

	public static final int RIGHT = 2;

	public static final int NAME = 3;

	public static final HAlign LEFT_LITERAL = new HAlign(HAlign.LEFT, "LEFT"); //$NON-NLS-1$

	public static final HAlign CENTER_LITERAL = new HAlign(HAlign.CENTER, "CENTER"); //$NON-NLS-1$

	public static final HAlign RIGHT_LITERAL = new HAlign(HAlign.RIGHT, "RIGHT"); //$NON-NLS-1$

	/**
	 * Unlike the other three, this literal is lower case: get("name") returns NAME_LITERAL, but
	 * get("NAME") returns null.
	 */
	public static final HAlign NAME_LITERAL = new HAlign(HAlign.NAME, "name"); //$NON-NLS-1$

	private static final HAlign[] VALUES_ARRAY = new HAlign[] { HAlign.LEFT_LITERAL, HAlign.CENTER_LITERAL, HAlign.RIGHT_LITERAL, HAlign.NAME_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(HAlign.VALUES_ARRAY));

	/**
	 * Exact, case-sensitive comparison against each literal in array order. "CENTER" gives
	 * CENTER_LITERAL, and "center" or null gives null.
	 */
	public static HAlign get(String literal) {
		for (int i = 0; i < HAlign.VALUES_ARRAY.length; ++i) {
			HAlign result = HAlign.VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Code 2 returns RIGHT_LITERAL, and any value outside 0 to 3 falls through the switch to null.
	 */
	public static HAlign get(int value) {
		switch (value) {
		case HAlign.LEFT:
			return HAlign.LEFT_LITERAL;
		case HAlign.CENTER:
			return HAlign.CENTER_LITERAL;
		case HAlign.RIGHT:
			return HAlign.RIGHT_LITERAL;
		case HAlign.NAME:
			return HAlign.NAME_LITERAL;
		}
		return null;
	}

	private HAlign(int value, String name) {
		super(value, name);
	}

} // HAlign
