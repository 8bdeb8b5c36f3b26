/*
 * Boolean formatter in the report model, defining no features of its own: its reflective accessors
 * send feature IDs 0 to 2 to the inherited id, style and custom accessors, and any other ID to the
 * dynamic fallback.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.BooleanFormatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Boolean Formatter</b></em>'.
 */
public class BooleanFormatterImpl extends RegularFormatterImpl implements BooleanFormatter {
	public static final String copyright = "Licensed Material - Property of Sample Vendor "+
	                                        " 5724-I74, 5724-I75 (C) Copyright "+
			                                "Sample Vendor 2008, 2011. All Rights Reserved. "+
			                                "U.S. Government Users Restricted Rights - Use, duplication or "+
			                                "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();
	
	protected BooleanFormatterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Names the metaclass against which the IDs 0 to 2 in the switches below are numbered.
		return ModelPackage.eINSTANCE.getBooleanFormatter();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getStyle();
			case 2:
				return getCustom();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type causes a
	 * ClassCastException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setStyle((FormatterStyle)newValue);
				return;
			case 2:
				setCustom((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each of the three features through its setter, so listeners are notified as for any
	 * other change.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setStyle(STYLE_EDEFAULT);
				return;
			case 2:
				setCustom(CUSTOM_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				// The style is compared by reference with STYLE_EDEFAULT, so any other object
				// counts as set, while id and custom use a null-aware equals check.
				return style != STYLE_EDEFAULT;
			case 2:
				return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
		}
		return eDynamicIsSet(eFeature);
	}

} //BooleanFormatterImpl
