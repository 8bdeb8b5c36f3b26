/*
 * A DecimalFormatter variant that adds one Boolean property, read and written through the
 * applySymbol accessors.
 */
package com.ibm.btools.report.model;

public interface PercentageFormatter extends DecimalFormatter
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	Boolean getApplySymbol();

	void setApplySymbol(Boolean value);
}
