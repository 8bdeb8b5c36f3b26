package com.ibm.btools.report.model.meta;

import java.util.List;

/**
 * the interface that is implemented by a registered data source provider. the notion to group the data sources for the purpose.
 */
public interface IDataSourceProvider {

    /**
     * Data sources are addressed by category and id. getDataSourceByID declares
     * DataSourceException, which is unchecked, so callers are not forced to handle it.
     * getAllDataSources returns a raw List.
     */
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * get all the data sources that this provider provides. 
	 * @param category
	 * @return List
	 */
	List getAllDataSources(String category);
	
	/**
	 * get the category in which this provider is grouped under. 
	 * @return String
	 */
	String getCategory();
	
	/**
	 * get the description of this provider. 
	 * @return String
	 */
	String getDescription();
	
	/**
	 * get one specific data source.
	 * @param category string
	 * @param id string
	 * @return IDataSource
	 */
	IDataSource getDataSourceByID(String category, String id) throws DataSourceException;
}
