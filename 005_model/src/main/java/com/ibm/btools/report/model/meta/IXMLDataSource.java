package com.ibm.btools.report.model.meta;

import com.ibm.btools.report.model.util.ReportTarget;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * The own extension to IDataSource for xml data source. It adds the similar capability of IEMFDataSource but using xml. 
 */
public interface IXMLDataSource extends IDataSource {
	
	/**
	 * XML can be read two ways: the paged getXML(List, String, Integer, Integer) for given root
	 * ids, or getXMLCount together with getXML(int), which only counts documents that can become a
	 * MetaModel. Callers of getXML(int) should handle both a DataSourceException and a null
	 * result. init takes the viewport sizes of the diagram viewers and a ReportTarget, so output
	 * may differ per report target. getDisplayName and isDisplayable take strings here, unlike the
	 * EObject versions in IControlledDataSource, and this interface does not extend
	 * IEMFDataSource.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * get XML for the given root IDs using the node binding(s) to identify which nodes
	 * are to be returned.
	 * @param idList the root IDs to get xml
	 * @param nodeBindingXpath an XPath which identifies the binding nodes
	 * @param pageRecordStartIndex paging record start index
	 * @param numPageRecords number of page records
	 * @return String
	 */
	String getXML(List idList, String nodeBindingXpath, Integer pageRecordStartIndex, Integer numPageRecords) throws DataSourceException;

	/**
	 * get the XSD string for the given data source
	 * @param dataSourceId the id of xml data source
	 * @return String
	 */
	String getXSD(String dataSourceId);
	
	/**
	 * get the display name for the given dataSourceId. 
	 * @param dataSourceId
	 * @return String
	 */
	String getDisplayName(String dataSourceId);

	/**
	 * get if the given display name is displayable. 
	 * @param displayName
	 * @return boolean
	 */
	boolean isDisplayable(String displayName);
	
	/**
	 * Configures data source with specific parameter definitions. All particular
	 * data source implementation may need such additional configurations in order 
	 * to be manipulated successfully to retrive data to be collected
	 * @param parameters
	 */
	boolean configData(String parameters);
	
	/**
	 * Initializes the data source by passing the data to be rendered by the given image 
	 * descriptor data.
	 * @param data image descriptor data
	 * @param viewports the currently used viewport sizes of the used diagram viewers
	 * @param charts a list of charts
	 * @param reportTarget the report target, where the result is applied to. This information
	 * is essential as there might be different users of the service which might adapt the result
	 * to those use cases. 
	 */
	void init(String data, Dimension[] viewports, List charts, ReportTarget reportTarget);
	
	/**
	 * Reset current data source
	 */
	void reset();
	
	/**
	 * Number how many XML documents are available by the data source.
	 * This number defines the number of XML documents which could be
	 * fetched from the getXML method (@see getXML). Does only count those 
	 * documents which are valid and could be transformed into the MetaModel
	 * @return the number of XML documents to be collected
	 */
	int getXMLCount();
	
	/**
	 * Fetch the given XML document which fits to the given index. 
	 * Throws an error if the XML does not fit the requested index. 
	 * @param index the index of the requested XML document
	 * @return null if does not exist, otherwise the XML document
	 */
	String getXML(int index) throws DataSourceException;

}
