/*
 * A Report that also carries a string version id, with a getter and a setter.
 */
package com.ibm.btools.report.model;

public interface ReportMaster extends Report
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	String getVersionId();

	void setVersionId(String value);
}
