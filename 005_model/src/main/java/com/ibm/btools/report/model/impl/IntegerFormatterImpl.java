package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.IntegerFormatter;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Integer Formatter</b></em>'.
 */
public class IntegerFormatterImpl 
    extends NumberFormatterImpl 
    implements IntegerFormatter {
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     */
    protected IntegerFormatterImpl() {
        super();
    }

    protected EClass eStaticClass() {
        // Returns the IntegerFormatter class from the package singleton, so derived IDs are
        // numbered within that class even though all its features are inherited.
        return ModelPackage.eINSTANCE.getIntegerFormatter();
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
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each value is cast to its feature's type before the setter is called, so a value of the
     * wrong type throws ClassCastException.
     */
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
            case 3:
                setIncludeThousandSeparator((Boolean)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Each feature is reset through its setter to the inherited default constant rather than being
     * cleared directly.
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
            case 3:
                setIncludeThousandSeparator(INCLUDE_THOUSAND_SEPARATOR_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * The style is compared by identity with its default; the other three use a null-safe check,
     * so when a default is null any non-null value counts as set, and otherwise only a value not
     * equal to the default does.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 1:
                return style != STYLE_EDEFAULT;
            case 2:
                return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
            case 3:
                return INCLUDE_THOUSAND_SEPARATOR_EDEFAULT == null ? includeThousandSeparator != null : !INCLUDE_THOUSAND_SEPARATOR_EDEFAULT.equals(includeThousandSeparator);
        }
        return eDynamicIsSet(eFeature);
    }

} //IntegerFormatterImpl
