package com.ibm.btools.report.model.meta;

import com.ibm.btools.report.model.meta.impl.MetaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.btools.report.model.meta.MetaFactory
 * @model kind="package"
 * @generated 1
 */

public interface MetaPackage extends EPackage{
	
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "meta";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/btools/report/model/meta.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.btools.report.model.meta";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 */
	MetaPackage eINSTANCE = MetaPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.IReportDataSource <em>IReport Data Source</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.IReportDataSource
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getIReportDataSource()
	 * @generated 1
	 */
	int IREPORT_DATA_SOURCE = 0;

	/**
	 * The feature id for the '<em><b>Meta Model</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IREPORT_DATA_SOURCE__META_MODEL = 0;

	/**
	 * The number of structural features of the '<em>IReport Data Source</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int IREPORT_DATA_SOURCE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.MetaModel <em>Meta Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.MetaModel
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getMetaModel()
	 * @generated 1
	 */
	int META_MODEL = 1;

	/**
	 * The feature id for the '<em><b>Meta Classes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_MODEL__META_CLASSES = 0;

	/**
	 * The number of structural features of the '<em>Meta Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_MODEL_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.MetaClass <em>Meta Class</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.MetaClass
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getMetaClass()
	 * @generated 1
	 */
	int META_CLASS = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__NAME = 0;

	/**
	 * The feature id for the '<em><b>Role Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__ROLE_NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Is Displayable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__IS_DISPLAYABLE = 3;

	/**
	 * The feature id for the '<em><b>Meta Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__META_ATTRIBUTES = 4;

	/**
	 * The feature id for the '<em><b>Meta Model</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__META_MODEL = 5;

	/**
	 * The feature id for the '<em><b>Sub Classes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__SUB_CLASSES = 6;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS__PARENT = 7;

	/**
	 * The number of structural features of the '<em>Meta Class</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_CLASS_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.MetaAttribute <em>Meta Attribute</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.MetaAttribute
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getMetaAttribute()
	 * @generated 1
	 */
	int META_ATTRIBUTE = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_ATTRIBUTE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_ATTRIBUTE__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_ATTRIBUTE__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Is Displayable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int META_ATTRIBUTE__IS_DISPLAYABLE = 3;

	/**
	 * The feature id for the '<em><b>Meta Class</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_ATTRIBUTE__META_CLASS = 4;

	/**
	 * The number of structural features of the '<em>Meta Attribute</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int META_ATTRIBUTE_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.XSDModel <em>XSD Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.XSDModel
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getXSDModel()
	 * @generated 1
	 */
	int XSD_MODEL = 4;

	/**
	 * The feature id for the '<em><b>Root Elements</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_MODEL__ROOT_ELEMENTS = 0;

	/**
	 * The number of structural features of the '<em>XSD Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_MODEL_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.XSDComponent <em>XSD Component</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.XSDComponent
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getXSDComponent()
	 * @generated 1
	 */
	int XSD_COMPONENT = 7;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__DATA_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Root XPath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__ROOT_XPATH = 2;

	/**
	 * The feature id for the '<em><b>Relative XPath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__RELATIVE_XPATH = 3;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__DESCRIPTION = 4;

	/**
	 * The feature id for the '<em><b>Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__PREFIX = 5;

	/**
	 * The feature id for the '<em><b>Name Space</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT__NAME_SPACE = 6;

	/**
	 * The number of structural features of the '<em>XSD Component</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_COMPONENT_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.XSDElement <em>XSD Element</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.XSDElement
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getXSDElement()
	 * @generated 1
	 */
	int XSD_ELEMENT = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__NAME = XSD_COMPONENT__NAME;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__DATA_TYPE = XSD_COMPONENT__DATA_TYPE;

	/**
	 * The feature id for the '<em><b>Root XPath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__ROOT_XPATH = XSD_COMPONENT__ROOT_XPATH;

	/**
	 * The feature id for the '<em><b>Relative XPath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__RELATIVE_XPATH = XSD_COMPONENT__RELATIVE_XPATH;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__DESCRIPTION = XSD_COMPONENT__DESCRIPTION;

	/**
	 * The feature id for the '<em><b>Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__PREFIX = XSD_COMPONENT__PREFIX;

	/**
	 * The feature id for the '<em><b>Name Space</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__NAME_SPACE = XSD_COMPONENT__NAME_SPACE;

	/**
	 * The feature id for the '<em><b>Appearance</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__APPEARANCE = XSD_COMPONENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Multiplicity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__MULTIPLICITY = XSD_COMPONENT_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Is Cyclic</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__IS_CYCLIC = XSD_COMPONENT_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__ATTRIBUTES = XSD_COMPONENT_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>XSD Model</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__XSD_MODEL = XSD_COMPONENT_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Sub Elements</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__SUB_ELEMENTS = XSD_COMPONENT_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT__PARENT = XSD_COMPONENT_FEATURE_COUNT + 6;

	/**
	 * The number of structural features of the '<em>XSD Element</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ELEMENT_FEATURE_COUNT = XSD_COMPONENT_FEATURE_COUNT + 7;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.XSDAttribute <em>XSD Attribute</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.XSDAttribute
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getXSDAttribute()
	 * @generated 1
	 */
	int XSD_ATTRIBUTE = 6;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__NAME = XSD_COMPONENT__NAME;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__DATA_TYPE = XSD_COMPONENT__DATA_TYPE;

