package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.TimeFormatter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <p>
 * The implementation of the model object '<em><b>Time Formatter</b></em>'.
 * </p>
 *
 *
 * @generated
 */
public class TimeFormatterImpl
        extends RegularFormatterImpl
        implements TimeFormatter {
    public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
            .append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
    */
    protected TimeFormatterImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
    */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getTimeFormatter();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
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
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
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
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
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

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null
                        : !ID_EDEFAULT.equals(id);
            case 1:
                return style != STYLE_EDEFAULT;
            case 2:
                return CUSTOM_EDEFAULT == null ? custom != null
                        : !CUSTOM_EDEFAULT.equals(custom);
        }
        return eDynamicIsSet(eFeature);
    }

}
