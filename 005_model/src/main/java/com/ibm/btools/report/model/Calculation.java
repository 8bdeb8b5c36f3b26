package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/***
 * @ingroup ReportModel.
 * 
 * The enumeration calculation defines the enumeration of the different calculation types needed for the sums in tables. 
 * 
 *<img src = "../images/specification/reference/report/TableelementsSum.png">

 */
public final class Calculation extends AbstractEnumerator {
	/**
	 * Codes run from 0 to 5 with no gaps, and VALUES_ARRAY lists the literals in code order, so
	 * VALUES.get(n) has code n; for example, VALUES.get(2) is SUM_LITERAL. A new calculation needs
	 * a code, a literal, an array entry and a switch case, or one of the two lookups will not find
	 * it.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * 

<b>Description:</b> The enumeration value for nothing.
	 **/
	public static final int NOTHING = 0;

	/** 
	 * 
<b>Description:</b> The enumeration value for counting.
	 **/
	public static final int COUNT = 1;

	/** 
	 * 
<b>Description:</b> The enumeration value for sum.
	 **/
	public static final int SUM = 2;

	/** 
	 * 
<b>Description:</b> The enumeration value for average.
	 **/
	public static final int AVERAGE = 3;

	/** 
	 * 
<b>Description:</b> The enumeration value for lowest.
	 **/
	public static final int LOWEST = 4;

	/** 
	 * 
<b>Description:</b> The enumeration value for highest.
	 **/
	public static final int HIGHEST = 5;

	/**
	 * The enumeration literal
	 */
	public static final Calculation NOTHING_LITERAL = new Calculation(NOTHING, "NOTHING");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final Calculation COUNT_LITERAL = new Calculation(COUNT, "COUNT");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final Calculation SUM_LITERAL = new Calculation(SUM, "SUM");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final Calculation AVERAGE_LITERAL = new Calculation(AVERAGE, "AVERAGE");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final Calculation LOWEST_LITERAL = new Calculation(LOWEST, "LOWEST");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final Calculation HIGHEST_LITERAL = new Calculation(HIGHEST, "HIGHEST");//$NON-NLS-1$

	/**
	 * The enumeration values
	 */
	private static final Calculation[] VALUES_ARRAY = new Calculation[] {
		NOTHING_LITERAL,COUNT_LITERAL,SUM_LITERAL,AVERAGE_LITERAL,LOWEST_LITERAL,HIGHEST_LITERAL };

	/** Returns the value of the enumeration literal for the given name.
	 * 
	 * @param literal The literal to search.
	 * @return The corresponding enumeration value. 
	 */
	public static Calculation get(String literal) {
		// Linear scan matching the exact, case-sensitive name; "SUM" finds SUM_LITERAL, but "sum"
		// does not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Calculation result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
				return result;
		}
		// An unknown name or a null argument returns null rather than throwing, so callers must
		// check the result.
		return null;
	}

	/** Returns the value of the enumeration literal for the given value.
	 * 
	 * @param value The integer representation of the literal to find.
	 * @return The corresponding enumeration value.
	 */
	public static Calculation get(int value) {
		// Any code outside 0 to 5, such as 6 or -1, falls through the switch to the null return.
		switch (value) {
			case HIGHEST :
				return HIGHEST_LITERAL;
			case LOWEST :
				return LOWEST_LITERAL;
			case AVERAGE :
				return AVERAGE_LITERAL;
			case SUM :
				return SUM_LITERAL;
			case COUNT :
				return COUNT_LITERAL;
			case NOTHING :
				return NOTHING_LITERAL;
		}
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
	private Calculation(int value, String name) {
		// Because the constructor is private, the six literals above are the only instances this
		// class creates.
		super(value, name);
	}
}
