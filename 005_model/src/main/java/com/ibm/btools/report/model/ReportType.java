/*
 * Defines a closed set of three report kinds as singleton objects. Each one pairs an int code with
 * a name through the EMF AbstractEnumerator base. The private constructor means only these three
 * instances ever exist, so callers can compare them with ==. Lookups go either by name, scanning
 * VALUES_ARRAY, or by int code through a switch, and both return null for anything unknown.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the type for a report.
 */
public final class ReportType extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int STANDARD = 0;

	public static final int TABULAR = 1;

	public static final int MASTER = 2;

	public static final ReportType STANDARD_LITERAL = new ReportType(STANDARD, "STANDARD");

	public static final ReportType TABULAR_LITERAL = new ReportType(TABULAR, "TABULAR");

	public static final ReportType MASTER_LITERAL = new ReportType(MASTER, "MASTER");

	/**
	 * Must stay below the three literal fields, because static fields initialize in text order and
	 * moving it above them would fill the array with nulls. Its order matches the int codes 0 to
	 * 2.
	 */
	private static final ReportType[] VALUES_ARRAY = new ReportType[] { STANDARD_LITERAL,
		TABULAR_LITERAL, MASTER_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return ReportType
	 */
	public static ReportType get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			ReportType result = VALUES_ARRAY[i];

			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the ReportType corresponding to the given value.
	 * 
	 * @param  value
	 * @return ReportType
	 */
	public static ReportType get(int value) {

		switch (value) {

			case STANDARD: return STANDARD_LITERAL;

			case TABULAR: return TABULAR_LITERAL;

			case MASTER: return MASTER_LITERAL;
		}

		return null;
	}

	private ReportType(int value, String name) {

		super(value, name);
	}

}
