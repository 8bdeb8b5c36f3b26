/*
 * Declares the layout and styling properties of a report element on top of
 * VerticalFlowReportElement. These are a mode, an x position, a width and a height, fore and back
 * colours as java.awt.Color, four paddings and four borders, plus settable links to a cell and a
 * section. Page, container, report, context and table of contents have getters only.
 */
package com.ibm.btools.report.model;

import java.awt.Color;

public interface FreeFlowReportElement extends VerticalFlowReportElement {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	Mode getMode();

	void setMode(Mode value);

	/**
	 * Only the horizontal coordinate is declared at this level; position and size are boxed
	 * Integers, so each may be null.
	 */
	Integer getX();

	void setX(Integer value);

	Integer getWidth();

	void setWidth(Integer value);

	Integer getHeight();

	void setHeight(Integer value);

	Color getForecolor();

	void setForecolor(Color value);

	Color getBackcolor();

	void setBackcolor(Color value);

	Integer getLeftPadding();

	void setLeftPadding(Integer value);

	Integer getRightPadding();

	void setRightPadding(Integer value);

	Integer getTopPadding();

	void setTopPadding(Integer value);

	Integer getBottomPadding();

	void setBottomPadding(Integer value);

	Cell getCell();

	void setCell(Cell value);

	Border getRightBorder();

	void setRightBorder(Border value);

	Border getLeftBorder();

	void setLeftBorder(Border value);

	Border getUpperBorder();

	void setUpperBorder(Border value);

	Border getBottomBorder();

	void setBottomBorder(Border value);

	Section getSection();

	void setSection(Section value);

	/**
	 * These getters have no matching setters, so page, container, report, context and table of
	 * contents cannot be assigned through this interface.
	 */
	ReportPage getPage();

	ReportContainer getReportContainer();

	Report getReport();

	ReportContext getReportContext();

	TableOfContent getTableOfContent();

	/**
	 * Returns a boxed Boolean rather than a primitive, so callers should allow for a null result
	 * before unboxing.
	 */
	Boolean hasTOC();

} // FreeFlowReportElement
