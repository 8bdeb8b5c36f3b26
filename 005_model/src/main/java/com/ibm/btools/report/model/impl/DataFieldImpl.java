/*
 * Holds a report data field that can be contained by a Field, a ReportContext or a SortCriteria,
 * and stores the full name of a data source meta-attribute. getMetaAttribute finds a data source
 * through the context and asks it for the attribute with that name; getDescription builds its text
 * from that attribute or falls back to the inherited description. The other methods route EMF
 * reflective and inverse-reference calls by feature ID. IDs 0 to 11 go to inherited members, 12 is
 * the owning Field and 13 is the meta-attribute name, so every switch must keep to this numbering.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Converter;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.meta.DataSourceException;
import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Data Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.impl.DataFieldImpl#getField <em>Field</em>}</li>
 * <li>
 * {@link com.ibm.btools.report.model.impl.DataFieldImpl#getMetaAttributeFullName <em>Meta Attribute
 * Full Name</em>}</li>
 * </ul>
 * </p>
 */
public class DataFieldImpl extends FormattableFieldImpl implements DataField {
	public static final String copyright =
		"Licensed Material - Property of Example Corp.  5724-I74, 5724-I75 (C) Copyright Example Corp. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	/**
	 * The default value of the '{@link #getMetaAttributeFullName() <em>Meta Attribute Full Name</em>}' attribute.
	 * 
	 * @see #getMetaAttributeFullName()
	 */
	protected static final String META_ATTRIBUTE_FULL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaAttributeFullName() <em>Meta Attribute Full Name</em>}' attribute.
	 * 
	 * @see #getMetaAttributeFullName()
	 */
	protected String metaAttributeFullName = META_ATTRIBUTE_FULL_NAME_EDEFAULT;

	protected DataFieldImpl() {
		super();
	}

	/**
	 * Binds instances to the DataField metaclass of ModelPackage, which fixes the feature
	 * numbering that the switches below depend on.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDataField();
	}

	/**
	 * The container counts as the owning Field only when it was linked through feature 12; a
	 * container held through feature 3 or 9 gives null here.
	 */
	public Field getField() {
		if (eContainerFeatureID != 12)
			return null;
		return (Field) eContainer;
	}

	public void setField(Field newField) {
		// A full reparent runs when the new Field is not the current container, or when it is but
		// was linked through another feature. Setting the same Field again through feature 12 only
		// sends a touch notification whose old and new values are equal.
		if (newField != eContainer || (eContainerFeatureID != 12 && newField != null)) {
			// Refuses to place this object inside one of its own descendants, because that would
			// make a containment cycle.
			if (EcoreUtil.isAncestor(this, newField))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Leaves any previous container first, so that container removes this object from its
			// own feature before the new link is made.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// Feature 1 is the opposite end on Field. The Field adds this object there, and its
			// notification joins the chain.
			if (newField != null)
				msgs =
					((InternalEObject) newField).eInverseAdd(this, 1, Field.class, msgs);
			// Records the Field, or null to detach, as the container under feature 12. All queued
			// notifications are dispatched together only after both sides agree.
			msgs =
				eBasicSetContainer((InternalEObject) newField, 12, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newField, newField));
	}

	public String getMetaAttributeFullName() {
		return metaAttributeFullName;
	}

	public void setMetaAttributeFullName(String newMetaAttributeFullName) {
		String oldMetaAttributeFullName = metaAttributeFullName;
		metaAttributeFullName = newMetaAttributeFullName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
				13, oldMetaAttributeFullName, metaAttributeFullName));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.btools.report.model.DataField#getMetaAttribute(java.lang.String)
	 */
	public MetaAttribute getMetaAttribute(String dataSourceName) {
		IReportDataSource source = null;
		// A field with no context skips the lookup and returns null instead of failing.
		try {
			if (getContext() != null)
				source = getContext().getDataSource(dataSourceName);
		}
		catch (DataSourceException exception) {
			// If the data source is not found, the exception is not rethrown.
			if (exception.getCode() != "DataSourceErrorCode2") {
				// An exception that does not pass the code check propagates to the caller.
				// DataSourceException is thrown without a throws clause, so it must be unchecked.
				throw exception;
			}
		}

		// Having no context, or a lookup failure that was swallowed, leaves source null, so
		// callers must handle a null attribute.
		if (source == null) 
			return null;
		
		return source.getMetaAttributeByFullName(metaAttributeFullName);
	}
	
	/**
	 * Falls back to the inherited description when there is no attribute, or when the metaclass
	 * description or the attribute's own description is null or blank after trimming. Otherwise
	 * the two untrimmed texts are joined with a dot, so a metaclass description Order and an
	 * attribute description Total give Order.Total.
	 */
	public String getDescription(String dataSourceName) {
		MetaAttribute attribute =  getMetaAttribute(dataSourceName);

		if (attribute == null
				||
			attribute.getMetaClass().getDescription() == null 
			|| 
			attribute.getMetaClass().getDescription().trim().length() == 0
			||
			attribute.getDescription() == null 
			||
			attribute.getDescription().trim().length() == 0) 
				return super.getDescription();
		
		else 
			return attribute.getMetaClass().getDescription() + "." + attribute.getDescription();	
	}

	/**
	 * The other end calls this when it starts to hold this object. For the container features 12,
	 * 3 and 9, the object first leaves its current container, since it can have only one, and then
	 * records the new container under that feature ID.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 12:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 12, msgs);
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 3, msgs);
			case 9:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 9, msgs);
			// Features 1, 2 and 8 are inherited lists that hold the other end. basicAdd inserts it
			// without calling back, because the other end has already done its half.
			case 1:
				return ((InternalEList)getDataFields()).basicAdd(otherEnd, msgs);
			case 2:
				return ((InternalEList)getParameterFields()).basicAdd(otherEnd, msgs);
			case 8:
				return ((InternalEList)getSortCriteria()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative ID marks a container link with no named opposite feature. The same order
			// applies: leave the old container, then set the new one.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}
	
	/**
	 * Mirrors eInverseAdd. Container features clear the container, features 10 and 11 clear the
	 * contained formatter and converter, and features 1, 2 and 8 remove the other end from the
	 * matching list without calling back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 12:
				return eBasicSetContainer(null, 12, msgs);
			case 10:
				return basicSetFormatter(null, msgs);
			case 11:
				return basicSetConverter(null, msgs);
			case 3:
				return eBasicSetContainer(null, 3, msgs);
			case 9:
				return eBasicSetContainer(null, 9, msgs);
			case 1:
				return ((InternalEList)getDataFields()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getParameterFields()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList)getSortCriteria()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Asks the current container to drop this object from the opposite feature that matches how it
	 * is held: feature 1 of a Field, feature 1 of a ReportContext, or feature 4 of a SortCriteria.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 12:
				return ((InternalEObject)eContainer).eInverseRemove(this, 1, 
					Field.class, msgs);
			case 3:
				return ((InternalEObject)eContainer).eInverseRemove(this, 1, 
					ReportContext.class, msgs);
			case 9:
				return ((InternalEObject)eContainer).eInverseRemove(this, 4, 
					SortCriteria.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			// For a negative container ID, the opposite feature number is found by subtracting
			// that ID from EOPPOSITE_FEATURE_BASE.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}
	
	/**
	 * Maps each feature ID to its getter. ID 6 calls the inherited no-argument getDescription, not
	 * the data source version above, and resolve is passed only to the dynamic fallback.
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
			case 12:
				return getField();
			case 13:
				return getMetaAttributeFullName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The multi-valued features 1, 2 and 8 are replaced by clearing the list and then adding the
	 * whole given collection, so newValue must be a Collection there. Single-valued features are
	 * cast to the type their setter takes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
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
			case 12:
				setField((Field)newValue);
				return;
			case 13:
				setMetaAttributeFullName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default: lists are emptied, references and container links are
	 * set to null, and attributes are reset to their EDEFAULT constants. ID 12 goes through
	 * setField(null), so the Field side is detached as well.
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
			case 12:
				setField((Field)null);
				return;
			case 13:
				setMetaAttributeFullName(META_ATTRIBUTE_FULL_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count only when they were
	 * created and are not empty, container links when their getter is non-null, and attributes by
	 * a null-safe comparison with their EDEFAULT.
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
				return getContext() != null;
			case 4:
				// fieldClass is compared with its default by reference, not by equals.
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
			case 12:
				return getField() != null;
			case 13:
				return META_ATTRIBUTE_FULL_NAME_EDEFAULT == null ? metaAttributeFullName != null : !META_ATTRIBUTE_FULL_NAME_EDEFAULT.equals(metaAttributeFullName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited text. Otherwise the meta-attribute name is appended in
	 * parentheses, and it prints as null when unset.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (metaAttributeFullName: ");
		result.append(metaAttributeFullName);
		result.append(')');
		return result.toString();
	}

} // DataFieldImpl
