package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel.
 * The decimal formatter defines the format for values of the type double or float.
 *
 * <img src = "../images/RegularFormatterpropereties.png">

 */
public interface DecimalFormatter extends NumberFormatter{
	/**
	 * The decimal-place count is a boxed Integer, so it can be null; a value of 2 means two digits
	 * after the point, as in 12.50.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
	+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The number of decimal places to be printed
	 * 
	 * @return
	 */
	public abstract Integer getDecimalPlace();

	/**
	 * Sets the number of decimal places.
	 * 
	 * @param value
	 */
	public abstract void setDecimalPlace(Integer value);
}
