/*
 * Declares an image element with a scaling mode, horizontal and vertical alignment, a URL string
 * and a Field reference. isFieldImage returns a Boolean and has no setter, so its value cannot be
 * assigned through this interface.
 */
package com.ibm.btools.report.model;

public interface Image extends GraphicElement {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	ScaleImage getScaleImage();

	void setScaleImage(ScaleImage value);

	HAlign getHAlign();

	void setHAlign(HAlign value);

	VAlign getVAlign();

	void setVAlign(VAlign value);

	String getUrl();

	void setUrl(String value);

	Field getField();

	void setField(Field value);

	Boolean isFieldImage();

} // Image
