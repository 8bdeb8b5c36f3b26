/*
 * Defines five line styles as EMF enumerator objects, each pairing an int code from 0 to 4 with
 * its name. Lookups go through get(int), a switch over the codes, or get(String), a scan of
 * VALUES_ARRAY comparing names; both return null for unknown input.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for the style of line */
public final class LineStyle
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int DASH = 0;
	public static final int DASHDOT = 1;
	public static final int DASHDOTDOT = 2;
	public static final int DOT = 3;
	public static final int SOLID = 4;
	
	public static final LineStyle DASH_LITERAL = new LineStyle(DASH, "DASH");
	public static final LineStyle DASHDOT_LITERAL = new LineStyle(DASHDOT, "DASHDOT");
	public static final LineStyle DASHDOTDOT_LITERAL = new LineStyle(DASHDOTDOT, "DASHDOTDOT");
	public static final LineStyle DOT_LITERAL = new LineStyle(DOT, "DOT");
	public static final LineStyle SOLID_LITERAL = new LineStyle(SOLID, "SOLID");
	
	/**
	 * The literals must be declared above this array, because static fields initialize in textual
	 * order and a later declaration would leave null slots here.
	 */
	private static final LineStyle[] VALUES_ARRAY =
		new LineStyle[]
		{
			DASH_LITERAL, DASHDOT_LITERAL, DASHDOTDOT_LITERAL,
			DOT_LITERAL, SOLID_LITERAL
		};
		
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
		
	/**
	 * Matching is exact and case-sensitive, so get("DOT") returns DOT_LITERAL but get("dot") and
	 * get(null) return null.
	 */
	public static LineStyle get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			LineStyle result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static LineStyle get(int value)
	{
		switch (value)
		{
			case DASH:
				return DASH_LITERAL;
			case DASHDOT:
				return DASHDOT_LITERAL;
			case DASHDOTDOT:
				return DASHDOTDOT_LITERAL;
			case DOT:
				return DOT_LITERAL;
			case SOLID:
				return SOLID_LITERAL;
	    }
		return null;	
	}
	/**
	 * Private, so the five literals above are the only instances and can be compared with ==.
	 */
	private LineStyle(int value, String name)
	{
		super(value, name);
	}
}
