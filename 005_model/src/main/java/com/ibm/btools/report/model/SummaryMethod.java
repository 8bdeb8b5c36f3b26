/*
 * Enumerates seven summary calculation methods, from MINIMUM to STANDARD_DEVIATION, as singleton
 * AbstractEnumerator objects with codes 0 to 6. Besides the full VALUES list, it exposes
 * NON_NUMERIC_VALUES, a separate read-only subset that the lookups never consult. get(String)
 * compares exact names and get(int) switches on the code. Each returns null for input outside the
 * set.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the summary method to calculate the summary field.
 */
public final class SummaryMethod extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int MINIMUM = 0;

	public static final int MAXIMUM = 1;

	public static final int AVERAGE = 2;

	public static final int SUM = 3;

	public static final int COUNT = 4;

	public static final int DISTINCT_COUNT = 5;

	public static final int STANDARD_DEVIATION = 6;

	public static final SummaryMethod MINIMUM_LITERAL = new SummaryMethod(MINIMUM, "MINIMUM");

	public static final SummaryMethod MAXIMUM_LITERAL = new SummaryMethod(MAXIMUM, "MAXIMUM");

	public static final SummaryMethod AVERAGE_LITERAL = new SummaryMethod(AVERAGE, "AVERAGE");

	public static final SummaryMethod SUM_LITERAL = new SummaryMethod(SUM, "SUM");

	public static final SummaryMethod COUNT_LITERAL = new SummaryMethod(COUNT, "COUNT");

	public static final SummaryMethod DISTINCT_COUNT_LITERAL = new SummaryMethod(DISTINCT_COUNT,
		"DISTINCT_COUNT");

	public static final SummaryMethod STANDARD_DEVIATION_LITERAL = new SummaryMethod(STANDARD_DEVIATION,
		"STANDARD_DEVIATION");

	/**
	 * The order follows the codes 0 to 6 so that VALUES and the switch agree. It must come after
	 * all seven literals, since static fields initialize in text order and an earlier declaration
	 * would store nulls.
	 */
	private static final SummaryMethod[] VALUES_ARRAY = new SummaryMethod[] { MINIMUM_LITERAL, MAXIMUM_LITERAL,
		AVERAGE_LITERAL, SUM_LITERAL, COUNT_LITERAL, DISTINCT_COUNT_LITERAL, STANDARD_DEVIATION_LITERAL };

	/**
	 * Holds only COUNT_LITERAL, so DISTINCT_COUNT_LITERAL and the other methods are not in it.
	 * Like VALUES_ARRAY, it has to follow the literals it references.
	 */
	private static final SummaryMethod[] NON_NUMERIC_VALUES_ARRAY = new SummaryMethod[] { COUNT_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static final List NON_NUMERIC_VALUES = Collections.unmodifiableList(Arrays.asList(NON_NUMERIC_VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return SummaryMethod
	 */
	public static SummaryMethod get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			SummaryMethod result = VALUES_ARRAY[i];

			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the SummaryMethod corresponding to the given value.
	 * 
	 * @param  value
	 * @return SummaryMethod
	 */
	public static SummaryMethod get(int value) {

		// For example, get(5) returns DISTINCT_COUNT_LITERAL, while get(7) falls through to null.
		switch (value) {

			case MINIMUM: return MINIMUM_LITERAL;

			case MAXIMUM: return MAXIMUM_LITERAL;

			case AVERAGE: return AVERAGE_LITERAL;

			case SUM: return SUM_LITERAL;

			case COUNT: return COUNT_LITERAL;

			case DISTINCT_COUNT: return DISTINCT_COUNT_LITERAL;

			case STANDARD_DEVIATION: return STANDARD_DEVIATION_LITERAL;
		}

		return null;
	}

	private SummaryMethod(int value, String name) {

		super(value, name);
	}

}
