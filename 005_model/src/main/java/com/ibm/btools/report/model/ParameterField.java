/*
 * A Field that refers to another Field and carries a Boolean prompting flag, which as a wrapper
 * may be null.
 */
package com.ibm.btools.report.model;

public interface ParameterField extends Field
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	Field getField();

	void setField(Field value);

	Boolean getForPrompting();

	void setForPrompting(Boolean value);
}
