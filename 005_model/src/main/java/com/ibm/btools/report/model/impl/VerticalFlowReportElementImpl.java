/*
 * Adds one nullable Integer attribute, y, to the id and group this report element inherits. All
 * three are exposed through EMF's reflective eGet, eSet, eUnset and eIsSet under feature IDs 0, 1
 * and 2. The group link is bidirectional, so eInverseAdd and eInverseRemove keep the group's side
 * in step. Feature IDs outside these three go to the eDynamic methods.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.VerticalFlowReportElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Vertical Flow Report Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.VerticalFlowReportElementImpl#getY <em>Y</em>}</li>
 * </ul>
 * </p>
 */
public class VerticalFlowReportElementImpl extends ReportElementImpl
        implements VerticalFlowReportElement {

	public static final String copyright = "Licensed Material - Property of Acme Widgets  5724-I74, 5724-I75 (C) Copyright Acme Widgets 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getY() <em>Y</em>}' attribute.
	 * @see #getY()
	 */
	protected static final Integer Y_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getY() <em>Y</em>}' attribute.
	 * @see #getY()
	 */
	protected Integer y = Y_EDEFAULT;

	protected VerticalFlowReportElementImpl() {
        super();
    }


	@Override
	protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getVerticalFlowReportElement();
    }


	public Integer getY() {
        return y;
    }


	/**
	 * Stores the new value, then sends a SET notification with feature ID 2 and both the old and
	 * new values, but only when eNotificationRequired reports a listener. Setting the same value
	 * again still sends a notification, because no equality check is made.
	 */
	public void setY(Integer newY) {
        Integer oldY = y;
        y = newY;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldY, y));
    }


	/**
	 * When a group adds this element, the element is first removed from its previous group's
	 * feature 4, so it belongs to at most one group. basicSetGroup then records the new group
	 * without calling back into it.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1 :
                    if (group != null)
                        msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
                    return basicSetGroup((Group)otherEnd, msgs);
            default :
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID stands for a container with no Java feature here: the element
        // leaves its current container before eBasicSetContainer stores the new one.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }


	/**
	 * Clears only this side of the link, since the other end has already removed the element.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1 :
                    return basicSetGroup(null, msgs);
            default :
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }


	/**
	 * Maps feature IDs 0 to 2 onto the getters. For the group, the resolve flag chooses getGroup
	 * over the raw basicGetGroup.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return getId();
			case 1 :
				if (resolve)
					return getGroup();
				return basicGetGroup();
            case 2 :
                return getY();
        }
        return eDynamicGet(eFeature, resolve);
    }


	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setId((String)newValue);
                return;
			case 1 :
				setGroup((Group)newValue);
				return;
            case 2 :
                setY((Integer)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }


	/**
	 * Restores id and y to their default constants and sets the group to null through setGroup.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setId(ID_EDEFAULT);
                return;
			case 1 :
				setGroup((Group)null);
				return;
            case 2 :
                setY(Y_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }


	/**
	 * Because Y_EDEFAULT is null, y counts as set whenever it is non-null. For example, y = 0 is
	 * set even though its value is zero.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 1 :
                return group != null;
            case 2 :
                return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
        }
        return eDynamicIsSet(eFeature);
    }


	/**
	 * A proxy prints only the superclass text. Otherwise y is appended, so y = 40 gives the
	 * superclass text followed by " (y: 40)", and an unset y prints " (y: null)".
	 */
	@Override
	public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (y: ");
        result.append(y);
        result.append(')');
        return result.toString();
    }

} //VerticalFlowReportElementImpl
