package com.ibm.btools.report.model.meta;

/**
 * The XSDAttribute interface.
 */
public interface XSDAttribute extends XSDComponent {
	
	/**
	 * Copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. " //$NON-NLS-1$
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Return the value of the '<em><b>NamePattern</b></em>' attribute.
	 * 
	 * @return the value of the '<em>NamePattern</em>' attribute.
	 */
	String getNamePattern();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDAttribute#getNamePattern <em>NamePattern</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>NamePattern</em>' attribute.
	 */
	void setNamePattern(String value);

	/**
	 * Return the value of the '<em><b>Element</b></em>' reference.
	 * 
	 * @return the value of the '<em>Element</em>' reference.
	 */
	XSDElement getElement();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDAttribute#getElement <em>Element</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Element</em>' reference.
	 */
	void setElement(XSDElement value);

}
