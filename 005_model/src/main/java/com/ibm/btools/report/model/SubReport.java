package com.ibm.btools.report.model;

/**
 * Represents a sub report.
 */
public interface SubReport extends FreeFlowReportElement{

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	/**
	 * Returns the report.
	 * 
	 * @return Report
	 */
	@Override
	public Report getReport();

	/**
	 * Sets the report.
	 * 
	 * @param report
	 */
	public void setReport(Report report);
	
}
