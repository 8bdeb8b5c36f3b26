package com.ibm.btools.report.model.meta;

import com.ibm.btools.report.model.DataType;

import org.eclipse.emf.ecore.EObject;

/**
 * The XSDComponent interface.
 */
public interface XSDComponent extends EObject {
	
	/**
	 * Copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. " //$NON-NLS-1$
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Return the value of the '<em><b>Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 */
	String getName();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getName <em>Name</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 */
	void setName(String value);

	/**
	 * Return the value of the '<em><b>DataType</b></em>' attribute. The literals are from the
	 * enumeration {@link com.ibm.btools.report.model.DataType}.
	 * 
	 * @return the value of the '<em>DataType</em>' attribute.
	 * @see com.ibm.btools.report.model.DataType
	 */
	DataType getDataType();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getDataType <em>DataType</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>DataType</em>' attribute.
	 * @see com.ibm.btools.report.model.DataType
	 */
	void setDataType(DataType value);

	/**
	 * Return the value of the '<em><b>RootXPath</b></em>' attribute.
	 * 
	 * @return the value of the '<em>RootXPath</em>' attribute.
	 */
	String getRootXPath();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getRootXPath <em>RootXPath</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>RootXPath</em>' attribute.
	 */
	void setRootXPath(String value);

	/**
	 * Return the value of the '<em><b>RelativeXPath</b></em>' attribute.
	 * 
	 * @return the value of the '<em>RelativeXPath</em>' attribute.
	 */
	String getRelativeXPath();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getRelativeXPath <em>RelativeXPath</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>RelativeXPath</em>' attribute.
	 */
	void setRelativeXPath(String value);

	/**
	 * Return the value of the '<em><b>Description</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Description</em>' attribute.
	 */
	String getDescription();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getDescription <em>Description</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Description</em>' attribute.
	 */
	void setDescription(String value);

	/**
	 * Return the value of the '<em><b>Prefix</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Prefix</em>' attribute.
	 */
	String getPrefix();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getPrefix <em>Prefix</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Prefix</em>' attribute.
	 */
	void setPrefix(String value);

	/**
	 * Return the value of the '<em><b>NameSpace</b></em>' attribute.
	 * 
	 * @return the value of the '<em>NameSpace</em>' attribute.
	 */
	String getNameSpace();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getNameSpace <em>NameSpace</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>NameSpace</em>' attribute.
	 */
	void setNameSpace(String value);

	/**
	 * Returns full XPath expression.
	 * 
	 * @return String the full XPath expression
	 */
	String getFullXPath();

}
