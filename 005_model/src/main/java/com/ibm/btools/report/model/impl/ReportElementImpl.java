/*
 * Holds an id and a reference to a Group, and keeps the group's side of that link in step with
 * this element. setGroup detaches this element from the old group and attaches it to the new one
 * through their inverse handlers (feature 4 on Group), then records its own change with
 * basicSetGroup and dispatches every collected notification at once. The reflective methods route
 * feature 0 to the inherited id and feature 1 to the group.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ReportElementImpl extends IdentifiableObjectImpl implements
		ReportElement {
	/**
	 * Copyright for this class
	 */
	public final static String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2008, 2011. All Rights Reserved. Use, duplication or disclosure "
			+ "restricted by contract with Example Corp.".intern();

	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' reference.
	 * 
	 * @see #getGroup()
	 */
	protected Group group = null;

	protected ReportElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getReportElement();
	}

	/**
	 * Returns the value of the '<em><b>Group</b></em>' reference,
	 * resolving it first if it is a proxy.
	 * @return the value of the '<em>Group</em>' reference.
	 * @see #setGroup(Group)
	 */
	public Group getGroup() {
		// A proxy is resolved on first read and the resolved object replaces it. A RESOLVE
		// notification fires only if resolution yields a different object.
		if (group != null && group.eIsProxy()) {
			Group oldGroup = group;
			group = (Group) eResolveProxy((InternalEObject) group);
			if (group != oldGroup && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						1, oldGroup, group));
		}
		return group;
	}

	/**
	 * Returns the stored value without resolving a proxy; eGet uses it when resolve is false.
	 */
	public Group basicGetGroup() {
		return group;
	}

	/**
	 * Only swaps the field and queues a notification; it never touches the group's side, so
	 * callers must update the inverse themselves. With a null chain, the new notification becomes
	 * the chain.
	 */
	public NotificationChain basicSetGroup(Group newGroup,
			NotificationChain msgs) {
		Group oldGroup = group;
		group = newGroup;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 1,
					oldGroup, newGroup);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setGroup(Group newGroup) {
		// Assigning the same group skips the inverse updates but still fires a SET whose old and
		// new values are equal.
		if (newGroup != group) {
			NotificationChain msgs = null;
			if (group != null)
				msgs = ((InternalEObject) group).eInverseRemove(this,
						4, Group.class, msgs);
			if (newGroup != null)
				msgs = ((InternalEObject) newGroup).eInverseAdd(this,
						4, Group.class, msgs);
			// The field changes after both inverse calls, and a single dispatch delivers the
			// group-side and element-side notifications together.
			msgs = basicSetGroup(newGroup, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newGroup, newGroup));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				// When a group adds this element from its side, the element is first removed from
				// its previous group so it is never listed in two groups.
				if (group != null)
					msgs = ((InternalEObject) group).eInverseRemove(this,
							4, Group.class,
							msgs);
				return basicSetGroup((Group) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID denotes a container link, so any current container is left before
		// the new one is set.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				// The group has already dropped this element on its side, so only the local field
				// is cleared.
				return basicSetGroup(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			if (resolve)
				return getGroup();
			return basicGetGroup();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setGroup((Group) newValue);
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
			setGroup((Group) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			// Counts as set whenever a group is stored, whether or not it is still a proxy.
			return group != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // ReportElementImpl
