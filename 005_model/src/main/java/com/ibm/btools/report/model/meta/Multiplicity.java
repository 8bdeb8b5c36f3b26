/*
 * Defines a closed set of six EMF enumerator values, each pairing an int code with its literal
 * name, and looks them up by either key. The constructor is private, so the six static literals
 * are the only instances. VALUES_ARRAY lists them in code order, and VALUES exposes that array as
 * a read-only list. Both get methods return null for input that matches no literal.
 */
package com.ibm.btools.report.model.meta;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The Multiplicity class.
 */
public final class Multiplicity extends AbstractEnumerator {
	
	/**
	 * Copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. "
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * The codes 0 to 5 serve as both the switch labels in get(int) and the values given to each
	 * literal, so they must stay distinct: a repeated case label does not compile.
	 */
	public static final int ZERO_ONE = 0;

	public static final int ONE_MORE = 1;

	public static final int ZERO_MORE = 2;

	public static final int ZERO = 3;

	public static final int ONE = 4;

	public static final int MORE = 5;

	public static final Multiplicity ZERO_ONE_LITERAL = new Multiplicity(Multiplicity.ZERO_ONE, "ZERO_ONE"); //$NON-NLS-1$

	public static final Multiplicity ONE_MORE_LITERAL = new Multiplicity(Multiplicity.ONE_MORE, "ONE_MORE"); //$NON-NLS-1$

	public static final Multiplicity ZERO_MORE_LITERAL = new Multiplicity(Multiplicity.ZERO_MORE, "ZERO_MORE"); //$NON-NLS-1$

	public static final Multiplicity ZERO_LITERAL = new Multiplicity(Multiplicity.ZERO, "ZERO"); //$NON-NLS-1$

	public static final Multiplicity ONE_LITERAL = new Multiplicity(Multiplicity.ONE, "ONE"); //$NON-NLS-1$

	public static final Multiplicity MORE_LITERAL = new Multiplicity(Multiplicity.MORE, "MORE"); //$NON-NLS-1$
	
	/**
	 * Order follows the int codes, so VALUES_ARRAY[v] holds the literal with value v; for example,
	 * index 3 holds ZERO_LITERAL.
	 */
	private static final Multiplicity[] VALUES_ARRAY = new Multiplicity[]{
			ZERO_ONE_LITERAL, ONE_MORE_LITERAL, ZERO_MORE_LITERAL, ZERO_LITERAL, ONE_LITERAL, MORE_LITERAL
	};

	/**
	 * Read-only view over VALUES_ARRAY; calling add or set on it throws
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Get the Multiplicity from the literal string.
	 * 
	 * @param literal
	 * @return the matching Multiplicity, or null
	 */
	public static Multiplicity get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Multiplicity result = VALUES_ARRAY[i];
			// toString() of an AbstractEnumerator is the name passed to the constructor, so
			// get("ONE") returns ONE_LITERAL. Matching is case-sensitive, and a null literal never
			// matches because equals(null) is false.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Get the Multiplicity from the int value.
	 * 
	 * @param value
	 * @return the matching Multiplicity, or null
	 */
	public static Multiplicity get(int value) {
		switch (value) {
		case ZERO_ONE:
			return ZERO_ONE_LITERAL;
		case ONE_MORE:
			return ONE_MORE_LITERAL;
		case ZERO_MORE:
			return ZERO_MORE_LITERAL;
		case ZERO:
			return ZERO_LITERAL;
		case ONE:
			return ONE_LITERAL;
		case MORE:
			return MORE_LITERAL;
		}
		// Codes outside 0 to 5, such as -1 or 6, match no case and return null.
		return null;
	}

	private Multiplicity(int value, String name) {
		super(value, name);
	}

}
