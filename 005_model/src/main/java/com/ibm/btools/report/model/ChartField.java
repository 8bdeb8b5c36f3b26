package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * The chart field is the connection between a data field and a chart series.

<img alt = "" src = "../images/specification/reference/report/StandardReport2.82.01Chartadaptersproperties.png">

 */
public interface ChartField extends IdentifiableObject{
	/**
	 * Joins one DataField to a chart with a display label. The label and the field are separate
	 * properties, so each can be set without the other.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Describes the caption of the field, used in a chart (e.g. bar, line-charts, pie-charts, etc).
	 * 
	 * @return
	 */
	public abstract String getLabel();

	/**
	 * Sets the label.
	 * 
	 * @param value
	 */
	public abstract void setLabel(String value);

	/**
	 * Returns the data field.
	 * 
	 * @return
	 */
	public abstract DataField getField();

	/**
	 * Sets the data field.
	 * 
	 * @param value
	 */
	public abstract void setField(DataField value);
}
