/*
 * Declares the font settings a report model object carries: a name, a font name, a size and four
 * style flags (bold, italic, underline, strike-through), each with a getter and setter pair. Every
 * property uses a boxed type, so a getter can return null where a primitive could not.
 */
package com.ibm.btools.report.model;

public interface Font extends IdentifiableObject {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	String getName();

	void setName(String value);

	String getFontName();

	void setFontName(String value);

	Integer getSize();

	void setSize(Integer value);

	Boolean getBold();

	void setBold(Boolean value);

	Boolean getItalic();

	void setItalic(Boolean value);

	Boolean getUnderline();

	void setUnderline(Boolean value);

	Boolean getStrikeThrough();

	void setStrikeThrough(Boolean value);

} // Font
