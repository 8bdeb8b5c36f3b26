/*
 * Defines two drawing modes, OPAQUE (0) and TRANSPARENT (1), as EMF enumerator objects. They are
 * reachable by code through get(int) or by name through get(String), and null is returned for
 * anything else.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for mode */
public final class Mode
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int OPAQUE = 0;
	public static final int TRANSPARENT = 1;
	
	public static final Mode OPAQUE_LITERAL = new Mode(OPAQUE, "OPAQUE");
	public static final Mode TRANSPARENT_LITERAL = new Mode(TRANSPARENT, "TRANSPARENT");
	
	private static final Mode[] VALUES_ARRAY =
		new Mode[]
		{
			OPAQUE_LITERAL, TRANSPARENT_LITERAL
		};
		
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
		
	/**
	 * The comparison is exact and case-sensitive, so get("Transparent") and get(null) both return
	 * null.
	 */
	public static Mode get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			Mode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Any code other than 0 or 1 returns null rather than a default mode.
	 */
	public static Mode get(int value)
	{
		switch (value)
		{
			case OPAQUE:
				return OPAQUE_LITERAL;
			case TRANSPARENT:
				return TRANSPARENT_LITERAL;
	    }
		return null;	
	}
	/**
	 * Private, so OPAQUE_LITERAL and TRANSPARENT_LITERAL stay the only instances.
	 */
	private Mode(int value, String name)
	{
		super(value, name);
	}
}
