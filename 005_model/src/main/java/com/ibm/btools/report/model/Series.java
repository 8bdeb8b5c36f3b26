package com.ibm.btools.report.model;

import java.awt.Color;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a series.
 */
public interface Series extends IdentifiableObject {

	/**
	 * Line and symbol colours are separate java.awt.Color values. The series field is a single
	 * DataField. The value fields are exposed only as a raw EList with no setter, and its elements
	 * come back as Object.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the series label.
	 * 
	 * @return String
	 */
	public String getSeriesLabel();

	/**
	 * Sets the series label.
	 * 
	 * @param  seriesLabel
	 */
	public void setSeriesLabel(String seriesLabel);

	/**
	 * Returns the line color of series.
	 * 
	 * @return Color
	 */
	public Color getLineColor();

	/**
	 * Sets the line color of series.
	 * 
	 * @param lineColor
	 */
	public void setLineColor(Color lineColor);

	/**
	 * Returns the symbol color of series.
	 * 
	 * @return Color
	 */
	public Color getSymbolColor();

	/**
	 * Sets the symbol color of series.
	 * 
	 * @param symbolColor
	 */
	public void setSymbolColor(Color symbolColor);

	/**
	 * Returns the series field.
	 * 
	 * @return DataField
	 */
	public DataField getSeriesField();

	/**
	 * Sets the series field.
	 * 
	 * @param  seriesField
	 */
	public void setSeriesField(DataField seriesField);

	/**
	 * Returns the value fields belonging to the series.
	 * 
	 * @return EList
	 */
	public EList getValueFields();

}
