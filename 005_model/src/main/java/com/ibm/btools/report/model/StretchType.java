/*
 * Defines three stretch modes as singleton AbstractEnumerator objects with codes 0 to 2. The name
 * lookup and the code lookup both walk this fixed set and return null when nothing matches.
 * Because only the private constructor makes instances, == is enough to compare two StretchType
 * values.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Specifies the stretch type.
 */
public final class StretchType extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int NO_STRETCH = 0;

	public static final int RELATIVETOTALLESTOBJECT = 1;

	public static final int RELATIVETOBANDHEIGHT = 2;

	public static final StretchType NO_STRETCH_LITERAL = new StretchType(NO_STRETCH, "NO_STRETCH");

	public static final StretchType RELATIVETOTALLESTOBJECT_LITERAL = new StretchType(RELATIVETOTALLESTOBJECT,
		"RELATIVETOTALLESTOBJECT");

	public static final StretchType RELATIVETOBANDHEIGHT_LITERAL = new StretchType(RELATIVETOBANDHEIGHT,
		"RELATIVETOBANDHEIGHT");

	private static final StretchType[] VALUES_ARRAY = new StretchType[] { NO_STRETCH_LITERAL,
		RELATIVETOTALLESTOBJECT_LITERAL, RELATIVETOBANDHEIGHT_LITERAL };

	/**
	 * A read-only view of VALUES_ARRAY; attempts to add or remove entries throw
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return StretchType
	 */
	public static StretchType get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			StretchType result = VALUES_ARRAY[i];

			// The match uses the name passed to the constructor, so "RELATIVETOBANDHEIGHT" finds
			// the third constant on the last pass of the loop. A null literal makes every equals
			// call false, and the method returns null.
			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the StretchType corresponding to the given value.
	 * 
	 * @param  value
	 * @return StretchType
	 */
	public static StretchType get(int value) {

		switch (value) {

			case NO_STRETCH: return NO_STRETCH_LITERAL;

			case RELATIVETOTALLESTOBJECT: return RELATIVETOTALLESTOBJECT_LITERAL;

			case RELATIVETOBANDHEIGHT: return RELATIVETOBANDHEIGHT_LITERAL;
		}

		return null;
	}

	private StretchType(int value, String name) {

		super(value, name);
	}

}
