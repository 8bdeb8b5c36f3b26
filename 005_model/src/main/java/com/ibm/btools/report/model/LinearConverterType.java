/*
 * Lists the kinds of linear conversion as EMF enumerator objects: CUSTOM plus seven units from
 * years down to milliseconds, coded 0 to 7. Each code maps to exactly one *_LITERAL instance, and
 * VALUES_ARRAY and VALUES hold them in code order. The two get methods turn a code or a name back
 * into that instance, or return null.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for linear converter type */
public final class LinearConverterType
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Codes run from 0 to 7, and each equals the position of its literal in VALUES_ARRAY and
	 * VALUES. Adding a type means adding a constant, a literal, an array entry and a switch case
	 * together.
	 */
	public static final int CUSTOM = 0;
	public static final int YEAR_TO_MILLISECOND = 1;
	public static final int MONTH_TO_MILLISECOND = 2;
	public static final int DAY_TO_MILLISECOND = 3;
	public static final int HOUR_TO_MILLISECOND = 4;
	public static final int MINUTE_TO_MILLISECOND = 5;
	public static final int SECOND_TO_MILLISECOND = 6;
	public static final int MILLISECOND_TO_MILLISECOND = 7;
	
	public static final LinearConverterType CUSTOM_LITERAL = new LinearConverterType(CUSTOM, "CUSTOM");
	public static final LinearConverterType YEAR_TO_MILLISECOND_LITERAL = new LinearConverterType(YEAR_TO_MILLISECOND, "YEAR_TO_MILLISECOND");
	public static final LinearConverterType MONTH_TO_MILLISECOND_LITERAL = new LinearConverterType(MONTH_TO_MILLISECOND, "MONTH_TO_MILLISECOND");
	public static final LinearConverterType DAY_TO_MILLISECOND_LITERAL = new LinearConverterType(DAY_TO_MILLISECOND, "DAY_TO_MILLISECOND");
	public static final LinearConverterType HOUR_TO_MILLISECOND_LITERAL = new LinearConverterType(HOUR_TO_MILLISECOND, "HOUR_TO_MILLISECOND");
	public static final LinearConverterType MINUTE_TO_MILLISECOND_LITERAL = new LinearConverterType(MINUTE_TO_MILLISECOND, "MINUTE_TO_MILLISECOND");
	public static final LinearConverterType SECOND_TO_MILLISECOND_LITERAL = new LinearConverterType(SECOND_TO_MILLISECOND, "SECOND_TO_MILLISECOND");
	public static final LinearConverterType MILLISECOND_TO_MILLISECOND_LITERAL = new LinearConverterType(MILLISECOND_TO_MILLISECOND, "MILLISECOND_TO_MILLISECOND");
	
	/**
	 * Array order follows the codes, so VALUES.get(3) is DAY_TO_MILLISECOND_LITERAL, just as
	 * get(3) is.
	 */
	private static final LinearConverterType[] VALUES_ARRAY =
		new LinearConverterType[]
		{
			CUSTOM_LITERAL, YEAR_TO_MILLISECOND_LITERAL, MONTH_TO_MILLISECOND_LITERAL, 
			DAY_TO_MILLISECOND_LITERAL, HOUR_TO_MILLISECOND_LITERAL, MINUTE_TO_MILLISECOND_LITERAL, 
			SECOND_TO_MILLISECOND_LITERAL, MILLISECOND_TO_MILLISECOND_LITERAL, 
		};
		
	/**
	 * A read-only view of the private array in code order; calling add, set or remove on it throws
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
		
	/**
	 * Scans the array comparing each literal's name, which AbstractEnumerator.toString returns.
	 * get("DAY_TO_MILLISECOND") yields the code-3 instance, while an unknown, differently cased or
	 * null name falls through to null.
	 */
	public static LinearConverterType get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			LinearConverterType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes outside 0 to 7, such as -1 or 8, reach the final return null.
	 */
	public static LinearConverterType get(int value)
	{
		switch (value)
		{
			case CUSTOM:
				return CUSTOM_LITERAL;
			case YEAR_TO_MILLISECOND:
				return YEAR_TO_MILLISECOND_LITERAL;
			case MONTH_TO_MILLISECOND:
				return MONTH_TO_MILLISECOND_LITERAL;
			case DAY_TO_MILLISECOND:
				return DAY_TO_MILLISECOND_LITERAL;
			case HOUR_TO_MILLISECOND:
				return HOUR_TO_MILLISECOND_LITERAL;
			case MINUTE_TO_MILLISECOND:
				return MINUTE_TO_MILLISECOND_LITERAL;
			case SECOND_TO_MILLISECOND:
				return SECOND_TO_MILLISECOND_LITERAL;
			case MILLISECOND_TO_MILLISECOND:
				return MILLISECOND_TO_MILLISECOND_LITERAL;
	    }
		return null;	
	}
	private LinearConverterType(int value, String name)
	{
		super(value, name);
	}
}
