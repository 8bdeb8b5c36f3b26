/*
 * Implements the report field model object that adds two references to the plain field: one to a
 * formatter (feature 10) and one to a converter (feature 11). Each setter keeps both ends of its
 * reference in step. It detaches the old target, attaches the new one, stores the value, and then
 * dispatches all resulting notifications as one chain. The reflective eGet, eSet, eUnset and
 * eIsSet methods map feature IDs 0 to 11 onto typed accessors, and IDs 0 to 9 use members
 * inherited from the field superclass. The eInverseAdd and eInverseRemove methods apply
 * back-reference changes that start on the other object.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Converter;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.FormattableField;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Formattable Field</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.FormattableFieldImpl#getFormatter <em>Formatter</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FormattableFieldImpl#getConverter <em>Converter</em>}</li>
 * </ul>
 *
 */
public class FormattableFieldImpl extends FieldImpl implements FormattableField {
	public static final String copyright = "Licensed Material - Property of Acme Works  5724-I74, 5724-I75 (C) Copyright Acme Works 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getFormatter() <em>Formatter</em>}' reference.
	 * @see #getFormatter()
	 */
	protected Formatter formatter = null;

	/**
	 * The cached value of the '{@link #getConverter() <em>Converter</em>}' reference.
	 * @see #getConverter()
	 */
	protected Converter converter = null;

	protected FormattableFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getFormattableField();
	}

	public Formatter getFormatter() {
		return formatter;
	}

	/**
	 * Stores the formatter without touching the other end. When listeners exist, it creates a SET
	 * notification that starts a new chain if msgs is null or is appended to the given chain. The
	 * caller must dispatch the returned chain; setFormatter does this, and eInverseRemove case 10
	 * returns the chain to whoever called it.
	 */
	public NotificationChain basicSetFormatter(Formatter newFormatter, NotificationChain msgs) {
		Formatter oldFormatter = formatter;
		formatter = newFormatter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldFormatter, newFormatter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFormatter(Formatter newFormatter) {
		// Compares by identity. Setting the same formatter again skips all inverse work but still
		// sends a SET whose old and new values are equal.
		if (newFormatter != formatter) {
			NotificationChain msgs = null;
			// The negative ID (EOPPOSITE_FEATURE_BASE - 10) has the same form as the one this
			// class handles in the else branch of eInverseAdd. The receiving object treats it as a
			// container link with no named opposite feature.
			if (formatter != null)
				msgs = ((InternalEObject)formatter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newFormatter != null)
				msgs = ((InternalEObject)newFormatter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			// Stored after both inverse calls so that the removal, addition and SET notifications
			// travel in one chain.
			msgs = basicSetFormatter(newFormatter, msgs);
			// msgs stays null when no notification was required by either end.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newFormatter, newFormatter));
	}

	public Converter getConverter() {
		return converter;
	}

	/**
	 * Same as basicSetFormatter but for feature 11. It is also reached from eInverseRemove case 11
	 * when the converter side drops this field.
	 */
	public NotificationChain basicSetConverter(Converter newConverter, NotificationChain msgs) {
		Converter oldConverter = converter;
		converter = newConverter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldConverter, newConverter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConverter(Converter newConverter) {
		// Mirrors setFormatter, using EOPPOSITE_FEATURE_BASE - 11 for the converter link.
		if (newConverter != converter) {
			NotificationChain msgs = null;
			if (converter != null)
				msgs = ((InternalEObject)converter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newConverter != null)
				msgs = ((InternalEObject)newConverter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetConverter(newConverter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newConverter, newConverter));
	}

	/**
	 * Called by the object on the other end to record its side of a link without calling back. For
	 * list features 1, 2 and 8 it uses basicAdd, which avoids a second round of inverse calls.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 1:
					return ((InternalEList)getDataFields()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getParameterFields()).basicAdd(otherEnd, msgs);
				case 3:
					// Features 3 and 9 are container slots and an object holds only one container,
					// so any current container is detached before the new one is set.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				case 8:
					return ((InternalEList)getSortCriteria()).basicAdd(otherEnd, msgs);
				case 9:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 9, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			// A negative ID comes from an owner that holds this object through a reference with no
			// named opposite. It is handled with the same detach-then-set step.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Cases 10 and 11 are reached when a formatter or converter leaves this field. For example, a
	 * formatter stores container ID EOPPOSITE_FEATURE_BASE - 10; it then calls back with
	 * EOPPOSITE_FEATURE_BASE minus that value, which is 10, so this method clears the reference.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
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
					return basicSetFormatter(null, msgs);
				case 11:
					return basicSetConverter(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Tells the current container to drop this object, using the container's own feature ID. Here
	 * that is feature 1 of a ReportContext or feature 4 of a SortCriteria.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return eContainer.eInverseRemove(this, 1, ReportContext.class, msgs);
				case 9:
					return eContainer.eInverseRemove(this, 4, SortCriteria.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID is turned back into the container's positive feature ID by
		// subtracting it from EOPPOSITE_FEATURE_BASE.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The shown cases ignore resolve and return the typed getter's value. Unknown IDs go to the
	 * dynamic fallback.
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
				return getFormatter();
			case 11:
				return getConverter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				// List features are replaced wholesale: cleared first, then filled from newValue,
				// which must be a Collection or the cast fails.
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
				setFormatter((Formatter)newValue);
				return;
			case 11:
				setConverter((Converter)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * References reset to null and attributes to their EDEFAULT constants, each through its
	 * setter, so inverse updates and notifications still happen.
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
				setFormatter((Formatter)null);
				return;
			case 11:
				setConverter((Converter)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Attributes count as set when they differ from their default, and a null default is handled
	 * separately. Lists count as set only when non-empty, so an empty list reads the same as an
	 * unset one.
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
				// Container features are read through their getters rather than a field.
				return getContext() != null;
			case 4:
				// Compared by identity, not with equals.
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
				return formatter != null;
			case 11:
				return converter != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //FormattableFieldImpl
