/*
 * Defines seven normalization choices as EMF enumerator objects: ISO plus units from years down to
 * seconds, coded 0 to 6. Codes and VALUES order agree, so a code, a list index and a name all lead
 * to the same single instance through get(int), VALUES.get or get(String).
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The <b>Enumeration</b> for normalization data */
public final class Normalization
  extends AbstractEnumerator
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Each code equals its literal's index in VALUES_ARRAY. A new entry needs its code, literal,
	 * array slot and switch case to stay in step.
	 */
	public static final int ISO = 0;
	public static final int YEARS = 1;
	public static final int MONTHS = 2;
	public static final int DAYS = 3;
	public static final int HOURS = 4;
	public static final int MINUTES = 5;
	public static final int SECONDS = 6;
	
	public static final Normalization ISO_LITERAL = new Normalization(ISO, "ISO");
	public static final Normalization YEARS_LITERAL = new Normalization(YEARS, "YEARS");
	public static final Normalization MONTHS_LITERAL = new Normalization(MONTHS, "MONTHS");
	public static final Normalization DAYS_LITERAL = new Normalization(DAYS, "DAYS");
	public static final Normalization HOURS_LITERAL = new Normalization(HOURS, "HOURS");
	public static final Normalization MINUTES_LITERAL = new Normalization(MINUTES, "MINUTES");
	public static final Normalization SECONDS_LITERAL = new Normalization(SECONDS, "SECONDS");
	
	private static final Normalization[] VALUES_ARRAY =
		new Normalization[]
		{
			ISO_LITERAL, YEARS_LITERAL, MONTHS_LITERAL,
			DAYS_LITERAL, HOURS_LITERAL, MINUTES_LITERAL,
			SECONDS_LITERAL
		};
		
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
		
	/**
	 * Scans in code order comparing names exactly: get("HOURS") returns HOURS_LITERAL, while
	 * "hours" or null return null.
	 */
	public static Normalization get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			Normalization result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes outside 0 to 6 fall through the switch to null.
	 */
	public static Normalization get(int value)
	{
		switch (value)
		{
			case ISO:
				return ISO_LITERAL;
			case YEARS:
				return YEARS_LITERAL;
			case MONTHS:
				return MONTHS_LITERAL;
			case DAYS:
				return DAYS_LITERAL;
			case HOURS:
				return HOURS_LITERAL;
			case MINUTES:
				return MINUTES_LITERAL;
			case SECONDS:
				return SECONDS_LITERAL;
	    }
		return null;	
	}
	/**
	 * Private, so only the seven literals exist and == comparison is reliable.
	 */
	private Normalization(int value, String name)
	{
		super(value, name);
	}
}
