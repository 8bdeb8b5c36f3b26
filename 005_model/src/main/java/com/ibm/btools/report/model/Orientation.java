/*
 * Defines page orientation as two EMF enumerator objects, LANDSCAPE (0) and PORTRAIT (1), looked
 * up by code through get(int) or by exact name through get(String).
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for orientation */
public final class Orientation
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;
	
	public static final Orientation LANDSCAPE_LITERAL = new Orientation(LANDSCAPE, "LANDSCAPE");
	public static final Orientation PORTRAIT_LITERAL = new Orientation(PORTRAIT, "PORTRAIT");
	
	/**
	 * Declared after the literals so both are already built when this array is filled, because
	 * static fields initialize in textual order.
	 */
	private static final Orientation[] VALUES_ARRAY =
		new Orientation[]
		{
			LANDSCAPE_LITERAL, PORTRAIT_LITERAL
		};
	
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	public static Orientation get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			Orientation result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Any code besides 0 and 1 returns null, so callers must handle a missing orientation.
	 */
	public static Orientation get(int value)
	{
		switch (value)
		{
			case LANDSCAPE:
				return LANDSCAPE_LITERAL;
			case PORTRAIT:
				return PORTRAIT_LITERAL;
	    }
		return null;	
	}
	/**
	 * Private, so the two literals are the only instances.
	 */
	private Orientation(int value, String name)
	{
		super(value, name);
	}
}
