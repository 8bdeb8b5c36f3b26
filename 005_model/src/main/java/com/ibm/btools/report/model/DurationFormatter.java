package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel.
 * The duration formatter defines the format for duration values.
 *
 * <img src = "../images/specification/reference/report/RegularFormatterpropereties.png">

 */
public interface DurationFormatter extends RegularFormatter{

	/**
	 * Remove-zeros is a boxed Boolean, so it can be null as well as true or false. Normalization
	 * is a separate enumeration property. The two settings are set independently of each other.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
	+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * If true zero values of duration parts (e.g. hh:00:00) will be deleted from the
	 * formatted string.
	 * 
	 * @return
	 */
	public abstract Boolean getRemoveZeros();
	
	/**
	 * Defines if zero values must be removed.
	 * 
	 * @param value
	 */
	public abstract void setRemoveZeros(Boolean value);

	/**
	 * Defines how to normalize durations (e.g. 24:00:00 to 1 day).
	 * 
	 * @return
	 */
	public abstract Normalization getNormalize();
	
	/**
	 * Sets the normalization behavior of the durations.
	 * 
	 * @param value
	 */
	public abstract void setNormalize(Normalization value);	
}
