/*
 * Implements the date formatter model object, which adds no features of its own beyond the
 * inherited id, style and custom attributes. eStaticClass binds it to the DateFormatter metaclass.
 * The reflective methods route feature IDs 0, 1 and 2 to the inherited accessors and send any
 * other ID to the dynamic fallbacks.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DateFormatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Date Formatter</b></em>'.
 */
public class DateFormatterImpl extends RegularFormatterImpl implements DateFormatter {
    public static final String copyright = "Licensed Material - Property of Example Corp.  5724-I74, 5724-I75 (C) Copyright Example Corp. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
            .intern();

    protected DateFormatterImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getDateFormatter();
    }

    /**
     * All three features are plain attributes, so resolve matters only to the dynamic fallback.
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
     * newValue is cast to the type the setter takes, so a value of the wrong type fails with a
     * ClassCastException.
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
     * Each attribute is reset to its inherited EDEFAULT constant through its setter, not by
     * writing the field directly.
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

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:

            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        case 1:
            // style is compared with its default by reference, not by equals.
            return style != STYLE_EDEFAULT;
        case 2:
            return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
        }
        return eDynamicIsSet(eFeature);
    }

} // DateFormatterImpl
