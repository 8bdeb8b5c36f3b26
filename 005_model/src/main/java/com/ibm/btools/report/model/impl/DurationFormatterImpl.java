package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DurationFormatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Normalization;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Duration formatter with two features of its own. The remove zeros flag (ID 3) may be null. The
 * normalization (ID 4) defaults to the ISO literal and is never null.
 */
public class DurationFormatterImpl extends RegularFormatterImpl implements DurationFormatter
{
	/**
	 * The default value of the '<em>Remove Zeros</em>' attribute.
	 */
	protected static final Boolean REMOVE_ZEROS_EDEFAULT = null;

	/**
	 * The cached value of the '<em>Remove Zeros</em>' attribute.
	 */
	protected Boolean removeZeros = REMOVE_ZEROS_EDEFAULT;

	/**
	 * The default value of the '<em>Normalize</em>' attribute.
	 */
	protected static final Normalization NORMALIZE_EDEFAULT = Normalization.ISO_LITERAL;

	/**
	 * The cached value of the '<em>Normalize</em>' attribute.
	 */
	protected Normalization normalize = NORMALIZE_EDEFAULT;

	protected DurationFormatterImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getDurationFormatter();
	}

	/**
	 * Returns the value of the '<em><b>Remove Zeros</b></em>' attribute.
	 * @return the value of the '<em>Remove Zeros</em>' attribute.
	 * @see #setRemoveZeros(Boolean)
	 */
	public Boolean getRemoveZeros()
	{
		return removeZeros;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.DurationFormatter#getRemoveZeros
	 * <em>Remove Zeros</em>}' attribute.
	 * @param newRemoveZeros
	 *            the new value of the '<em>Remove Zeros</em>' attribute.
	 * @see #getRemoveZeros()
	 */
	public void setRemoveZeros(Boolean newRemoveZeros)
	{
		Boolean oldRemoveZeros = removeZeros;
		// Null is stored as given, so the flag has three states: true, false and unset.
		removeZeros = newRemoveZeros;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRemoveZeros, removeZeros));
	}

	/**
	 * Returns the value of the '<em><b>Normalize</b></em>' attribute. The default value is the ISO literal
	 * of {@link com.ibm.btools.report.model.Normalization}.
	 * @return the value of the '<em>Normalize</em>' attribute.
	 * @see com.ibm.btools.report.model.Normalization
	 * @see #setNormalize(Normalization)
	 */
	public Normalization getNormalize()
	{
		return normalize;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.DurationFormatter#getNormalize
	 * <em>Normalize</em>}' attribute; <code>null</code> restores the default.
	 * @param newNormalize
	 *            the new value of the '<em>Normalize</em>' attribute.
	 * @see com.ibm.btools.report.model.Normalization
	 * @see #getNormalize()
	 */
	public void setNormalize(Normalization newNormalize)
	{
		Normalization oldNormalize = normalize;
		// A null argument is replaced by the ISO literal. Clearing normalization and setting ISO
		// explicitly therefore leave the same state.
		normalize = newNormalize == null ? NORMALIZE_EDEFAULT : newNormalize;
		// Listeners receive the stored value, which is the ISO literal when null was passed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldNormalize, normalize));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// IDs 0 to 2 are inherited, 3 is remove zeros and 4 is normalize. The same numbers appear
		// in both setters' notifications and in every reflective switch below.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return getId();
		case 1:
			return getStyle();
		case 2:
			return getCustom();
		case 3:
			return getRemoveZeros();
		case 4:
			return getNormalize();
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
			setRemoveZeros((Boolean)newValue);
			return;
		case 4:
			setNormalize((Normalization)newValue);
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
			setRemoveZeros(REMOVE_ZEROS_EDEFAULT);
			return;
		case 4:
			setNormalize(NORMALIZE_EDEFAULT);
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
			// Only null matches the default, so an explicit false counts as set.
			return REMOVE_ZEROS_EDEFAULT == null ? removeZeros != null : !REMOVE_ZEROS_EDEFAULT.equals(removeZeros);
		case 4:
			// Compared by reference against the ISO literal. An explicit ISO setting reports not
			// set, the same as one never made.
			return normalize != NORMALIZE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the base description, without either attribute.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (removeZeros: ");
		result.append(removeZeros);
		result.append(", normalize: ");
		result.append(normalize);
		result.append(')');
		return result.toString();
	}

	public static final String copyright = "Licensed Material - Property of Northwind Software  5724-I74, 5724-I75 (C) Copyright Northwind Software 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - "
							+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.".intern();

} // DurationFormatterImpl
