/*
 * Adds one nullable Boolean flag to a decimal formatter and routes the reflective EMF accessors by
 * numeric feature ID. eGet, eSet, eUnset and eIsSet each turn a feature into its derived ID and
 * switch on it. IDs 0 to 4 go to the inherited id, style, custom, thousand-separator and
 * decimal-place members, and ID 5 goes to the flag. Any other ID falls through to the dynamic
 * handlers. The setter reports changes under ID 5, so that number must stay in step with the
 * switch cases.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PercentageFormatter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Percentage Formatter</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.PercentageFormatterImpl#getApplySymbol <em>Apply Symbol</em>}</li>
 * </ul>
 */
public class PercentageFormatterImpl extends DecimalFormatterImpl implements
		PercentageFormatter {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/**
	 * The default value of the '{@link #getApplySymbol() <em>Apply Symbol</em>}' attribute.
	 * @see #getApplySymbol()
	 */
	protected static final Boolean APPLY_SYMBOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApplySymbol() <em>Apply Symbol</em>}' attribute.
	 * @see #getApplySymbol()
	 */
	protected Boolean applySymbol = APPLY_SYMBOL_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can call it directly.
	 */
	protected PercentageFormatterImpl() {
		super();
	}

	/**
	 * The derived feature IDs used in every switch below are counted against the metaclass
	 * returned here.
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getPercentageFormatter();
	}

	public Boolean getApplySymbol() {
		return applySymbol;
	}

	/**
	 * Any value is stored as given, including null. Because the default is null, setting null is
	 * the same as unsetting the flag. A notification is built only when adapters are listening,
	 * and it carries both the old and the new value even when they are equal.
	 */
	public void setApplySymbol(Boolean newApplySymbol) {
		Boolean oldApplySymbol = applySymbol;
		applySymbol = newApplySymbol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldApplySymbol, applySymbol));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is mapped to this class's own numbering first. For example, the apply-symbol
		// feature maps to 5 and returns getApplySymbol().
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getStyle();
			case 2:
				return getCustom();
			case 3:
				return getIncludeThousandSeparator();
			case 4:
				return getDecimalPlace();
			case 5:
				return getApplySymbol();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each cast below throws ClassCastException when newValue has the wrong runtime type,
		// while null passes every cast and reaches the setter.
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
			case 3:
				setIncludeThousandSeparator((Boolean)newValue);
				return;
			case 4:
				setDecimalPlace((Integer)newValue);
				return;
			case 5:
				setApplySymbol((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
			case 4:
				setDecimalPlace(DECIMAL_PLACE_EDEFAULT);
				return;
			case 5:
				// This puts back the null default, after which case 5 of eIsSet reports false.
				setApplySymbol(APPLY_SYMBOL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Each case compares against its default in a null-safe way. When the default is
				// null, "set" simply means non-null.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return style != STYLE_EDEFAULT;
			case 2:
				return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
			case 3:
				return INCLUDE_THOUSAND_SEPARATOR_EDEFAULT == null ? includeThousandSeparator != null : !INCLUDE_THOUSAND_SEPARATOR_EDEFAULT.equals(includeThousandSeparator);
			case 4:
				return DECIMAL_PLACE_EDEFAULT == null ? decimalPlace != null : !DECIMAL_PLACE_EDEFAULT.equals(decimalPlace);
			case 5:
				return APPLY_SYMBOL_EDEFAULT == null ? applySymbol != null : !APPLY_SYMBOL_EDEFAULT.equals(applySymbol);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the parent's form, with no attribute values appended.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (applySymbol: ");
		result.append(applySymbol);
		result.append(')');
		return result.toString();
	}

} // PercentageFormatterImpl
