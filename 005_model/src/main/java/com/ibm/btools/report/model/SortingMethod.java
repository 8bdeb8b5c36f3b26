/*
 * Enumerates five sorting methods for report fields: DATA_ORDER plus ascending and descending
 * variants tagged CS and NCS. Each is a singleton with an int code from 0 to 4. The
 * AbstractEnumerator base stores the code and name, and toString returns the name, which
 * get(String) matches exactly. Both lookups return null for unknown input, so a stored name with a
 * typo or a code of 5 silently yields no method.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the sorting method for the report field.
 */
public final class SortingMethod extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int DATA_ORDER = 0;

	public static final int ASCENDING_CS = 1;

	public static final int DESCENDING_CS = 2;

	public static final int ASCENDING_NCS = 3;

	public static final int DESCENDING_NCS = 4;

	public static final SortingMethod DATA_ORDER_LITERAL = new SortingMethod(DATA_ORDER, "DATA_ORDER");

	public static final SortingMethod ASCENDING_CS_LITERAL = new SortingMethod(ASCENDING_CS, "ASCENDING_CS");

	public static final SortingMethod DESCENDING_CS_LITERAL = new SortingMethod(DESCENDING_CS,
		"DESCENDING_CS");

	public static final SortingMethod ASCENDING_NCS_LITERAL = new SortingMethod(ASCENDING_NCS,
		"ASCENDING_NCS");

	public static final SortingMethod DESCENDING_NCS_LITERAL = new SortingMethod(DESCENDING_NCS,
		"DESCENDING_NCS");

	/**
	 * The array order must track the codes 0 to 4 so that VALUES lists the methods in code order.
	 * It is declared after all five literals so that none of its slots is null when the class
	 * initializes.
	 */
	private static final SortingMethod[] VALUES_ARRAY = new SortingMethod[] { DATA_ORDER_LITERAL,
		ASCENDING_CS_LITERAL, DESCENDING_CS_LITERAL, ASCENDING_NCS_LITERAL, DESCENDING_NCS_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return SortingMethod
	 */
	public static SortingMethod get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			SortingMethod result = VALUES_ARRAY[i];

			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the SortingMethod corresponding to the given value.
	 * 
	 * @param  value
	 * @return SortingMethod
	 */

	public static SortingMethod get(int value) {

		// get(2) returns DESCENDING_CS_LITERAL; negative values and values above 4 reach the
		// trailing return null.
		switch (value) {

			case DATA_ORDER: return DATA_ORDER_LITERAL;

			case ASCENDING_CS: return ASCENDING_CS_LITERAL;

			case DESCENDING_CS: return DESCENDING_CS_LITERAL;

			case ASCENDING_NCS: return ASCENDING_NCS_LITERAL;

			case DESCENDING_NCS: return DESCENDING_NCS_LITERAL;
		}

		return null;
	}

	private SortingMethod(int value, String name) {

		super(value, name);
	}

}
