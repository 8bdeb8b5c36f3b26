/*
 * Holds the top-level XSDElement objects of a schema tree in one containment list, rootElements,
 * which is created on first use and is feature ID 0. The list is paired with feature 11 (XSD
 * Model) on each element. Adding an element here therefore sets that element's container, and
 * XSDElementImpl.setXSDModel reaches back here through eInverseAdd. The reflective eGet, eSet,
 * eUnset and eIsSet methods map ID 0 to the list and pass any other ID to the dynamic EMF
 * handlers.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '
 * <em><b>XSD Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.meta.impl.XSDModelImpl#getRootElements <em>Root Elements</em>}</li>
 * </ul>
 * </p>
 */
public class XSDModelImpl
    extends EObjectImpl
    implements XSDModel
{
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

    /**
     * The cached value of the '{@link com.ibm.btools.report.model.meta.XSDModel#getRootElements()
     * <em>Root Elements</em>}' containment reference list.
     *
     * @see com.ibm.btools.report.model.meta.XSDModel#getRootElements()
     */
    protected EList rootElements = null;

    protected XSDModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MetaPackage.eINSTANCE.getXSDModel();
    }

    /**
     * Returns the value of the '
     * <em><b>Root Elements</b></em>' containment reference list. The list contents are of type
     * {@link com.ibm.btools.report.model.meta.XSDElement}. It is bidirectional and its opposite is '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getXSDModel <em>XSD Model</em>}'.
     *
     * @return the value of the '
     *         <em>Root Elements</em>' containment reference list.
     * @see com.ibm.btools.report.model.meta.XSDElement#getXSDModel
     */
    public EList getRootElements() {
        // rootElements stays null until the list is first read, and eIsSet relies on this to treat
        // an untouched list as unset.
        if (rootElements == null) {
            // 0 is this list's own feature ID and 11 the opposite feature on XSDElement; the list
            // uses both to keep each element's container in step with membership.
            rootElements = new EObjectContainmentWithInverseEList(XSDElement.class, this,
                    0, 11);
        }
        return rootElements;
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // A negative ID names no feature of this class but a slot in some other object that is
        // taking this model as its child.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Reached when an element sets its model: setXSDModel(model) calls
                    // eInverseAdd(element, 0, XSDModel.class, msgs), and basicAdd adds it without
                    // calling back to the element, so the two sides do not loop.
                    return ((InternalEList) getRootElements()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The model leaves its old container before joining the new one, so it is never held by
        // two containers.
        if (eContainer != null) {
            msgs = eBasicRemoveFromContainer(msgs);
        }
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // basicRemove drops the element without calling back to it, since the element
                    // side is already clearing its container.
                    return ((InternalEList) getRootElements()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getRootElements();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Replacing the contents: clear removes every current element, which also clears
                // its XSD Model container, then addAll expects newValue to be a Collection of
                // XSDElement.
                getRootElements().clear();
                getRootElements().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getRootElements().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // An empty list is reported the same as a list that was never created.
                return rootElements != null && !rootElements.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // XSDModelImpl
