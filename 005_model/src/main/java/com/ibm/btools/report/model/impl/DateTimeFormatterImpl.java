/*
 * Stores a date-time formatter's secondary style on top of the id, style and custom text it
 * inherits from RegularFormatterImpl. It exposes all four through EMF's reflective eGet, eSet,
 * eUnset and eIsSet, using feature numbers 0 to 3. setSecondaryStyle replaces null with the
 * default, so the field is never null and eIsSet reports it set only when it differs from
 * CUSTOM_FORMAT_LITERAL. getTimeStyle reads the secondary style, while getDateStyle throws. Each
 * setter fires a SET notification carrying the same feature number the switches use, so listeners
 * and reflective callers agree on which attribute changed.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DateTimeFormatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DateTimeFormatterImpl extends RegularFormatterImpl implements DateTimeFormatter
{
	/**
	 * The default value of the '<em>Secondary Style</em>' attribute.
	 */
	protected static final FormatterStyle SECONDARY_STYLE_EDEFAULT = FormatterStyle.CUSTOM_FORMAT_LITERAL;

	/**
	 * The cached value of the '<em>Secondary Style</em>' attribute.
	 */
	protected FormatterStyle secondaryStyle = SECONDARY_STYLE_EDEFAULT;

	protected DateTimeFormatterImpl()
	{
		super();
	}

	/**
	 * Tells EMF which metaclass describes these objects; the feature numbers resolved by
	 * eDerivedStructuralFeatureID in the switches below come from that metaclass.
	 */
	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getDateTimeFormatter();
	}

	/**
	 * Returns the value of the '<em><b>Secondary Style</b></em>' attribute. The default value is the custom
	 * format literal of {@link com.ibm.btools.report.model.FormatterStyle}.
	 * @return the value of the '<em>Secondary Style</em>' attribute.
	 * @see com.ibm.btools.report.model.FormatterStyle
	 * @see #setSecondaryStyle(FormatterStyle)
	 */
	public FormatterStyle getSecondaryStyle()
	{
		return secondaryStyle;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.DateTimeFormatter#getSecondaryStyle
	 * <em>Secondary Style</em>}' attribute; <code>null</code> restores the default.
	 * @param newSecondaryStyle
	 *            the new value of the '<em>Secondary Style</em>' attribute.
	 * @see com.ibm.btools.report.model.FormatterStyle
	 * @see #getSecondaryStyle()
	 */
	public void setSecondaryStyle(FormatterStyle newSecondaryStyle)
	{
		FormatterStyle oldSecondaryStyle = secondaryStyle;
		// Null maps to the default, so after setSecondaryStyle(null) the field holds
		// CUSTOM_FORMAT_LITERAL, the notification's new value is that literal rather than null,
		// and eIsSet returns false.
		secondaryStyle = newSecondaryStyle == null ? SECONDARY_STYLE_EDEFAULT : newSecondaryStyle;
		// The notification is built only when an adapter is listening, and its feature number 3 is
		// the number eGet and eSet use for this attribute.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSecondaryStyle,
				secondaryStyle));
	}

	@Override
	public FormatterStyle getDateStyle()
	{
		// No date style is offered on this type; every call ends in UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public FormatterStyle getTimeStyle()
	{
		// The time style is the secondary style, so it shares that attribute's default and its
		// null handling.
		return getSecondaryStyle();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Numbers 0 to 2 are the inherited attributes and 3 is the secondary style; any other
		// feature falls through to dynamic storage.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return getId();
		case 1:
			return getStyle();
		case 2:
			return getCustom();
		case 3:
			return getSecondaryStyle();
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
			setSecondaryStyle((FormatterStyle)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// Each default is written back through its setter, so listeners receive a SET notification
		// rather than an UNSET one.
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
			setSecondaryStyle(SECONDARY_STYLE_EDEFAULT);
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
			// Compared by identity with the default literal, so setting CUSTOM_FORMAT_LITERAL
			// explicitly still reads as not set.
			return secondaryStyle != SECONDARY_STYLE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		// For a proxy, only the inherited text is returned, without the attribute value.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (secondaryStyle: ");
		result.append(secondaryStyle);
		result.append(')');
		return result.toString();
	}

	public static final String copyright = "Licensed Material - Property of Northwind Software  5724-I74, 5724-I75 (C) Copyright Northwind Software 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - "
							+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.".intern();

} // DateTimeFormatterImpl
