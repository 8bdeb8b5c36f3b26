/*
 * Implements the PageLeft model class as an EMF object whose seven features (id, y, x, name, page,
 * groups, report elements) are read and written by numeric feature ID. Storage and typed accessors
 * are inherited; this class maps IDs 0 to 6 onto them and sends any other ID to the
 * dynamic-feature fallbacks. The page reference, ID 4, is a container link that stays consistent
 * with ReportPage's opposite feature 8. Groups and report elements are lists updated through
 * basicAdd and basicRemove when the other end changes.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PageLeft;
import com.ibm.btools.report.model.ReportPage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Page Left</b></em>'.
 */
public class PageLeftImpl
    extends SectionImpl
    implements PageLeft {
  public static final String copyright = 
		  "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users "
		  + "Restricted Rights - Use, duplication or disclosure "
		  + "restricted by GSA ADP Schedule Contract with IBM Corp."
		  .intern () ;

  protected PageLeftImpl() {
    super();
  }

  protected EClass eStaticClass() {
	return ModelPackage.eINSTANCE.getPageLeft();
  }

  /**
   * Called by the other end of a bidirectional reference when it adds this object. The ID is first
   * mapped into this class's numbering with eDerivedStructuralFeatureID, so that IDs given
   * relative to another base class reach the right case.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
	  switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		case 4:
		  // An object has at most one container, so the current one is told to drop it before the
		  // new ReportPage is recorded under feature 4.
		  if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		  return eBasicSetContainer(otherEnd, 4, msgs);
		case 5:
		  return ((InternalEList)getGroups()).basicAdd(otherEnd, msgs);
		case 6:
		  return ((InternalEList)getReportElements()).basicAdd(otherEnd, msgs);
		default:
		  return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	  }
	}
	// A negative ID marks a container reference with no declared opposite, and the object is
	// re-parented under that raw ID.
	if (eContainer != null)
	  msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Mirror of eInverseAdd: it clears the container for feature 4 or takes otherEnd out of the
   * matching list without calling back to the other end.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
	  switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		case 4:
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

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	if (eContainerFeatureID >= 0) {
	  switch (eContainerFeatureID) {
		case 4:
		  // Tells the owning ReportPage to remove this object from its feature 8, the opposite end
		  // of page.
		  return eContainer.eInverseRemove(this, 8, ReportPage.class, msgs);
		default:
		  return eDynamicBasicRemoveFromContainer(msgs);
	  }
	}
	// When there is no declared opposite, subtracting the stored negative ID from
	// EOPPOSITE_FEATURE_BASE recovers the container-side feature ID.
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
	}
	return eDynamicGet(eFeature, resolve);
  }

  /**
   * List features are replaced wholesale: they are cleared and then refilled from newValue, which
   * must be a Collection. Scalars are cast to their declared type.
   */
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

  /**
   * A scalar counts as set when it differs from its default, and a list only when it exists and is
   * non-empty.
   */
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
	}
	return eDynamicIsSet(eFeature);
  }

} //PageLeftImpl
