package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @ingroup ReportModel.
 * The enumeration of fill types.
<img src = "../images/specification/reference/report/StandardReport2.7Banners.png">

 */
public final class Fill extends AbstractEnumerator {
	/**
	 * SOLID, with code 0, is the only fill type, and VALUES holds just this one literal.
	 */
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 
<b>Description:</b> Defines fill with a solid color.
	 **/
	public final static int SOLID = 0;

	/**
	 * The enumeration literal
	 */
	public static final Fill SOLID_LITERAL = new Fill(SOLID, "SOLID");//$NON-NLS-1$

	/**
	 * The enumeration values
	 */
	private static final Fill[] VALUES_ARRAY = new Fill[] { 
		SOLID_LITERAL  };

	/** Returns the value of the enumeration literal for the given name.
	 * 
	 * @param literal The literal to search.
	 * @return The corresponding enumeration value. 
	 */
	public static Fill get(String literal) {
		// Exact, case-sensitive match; "SOLID" returns SOLID_LITERAL, and any other name, or null,
		// returns null.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Fill result = VALUES_ARRAY[i];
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
	public static Fill get(int value) {
		switch (value) {
			case SOLID :
				return SOLID_LITERAL;
		}
		// Every code except 0 reaches this line and returns null.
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
	private Fill(int value, String name) {
		// The private constructor makes SOLID_LITERAL the only instance this class creates.
		super(value, name);
	}
}
