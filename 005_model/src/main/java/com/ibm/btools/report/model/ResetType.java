/*
 * Enumerates five reset scopes as singleton objects, with int codes 0 to 4 and matching names held
 * by the EMF AbstractEnumerator base. get(String) finds a constant by its exact name and get(int)
 * finds it by its code. Both return null on no match, so callers must check the result. A new
 * constant needs an int code, a literal, an entry in VALUES_ARRAY and a switch case, or one of the
 * two lookups will miss it.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the reset type.
 */
public final class ResetType extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int NONE = 0;

	public static final int REPORT = 1;

	public static final int PAGE = 2;

	public static final int COLUMN = 3;

	public static final int GROUP = 4;

	public static final ResetType NONE_LITERAL = new ResetType(NONE, "NONE");

	public static final ResetType REPORT_LITERAL = new ResetType(REPORT, "REPORT");

	public static final ResetType PAGE_LITERAL = new ResetType(PAGE, "PAGE");

	public static final ResetType COLUMN_LITERAL = new ResetType(COLUMN, "COLUMN");

	public static final ResetType GROUP_LITERAL = new ResetType(GROUP, "GROUP");

	private static final ResetType[] VALUES_ARRAY = new ResetType[] { NONE_LITERAL, REPORT_LITERAL,
		PAGE_LITERAL, COLUMN_LITERAL, GROUP_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return ResetType
	 */
	public static ResetType get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			ResetType result = VALUES_ARRAY[i];

			// toString gives the name passed to the constructor, and equals is case-sensitive:
			// "PAGE" returns PAGE_LITERAL, while "page" or null returns null.
			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the ResetType corresponding to the given value.
	 * 
	 * @param  value
	 * @return ResetType
	 */
	public static ResetType get(int value) {

		switch (value) {

			case NONE: return NONE_LITERAL;

			case REPORT: return REPORT_LITERAL;

			case PAGE: return PAGE_LITERAL;

			case COLUMN: return COLUMN_LITERAL;

			case GROUP: return GROUP_LITERAL;
		}

		return null;
	}

	private ResetType(int value, String name) {

		super(value, name);
	}

}
