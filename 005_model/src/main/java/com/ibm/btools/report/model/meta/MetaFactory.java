package com.ibm.btools.report.model.meta;

import com.ibm.btools.report.model.meta.impl.MetaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.btools.report.model.meta.MetaPackage
 * @generated
 */
public interface MetaFactory extends EFactory {

	
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MetaFactory eINSTANCE = new MetaFactoryImpl();

	/**
	 * Returns a new object of class '<em>Meta Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Meta Model</em>'.
	 * @generated
	 */
	MetaModel createMetaModel();

	/**
	 * Returns a new object of class '<em>Meta Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Meta Class</em>'.
	 * @generated
	 */
	MetaClass createMetaClass();

	/**
	 * Returns a new object of class '<em>Meta Attribute</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Meta Attribute</em>'.
	 * @generated
	 */
	MetaAttribute createMetaAttribute();

	/**
	 * Returns a new object of class '<em>XSD Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>XSD Model</em>'.
	 * @generated
	 */
	XSDModel createXSDModel();

	/**
	 * Returns a new object of class '<em>XSD Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>XSD Element</em>'.
	 * @generated
	 */
	XSDElement createXSDElement();

	/**
	 * Returns a new object of class '<em>XSD Attribute</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>XSD Attribute</em>'.
	 * @generated
	 */
	XSDAttribute createXSDAttribute();

	/**
	 * Returns a new object of class '<em>XSD Component</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>XSD Component</em>'.
	 * @generated
	 */
	XSDComponent createXSDComponent();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	MetaPackage getMetaPackage();

} //MetaFactory
