/*
 * Declares a vertical-flow report element that can get and set one PageDetail.
 */
package com.ibm.btools.report.model;

public interface PageBreak extends VerticalFlowReportElement
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	PageDetail getPageDetail();

	void setPageDetail(PageDetail value);
}
