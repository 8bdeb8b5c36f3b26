package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.CurrencyFormatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * An implementation of the model object '<em><b>Currency Formatter</b></em>'.
 * <!-- end-user-doc -->
 * <p/>
 * <p/>
 * The following features are implemented:
 * <ul>
 *   <li>{@link CurrencyFormatterImpl#getApplySymbol <em>Apply Symbol</em>}</li>
 *   <li>{@link CurrencyFormatterImpl#getApplyISOCode <em>Apply ISO Code</em>}</li>
 *   <li>{@link CurrencyFormatterImpl#getUseDefaultDecimalPlaces <em>Use Default Decimal Places</em>}</li>
 *   <li>{@link CurrencyFormatterImpl#getCurrencyPath <em>Currency Path</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CurrencyFormatterImpl
		extends DecimalFormatterImpl
		implements CurrencyFormatter {

	/**
	 * The copyright statement of this file.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft " + " " //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I74, 5724-I75 " + "(C) Copyright Examplesoft 2008, 2011" + ". All Rights Reserved. " //$NON-NLS-1$ //$NON-NLS-2$
			+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by " //$NON-NLS-1$ //$NON-NLS-2$
			+ ("GSA ADP Schedule Contract with Examplesoft.").intern(); //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getApplySymbol() <em>Apply Symbol</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplySymbol()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean APPLY_SYMBOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApplySymbol() <em>Apply Symbol</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplySymbol()
	 * @generated
	 * @ordered
	 */
	protected Boolean applySymbol = APPLY_SYMBOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getApplyISOCode() <em>Apply ISO Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplyISOCode()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean APPLY_ISO_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApplyISOCode() <em>Apply ISO Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplyISOCode()
	 * @generated
	 * @ordered
	 */
	protected Boolean applyISOCode = APPLY_ISO_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseDefaultDecimalPlaces() <em>Use Default Decimal Places</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseDefaultDecimalPlaces()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean USE_DEFAULT_DECIMAL_PLACES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUseDefaultDecimalPlaces() <em>Use Default Decimal Places</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseDefaultDecimalPlaces()
	 * @generated
	 * @ordered
	 */
	protected Boolean useDefaultDecimalPlaces = USE_DEFAULT_DECIMAL_PLACES_EDEFAULT;

	/**
	 * The default value of the '{@link #getCurrencyPath() <em>Currency Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCurrencyPath()
	 * @generated
	 * @ordered
	 */
	protected static final String CURRENCY_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCurrencyPath() <em>Currency Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCurrencyPath()
	 * @generated
	 * @ordered
	 */
	protected String currencyPath = CURRENCY_PATH_EDEFAULT;

	protected CurrencyFormatterImpl() {

		super();

	}

	protected EClass eStaticClass() {

		return ModelPackage.eINSTANCE.getCurrencyFormatter();
	}

	public Boolean getApplySymbol() {

		return applySymbol;
	}

	public void setApplySymbol(Boolean newApplySymbol) {

		Boolean oldApplySymbol = applySymbol;
		applySymbol = newApplySymbol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldApplySymbol, applySymbol));
	}

	public Boolean getApplyISOCode() {

		return applyISOCode;
	}

	public void setApplyISOCode(Boolean newApplyISOCode) {

		Boolean oldApplyISOCode = applyISOCode;
		applyISOCode = newApplyISOCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldApplyISOCode, applyISOCode));
	}

	public Boolean getUseDefaultDecimalPlaces() {

		return useDefaultDecimalPlaces;
	}

	public void setUseDefaultDecimalPlaces(Boolean newUseDefaultDecimalPlaces) {

		Boolean oldUseDefaultDecimalPlaces = useDefaultDecimalPlaces;
		useDefaultDecimalPlaces = newUseDefaultDecimalPlaces;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUseDefaultDecimalPlaces,
					useDefaultDecimalPlaces));
	}

	public String getCurrencyPath() {

		return currencyPath;
	}

	public void setCurrencyPath(String newCurrencyPath) {

		String oldCurrencyPath = currencyPath;
		currencyPath = newCurrencyPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldCurrencyPath, currencyPath));
	}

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
		case 4:
			return getDecimalPlace();
		case 5:
			return getApplySymbol();
		case 6:
			return getApplyISOCode();
		case 7:
			return getUseDefaultDecimalPlaces();
		case 8:
			return getCurrencyPath();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
		case 4:
			setDecimalPlace((Integer) newValue);
			return;
		case 5:
			setApplySymbol((Boolean) newValue);
			return;
		case 6:
			setApplyISOCode((Boolean) newValue);
			return;
		case 7:
			setUseDefaultDecimalPlaces((Boolean) newValue);
			return;
		case 8:
			setCurrencyPath((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
			setApplySymbol(APPLY_SYMBOL_EDEFAULT);
			return;
		case 6:
			setApplyISOCode(APPLY_ISO_CODE_EDEFAULT);
			return;
		case 7:
			setUseDefaultDecimalPlaces(USE_DEFAULT_DECIMAL_PLACES_EDEFAULT);
			return;
		case 8:
			setCurrencyPath(CURRENCY_PATH_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			return DECIMAL_PLACE_EDEFAULT == null ? decimalPlace != null : !DECIMAL_PLACE_EDEFAULT.equals(decimalPlace);
		case 5:
			return APPLY_SYMBOL_EDEFAULT == null ? applySymbol != null : !APPLY_SYMBOL_EDEFAULT.equals(applySymbol);
		case 6:
			return APPLY_ISO_CODE_EDEFAULT == null ? applyISOCode != null : !APPLY_ISO_CODE_EDEFAULT.equals(applyISOCode);
		case 7:
			return USE_DEFAULT_DECIMAL_PLACES_EDEFAULT == null ? useDefaultDecimalPlaces != null : !USE_DEFAULT_DECIMAL_PLACES_EDEFAULT
					.equals(useDefaultDecimalPlaces);
		case 8:
			return CURRENCY_PATH_EDEFAULT == null ? currencyPath != null : !CURRENCY_PATH_EDEFAULT.equals(currencyPath);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {

		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (applySymbol: "); //$NON-NLS-1$
		result.append(applySymbol);
		result.append(", applyISOCode: "); //$NON-NLS-1$
		result.append(applyISOCode);
		result.append(", useDefaultDecimalPlaces: "); //$NON-NLS-1$
		result.append(useDefaultDecimalPlaces);
		result.append(", currencyPath: "); //$NON-NLS-1$
		result.append(currencyPath);
		result.append(')');
		return result.toString();
	}

} //CurrencyFormatterImpl
