package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * Bar chart is a bar graph, that visualises data as rectangular bars. The length of the bars represent a value e.g. average 
 * cycle time, median cycle time, etc.

<img alt = "" src = "../images/specification/reference/report/StandardReport2.82.01Chartadaptersproperties.png">
 */
public interface BarChart extends BasicChart {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Cluster width and overlap are boxed Integers, so each can hold null as well as a number.
	 */
	public abstract Integer getClusterWidth();

	public abstract void setClusterWidth(Integer value);

	/**
	 * Overlap uses the same boxed Integer type as the width, and the two are set independently.
	 */
	public abstract Integer getClusterOverLap();

	public abstract void setClusterOverLap(Integer value);

}
