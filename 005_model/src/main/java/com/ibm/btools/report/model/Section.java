package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a section.
 */
public interface Section extends IdentifiableObject {

	/**
	 * getX and getY return Integer and hasTOC returns Boolean; unboxing a null from any of them
	 * throws NullPointerException. getGroups and getReportElements return raw EList, so elements
	 * come back as Object. Report, context and container each have a getter only; the page alone
	 * has a setter.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the vertical coordinate.
	 * 
	 * @return Integer
	 */
	public Integer getY();

	/**
	 * Sets the vertical coordinate.
	 * 
	 * @param y
	 */
	public void setY(Integer y);

	/**
	 * Returns the horizontal coordinate.
	 * 
	 * @return Integer
	 */
	public Integer getX();

	/**
	 * Sets the horizontal coordinate.
	 * 
	 * @param x
	 */
	public void setX(Integer x);

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName();

	/**
	 * Sets the name.
	 * 
	 * @param name
	 */
	public void setName(String name);

	/**
	 * Returns the report page containing this element.
	 * 
	 * @return ReportPage
	 */
	public ReportPage getPage();

	/**
	 * Sets the report page containing this element.
	 * 
	 * @param page
	 */
	public void setPage(ReportPage page);

	/**
	 * Returns the groups belonging to the section.
	 * 
	 * @return EList
	 */
	public EList getGroups();

	/**
	 * Returns the report elements belonging to the section.
	 * 
	 * @return EList
	 */
	public EList getReportElements();

	/** 
	 * Returns the report context containing the section.
	 * 
	 * @return ReportContext
	 */	
	public ReportContext getReportContext();

	/** 
	 * Returns the report container containing the section.
	 * 
	 * @return ReportContainer
	 */	
	public ReportContainer getReportContainer();

	/**
	 * Returns the report containing the section.
	 * 
	 * @return Report
	 */
	public Report getReport();

	/**
	 * Returns the table of content associated with the section.
	 * 
	 * @return TableOfContent
	 */
	public TableOfContent getTableOfContent();

	/**
	 * Returns true if the section has a table of content.
	 * 
	 * @return Boolean
	 */
	public Boolean hasTOC();

}
