package com.ibm.btools.report.model;

import java.awt.Color;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a row.
 */
public interface Row extends FreeFlowReportElement {

	/**
	 * getIndex returns an Integer, not an int, so unboxing a null index throws
	 * NullPointerException. RowType offers HEADER, DETAIL and FOOTER for getRowType. getCells
	 * returns a raw EList, so its elements come back as Object and must be cast.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the alternate background color.
	 * 
	 * @return Color
	 */
	public Color getAlternateBackColor();

	/**
	 * Sets the alternate background color.
	 * 
	 * @param alternateBackColor
	 */
	public void setAlternateBackColor(Color alternateBackColor);

	/**
	 * Returns the index.
	 * 
	 * @return Integer
	 */
	public Integer getIndex();

	/**
	 * Sets the index.
	 * 
	 * @param index
	 */
	public void setIndex(Integer index);

	/**
	 * Returns the row type.
	 * 
	 * @return RowType
	 */
	public RowType getRowType();

	/**
	 * Sets the row type.
	 * 
	 * @param rowType
	 */
	public void setRowType(RowType rowType);

	/**
	 * Returns the table containing the row.
	 * 
	 * @return Table
	 */
	public Table getTable();

	/**
	 * Sets the table containing the row.
	 * 
	 * @param table
	 */
	public void setTable(Table table);

	/**
	 * Returns the cells belonging to the row.
	 * 
	 * @return EList
	 */
	public EList getCells();

	/**
	 * Returns the group field.
	 * 
	 * @return Field
	 */
	public Field getGroupField();

	/**
	 * Sets the group field.
	 * 
	 * @param groupField
	 */
	public void setGroupField(Field groupField);

}
