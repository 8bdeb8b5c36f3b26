package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaModel;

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
 * An implementation of the model object '<em><b>Meta Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.meta.impl.MetaModelImpl#getMetaClasses <em>Meta Classes</em>}</li>
 * </ul>
 * </p>
 */
public class MetaModelImpl
    extends EObjectImpl
    implements MetaModel
{
    /**
     * Root of the meta classes of a data source. Its single feature, 0, is the meta class list.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

    /**
     * The cached value of the '<em>Meta Classes</em>' containment reference list.
     */
    protected EList metaClasses = null;

    protected MetaModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MetaPackage.eINSTANCE.getMetaModel();
    }

    /**
     * Returns the '<em>Meta Classes</em>' containment reference list, of type
     * {@link com.ibm.btools.report.model.meta.MetaClass}; its opposite is MetaClass#getMetaModel.
     */
    public EList getMetaClasses() {
        if (metaClasses == null) {
            // Feature 0 here is paired with feature 5 (meta model) on each meta class.
            metaClasses = new EObjectContainmentWithInverseEList(MetaClass.class, this,
                    0, 5);
        }
        return metaClasses;
    }

    /**
     * Called when a meta class links itself to this model. For a negative featureID, this model is
     * being put into a container that has no opposite reference, and it first leaves any current
     * container.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getMetaClasses()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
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
                    return ((InternalEList) getMetaClasses()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getMetaClasses();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getMetaClasses().clear();
                getMetaClasses().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getMetaClasses().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // A list that was never created counts as unset, without creating it.
                return metaClasses != null && !metaClasses.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // MetaModelImpl
