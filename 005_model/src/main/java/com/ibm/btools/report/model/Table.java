package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a table.
 */
public interface Table extends FreeFlowReportElement {

	/**
	 * getIsBreakable, hasHeader and hasFooter return Boolean, so a test such as if
	 * (table.hasHeader()) throws NullPointerException on a null result. getColumns, getRows and
	 * getDetailRows return raw EList, so elements come back as Object. getSortedField returns a
	 * SortCriteria and has no setter.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns true if table can be divided among multiple pages.
	 * 
	 * @return Boolean
	 */
	public Boolean getIsBreakable();

	/**
	 * Sets true if table can be divided among multiple pages.
	 * 
	 * @param isBreakable
	 */
	public void setIsBreakable(Boolean isBreakable);

	/**
	 * Returns the columns belonging to the table.
	 * 
	 * @return EList
	 */
	public EList getColumns();

	/**
	 * Returns the rows belonging to the table.
	 * 
	 * @return EList
	 */
	public EList getRows();

	/**
	 * Returns the header row of the table.
	 * 
	 * @return Row
	 */
	public Row getHeader();

	/**
	 * Sets the header row of the table.
	 * 
	 * @param headerRow
	 */
	public void setHeader(Row headerRow);

	/**
	 * Returns the footer row of the table.
	 * 
	 * @return Row
	 */
	public Row getFooter();

	/**
	 * Sets the footer row of the table.
	 *
	 * @param footerRow
	 */
	public void setFooter(Row footerRow);

	/**
	 * Returns the current group field of the table.
	 * 
	 * @return Field
	 */
	public Field getGroupField();

	/**
	 * Sets the current group field of the table.
	 * 
	 * @param groupField
	 */
	public void setGroupField(Field groupField);

	/**
	 * Returns current sorted field of the table.
	 * 
	 * @return SortCriteria
	 */
	public SortCriteria getSortedField();

	/**
	 * Returns the detail rows belonging to the table.
	 * 
	 * @return EList
	 */
	public EList getDetailRows();

	/**
	 * Returns true if the table has header row.
	 * 
	 * @return Boolean
	 */
	public Boolean hasHeader();

	/**
	 * Returns true if the table has footer row.
	 * 
	 * @return Boolean
	 */
	public Boolean hasFooter();
	
}
