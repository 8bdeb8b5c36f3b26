package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Converter;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * 
 * An implementation of the model object '<em><b>Converter</b></em>'.
 * <!-- end-user-doc -->
 * <p/>
 * <p/>
 * The following features are implemented:
 * </p>
 *
 * @generated
 */
public class ConverterImpl
		extends IdentifiableObjectImpl
		implements Converter {

	/**
	 * The copyright statement of this file.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft " + " " //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I74, 5724-I75 " + "(C) Copyright Examplesoft 2008, 2011" + ". All Rights Reserved. " //$NON-NLS-1$ //$NON-NLS-2$
			+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by " //$NON-NLS-1$ //$NON-NLS-2$
			+ ("GSA ADP Schedule Contract with Examplesoft.").intern(); //$NON-NLS-1$

	protected ConverterImpl() {

		super();
	}

	protected EClass eStaticClass() {

		return ModelPackage.eINSTANCE.getConverter();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // id
			return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // id
			setId((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // id
			setId(ID_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // id
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}
} //ConverterImpl
