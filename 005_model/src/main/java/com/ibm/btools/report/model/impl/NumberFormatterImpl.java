/*
 * Implements the Number Formatter model object, adding an includeThousandSeparator flag, feature
 * 3, to the id, style and custom features inherited from RegularFormatterImpl. The flag is a
 * Boolean whose default is null, so it has three states: unset (null), TRUE and FALSE. The setter
 * fires a SET notification when listeners are attached, and reflective access dispatches IDs 0 to
 * 3 and passes other IDs to the dynamic EMF handlers.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.NumberFormatter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object ' <em><b>Number Formatter</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.impl.NumberFormatterImpl#getIncludeThousandSeparator <em>Include Thousand
 * Separator</em>}</li>
 * </ul>
 * </p>
 */
public class NumberFormatterImpl extends RegularFormatterImpl implements NumberFormatter {
	public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getIncludeThousandSeparator() <em>Include Thousand Separator</em>}'
	 * attribute.
	 * 
	 * @see #getIncludeThousandSeparator()
	 */
	protected static final Boolean INCLUDE_THOUSAND_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIncludeThousandSeparator() <em>Include Thousand Separator</em>}' attribute.
	 * 
	 * @see #getIncludeThousandSeparator()
	 */
	protected Boolean includeThousandSeparator = INCLUDE_THOUSAND_SEPARATOR_EDEFAULT;

	protected NumberFormatterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getNumberFormatter();
	}

	@Override
	public Boolean getIncludeThousandSeparator() {
		return includeThousandSeparator;
	}

	/**
	 * Stores null as given; since the default is null, passing null has the same effect as
	 * unsetting the flag, and eIsSet then returns false.
	 */
	@Override
	public void setIncludeThousandSeparator(Boolean newIncludeThousandSeparator) {
		Boolean oldIncludeThousandSeparator = includeThousandSeparator;
		includeThousandSeparator = newIncludeThousandSeparator;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
				3, oldIncludeThousandSeparator,
				includeThousandSeparator));
		}
	}

	/**
	 * IDs 0 to 2 read the inherited id, style and custom through their getters; only ID 3 reads
	 * this class's flag.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			return getStyle();
		case 2:
			return getCustom();
		case 3:
			return getIncludeThousandSeparator();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so passing, for example, a String for ID 3 throws
	 * ClassCastException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setStyle((FormatterStyle) newValue);
			return;
		case 2:
			setCustom((String) newValue);
			return;
		case 3:
			setIncludeThousandSeparator((Boolean) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resetting the flag goes through the setter, so listeners see a SET notification from the old
	 * value to null.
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
		case 3:
			setIncludeThousandSeparator(INCLUDE_THOUSAND_SEPARATOR_EDEFAULT);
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
			return style != STYLE_EDEFAULT;
		case 2:
			return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
		// With a null default the first branch is the one taken: the flag counts as set exactly
		// when it is non-null, so Boolean.FALSE reports as set just as Boolean.TRUE does.
		case 3:
			return INCLUDE_THOUSAND_SEPARATOR_EDEFAULT == null ? includeThousandSeparator != null
				: !INCLUDE_THOUSAND_SEPARATOR_EDEFAULT.equals(includeThousandSeparator);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Appends the flag after the inherited text and prints 'null' while it is unset, giving '
	 * (IncludeThousandSeparator: null)'.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (IncludeThousandSeparator: "); //$NON-NLS-1$
		result.append(includeThousandSeparator);
		result.append(')');
		return result.toString();
	}

} // NumberFormatterImpl
