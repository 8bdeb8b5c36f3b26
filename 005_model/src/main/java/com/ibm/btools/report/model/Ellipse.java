package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * The ellipse works according to the specification of SVG. An ellipse is defined by a center point (cx, cy) 
 * and the major and minor radius rx and ry which represent the center of the ellipse (cx, cy). 
 * The major and minor radius represent the horizontal and vertical radii of the ellipse.

<img alt = "" src = "../images/specification/reference/report/StandardReport2.7Banners.png">

 */
public interface Ellipse extends VectorGraphics {
	/**
	 * Adds no members of its own; no center point or radius accessors are declared in this
	 * interface.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
	+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
