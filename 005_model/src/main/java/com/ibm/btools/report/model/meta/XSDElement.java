package com.ibm.btools.report.model.meta;

import org.eclipse.emf.common.util.EList;

/**
 * The XSDElement interface.
 */
public interface XSDElement extends XSDComponent {
	
	/**
	 * Copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. " //$NON-NLS-1$
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Return the value of the '<em><b>Appearance</b></em>' attribute. The literals are from the
	 * enumeration {@link com.ibm.btools.report.model.meta.AppearanceType}.
	 * 
	 * @return the value of the '<em>Appearance</em>' attribute.
	 * @see com.ibm.btools.report.model.meta.AppearanceType
	 */
	AppearanceType getAppearance();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getAppearance <em>Appearance</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Appearance</em>' attribute.
	 * @see com.ibm.btools.report.model.meta.AppearanceType
	 */
	void setAppearance(AppearanceType value);

	/**
	 * Return the value of the '<em><b>Multiplicity</b></em>' attribute. The literals are from the
	 * enumeration {@link com.ibm.btools.report.model.meta.Multiplicity}.
	 * 
	 * @return the value of the '<em>Multiplicity</em>' attribute.
	 * @see com.ibm.btools.report.model.meta.Multiplicity
	 */
	Multiplicity getMultiplicity();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getMultiplicity <em>Multiplicity</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Multiplicity</em>' attribute.
	 * @see com.ibm.btools.report.model.meta.Multiplicity
	 */
	void setMultiplicity(Multiplicity value);

	/**
	 * Return the value of the '<em><b>IsCyclic</b></em>' attribute.
	 * 
	 * @return the value of the '<em>IsCyclic</em>' attribute.
	 */
	Boolean getIsCyclic();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getIsCyclic <em>IsCyclic</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>IsCyclic</em>' attribute.
	 */
	void setIsCyclic(Boolean value);

	/**
	 * Return the value of the '<em><b>Attributes</b></em>' list.
	 * 
	 * @return the value of the '<em>Attributes</em>' list.
	 */
	EList getAttributes();

	/**
	 * Return the value of the '<em><b>XSDModel</b></em>' reference.
	 * 
	 * @return the value of the '<em>XSDModel</em>' reference.
	 */
	XSDModel getXSDModel();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getXSDModel <em>XSDModel</em>}'
	 * reference.
	 * 
	 * @param value
	 *            the new value of the '<em>XSDModel</em>' reference.
	 */
	void setXSDModel(XSDModel value);

	/**
	 * Return the value of the '<em><b>SubElements</b></em>' list.
	 * 
	 * @return the value of the '<em>SubElements</em>' list.
	 */
	EList getSubElements();

	/**
	 * Return the value of the '<em><b>Parent</b></em>' reference.
	 * 
	 * @return the value of the '<em>Parent</em>' reference.
	 */
	XSDElement getParent();

	/**
	 * Method sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getParent <em>Parent</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Parent</em>' reference.
	 */
	void setParent(XSDElement value);

}
