package com.ibm.btools.report.model;

import java.awt.Color;

/**
 * @ingroup ReportModel
 * The border defines the attributes of a border around a rectangle object.
 * 
<img src = "../images/report/Graphicelementsattributesneeded.png">

 */
public interface Border extends IdentifiableObject {

	/**
	 * Color is a java.awt.Color, so this model type depends on AWT classes. Thickness is a boxed
	 * Integer and can be null. Color, thickness and line style are independent properties.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The border color.
	 * 
	 * @return
	 */
	public abstract Color getColor();

	/**
	 * Sets the color.
	 * 
	 * @param value
	 */
	public abstract void setColor(Color value);

	/**
	 * The border thickness.
	 * 
	 * @return
	 */
	public abstract Integer getThinckness();

	/**
	 * Sets the thickness.
	 * 
	 * @param value
	 */
	public abstract void setThinckness(Integer value);

	/**
	 * The line style
	 * 
	 * @return
	 */
	public abstract LineStyle getLineStyle();

	/**
	 * Sets the line style.
	 * 
	 * @param value
	 */
	public abstract void setLineStyle(LineStyle value);

}
