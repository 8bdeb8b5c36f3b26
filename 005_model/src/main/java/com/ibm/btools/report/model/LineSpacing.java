/*
 * Defines the three line-spacing choices as a fixed set of EMF enumerator objects, each pairing an
 * int code with a name. The int constants are the codes and the *_LITERAL objects are the only
 * instances. Both get methods map a code or a name back to one of these instances, and return null
 * when nothing matches.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for line spacing */
public final class LineSpacing
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int SINGLE = 0;
	public static final int F1_12 = 1;
	public static final int DOUBLE = 2;
	
	public static final LineSpacing SINGLE_LITERAL = new LineSpacing(SINGLE, "SINGLE");
	/**
	 * The name given here is "F1_1_2", not the constant's own spelling, so get("F1_1_2") returns
	 * this object while get("F1_12") returns null.
	 */
	public static final LineSpacing F1_12_LITERAL = new LineSpacing(F1_12, "F1_1_2");
	public static final LineSpacing DOUBLE_LITERAL = new LineSpacing(DOUBLE, "DOUBLE");
	
	private static final LineSpacing[] VALUES_ARRAY =
		new LineSpacing[]
		{
			SINGLE_LITERAL, F1_12_LITERAL, DOUBLE_LITERAL,
		};
		
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
		
	public static LineSpacing get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			LineSpacing result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static LineSpacing get(int value)
	{
		switch (value)
		{
			case SINGLE:
				return SINGLE_LITERAL;
			case F1_12:
				return F1_12_LITERAL;
			case DOUBLE:
				return DOUBLE_LITERAL;
	    }
		return null;	
	}
	private LineSpacing(int value, String name)
	{
		super(value, name);
	}
}
