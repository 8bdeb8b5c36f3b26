/*
 * Declares one page's geometry: an Integer width and height, four margins and an Orientation. It
 * also holds the page's sections as an EList and a link to its container.
 */
package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

public interface ReportPage extends IdentifiableObject
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	Integer getPageWidth();

	void setPageWidth(Integer value);

	Integer getPageHeight();

	void setPageHeight(Integer value);

	Integer getLeftMargin();

	void setLeftMargin(Integer value);

	Integer getRightMargin();

	void setRightMargin(Integer value);

	Integer getTopMargin();

	void setTopMargin(Integer value);

	Integer getBottomMargin();

	void setBottomMargin(Integer value);

	Orientation getOrientation();

	void setOrientation(Orientation value);

	/**
	 * Sections are read only through this EList, with no setter.
	 */
	EList getSections();

	ReportContainer getContainer();

	void setContainer(ReportContainer value);

	/**
	 * The accessors from here on are getters only, with no setters declared.
	 */
	ReportContext getReportContext();

	Report getReport();

	Integer getPaperWidth();

	Integer getPaperHeight();

	TableOfContent getTableOfContent();

	Boolean isTOCPage();

	Boolean hasTOC();
}
