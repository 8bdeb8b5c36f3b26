/*
 * Gives a page break its EMF model behaviour: a container link to a page detail, stored as
 * container feature 3, plus reflective access to its id, group and y features. setPageDetail,
 * eInverseAdd and eInverseRemove keep both ends in step, so the page detail's page breaks list
 * (its feature 7) and this object's container pointer change together. All resulting notifications
 * are gathered in one chain and dispatched once. The page detail has no field of its own; it is
 * read from eContainer and eContainerFeatureID.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PageBreak;
import com.ibm.btools.report.model.PageDetail;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Page Break</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.PageBreakImpl#getPageDetail <em>Page Detail</em>}</li>
 * </ul>
 */
public class PageBreakImpl extends VerticalFlowReportElementImpl implements PageBreak {

	public final static String copyright = "Licensed Material - Property of Northwind Labs  5724-I74, 5724-I75 (C) Copyright Northwind Labs 2008, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.".intern();

	/**
	 * Protected, so only subclasses or code in this package can create instances; it only runs the
	 * superclass setup.
	 */
	protected PageBreakImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getPageBreak();
	}

	/**
	 * <!-- begin-user-doc -->
	 * The <code>getPageDetail</code> method is an override of the PageBreak getPageDetail.
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.PageBreak#getPageDetail()
	 */
	public PageDetail getPageDetail() {
		// Container id 3 means this break sits in a page detail's page breaks list; any other
		// container, or none, yields null instead of a bad cast.
		if (eContainerFeatureID != 3) return null;
		return (PageDetail)eContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * The <code>setPageDetail</code> method is an override of the PageBreak setPageDetail.
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.PageBreak#setPageDetail(com.ibm.btools.report.model.PageDetail)
	 */
	public void setPageDetail(PageDetail newPageDetail) {
		// Acts only when the container really changes: either a different object, or the same
		// object reached through another feature. Setting the current detail again, as in
		// setPageDetail(p) while already in p's list, goes to the else branch and just fires a SET
		// whose old and new values are both p.
		if (newPageDetail != eContainer || (eContainerFeatureID != 3 && newPageDetail != null)) {
			// Rejects a page detail that lies inside this break's own containment tree, since that
			// would form a cycle.
			if (EcoreUtil.isAncestor(this, newPageDetail))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			// Collects the remove, add and set notifications so that listeners see them only after
			// all links agree.
			NotificationChain msgs = null;
			// Detaches from the old container first, so the break is never in two lists at once.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// Feature 7 is the page breaks list on PageDetail; the inverse add appends this break
			// there without calling back into this setter.
			if (newPageDetail != null)
				msgs = ((InternalEObject)newPageDetail).eInverseAdd(this, 7, PageDetail.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newPageDetail, 3, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newPageDetail, newPageDetail));
	}

	/** Links the opposite end of the group or page detail reference. */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Negative ids stand for containers whose reference has no opposite here; those skip the
		// switch and use the generic handling below.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// Before taking a new group, this break is taken out of the old group's list
					// (Group feature 4), so only one group holds it.
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
					return basicSetGroup((Group)otherEnd, msgs);
				case 3:
					// Reached when a page detail's list adopts this break; the previous container
					// is released first.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/** Unlinks the opposite end of the group or page detail reference. */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// The other end has already dropped this break, so only the local pointer is
					// cleared, with no call back.
					return basicSetGroup(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/** Removes this break from the page breaks list of its containing page detail. */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Container id 3 is the only one known here; the page detail is asked to drop this break
		// from its feature 7 list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return eContainer.eInverseRemove(this, 7, PageDetail.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative id encodes the container's own feature as EOPPOSITE_FEATURE_BASE minus that
		// feature, so this subtraction recovers it.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				// With resolve false, the group is returned as stored through basicGetGroup
				// instead of through getGroup.
				if (resolve) return getGroup();
				return basicGetGroup();
			case 2:
				return getY();
			case 3:
				return getPageDetail();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setGroup((Group)newValue);
				return;
			case 2:
				setY((Integer)newValue);
				return;
			case 3:
				setPageDetail((PageDetail)newValue);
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
				setGroup((Group)null);
				return;
			case 2:
				setY(Y_EDEFAULT);
				return;
			case 3:
				// Goes through setPageDetail(null), so the break is also removed from the detail's
				// list.
				setPageDetail((PageDetail)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// An attribute counts as set when it differs from its default; with a null
				// default, any non-null value counts.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return group != null;
			case 2:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			case 3:
				// Has no stored field, so being set means currently having a page detail
				// container.
				return getPageDetail() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // PageBreakImpl
