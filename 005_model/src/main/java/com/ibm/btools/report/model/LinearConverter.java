package com.ibm.btools.report.model;

/** The <b>Interface</b> of linear conversion model object */
public interface LinearConverter extends Converter
{
	/**
	 * Interface fields are implicitly public static final, so implementations inherit this
	 * constant. The scale and type accessors take object types, so both can hold null.
	 */
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/** 
	 * Get the scale data to apply on base conversion
	 */
	Double getScale();
	/** 
	 * Set the scale data to apply on base conversion
	 * @param value the value to set 
	 */
	void   setScale(Double value);

	/** 
	 * Get the type of linear conversion
	 */
	LinearConverterType getConverterType();
	/** 
	 * Set the type of linear conversion
	 * @param value the value to set 
	 */
	void                setConverterType(LinearConverterType value);
}
