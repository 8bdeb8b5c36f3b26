package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel.
 * The date time formatter defines the format for values combining a date and a time.
 * 
<img src = "../images/RegularFormatterpropereties.png">

 */
public interface DateTimeFormatter extends RegularFormatter{
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Only the secondary style has a setter here; the date and time styles are read-only through
	 * this interface.
	 */
	public abstract FormatterStyle getSecondaryStyle();
	public abstract void setSecondaryStyle(FormatterStyle value);
	public abstract FormatterStyle getDateStyle();
	public abstract FormatterStyle getTimeStyle();
	
}
