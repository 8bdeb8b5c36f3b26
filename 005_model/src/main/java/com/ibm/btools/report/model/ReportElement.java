/*
 * A base element type whose only added property is a Group, which can be read and set.
 */
package com.ibm.btools.report.model;

public interface ReportElement extends IdentifiableObject
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	Group getGroup();

	void setGroup(Group value);
}
