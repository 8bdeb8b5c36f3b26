/*
 * Implements a page header section with no features beyond those it inherits: id, y, x, name, its
 * report page, and its groups and report elements lists. The page side stores the header at
 * ReportPage feature 8, while the header stores the page as container feature 4. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep those two links agreeing, and they change the
 * group and element lists only locally when the other end has already acted. The reflective
 * switches map ids 0 to 6 onto the typed accessors for generic EMF code.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.ReportPage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Page Header</b></em>'.
 * <!-- end-user-doc -->
 */
public class PageHeaderImpl extends SectionImpl implements PageHeader {

	public final static String copyright = "Licensed Material - Property of Northwind Labs  5724-I74, 5724-I75 (C) Copyright Northwind Labs 2008, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.".intern();

	/**
	 * Protected, so only subclasses or this package can create instances; it only runs the section
	 * setup.
	 */
	protected PageHeaderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature ids below are resolved against the page header EClass returned here.
		return ModelPackage.eINSTANCE.getPageHeader();
	}

	/** Links the opposite end of the page, groups or report elements reference. */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Only non-negative ids go through the switch; negative ones use the generic container
		// path below.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					// The header has a single report page, so the old page is released before id 4
					// is recorded with the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 4, msgs);
				case 5:
					// Only this list is changed, because the element that called in has already
					// pointed itself at this header.
					return ((InternalEList)getGroups()).basicAdd(otherEnd, msgs);
				case 6:
					return ((InternalEList)getReportElements()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A container with no opposite replaces the current one: it is dropped first, then the new
		// one is stored under the negative id.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/** Unlinks the opposite end of the page, groups or report elements reference. */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					// The report page has already let go of this header, so only the local
					// container pointer is cleared.
					return eBasicSetContainer(null, 4, msgs);
				case 5:
					return ((InternalEList)getGroups()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList)getReportElements()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/** Removes this section from its containing report page. */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 4:
					// Asks the page to drop this header from its feature 8.
					return eContainer.eInverseRemove(this, 8, ReportPage.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Subtracting from EOPPOSITE_FEATURE_BASE turns the negative id back into the container's
		// own feature.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getY();
			case 2:
				return getX();
			case 3:
				return getName();
			case 4:
				return getPage();
			case 5:
				return getGroups();
			case 6:
				// Returns the live list, so changes made through it change the header.
				return getReportElements();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setY((Integer)newValue);
				return;
			case 2:
				setX((Integer)newValue);
				return;
			case 3:
				setName((String)newValue);
				return;
			case 4:
				setPage((ReportPage)newValue);
				return;
			case 5:
				// Replaces the whole list: it is emptied, then refilled with newValue's elements
				// in order.
				getGroups().clear();
				getGroups().addAll((Collection)newValue);
				return;
			case 6:
				getReportElements().clear();
				getReportElements().addAll((Collection)newValue);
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
				setY(Y_EDEFAULT);
				return;
			case 2:
				setX(X_EDEFAULT);
				return;
			case 3:
				setName(NAME_EDEFAULT);
				return;
			case 4:
				// Goes through setPage(null), so the page's slot is cleared as well.
				setPage((ReportPage)null);
				return;
			case 5:
				getGroups().clear();
				return;
			case 6:
				getReportElements().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// An attribute is set only when it differs from its default; with a null default,
				// any non-null value counts.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			case 2:
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case 3:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 4:
				return getPage() != null;
			case 5:
				// A missing list and an empty one both count as not set.
				return groups != null && !groups.isEmpty();
			case 6:
				return reportElements != null && !reportElements.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} // PageHeaderImpl
