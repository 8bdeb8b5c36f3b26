package com.ibm.btools.report.model;

/**
 * Represents a special type of field.
 */
public interface SpecialField extends Field {

	/**
	 * The field type is a plain String rather than one of the enumerator classes, so matching it
	 * is a string comparison.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the type of the field.
	 * 
	 * @return String
	 */
	public String getType();

	/**
	 * Sets the type of the field.
	 * 
	 * @param type
	 */
	public void setType(String type);

}
