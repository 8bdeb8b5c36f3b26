package com.ibm.btools.report.model.meta;

/**
 * the interface of DataSource.
 */
public interface IDataSource {

	/**
	 * Root of the data source hierarchy; IEMFDataSource and IXMLDataSource both extend it, so
	 * every data source exposes a name, description and ID.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * get the unique name of this data source. 
	 * @return String
	 */
	String getName();

	/**
	 * get the description of this data source. 
	 * @return String
	 */
	String getDescription();
	
	/**
	 * get the unique ID of this data source. 
	 * @return String
	 */
	String getID();
}
