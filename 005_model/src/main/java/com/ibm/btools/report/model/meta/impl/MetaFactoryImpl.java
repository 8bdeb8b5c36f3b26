/*
 * Builds the objects of the meta model and turns string literals into its enumerator values.
 * create reads the classifier ID of the given EClass and hands off to one of seven create methods,
 * each returning a new implementation instance. createFromString covers three enumerator types
 * itself and passes every other data type to the EFactoryImpl base. getMetaPackage returns the
 * package this factory belongs to.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.meta.AppearanceType;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaFactory;
import com.ibm.btools.report.model.meta.MetaModel;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.Multiplicity;
import com.ibm.btools.report.model.meta.RelationType;
import com.ibm.btools.report.model.meta.XSDAttribute;
import com.ibm.btools.report.model.meta.XSDComponent;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the meta model <b>Factory</b>.
 */
public class MetaFactoryImpl extends EFactoryImpl implements MetaFactory {

	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	public MetaFactoryImpl() {
		super();
	}

	/**
	 * An EClass whose ID is MetaPackage.XSD_ELEMENT yields a new XSDElementImpl; an ID with no
	 * case throws IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MetaPackage.META_MODEL: return createMetaModel();
			case MetaPackage.META_CLASS: return createMetaClass();
			case MetaPackage.META_ATTRIBUTE: return createMetaAttribute();
			case MetaPackage.XSD_MODEL: return createXSDModel();
			case MetaPackage.XSD_ELEMENT: return createXSDElement();
			case MetaPackage.XSD_ATTRIBUTE: return createXSDAttribute();
			case MetaPackage.XSD_COMPONENT: return createXSDComponent();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		Object result;
		switch (eDataType.getClassifierID()) {
			// Each enumerator's get(String) looks up the literal and returns null when no
			// enumerator matches; the check after the switch turns that null into an error.
			case MetaPackage.RELATION_TYPE:
				result = RelationType.get(initialValue);
				break;
			case MetaPackage.MULTIPLICITY:
				result = Multiplicity.get(initialValue);
				break;
			case MetaPackage.APPEARANCE_TYPE:
				result = AppearanceType.get(initialValue);
				break;
			default:
				// Returning here skips the null check, so the base class decides how other data
				// types handle bad input.
				return super.createFromString(eDataType, initialValue);
		}
		// For example, a literal that is not a RelationType enumerator fails here with a message
		// naming both the value and the data type.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public MetaModel createMetaModel() {
		// MetaModelImpl's constructor is protected, so code outside its package gets instances
		// through this method.
		MetaModelImpl metaModel = new MetaModelImpl();
		return metaModel;
	}

	public MetaClass createMetaClass() {
		MetaClassImpl metaClass = new MetaClassImpl();
		return metaClass;
	}

	public MetaAttribute createMetaAttribute() {
		MetaAttributeImpl metaAttribute = new MetaAttributeImpl();
		return metaAttribute;
	}

	public XSDModel createXSDModel() {
		XSDModelImpl xsdModel = new XSDModelImpl();
		return xsdModel;
	}

	public XSDElement createXSDElement() {
		XSDElementImpl xsdElement = new XSDElementImpl();
		return xsdElement;
	}

	public XSDAttribute createXSDAttribute() {
		XSDAttributeImpl xsdAttribute = new XSDAttributeImpl();
		return xsdAttribute;
	}

	public XSDComponent createXSDComponent() {
		XSDComponentImpl xsdComponent = new XSDComponentImpl();
		return xsdComponent;
	}

	public MetaPackage getMetaPackage() {
		// The cast expects the package set on this factory to be a MetaPackage.
		return (MetaPackage) getEPackage();
	}

} //MetaFactoryImpl
