package com.ibm.btools.report.model;

/**
 * The <b>Interface</b> of number format data
 */
public interface NumberFormatter
  extends RegularFormatter
{
	/**
	 * This constant is inherited by every implementation. The flag accessors use Boolean, so the
	 * flag can be null as well as true or false.
	 */
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/** 
	 * Get the flag to determine if the thousand separator must be taken into account
	 */
	Boolean getIncludeThousandSeparator();
	/** 
	 * Set the flag to determine if the thousand separator must be taken into account
	 * @param value the value to set 
	 */
	void    setIncludeThousandSeparator(Boolean value);
}
