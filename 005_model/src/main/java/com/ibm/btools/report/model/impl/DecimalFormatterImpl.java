/*
 * Adds an optional decimal-place count to a number formatter, next to the id, style, custom text
 * and thousand-separator flag it inherits from NumberFormatterImpl. All five are mapped to EMF
 * feature numbers 0 to 4 for reflective get, set, unset and is-set calls. The decimal place
 * defaults to null. Unlike the enum-valued attributes of the sibling formatters, its setter stores
 * whatever it is given, null included. Setting it fires a SET notification numbered 4, matching
 * case 4 in the switches, and toString appends the value after the inherited text.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DecimalFormatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DecimalFormatterImpl extends NumberFormatterImpl implements DecimalFormatter
{
	/**
	 * The default value of the '<em>Decimal Place</em>' attribute.
	 */
	protected static final Integer DECIMAL_PLACE_EDEFAULT = null;

	/**
	 * The cached value of the '<em>Decimal Place</em>' attribute.
	 */
	protected Integer decimalPlace = DECIMAL_PLACE_EDEFAULT;

	protected DecimalFormatterImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getDecimalFormatter();
	}

	/**
	 * Returns the value of the '<em><b>Decimal Place</b></em>' attribute.
	 * @return the value of the '<em>Decimal Place</em>' attribute.
	 * @see #setDecimalPlace(Integer)
	 */
	public Integer getDecimalPlace()
	{
		return decimalPlace;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.DecimalFormatter#getDecimalPlace
	 * <em>Decimal Place</em>}' attribute.
	 * @param newDecimalPlace
	 *            the new value of the '<em>Decimal Place</em>' attribute.
	 * @see #getDecimalPlace()
	 */
	public void setDecimalPlace(Integer newDecimalPlace)
	{
		Integer oldDecimalPlace = decimalPlace;
		// There is no null substitution here: setDecimalPlace(null) stores null and so returns the
		// attribute to its unset state.
		decimalPlace = newDecimalPlace;
		// The notification is built only when some adapter is listening; its old and new values
		// are the boxed Integers, for example null and then 2.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDecimalPlace,
				decimalPlace));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return getId();
		case 1:
			return getStyle();
		case 2:
			return getCustom();
		case 3:
			// Case 3 reads the thousand-separator flag declared in NumberFormatterImpl, which is
			// why this class's own attribute takes number 4.
			return getIncludeThousandSeparator();
		case 4:
			return getDecimalPlace();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			setId((String)newValue);
			return;
		case 1:
			setStyle((FormatterStyle)newValue);
			return;
		case 2:
			setCustom((String)newValue);
			return;
		case 3:
			setIncludeThousandSeparator((Boolean)newValue);
			return;
		case 4:
			// The cast accepts an Integer or null; a value of any other type throws
			// ClassCastException before the setter runs.
			setDecimalPlace((Integer)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
		case 4:
			// Unset writes null through the setter, so listeners receive a SET notification whose
			// new value is null.
			setDecimalPlace(DECIMAL_PLACE_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			return style != STYLE_EDEFAULT;
		case 2:
			return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
		case 3:
			return INCLUDE_THOUSAND_SEPARATOR_EDEFAULT == null ? includeThousandSeparator != null : !INCLUDE_THOUSAND_SEPARATOR_EDEFAULT
				.equals(includeThousandSeparator);
		case 4:
			// Because the default is null, this reduces to decimalPlace != null. After
			// setDecimalPlace(Integer.valueOf(2)) it is true, and after eUnset it is false.
			return DECIMAL_PLACE_EDEFAULT == null ? decimalPlace != null : !DECIMAL_PLACE_EDEFAULT.equals(decimalPlace);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		// For a proxy, only the inherited text is returned.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (decimalPlace: ");
		result.append(decimalPlace);
		result.append(')');
		return result.toString();
	}

	public static final String copyright = "Licensed Material - Property of Northwind Software  5724-I74, 5724-I75 (C) Copyright Northwind Software 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - "
							+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.".intern();

} // DecimalFormatterImpl
