/*
 * Models the three row kinds as fixed singleton objects, each carrying an int code and a name
 * through AbstractEnumerator. Only the private constructor creates them, so each kind has exactly
 * one instance. Callers map stored names or codes back to these instances with the two get
 * methods.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Specifies type of the row.
 */
public final class RowType extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int HEADER = 0;

	public static final int DETAIL = 1;

	public static final int FOOTER = 2;

	public static final RowType HEADER_LITERAL = new RowType(HEADER, "HEADER");

	public static final RowType DETAIL_LITERAL = new RowType(DETAIL, "DETAIL");

	public static final RowType FOOTER_LITERAL = new RowType(FOOTER, "FOOTER");

	private static final RowType[] VALUES_ARRAY = new RowType[] { HEADER_LITERAL, DETAIL_LITERAL,
		FOOTER_LITERAL };

	/**
	 * Wraps VALUES_ARRAY read-only, so callers can iterate the three kinds in code order but
	 * cannot add or replace entries.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return RowType
	 */
	public static RowType get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			RowType result = VALUES_ARRAY[i];

			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the RowType corresponding to the given value.
	 * 
	 * @param  value
	 * @return RowType
	 */
	public static RowType get(int value) {

		// Codes outside 0 to 2 fall through the switch and return null; for example, get(3) gives
		// null rather than throwing.
		switch (value) {

			case HEADER: return HEADER_LITERAL;

			case DETAIL: return DETAIL_LITERAL;

			case FOOTER: return FOOTER_LITERAL;
		}

		return null;
	}

	private RowType(int value, String name) {

		super(value, name);
	}

}