	/**
	 * The feature id for the '<em><b>Root XPath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__ROOT_XPATH = XSD_COMPONENT__ROOT_XPATH;

	/**
	 * The feature id for the '<em><b>Relative XPath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__RELATIVE_XPATH = XSD_COMPONENT__RELATIVE_XPATH;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__DESCRIPTION = XSD_COMPONENT__DESCRIPTION;

	/**
	 * The feature id for the '<em><b>Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__PREFIX = XSD_COMPONENT__PREFIX;

	/**
	 * The feature id for the '<em><b>Name Space</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__NAME_SPACE = XSD_COMPONENT__NAME_SPACE;

	/**
	 * The feature id for the '<em><b>Name Pattern</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__NAME_PATTERN = XSD_COMPONENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE__ELEMENT = XSD_COMPONENT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>XSD Attribute</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 1
	 * @ordered
	 */
	int XSD_ATTRIBUTE_FEATURE_COUNT = XSD_COMPONENT_FEATURE_COUNT + 2;


	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.RelationType <em>Relation Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.RelationType
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getRelationType()
	 * @generated 1
	 */
	int RELATION_TYPE = 8;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.Multiplicity <em>Multiplicity</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.Multiplicity
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getMultiplicity()
	 * @generated 1
	 */
	int MULTIPLICITY = 9;

