/*
 * Declares a container that links one Report to paper settings and to report pages, a table of
 * contents and a ReportMaster reference. The paper settings are a PaperSizeType, an Integer width
 * and height, and a name.
 */
package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

public interface ReportContainer extends IdentifiableObject
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	Report getReport();

	void setReport(Report value);

	PaperSizeType getPaperSizeType();

	void setPaperSizeType(PaperSizeType value);

	Integer getPaperWidth();

	void setPaperWidth(Integer value);

	Integer getPaperHeight();

	void setPaperHeight(Integer value);

	String getPaperSizeName();

	void setPaperSizeName(String value);

	String getReportMasterVersionId();

	void setReportMasterVersionId(String value);

	Boolean getAutoSizeWhenApplyMaster();

	void setAutoSizeWhenApplyMaster(Boolean value);

	/**
	 * Pages are exposed only as an EList, with no setter.
	 */
	EList getReportPages();

	TableOfContent getTableOfContent();

	void setTableOfContent(TableOfContent value);

	ReportMaster getReportMaster();

	void setReportMaster(ReportMaster value);

	/**
	 * The context and the TOC check are read-only here, with no matching setters.
	 */
	ReportContext getReportContext();

	Boolean hasTOC();
}
