/*
 * Holds the four string error codes that DataSourceException accepts; each of its code-taking
 * constructors checks the given code against exactly these four and replaces any other with
 * CANCEL_OPERATION.
 */
package com.ibm.btools.report.model.meta;

/**
 * DataSource error codes interface
 *
 */
public interface DataSourceErrorCode {

	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * Fallback code, also set by the no-argument DataSourceException constructor.
	 */
	public static final String CANCEL_OPERATION = "DataSourceErrorCode0";

	public static final String RUNTIME_ERROR = "DataSourceErrorCode1";

	public static final String DATA_SOURCE_NOT_FOUND_ERROR = "DataSourceErrorCode2";

	public static final String UNKNOWN_ERROR = "DataSourceErrorCode3";

}
