package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * Converters
<img src = "../images/report/ReportCs1.png">

 */
public interface Converter extends IdentifiableObject {
	/**
	 * Declares no members beyond IdentifiableObject and acts as the common type for converters.
	 */
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
	+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
