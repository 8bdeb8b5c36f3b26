/*
 * Gives a global parameter model object reflective, ID-based access to its features on top of EMF.
 * Each reflective method turns a feature into a numeric ID with eDerivedStructuralFeatureID and
 * switches on it, calling the typed accessors inherited through ParameterFieldImpl. Any ID without
 * a case falls through to the matching eDynamic handler. eInverseAdd and eInverseRemove are called
 * by the other end of a two-way reference so both sides stay in step. eBasicRemoveFromContainer
 * detaches the object from its present container before a new one is recorded, so it is held by at
 * most one of ReportContext, SortCriteria or Field.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class GlobalParameterImpl
		extends ParameterFieldImpl
		implements GlobalParameter {

	protected GlobalParameterImpl() {
		super();
	}

	/**
	 * The feature IDs 0 to 11 in the switches below are positions in the metaclass returned here.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getGlobalParameter();
	}

	/**
	 * Runs after the other end has already linked this object, so list features use basicAdd,
	 * which records the link without calling back, and container features only set the container.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getDataFields()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getParameterFields()).basicAdd(otherEnd, msgs);
				case 3:
					// Without this step the old container would still list this object after the
					// new container takes it.
					if (eContainer != null) {
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 3, msgs);
				case 8:
					return ((InternalEList)getSortCriteria()).basicAdd(otherEnd, msgs);
				case 9:
					if (eContainer != null) {
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 9, msgs);
				case 10:
					if (eContainer != null) {
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 10, msgs);
				default :
					// Features without a case here, such as those added at run time, are handled
					// by the dynamic path.
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// a negative ID means this object is being contained through a feature of the container
		if (eContainer != null) {
			msgs = eBasicRemoveFromContainer(msgs);
		}
		// A negative ID encodes a container feature that has no opposite in this class.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd: lists drop the element with basicRemove, and container features clear
	 * the container while still recording which feature held it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getDataFields()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getParameterFields()).basicRemove(otherEnd, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				case 8:
					return ((InternalEList)getSortCriteria()).basicRemove(otherEnd, msgs);
				case 9:
					return eBasicSetContainer(null, 9, msgs);
				case 10:
					return eBasicSetContainer(null, 10, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Maps this object's container feature to the feature ID on the container's side: 3 is feature
	 * 1 of ReportContext, 9 is feature 4 of SortCriteria and 10 is feature 2 of Field.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return eContainer.eInverseRemove(this, 1, ReportContext.class, msgs);
				case 9:
					return eContainer.eInverseRemove(this, 4, SortCriteria.class, msgs);
				case 10:
					return eContainer.eInverseRemove(this, 2, Field.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// The stored ID is EOPPOSITE_FEATURE_BASE minus the container's feature ID, so subtracting
		// it again recovers that ID. With EMF's base of -1 and container feature 5, the stored ID
		// is -6 and -1 - (-6) gives 5.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The resolve flag is not consulted for any listed feature; each case returns its getter's
	 * result.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getDataFields();
			case 2:
				return getParameterFields();
			case 3:
				return getContext();
			case 4:
				return getFieldClass();
			case 5:
				return getName();
			case 6:
				return getDescription();
			case 7:
				return getValue();
			case 8:
				return getSortCriteria();
			case 9:
				return getCriteria();
			case 10:
				return getField();
			case 11:
				return getForPrompting();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				// A list feature is replaced, not merged: it is cleared and then refilled from
				// newValue, which must be a Collection or the cast fails.
				getDataFields().clear();
				getDataFields().addAll((Collection)newValue);
				return;
			case 2:
				getParameterFields().clear();
				getParameterFields().addAll((Collection)newValue);
				return;
			case 3:
				setContext((ReportContext)newValue);
				return;
			case 4:
				setFieldClass((DataType)newValue);
				return;
			case 5:
				setName((String)newValue);
				return;
			case 6:
				setDescription((String)newValue);
				return;
			case 7:
				setValue((String)newValue);
				return;
			case 8:
				getSortCriteria().clear();
				getSortCriteria().addAll((Collection)newValue);
				return;
			case 9:
				setCriteria((SortCriteria)newValue);
				return;
			case 10:
				setField((Field)newValue);
				return;
			case 11:
				// forPrompting is held as a Boolean object, so the value is cast and not unboxed.
				setForPrompting((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes return to their _EDEFAULT constants, lists are emptied and references are set to
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				getDataFields().clear();
				return;
			case 2:
				getParameterFields().clear();
				return;
			case 3:
				setContext((ReportContext)null);
				return;
			case 4:
				setFieldClass(FIELD_CLASS_EDEFAULT);
				return;
			case 5:
				setName(NAME_EDEFAULT);
				return;
			case 6:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 7:
				setValue(VALUE_EDEFAULT);
				return;
			case 8:
				getSortCriteria().clear();
				return;
			case 9:
				setCriteria((SortCriteria)null);
				return;
			case 10:
				setField((Field)null);
				return;
			case 11:
				setForPrompting(FOR_PROMPTING_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set when it differs from its default, with a null default meaning any
	 * non-null value. For example, a value equal to VALUE_EDEFAULT gives false. Lists count as set
	 * only when they are non-empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return dataFields != null && !dataFields.isEmpty();
			case 2:
				return parameterFields != null && !parameterFields.isEmpty();
			case 3:
				// Container features are checked through their getters because this class keeps no
				// field for them.
				return getContext() != null;
			case 4:
				// fieldClass is compared by identity with its default.
				return fieldClass != FIELD_CLASS_EDEFAULT;
			case 5:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 6:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 7:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 8:
				return sortCriteria != null && !sortCriteria.isEmpty();
			case 9:
				return getCriteria() != null;
			case 10:
				return getField() != null;
			case 11:
				return FOR_PROMPTING_EDEFAULT == null ? forPrompting != null : !FOR_PROMPTING_EDEFAULT.equals(forPrompting);
		}
		return eDynamicIsSet(eFeature);
	}

	public static final String copyright = "Licensed Material - Property of Northwind Systems  5724-I74, 5724-I75 (C) Copyright Northwind Systems 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern() + "restricted by GSA ADP Schedule Contract with Northwind Systems.".intern(); //$NON-NLS-1$ //$NON-NLS-2$
}
