/*
 * Declares a report's properties as getter and setter pairs. These cover links to its context,
 * container, model and sub-report, several descriptive strings, status and type enumerations,
 * creation and modification dates, and four Boolean flags.
 */
package com.ibm.btools.report.model;

import java.util.Date;

public interface Report extends IdentifiableObject
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	ReportContext getContext();

	void setContext(ReportContext value);

	ReportContainer getContainer();

	void setContainer(ReportContainer value);

	ReportModel getModel();

	void setModel(ReportModel value);

	String getAuthor();

	void setAuthor(String value);

	ReportStatus getStatus();

	void setStatus(ReportStatus value);

	ReportType getReportType();

	void setReportType(ReportType value);

	/**
	 * Dates use the mutable java.util.Date, and the Boolean flags are wrappers that may hold null.
	 */
	Date getDateCreated();

	void setDateCreated(Date value);

	Date getLastDateModified();

	void setLastDateModified(Date value);

	String getDescription();

	void setDescription(String value);

	String getName();

	void setName(String value);

	Boolean getIsDeletable();

	void setIsDeletable(Boolean value);

	Boolean getIsModifiable();

	void setIsModifiable(Boolean value);

	Boolean getIsExecutable();

	void setIsExecutable(Boolean value);

	Boolean getIsPredefined();

	void setIsPredefined(Boolean value);

	String getTitle();

	void setTitle(String value);

	SubReport getSubReport();

	void setSubReport(SubReport value);
}
