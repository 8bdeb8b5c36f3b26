/*
 * Implements the Linear Converter model object as an EMF object with two attributes on top of the
 * inherited id: scale, feature 1 with default 1.0, and converterType, feature 2 with default
 * CUSTOM_LITERAL. Each setter stores its value and fires a SET notification when listeners are
 * attached. The reflective eGet, eSet, eUnset and eIsSet dispatch on feature IDs 0 to 2 and send
 * other IDs to the dynamic EMF handlers.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.LinearConverter;
import com.ibm.btools.report.model.LinearConverterType;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object ' <em><b>Linear Converter</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.impl.LinearConverterImpl#getScale <em>Scale</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.LinearConverterImpl#getConverterType <em>Converter Type</em>}</li>
 * </ul>
 * </p>
 */
public class LinearConverterImpl extends ConverterImpl implements LinearConverter {
	public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getScale() <em>Scale</em>}' attribute.
	 * 
	 * @see #getScale()
	 */
	protected static final Double SCALE_EDEFAULT = new Double(1.0);

	/**
	 * The cached value of the '{@link #getScale() <em>Scale</em>}' attribute.
	 * 
	 * @see #getScale()
	 */
	protected Double scale = SCALE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConverterType() <em>Converter Type</em>}' attribute.
	 * 
	 * @see #getConverterType()
	 */
	protected static final LinearConverterType CONVERTER_TYPE_EDEFAULT = LinearConverterType.CUSTOM_LITERAL;

	/**
	 * The cached value of the '{@link #getConverterType() <em>Converter Type</em>}' attribute.
	 * 
	 * @see #getConverterType()
	 */
	protected LinearConverterType converterType = CONVERTER_TYPE_EDEFAULT;

	protected LinearConverterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getLinearConverter();
	}

	@Override
	public Double getScale() {
		return scale;
	}

	/**
	 * Unlike setConverterType, a null scale is stored as given, so getScale can return null, and
	 * eIsSet then reports scale as set because null differs from the 1.0 default.
	 */
	@Override
	public void setScale(Double newScale) {
		Double oldScale = scale;
		scale = newScale;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldScale,
				scale));
	}

	@Override
	public LinearConverterType getConverterType() {
		return converterType;
	}

	/**
	 * Null is replaced by CONVERTER_TYPE_EDEFAULT, so converterType stays non-null and eIsSet can
	 * compare it by identity.
	 */
	@Override
	public void setConverterType(LinearConverterType newConverterType) {
		LinearConverterType oldConverterType = converterType;
		converterType = newConverterType == null ? CONVERTER_TYPE_EDEFAULT : newConverterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
				oldConverterType, converterType));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			return getScale();
		case 2:
			return getConverterType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to Double or LinearConverterType, so a value of the wrong type throws
	 * ClassCastException before any field changes.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setScale((Double) newValue);
			return;
		case 2:
			setConverterType((LinearConverterType) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets scale to 1.0 and converterType to CUSTOM_LITERAL through the setters, so listeners
	 * are notified and eIsSet is false for both afterwards.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId(ID_EDEFAULT);
			return;
		case 1:
			setScale(SCALE_EDEFAULT);
			return;
		case 2:
			setConverterType(CONVERTER_TYPE_EDEFAULT);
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
			// Compared with equals, so a separately created Double holding 1.0 also counts as
			// unset; setScale(new Double(1.0)) leaves eIsSet false for scale.
			return SCALE_EDEFAULT == null ? scale != null : !SCALE_EDEFAULT.equals(scale);
		case 2:
			return converterType != CONVERTER_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Appends both attributes after the inherited text, giving ' (scale: 1.0, converterType: ...)'
	 * for a converter still at its defaults.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (scale: "); //$NON-NLS-1$
		result.append(scale);
		result.append(", converterType: "); //$NON-NLS-1$
		result.append(converterType);
		result.append(')');
		return result.toString();
	}

} // LinearConverterImpl
