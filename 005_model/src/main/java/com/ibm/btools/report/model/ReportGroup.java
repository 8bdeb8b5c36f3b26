/*
 * Declares a grouping definition made of an expression Field, an owning container, a name, two
 * Boolean flags, an Integer index and a SortingMethod.
 */
package com.ibm.btools.report.model;

public interface ReportGroup extends IdentifiableObject
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	Field getExpressionField();

	void setExpressionField(Field value);

	ReportContainer getContainer();

	void setContainer(ReportContainer value);

	String getName();

	void setName(String value);

	Boolean getResetPageNumber();

	void setResetPageNumber(Boolean value);

	Boolean getReprintHeaderOnEachPage();

	void setReprintHeaderOnEachPage(Boolean value);

	/**
	 * The index is an Integer wrapper, so an unset value may be null rather than zero.
	 */
	Integer getIndex();

	void setIndex(Integer value);

	SortingMethod getSortingMethod();

	void setSortingMethod(SortingMethod value);
}
