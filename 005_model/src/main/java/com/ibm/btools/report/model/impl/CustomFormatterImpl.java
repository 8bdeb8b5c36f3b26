package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.CustomFormatter;
import com.ibm.btools.report.model.FieldMap;
import com.ibm.btools.report.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Custom Formatter</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getSyleName <em>Syle Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getPrimaryFormatString <em>Primary Format String</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getSecondaryFormatString <em>Secondary Format String</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getFieldMaps <em>Field Maps</em>}</li>
 * </ul>
 * </p>
 */
public class CustomFormatterImpl extends FormatterImpl implements CustomFormatter {
	public static final String copyright = "Licensed Material - Property of Example Corp.  5724-I74, 5724-I75 (C) Copyright Example Corp. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	/**
	 * The default value of the '{@link #getSyleName() <em>Syle Name</em>}' attribute.
	 * 
	 * @see #getSyleName()
	 */
	protected static final String SYLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSyleName() <em>Syle Name</em>}' attribute.
	 * 
	 * @see #getSyleName()
	 */
	protected String syleName = SYLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrimaryFormatString() <em>Primary Format String</em>}'
	 * attribute.
	 * 
	 * @see #getPrimaryFormatString()
	 */
	protected static final String PRIMARY_FORMAT_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrimaryFormatString() <em>Primary Format String</em>}'
	 * attribute.
	 * 
	 * @see #getPrimaryFormatString()
	 */
	protected String primaryFormatString = PRIMARY_FORMAT_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecondaryFormatString() <em>Secondary Format String</em>}'
	 * attribute.
	 * 
	 * @see #getSecondaryFormatString()
	 */
	protected static final String SECONDARY_FORMAT_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecondaryFormatString() <em>Secondary Format String</em>}'
	 * attribute.
	 * 
	 * @see #getSecondaryFormatString()
	 */
	protected String secondaryFormatString = SECONDARY_FORMAT_STRING_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldMaps() <em>Field Maps</em>}' containment reference
	 * list.
	 * 
	 * @see #getFieldMaps()
	 */
	protected EList fieldMaps = null;

	protected CustomFormatterImpl() {
		super();
	}

	/**
	 * Reflective feature IDs in this class resolve against this EClass. IDs 1 to 4 are the Custom
	 * Formatter features, and 0 is the inherited id.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getCustomFormatter();
	}

	/**
	 * Returns the value of the '<em><b>Syle Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Syle Name</em>' attribute.
	 * @see #setSyleName(String)
	 */
	public String getSyleName() {
		return syleName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getSyleName
	 * <em>Syle Name</em>}' attribute.
	 * 
	 * @param newSyleName
	 *          the new value of the '<em>Syle Name</em>' attribute.
	 * @see #getSyleName()
	 */
	public void setSyleName(String newSyleName) {
		// The old value is read before the assignment so the SET notification carries both values.
		// Listeners are told only when adapters are attached. Feature ID 1 must match case 1 in
		// eGet, eSet, eUnset and eIsSet.
		String oldSyleName = syleName;
		syleName = newSyleName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSyleName, syleName));
		}
	}

	/**
	 * Returns the value of the '<em><b>Primary Format String</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Primary Format String</em>' attribute.
	 * @see #setPrimaryFormatString(String)
	 */
	public String getPrimaryFormatString() {
		return primaryFormatString;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getPrimaryFormatString
	 * <em>Primary Format String</em>}' attribute.
	 * 
	 * @param newPrimaryFormatString
	 *          the new value of the '<em>Primary Format String</em>' attribute.
	 * @see #getPrimaryFormatString()
	 */
	public void setPrimaryFormatString(String newPrimaryFormatString) {
		String oldPrimaryFormatString = primaryFormatString;
		primaryFormatString = newPrimaryFormatString;
		if (eNotificationRequired()) {
			// Feature ID 2 pairs with case 2 in the reflective methods below.
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPrimaryFormatString, primaryFormatString));
		}
	}

	/**
	 * Returns the value of the '<em><b>Secondary Format String</b></em>'
	 * attribute.
	 * 
	 * @return the value of the '<em>Secondary Format String</em>' attribute.
	 * @see #setSecondaryFormatString(String)
	 */
	public String getSecondaryFormatString() {
		return secondaryFormatString;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.impl.CustomFormatterImpl#getSecondaryFormatString
	 * <em>Secondary Format String</em>}' attribute.
	 * 
	 * @param newSecondaryFormatString
	 *          the new value of the '<em>Secondary Format String</em>' attribute.
	 * @see #getSecondaryFormatString()
	 */
	public void setSecondaryFormatString(String newSecondaryFormatString) {
		String oldSecondaryFormatString = secondaryFormatString;
		secondaryFormatString = newSecondaryFormatString;
		if (eNotificationRequired()) {
			// Feature ID 3 pairs with case 3 in the reflective methods below.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSecondaryFormatString, secondaryFormatString));
		}
	}

	/**
	 * Returns the value of the '<em><b>Field Maps</b></em>' containment
	 * reference list. The list contents are of type
	 * {@link com.ibm.btools.report.model.FieldMap}.
	 * 
	 * @return the value of the '<em>Field Maps</em>' containment reference list.
	 */
	public EList getFieldMaps() {
		// The list is created on first access and then kept. Because it is a containment list, a
		// FieldMap added here leaves its previous container. ID 4 ties the list's notifications
		// and inverse calls to case 4. eIsSet reads the field directly, so asking whether it is
		// set never creates the list.
		if (fieldMaps == null) {
			fieldMaps = new EObjectContainmentEList(FieldMap.class, this, 4);
		}
		return fieldMaps;
	}

	/**
	 * This is called when a contained object leaves by another route. Case 4 drops the FieldMap
	 * from the list without calling back to it. A negative ID refers to this object's own
	 * container reference, which is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 4:
				return ((InternalEList) getFieldMaps()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			return getSyleName();
		case 2:
			return getPrimaryFormatString();
		case 3:
			return getSecondaryFormatString();
		case 4:
			return getFieldMaps();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setSyleName((String) newValue);
			return;
		case 2:
			setPrimaryFormatString((String) newValue);
			return;
		case 3:
			setSecondaryFormatString((String) newValue);
			return;
		case 4:
			// This replaces the whole contents. The list is emptied first, then each element of
			// newValue is added in order, so newValue must be a Collection.
			getFieldMaps().clear();
			getFieldMaps().addAll((Collection) newValue);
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
			setSyleName(SYLE_NAME_EDEFAULT);
			return;
		case 2:
			setPrimaryFormatString(PRIMARY_FORMAT_STRING_EDEFAULT);
			return;
		case 3:
			setSecondaryFormatString(SECONDARY_FORMAT_STRING_EDEFAULT);
			return;
		case 4:
			// Unset means an empty list, which matches eIsSet case 4.
			getFieldMaps().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			// With a null default, set means non-null, so an empty string still counts as set.
			return SYLE_NAME_EDEFAULT == null ? syleName != null : !SYLE_NAME_EDEFAULT.equals(syleName);
		case 2:
			return PRIMARY_FORMAT_STRING_EDEFAULT == null ? primaryFormatString != null : !PRIMARY_FORMAT_STRING_EDEFAULT
					.equals(primaryFormatString);
		case 3:
			return SECONDARY_FORMAT_STRING_EDEFAULT == null ? secondaryFormatString != null
					: !SECONDARY_FORMAT_STRING_EDEFAULT.equals(secondaryFormatString);
		case 4:
			// A list never created and an empty list both report unset.
			return fieldMaps != null && !fieldMaps.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy's attributes are not loaded, so only the base form is printed. Field maps are
		// never part of the output.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (syleName: ");
		result.append(syleName);
		result.append(", primaryFormatString: ");
		result.append(primaryFormatString);
		result.append(", secondaryFormatString: ");
		result.append(secondaryFormatString);
		result.append(')');
		return result.toString();
	}

} //CustomFormatterImpl
