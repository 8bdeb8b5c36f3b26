/*
 * Implements a page detail section that, besides the page, groups and report elements it inherits,
 * owns an ordered list of page breaks as feature 7. The list is a containment list with inverse,
 * so adding a break also sets that break's container feature 3, and removing it clears that link.
 * eInverseAdd and eInverseRemove are the entry points the other ends call; they update only the
 * local side. The reflective eGet, eSet, eUnset and eIsSet switches map feature ids 0 to 7 onto
 * the typed accessors.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PageBreak;
import com.ibm.btools.report.model.PageDetail;
import com.ibm.btools.report.model.ReportPage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Page Detail</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.PageDetailImpl#getPageBreaks <em>Page Breaks</em>}</li>
 * </ul>
 */
public class PageDetailImpl extends SectionImpl implements PageDetail {

	public final static String copyright = "Licensed Material - Property of Northwind Labs  5724-I74, 5724-I75 (C) Copyright Northwind Labs 2008, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.".intern();
	/**
	 * The cached value of the '{@link #getPageBreaks() <em>Page Breaks</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPageBreaks()
	 */
	protected EList pageBreaks = null;

	/**
	 * Protected, so only subclasses or this package can create instances; it only runs the section
	 * setup.
	 */
	protected PageDetailImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature ids used in this class are resolved against the page detail EClass returned
		// here.
		return ModelPackage.eINSTANCE.getPageDetail();
	}

	/**
	 * <!-- begin-user-doc -->
	 * The <code>getPageBreaks</code> method is an override of the PageDetail getPageBreaks.
	 * <!-- end-user-doc -->
	 * @see com.ibm.btools.report.model.PageDetail#getPageBreaks()
	 */
	public EList getPageBreaks() {
		// Built lazily, with this as owner and 7 as the list's feature. 3 is the feature on each
		// page break that the list keeps pointing back here.
		if (pageBreaks == null) {
			pageBreaks = new EObjectContainmentWithInverseEList(PageBreak.class, this, 7, 3);
		}
		return pageBreaks;
	}

	/** Links the opposite end of the page, groups, report elements or page breaks reference. */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative ids name this class's features; the list cases only change the local list,
		// because the other end has already updated itself.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 4 is the containing report page: the old page is left before the new one
				// is recorded.
				case 4:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 4, msgs);
				case 5:
					return ((InternalEList)getGroups()).basicAdd(otherEnd, msgs);
				case 6:
					return ((InternalEList)getReportElements()).basicAdd(otherEnd, msgs);
				case 7:
					// Reached from PageBreakImpl.setPageDetail; the break's own container is set
					// separately by that caller.
					return ((InternalEList)getPageBreaks()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Any other negative id is a container with no opposite: the current container is dropped
		// and the new one is stored under that id.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/** Unlinks the opposite end of the page, groups, report elements or page breaks reference. */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return eBasicSetContainer(null, 4, msgs);
				case 5:
					return ((InternalEList)getGroups()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList)getReportElements()).basicRemove(otherEnd, msgs);
				case 7:
					// Removes only the list entry; the break clears its own container pointer in
					// its own code.
					return ((InternalEList)getPageBreaks()).basicRemove(otherEnd, msgs);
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
					// Feature 8 on ReportPage is the slot that holds this section; the page
					// removes it from there.
					return eContainer.eInverseRemove(this, 8, ReportPage.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative ids encode the container's feature as EOPPOSITE_FEATURE_BASE minus the id, and
		// the subtraction recovers it.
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
				return getReportElements();
			case 7:
				// Returns the live list, so callers that change it change the model.
				return getPageBreaks();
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
				// List features are replaced wholesale: cleared, then filled with each element of
				// newValue in its order.
				getGroups().clear();
				getGroups().addAll((Collection)newValue);
				return;
			case 6:
				getReportElements().clear();
				getReportElements().addAll((Collection)newValue);
				return;
			case 7:
				// Clearing detaches each current break and clears its page detail link; breaks in
				// newValue are then contained here again.
				getPageBreaks().clear();
				getPageBreaks().addAll((Collection)newValue);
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
				setPage((ReportPage)null);
				return;
			case 5:
				getGroups().clear();
				return;
			case 6:
				getReportElements().clear();
				return;
			case 7:
				// Unset leaves an empty list, which eIsSet then reports as not set.
				getPageBreaks().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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
				return groups != null && !groups.isEmpty();
			case 6:
				return reportElements != null && !reportElements.isEmpty();
			case 7:
				// An empty list and a never-created one both count as unset.
				return pageBreaks != null && !pageBreaks.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} // PageDetailImpl
