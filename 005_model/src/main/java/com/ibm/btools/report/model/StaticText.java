package com.ibm.btools.report.model;

/**
 * Represents a static text.
 */
public interface StaticText extends TextElement {

	/**
	 * Static text carries its own content through getText and setText, whereas TOCHeading refers
	 * to another TextElement.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the static text.
	 * 
	 * @return String
	 */
	public String getText();

	/**
	 * Sets the static text.
	 * 
	 * @param text
	 */
	public void setText(String text);

}
