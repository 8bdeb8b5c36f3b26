/*
 * Extends IDataSource with EMF access: fillData returns an EList of data for a list of root ids,
 * using an XPath to select the nodes and a start index and count to page the records, and
 * getMetaModel returns the EClass that describes a source's data.
 */
package com.ibm.btools.report.model.meta;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface IEMFDataSource extends IDataSource {
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();
    EList fillData(EList idList, String nodeBindingXpath, Integer pageRecordStartIndex, Integer numPageRecords) throws DataSourceException;
    EClass getMetaModel(String dataSourceId);
}
