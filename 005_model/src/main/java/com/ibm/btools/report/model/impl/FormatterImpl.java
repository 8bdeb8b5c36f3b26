/*
 * Implements the formatter model object, which has one feature of its own: the inherited
 * identifier, feature ID 0. Each reflective accessor handles only ID 0 through the typed id
 * methods and passes any other feature to the matching dynamic fallback. A field can hold one such
 * formatter through its formatter reference.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Formatter</b></em>'.
 *
 */
public class FormatterImpl extends IdentifiableObjectImpl implements Formatter {
    public static final String copyright = "Licensed Material - Property of Acme Works  5724-I74, 5724-I75 (C) Copyright Acme Works 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$

    protected FormatterImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getFormatter();
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting writes ID_EDEFAULT back through setId, so listeners see the change.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * With a null default, the id counts as set whenever it is non-null. Otherwise it counts as
     * set when it differs from the default under equals.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return eDynamicIsSet(eFeature);
    }

} //FormatterImpl
