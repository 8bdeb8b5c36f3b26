/*
 * Declares no constructor, so Java gives it only a no-argument one; that runs
 * DataSourceException(), which sets the code to CANCEL_OPERATION.
 */
package com.ibm.btools.report.model.meta;

public class BrokenModelException extends DataSourceException {

	private static final long serialVersionUID = 1L;

	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

}
