package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @ingroup ReportModel.
 * The enumeration of directions.
<img src = "../images/specification/reference/report/StandardReport2.7Titlebanner.png">

 */
public final class Direction extends AbstractEnumerator {
	/**
	 * There are only two codes, 0 for the horizontal literal and 1 for VERTICAL, and VALUES lists
	 * them in that order.
	 */
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * 

<b>Description:</b> Defines the horizontal direction.
	 **/
	public final static int HORIZONITAL = 0;

	/** 
	 * 
<b>Description:</b> Defines the vertical direction.
	 **/
	public final static int VERTICAL = 1;

	/**
	 * The enumeration literal
	 */
	public static final Direction HORIZONITAL_LITERAL = new Direction(HORIZONITAL, "HORIZONITAL");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final Direction VERTICAL_LITERAL = new Direction(VERTICAL, "VERTICAL");//$NON-NLS-1$

	/**
	 * The enumeration values
	 */
	private static final Direction[] VALUES_ARRAY = new Direction[] { 
		HORIZONITAL_LITERAL,VERTICAL_LITERAL };

	/** Returns the value of the enumeration literal for the given name.
	 * 
	 * @param literal The literal to search.
	 * @return The corresponding enumeration value. 
	 */
	public static Direction get(String literal) {
		// Exact, case-sensitive name match; "VERTICAL" finds VERTICAL_LITERAL, while "vertical" or
		// a null argument returns null.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Direction result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
				return result;
		}
		return null;
	}

	/** Returns the value of the enumeration literal for the given value.
	 * 
	 * @param value The integer representation of the literal to find.
	 * @return The corresponding enumeration value.
	 */
	public static Direction get(int value) {
		switch (value) {
			case HORIZONITAL :
				return HORIZONITAL_LITERAL;
			case VERTICAL :
				return VERTICAL_LITERAL;
		}
		// Any code other than 0 or 1 falls through to this line and returns null, so callers must
		// check the result.
		return null;
	}

	/** All value as list.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Constructor for the enumeration.
	 * 
	 * @param value the intern value
	 * @param name the public literal
	 */
	private Direction(int value, String name) {
		// The private constructor keeps the two literals above as the only instances.
		super(value, name);
	}
}
