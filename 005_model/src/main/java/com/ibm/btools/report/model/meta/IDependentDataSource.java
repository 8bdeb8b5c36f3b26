package com.ibm.btools.report.model.meta;

/**
 * The own extension to IEMFDataSource. It adds the capability of being dependent on other data source.
 */
public interface IDependentDataSource extends IControlledDataSource {
    
    /**
     * Pass REPORT_DATA_SOURCE_DEPENDENCY_NAME below as the propertyName to registerDependency when
     * tying this source to a parent object; dependObject is an untyped Object.
     */
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

    /**
	 * Property name used to register this dependent data source with a dependency on a parent object.
	 */
	public static final String REPORT_DATA_SOURCE_DEPENDENCY_NAME = "Report_Data_Source_Dependency_name";
	
	/**
	 * Sets a dependency of this dependent data source.
	 * @param propertyName property name
	 * @param dependObject dependent object
	 * @param dependType dependent type
	 */
	void registerDependency(String propertyName, Object dependObject, String dependType);
}
