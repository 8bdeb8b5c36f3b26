package com.ibm.btools.report.model.meta;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The Report data source interface that provides all the basic necessary methods for Report Generation 
 *
 */
public interface IReportDataSource extends EObject {

	/**
	 * As an EObject, an implementation is an EMF model object whose MetaModel reference is feature
	 * IREPORT_DATA_SOURCE__META_MODEL (0) in MetaPackage. Records are read like a cursor: fillData
	 * loads them, getDataSize gives their count, hasMore and next walk them, and getValue reads
	 * the record at getCurrentIndex. getValueByIndex reads a named record instead. MetaAttribute
	 * arguments are expected to come from the MetaModel in use; getMetaAttributeByFullName
	 * resolves them by the name MetaAttribute.getFullName builds. fillData returns a boxed
	 * Boolean.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * Returns the value of the '<em><b>MetaModel</b></em>' reference. 
	 * @return the value of the '<em>MetaModel</em>' reference.
	 */
	MetaModel getMetaModel();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.IReportDataSource#getMetaModel <em>MetaModel</em>}' reference.
	 */
	void setMetaModel(MetaModel value);

	/**
	 * Fills the report data model with data from the associated data source. The data is organised in
	 * a single MetaModel instance which specifies which MetaAttributes are part of the collected data.
	 * The data is mainly collected by an identifier, which is passed via rootId and the start and end index. 
	 * 
	 * @param data - data container object which holds together the collected data and MetaModel Information
	 * @param startIndex
	 * @param endIndex
	 * @param rootId
	 * @return Boolean
	 */
	Boolean fillData(EList data, Integer startIndex, Integer endIndex,
			String rootId);

	/**
	 * takes the underlying record size of the current connected data source
	 * 
	 * @return int
	 */
	int getDataSize();

	/**
	 * Jumps to the next position in the underlying record array
	 */
	void next();

	/**
	 * With this method the given meta attribute is extracted from the record set.
	 * @param metaAttribute the requested meta attribute
	 * @return the corresponding value of the current record location
	 */
	Object getValue(MetaAttribute metaAttribute);

	/**
	 *  Returns true, if the underlying record array has more records to iterate. 
	 * During the consumption of all data records per node, this method indicates the existence of more data.
	 * @return true as long as there are more elements in the array
	 */
	boolean hasMore();

	/**
	 * Returns the meta attribute with the given full name.
	 * @param fullMetaAttributeName the full name of the requested meta attribute
	 * @return the meta attribute
	 */
	MetaAttribute getMetaAttributeByFullName(String fullMetaAttributeName);

	/**
	 * With this method the current internal position of the record set is extracted.
	 * @return the current index of the data records iteration. 
	 */
	Integer getCurrentIndex();

	/**
	 * Sorts the set of data.
	 * @param data container which contains all the collected data.
	 */
	void sortData(EList data);

	/**
	 * With this method the given meta attribute is extracted from the current record at the given index location.
	 * @param index the requested record location
	 * @param metaAttribute the requested meta attribute
	 * @return the corresponding value of the given record location
	 */
	Object getValueByIndex(Integer index, MetaAttribute metaAttribute);

}
