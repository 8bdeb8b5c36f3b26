package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * A field text, that is included into the text elements. It works according to the TagExtensionLibrary and has an 
 * attribute that defines the declared variable.
 * @see com.ibm.btools.report.model.TextElement
 * @see com.ibm.btools.report.model.Field
 * 
<img src = "../images/report/Report.png">

 */
public interface FieldText extends TextElement{
	/**
	 * A text element that takes its content from the referenced Field; the field is the only
	 * member added here on top of TextElement.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The field that holds the value the text is containing. This could be the result of 
	 * field query, the field of an aggregated query, etc.
	 * 
	 * @return
	 */
	public abstract Field getField();

	/**
	 * Sets the field.
	 * 
	 * @param value
	 */
	public abstract void setField(Field value);
}
