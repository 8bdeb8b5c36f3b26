/*
 * A Formatter that holds a FormatterStyle value and a free-form custom string, each readable and
 * writable.
 */
package com.ibm.btools.report.model;

public interface RegularFormatter extends Formatter
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	FormatterStyle getStyle();

	void setStyle(FormatterStyle value);

	String getCustom();

	void setCustom(String value);
}
