/*
 * Defines eight compass positions as EMF enumerator objects with codes 0 to 7. get(String) scans
 * the literals by name and get(int) switches on the code; both return null when nothing matches.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for location */
public final class Location
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Codes run row by row across a three-by-three grid without its centre. 0 to 2 are the
	 * northern row from east to west, 3 and 4 are east and west, and 5 to 7 are the southern row
	 * from east to west.
	 */
	public static final int NORTH_EAST = 0;
	public static final int NORTH = 1;
	public static final int NORTH_WEST = 2;
	public static final int EAST = 3;
	public static final int WEST = 4;
	public static final int SOUTH_EAST = 5;
	public static final int SOUTH = 6;
	public static final int SOUTH_WEST = 7;
	
	public static final Location NORTH_EAST_LITERAL = new Location(NORTH_EAST, "NORTH_EAST");
	public static final Location NORTH_LITERAL = new Location(NORTH, "NORTH");
	public static final Location NORTH_WEST_LITERAL = new Location(NORTH_WEST, "NORTH_WEST");
	public static final Location EAST_LITERAL = new Location(EAST, "EAST");
	public static final Location WEST_LITERAL = new Location(WEST, "WEST");
	public static final Location SOUTH_EAST_LITERAL = new Location(SOUTH_EAST, "SOUTH_EAST");
	public static final Location SOUTH_LITERAL = new Location(SOUTH, "SOUTH");
	public static final Location SOUTH_WEST_LITERAL = new Location(SOUTH_WEST, "SOUTH_WEST");
	
	/**
	 * Must follow the literal declarations, since static fields initialize in textual order; each
	 * array index equals the literal's code.
	 */
	private static final Location[] VALUES_ARRAY =
		new Location[]
		{
			NORTH_EAST_LITERAL, NORTH_LITERAL, NORTH_WEST_LITERAL,
			EAST_LITERAL, WEST_LITERAL, SOUTH_EAST_LITERAL,
			SOUTH_LITERAL, SOUTH_WEST_LITERAL
		};
		
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
		
	public static Location get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			Location result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static Location get(int value)
	{
		switch (value)
		{
			case NORTH_EAST:
				return NORTH_EAST_LITERAL;
			case NORTH:
				return NORTH_LITERAL;
			case NORTH_WEST:
				return NORTH_WEST_LITERAL;
			case EAST:
				return EAST_LITERAL;
			case WEST:
				return WEST_LITERAL;
			case SOUTH_EAST:
				return SOUTH_EAST_LITERAL;
			case SOUTH:
				return SOUTH_LITERAL;
			case SOUTH_WEST:
				return SOUTH_WEST_LITERAL;
	    }
		return null;	
	}
	/**
	 * Private, so the eight literals are the only instances and identity comparison holds.
	 */
	private Location(int value, String name)
	{
		super(value, name);
	}
}
