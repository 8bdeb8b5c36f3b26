/*
 * Base EMF model class that gives an object a string id, null by default, with change notification
 * and reflective access under feature ID 0. Subclasses such as GroupImpl extend the switch methods
 * with their own feature IDs and reuse ID_EDEFAULT and the id field.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Feature ID 0 is the id attribute.
 */
public class IdentifiableObjectImpl extends EObjectImpl implements IdentifiableObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	protected final static String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected IdentifiableObjectImpl() {
        super();
    }

	protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getIdentifiableObject();
    }

	public String getId() {
        return id;
    }

	/**
	 * Sends a SET notification for feature 0 whenever listeners need it, even if the id is
	 * unchanged.
	 */
	public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
    }

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Only feature 0 is handled here; any other ID goes to the dynamic feature store.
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

	public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

	public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // With a null default this reduces to id != null.
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return eDynamicIsSet(eFeature);
    }

	public String toString() {
        // Proxies print only the base EObjectImpl form; otherwise " (id: ...)" is appended, and
        // subclasses add their own attributes after it.
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: "); //$NON-NLS-1$
        result.append(id);
        result.append(')');
        return result.toString();
    }

} //IdentifiableObjectImpl
