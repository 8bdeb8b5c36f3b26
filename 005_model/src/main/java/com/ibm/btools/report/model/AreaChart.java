package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * An area chart is a line chart where the area beneath the lines is filled with color. 
 * Each line (series) in an area chart can be filled with a different color, allowing for 
 * easy visualization of the size of the values of each series.

<img alt = "" src = "../images/specification/reference/report/StandardReport2.82.01Chartadaptersproperties.png">
 */
public interface AreaChart extends BasicChart {

	/**
	 * AreaChart adds no members of its own; every property it carries, such as series, legend,
	 * labels and titles, is inherited from BasicChart.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
