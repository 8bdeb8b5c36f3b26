package com.ibm.btools.report.model;

/**
 * Represents a heading used in the table of contents.
 */
public interface TOCHeading extends TextElement {

	/**
	 * A heading is itself a TextElement that points to another through getTextElement. getIndent
	 * returns an Integer, so unboxing a null indent throws NullPointerException.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the indent.
	 * 
	 * @return Integer
	 */
	public Integer getIndent();

	/**
	 * Sets the indent.
	 * 
	 * @param indent
	 */
	public void setIndent(Integer indent);

	/**
	 * Returns the text element.
	 * 
	 * @return TextElement
	 */
	public TextElement getTextElement();

	/**
	 * Sets the text element.
	 * 
	 * @param textElement
	 */
	public void setTextElement(TextElement textElement);

}
