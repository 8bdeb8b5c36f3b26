package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/**
 * @ingroup ReportModel.
 * The custom formatter allows a formatting based on the declared regular expressions. This are the steps for 
 * formatting. Check whether the test value matches to a regular expression. If the test value matches the 
 * appropriate formatter for the matching regular expression will be executed. 
 * 
<img src = "../images/RegularFormatterpropereties.png">

 */
public interface CustomFormatter extends Formatter{
	/**
	 * Extends Formatter directly, not RegularFormatter. Field maps come back as a raw EList with
	 * no setter, so callers edit them through the returned list. The style name and the primary
	 * and secondary format strings are independent String properties.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The name of the style to be used as the positive value style.
	 * 
	 * @return
	 */
	public abstract String getSyleName();

	/** 
	 * Sets the style name.
	 * 
	 * @param value
	 */
	public abstract void setSyleName(String value);

	/**
	 * The first format string to be used.
	 * 
	 * @return
	 */
	public abstract String getPrimaryFormatString();

	/** 
	 * Sets the primary format string.
	 * 
	 * @param value
	 */
	public abstract void setPrimaryFormatString(String value);

	/**
	 * The second format string to be used.
	 * 
	 * @return
	 */
	public abstract String getSecondaryFormatString();

	/** 
	 * Sets the secondary format string.
	 * 
	 * @param value
	 */
	public abstract void setSecondaryFormatString(String value);

	/**
	 * The list of field map elements.
	 * 
	 * @return
	 */
	public abstract EList getFieldMaps();
}
