package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel.
 * The boolean formatter defines the format for values of the type boolean.
 *  
 * <img src = "../images/RegularFormatterpropereties.png">

 */
public interface BooleanFormatter extends RegularFormatter{

	/**
	 * Adds no members; all settings come from RegularFormatter, and only the type marks the value
	 * as boolean.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
	+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
