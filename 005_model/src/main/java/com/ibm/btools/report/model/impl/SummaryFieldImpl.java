/*
 * Implements a summary field of the report model, extending a formattable field with three stored
 * attributes: a meta-attribute full name, a summary method and an is-for-group flag. Cases 0 to 11
 * use inherited accessors, and 12 to 14 read the fields declared here. The reflective methods
 * dispatch on these IDs: multi-valued references (data fields, parameter fields, sort criteria)
 * are edited through their lists, container links (context, criteria) through eBasicSetContainer,
 * and attributes through setters. Each setter fires a SET notification only when listeners are
 * attached.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Converter;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.SummaryMethod;
import com.ibm.btools.report.model.meta.MetaAttribute;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class SummaryFieldImpl
    extends FormattableFieldImpl
    implements SummaryField
{
	public static final String copyright = "Licensed Material - Property of IBM "
		+ " 5724-I74, 5724-I75 "
		+ "(C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * Null default: the name counts as unset until any non-null value is stored.
	 */
	protected static final String META_ATTRIBUTE_FULL_NAME_EDEFAULT = null;

	protected String metaAttributeFullName = META_ATTRIBUTE_FULL_NAME_EDEFAULT;

	/**
	 * Default summary method, also stored whenever setSummaryType receives null.
	 */
	protected static final SummaryMethod SUMMARY_TYPE_EDEFAULT = SummaryMethod.MINIMUM_LITERAL;

	protected SummaryMethod summaryType = SUMMARY_TYPE_EDEFAULT;

	/**
	 * Null default, so isForGroup can hold null, TRUE or FALSE, and only non-null counts as set.
	 */
	protected static final Boolean IS_FOR_GROUP_EDEFAULT = null;

	protected Boolean isForGroup = IS_FOR_GROUP_EDEFAULT;

	protected SummaryFieldImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getSummaryField();
	}

	@Override
	public String getMetaAttributeFullName()
	{
		return metaAttributeFullName;
	}

	/**
	 * Plain attribute setter with no opposite end, so the feature-12 notification is sent directly
	 * rather than through a chain.
	 */
	@Override
	public void setMetaAttributeFullName(String newMetaAttributeFullName)
	{
		String oldMetaAttributeFullName = metaAttributeFullName;
		metaAttributeFullName = newMetaAttributeFullName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldMetaAttributeFullName, metaAttributeFullName));
	}

	@Override
	public SummaryMethod getSummaryType()
	{
		return summaryType;
	}

	/**
	 * Null is replaced by MINIMUM_LITERAL, so summaryType is never null. The notification carries
	 * the value actually stored: passing null while another method is held is reported as a change
	 * to MINIMUM_LITERAL.
	 */
	@Override
	public void setSummaryType(SummaryMethod newSummaryType)
	{
		SummaryMethod oldSummaryType = summaryType;
		summaryType = newSummaryType == null ? SUMMARY_TYPE_EDEFAULT : newSummaryType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSummaryType, summaryType));
	}

	@Override
	public Boolean getIsForGroup()
	{
		return isForGroup;
	}

	/**
	 * Stores the Boolean as given, null included, and notifies on feature 14.
	 */
	@Override
	public void setIsForGroup(Boolean newIsForGroup)
	{
		Boolean oldIsForGroup = isForGroup;
		isForGroup = newIsForGroup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIsForGroup, isForGroup));
	}

	@Override
	public MetaAttribute getMetaAttribute(String metaModelProviderType)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object calculate(EList input, String outputFormat)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * For data fields (1), parameter fields (2) and sort criteria (8), the other end is added to
	 * the list with basicAdd, which does not call back to an end that already holds its side. For
	 * context (3) and criteria (9), the other end becomes the container after this object leaves
	 * any current one.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1 :
					return ((InternalEList) getDataFields()).basicAdd(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getParameterFields()).basicAdd(otherEnd, msgs);
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				case 8 :
					return ((InternalEList) getSortCriteria()).basicAdd(otherEnd, msgs);
				case 9 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 9, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Reverse of eInverseAdd: the other end is removed from the matching list or the container is
	 * cleared. Formatter (10) and converter (11) are cleared through their basic setters, which
	 * update only this side.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1 :
					return ((InternalEList) getDataFields()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getParameterFields()).basicRemove(otherEnd, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				case 8 :
					return ((InternalEList) getSortCriteria()).basicRemove(otherEnd, msgs);
				case 9 :
					return eBasicSetContainer(null, 9, msgs);
				case 10 :
					return basicSetFormatter(null, msgs);
				case 11 :
					return basicSetConverter(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the container to drop this object on its own feature: feature 1 of a ReportContext or
	 * feature 4 of a SortCriteria. A negative container ID is passed back in encoded form.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3 :
					return eContainer.eInverseRemove(this, 1, ReportContext.class, msgs);
				case 9 :
					return eContainer.eInverseRemove(this, 4, SortCriteria.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * IDs 12 to 14 read this class's fields and lower IDs read inherited features. The resolve
	 * flag is only passed on to the dynamic fallback used for unknown IDs.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getId();
			case 1 :
				return getDataFields();
			case 2 :
				return getParameterFields();
			case 3 :
				return getContext();
			case 4 :
				return getFieldClass();
			case 5 :
				return getName();
			case 6 :
				return getDescription();
			case 7 :
				return getValue();
			case 8 :
				return getSortCriteria();
			case 9 :
				return getCriteria();
			case 10 :
				return getFormatter();
			case 11 :
				return getConverter();
			case 12 :
				return getMetaAttributeFullName();
			case 13 :
				return getSummaryType();
			case 14 :
				return getIsForGroup();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features are replaced, not merged: the list is cleared and then refilled from newValue,
	 * which must therefore be a Collection. Other features go through their setters, so a null
	 * summary type still ends up as MINIMUM_LITERAL.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				getDataFields().clear();
				getDataFields().addAll((Collection) newValue);
				return;
			case 2 :
				getParameterFields().clear();
				getParameterFields().addAll((Collection) newValue);
				return;
			case 3 :
				setContext((ReportContext) newValue);
				return;
			case 4 :
				setFieldClass((DataType) newValue);
				return;
			case 5 :
				setName((String) newValue);
				return;
			case 6 :
				setDescription((String) newValue);
				return;
			case 7 :
				setValue((String) newValue);
				return;
			case 8 :
				getSortCriteria().clear();
				getSortCriteria().addAll((Collection) newValue);
				return;
			case 9 :
				setCriteria((SortCriteria) newValue);
				return;
			case 10 :
				setFormatter((Formatter) newValue);
				return;
			case 11 :
				setConverter((Converter) newValue);
				return;
			case 12 :
				setMetaAttributeFullName((String) newValue);
				return;
			case 13 :
				setSummaryType((SummaryMethod) newValue);
				return;
			case 14 :
				setIsForGroup((Boolean) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are emptied, references set to null and attributes returned to their defaults, so
	 * unsetting summaryType stores MINIMUM_LITERAL.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				getDataFields().clear();
				return;
			case 2 :
				getParameterFields().clear();
				return;
			case 3 :
				setContext((ReportContext) null);
				return;
			case 4 :
				setFieldClass(FIELD_CLASS_EDEFAULT);
				return;
			case 5 :
				setName(NAME_EDEFAULT);
				return;
			case 6 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 7 :
				setValue(VALUE_EDEFAULT);
				return;
			case 8 :
				getSortCriteria().clear();
				return;
			case 9 :
				setCriteria((SortCriteria) null);
				return;
			case 10 :
				setFormatter((Formatter) null);
				return;
			case 11 :
				setConverter((Converter) null);
				return;
			case 12 :
				setMetaAttributeFullName(META_ATTRIBUTE_FULL_NAME_EDEFAULT);
				return;
			case 13 :
				setSummaryType(SUMMARY_TYPE_EDEFAULT);
				return;
			case 14 :
				setIsForGroup(IS_FOR_GROUP_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Lists count as set only when they exist and are non-empty. summaryType is compared with its
	 * default by identity, so after setSummaryType(MINIMUM_LITERAL) or setSummaryType(null),
	 * eIsSet reports false.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return dataFields != null && !dataFields.isEmpty();
			case 2 :
				return parameterFields != null && !parameterFields.isEmpty();
			// Context and criteria are read through getters because they are container features,
			// not fields declared here.
			case 3 :
				return getContext() != null;
			case 4 :
				return fieldClass != FIELD_CLASS_EDEFAULT;
			case 5 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 6 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 7 :
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 8 :
				return sortCriteria != null && !sortCriteria.isEmpty();
			case 9 :
				return getCriteria() != null;
			// Formatter and converter count as set whenever their fields are non-null.
			case 10 :
				return formatter != null;
			case 11 :
				return converter != null;
			case 12 :
				return META_ATTRIBUTE_FULL_NAME_EDEFAULT == null ? metaAttributeFullName != null : !META_ATTRIBUTE_FULL_NAME_EDEFAULT.equals(metaAttributeFullName);
			case 13 :
				return summaryType != SUMMARY_TYPE_EDEFAULT;
			case 14 :
				return IS_FOR_GROUP_EDEFAULT == null ? isForGroup != null : !IS_FOR_GROUP_EDEFAULT.equals(isForGroup);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, without its attributes. Otherwise the three local
	 * attributes are appended in the form " (metaAttributeFullName: null, summaryType: <method>,
	 * isForGroup: true)".
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (metaAttributeFullName: ");
		result.append(metaAttributeFullName);
		result.append(", summaryType: ");
		result.append(summaryType);
		result.append(", isForGroup: ");
		result.append(isForGroup);
		result.append(')');
		return result.toString();
	}

}