	/**
	 * The meta object id for the '{@link com.ibm.btools.report.model.meta.AppearanceType <em>Appearance Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.meta.AppearanceType
	 * @see com.ibm.btools.report.model.meta.impl.MetaPackageImpl#getAppearanceType()
	 * @generated 1
	 */
	int APPEARANCE_TYPE = 10;


	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.IReportDataSource <em>IReport Data Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IReport Data Source</em>'.
	 * @see com.ibm.btools.report.model.meta.IReportDataSource
	 * @generated 1
	 */
	EClass getIReportDataSource();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.btools.report.model.meta.IReportDataSource#getMetaModel <em>Meta Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Meta Model</em>'.
	 * @see com.ibm.btools.report.model.meta.IReportDataSource#getMetaModel()
	 * @see #getIReportDataSource()
	 * @generated 1
	 */
	EReference getIReportDataSource_MetaModel();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.MetaModel <em>Meta Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Meta Model</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaModel
	 * @generated 1
	 */
	EClass getMetaModel();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.meta.MetaModel#getMetaClasses <em>Meta Classes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Meta Classes</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaModel#getMetaClasses()
	 * @see #getMetaModel()
	 * @generated 1
	 */
	EReference getMetaModel_MetaClasses();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.MetaClass <em>Meta Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Meta Class</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass
	 * @generated 1
	 */
	EClass getMetaClass();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaClass#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getName()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EAttribute getMetaClass_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaClass#getRoleName <em>Role Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Role Name</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getRoleName()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EAttribute getMetaClass_RoleName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaClass#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getDescription()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EAttribute getMetaClass_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaClass#getIsDisplayable <em>Is Displayable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Displayable</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getIsDisplayable()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EAttribute getMetaClass_IsDisplayable();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.meta.MetaClass#getMetaAttributes <em>Meta Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Meta Attributes</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getMetaAttributes()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EReference getMetaClass_MetaAttributes();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.btools.report.model.meta.MetaClass#getMetaModel <em>Meta Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Meta Model</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getMetaModel()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EReference getMetaClass_MetaModel();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.meta.MetaClass#getSubClasses <em>Sub Classes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Sub Classes</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getSubClasses()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EReference getMetaClass_SubClasses();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.btools.report.model.meta.MetaClass#getParent <em>Parent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaClass#getParent()
	 * @see #getMetaClass()
	 * @generated 1
	 */
	EReference getMetaClass_Parent();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.MetaAttribute <em>Meta Attribute</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Meta Attribute</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute
	 * @generated 1
	 */
	EClass getMetaAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaAttribute#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute#getName()
	 * @see #getMetaAttribute()
	 * @generated 1
	 */
	EAttribute getMetaAttribute_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaAttribute#getType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute#getType()
	 * @see #getMetaAttribute()
	 * @generated 1
	 */
	EAttribute getMetaAttribute_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaAttribute#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute#getDescription()
	 * @see #getMetaAttribute()
	 * @generated 1
	 */
	EAttribute getMetaAttribute_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.MetaAttribute#getIsDisplayable <em>Is Displayable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Displayable</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute#getIsDisplayable()
	 * @see #getMetaAttribute()
	 * @generated
	 */
	EAttribute getMetaAttribute_IsDisplayable();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.btools.report.model.meta.MetaAttribute#getMetaClass <em>Meta Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Meta Class</em>'.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute#getMetaClass()
	 * @see #getMetaAttribute()
	 * @generated 1
	 */
	EReference getMetaAttribute_MetaClass();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.XSDModel <em>XSD Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>XSD Model</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDModel
	 * @generated 1
	 */
	EClass getXSDModel();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.meta.XSDModel#getRootElements <em>Root Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Root Elements</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDModel#getRootElements()
	 * @see #getXSDModel()
	 * @generated 1
	 */
	EReference getXSDModel_RootElements();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.XSDElement <em>XSD Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>XSD Element</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement
	 * @generated 1
	 */
	EClass getXSDElement();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDElement#getAppearance <em>Appearance</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Appearance</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getAppearance()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EAttribute getXSDElement_Appearance();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDElement#getMultiplicity <em>Multiplicity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Multiplicity</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getMultiplicity()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EAttribute getXSDElement_Multiplicity();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDElement#getIsCyclic <em>Is Cyclic</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Cyclic</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getIsCyclic()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EAttribute getXSDElement_IsCyclic();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.meta.XSDElement#getAttributes <em>Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Attributes</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getAttributes()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EReference getXSDElement_Attributes();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.btools.report.model.meta.XSDElement#getXSDModel <em>XSD Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>XSD Model</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getXSDModel()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EReference getXSDElement_XSDModel();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.meta.XSDElement#getSubElements <em>Sub Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Sub Elements</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getSubElements()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EReference getXSDElement_SubElements();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.btools.report.model.meta.XSDElement#getParent <em>Parent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDElement#getParent()
	 * @see #getXSDElement()
	 * @generated 1
	 */
	EReference getXSDElement_Parent();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.XSDAttribute <em>XSD Attribute</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>XSD Attribute</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDAttribute
	 * @generated 1
	 */
	EClass getXSDAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDAttribute#getNamePattern <em>Name Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name Pattern</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDAttribute#getNamePattern()
	 * @see #getXSDAttribute()
	 * @generated 1
	 */
	EAttribute getXSDAttribute_NamePattern();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.btools.report.model.meta.XSDAttribute#getElement <em>Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Element</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDAttribute#getElement()
	 * @see #getXSDAttribute()
	 * @generated 1
	 */
	EReference getXSDAttribute_Element();

	/**
	 * Returns the meta object for class '{@link com.ibm.btools.report.model.meta.XSDComponent <em>XSD Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>XSD Component</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent
	 * @generated 1
	 */
	EClass getXSDComponent();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getName()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getDataType <em>Data Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getDataType()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_DataType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getRootXPath <em>Root XPath</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Root XPath</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getRootXPath()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_RootXPath();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getRelativeXPath <em>Relative XPath</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Relative XPath</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getRelativeXPath()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_RelativeXPath();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getDescription()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getPrefix <em>Prefix</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Prefix</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getPrefix()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_Prefix();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.meta.XSDComponent#getNameSpace <em>Name Space</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name Space</em>'.
	 * @see com.ibm.btools.report.model.meta.XSDComponent#getNameSpace()
	 * @see #getXSDComponent()
	 * @generated 1
	 */
	EAttribute getXSDComponent_NameSpace();

	/**
	 * Returns the meta object for enum '{@link com.ibm.btools.report.model.meta.RelationType <em>Relation Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Relation Type</em>'.
	 * @see com.ibm.btools.report.model.meta.RelationType
	 * @generated 1
	 */
	EEnum getRelationType();

	/**
	 * Returns the meta object for enum '{@link com.ibm.btools.report.model.meta.Multiplicity <em>Multiplicity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Multiplicity</em>'.
	 * @see com.ibm.btools.report.model.meta.Multiplicity
	 * @generated 1
	 */
	EEnum getMultiplicity();

	/**
	 * Returns the meta object for enum '{@link com.ibm.btools.report.model.meta.AppearanceType <em>Appearance Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Appearance Type</em>'.
	 * @see com.ibm.btools.report.model.meta.AppearanceType
	 * @generated 1
	 */
	EEnum getAppearanceType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated 1
	 */
	MetaFactory getMetaFactory();

} //MetaPackage
