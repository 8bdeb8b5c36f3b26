/*
 * A BasicChart that also holds a SortingMethod and a Threshold, each with a getter and a setter.
 */
package com.ibm.btools.report.model;

public interface PieChart extends BasicChart
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	SortingMethod getSortingMethod();

	void setSortingMethod(SortingMethod value);

	Threshold getThreshold();

	void setThreshold(Threshold value);
}
