package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.meta.DataSourceException;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.report.model.meta.IDataSourceWithDescriptor;
import com.ibm.btools.report.model.meta.IDataSourceWithReportType;
import com.ibm.btools.report.model.meta.IXMLDataSource;
import com.ibm.btools.report.model.util.ReportTarget;
import com.ibm.btools.util.logging.LogHelper;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * XML data source that wraps a controlled EMF data source and delivers its data as XML.
 */
public class XMLDataSource implements IXMLDataSource, IDataSourceWithDescriptor, IDataSourceWithReportType {

	public static final String copyright = "Licensed Material - Property of IBM"
		+ "  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " 
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	private IControlledDataSource dataSource = null;
	private String xsdMetaModel = null;

	protected Dimension[] diagramDims;
	protected String projectName;
	protected List attributes;
	
/**
 * main ctor
 */
public XMLDataSource () {
	super();
}

/**
 * Returns the XSD of the data source's meta model, creating and caching it on first use.
 * 
 * @see com.ibm.btools.report.model.meta.IXMLDataSource#getXSD(java.lang.String)
 */
public String getXSD(String reportType) {
	// The XSD is built on the first call and then returned for every later call, whatever report
	// type is passed. setXSD can replace it, and setting null makes the next call build it again.
	if(xsdMetaModel == null) {
		xsdMetaModel = EMFToXSDTransformer.createXSDFromEMF(dataSource.getMetaModel(reportType), dataSource);
	}	
	
	return xsdMetaModel;
}

/**
 * Sets the cached XSD.
 */
public void setXSD(String xsd) {
	xsdMetaModel = xsd;
}

/**
 * Fills the data from the controlled data source and converts it to XML.
 * Returns a list holding the XML as its only element, or null if an argument is missing
 * or the data source delivers no data.
 */
public List fillData(List attributes, String projectName, Integer pageWidth, Integer pageHeight) throws DataSourceException {
	if (LogHelper.isTraceEnabled())
	LogHelper.traceEntry(ModelPlugin.getDefault(), this, "fillData", 
		"attributes => " + attributes + 
		", pageWidth =>" + pageWidth + 
		" pageHeight => " + pageHeight + 
		", projectName => " + projectName, 
		"com.ibm.btools.report.model");

	// A missing data source, project or page size yields null without asking the data source.
	// Attributes may be null.
	if((dataSource == null) || (projectName == null) || (pageWidth == null) || (pageHeight == null)) {
		return null;
	}

	EList emfDataList = null;
	// The caller's list is copied into a new EList for the data source. Null attributes become an
	// empty list.
	EList attributesEList = new BasicEList();
	if (attributes != null)
		attributesEList.addAll(attributes);
	try {
		emfDataList = dataSource.fillData(attributesEList, projectName, pageWidth, pageHeight);
	}
	catch (DataSourceException e) {
		throw e;
	}
	if (emfDataList == null) return null;

	List xmlDataList = new BasicEList();
	// The result list always holds exactly one element, which matches getXMLCount.
	xmlDataList.add(EMFToXMLTransformer.convertToXML(emfDataList, dataSource, getXSD(projectName)));
	return xmlDataList;
}

/**
 * Returns the XML produced by {@link #fillData(List, String, Integer, Integer)}, or null if there is none.
 */
public String getXML(List attributes, String projectName, Integer pageWidth, Integer pageHeight) throws DataSourceException {

	List xmlDataList = fillData(attributes, projectName, pageWidth, pageHeight);
	if (xmlDataList == null || xmlDataList.size() <= 0) return null;
	return (String) xmlDataList.get(0);
}

/**
 * Always accepts the given project.
 */
public boolean configData(String projectURI) {
	return true;
}

/**
 * Asks the data source for the display name of the attribute with the given name.
 */
public String getDisplayName(String attributeName) {
	// A detached EAttribute carrying only the name serves as the lookup key. It has no type and no
	// container.
	EAttribute eattr = EcoreFactory.eINSTANCE.createEAttribute();
	eattr.setName(attributeName);
	return dataSource.getDisplayName(eattr);
}

/**
 * Asks the data source whether the attribute with the given name is displayable.
 */
public boolean isDisplayable(String attributeName) {
	EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
	attribute.setName(attributeName);
	return dataSource.isDisplayable(attribute);
}

/**
 * @param dataSource The dataSource to set.
 */
public void setDataSource(IControlledDataSource dataSource) {
	this.dataSource = dataSource;
}

/**
 * Needs setDataSource first. With no data source this throws NullPointerException.
 */
public String getName() {
	return dataSource.getName();
}

public String getDescription() {
	return dataSource.getDescription();
}

public String getID() {
	return dataSource.getID();
}

public int getXMLCount() {
	return 1;
}	

/**
 * Returns the XML for index 0, using the size of the first diagram as page size if there is one;
 * null for any other index.
 */
public String getXML(int index) throws DataSourceException {

	if(index == 0) {		
		if ((diagramDims != null) && (diagramDims.length > 0)) {
			return getXML(attributes, projectName, new Integer(diagramDims[0].width), new Integer(diagramDims[0].height));
		}
		else {
			// With no diagram sizes the page size is null, so fillData returns null and so does
			// this call.
			return getXML(attributes, projectName, null, null);
		}
	 }
	 
	 return null;
}

/**
 * Stores the arguments that getXML(int) uses later. reportTarget is not kept.
 */
public void init(String projectName, Dimension[] diagram, List attributes, ReportTarget reportTarget) {
	this.projectName = projectName;
	this.diagramDims = diagram;
	this.attributes = attributes;
}	

/**
 * Does nothing, so the cached XSD and the init values survive.
 */
public void reset() {
}

public Descriptor getDescriptor() {
	// Delegates only when the wrapped source offers a descriptor, otherwise returns null.
	if (dataSource instanceof IDataSourceWithDescriptor) {
		return ((IDataSourceWithDescriptor)dataSource).getDescriptor();
	}
	return null;
}

public String getModelType() {
	if (dataSource instanceof IDataSourceWithReportType) {
		return ((IDataSourceWithReportType)dataSource).getModelType();
	}
	return null;
}

public String getReportType() {
	if (dataSource instanceof IDataSourceWithReportType) {
		return ((IDataSourceWithReportType)dataSource).getReportType();
	}
	return null;
}


}
