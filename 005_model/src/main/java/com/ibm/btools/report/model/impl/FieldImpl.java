package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getDataFields <em>Data Fields</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getParameterFields <em>Parameter Fields</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getContext <em>Context</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getFieldClass <em>Field Class</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getSortCriteria <em>Sort Criteria</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldImpl#getCriteria <em>Criteria</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class FieldImpl extends IdentifiableObjectImpl implements Field
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.".intern();//$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getDataFields() <em>Data Fields</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataFields()
	 * @generated
	 * @ordered
	 */
	protected EList dataFields = null;
	/**
	 * The cached value of the '{@link #getParameterFields() <em>Parameter Fields</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterFields()
	 * @generated
	 * @ordered
	 */
	protected EList parameterFields = null;
	/**
	 * The default value of the '{@link #getFieldClass() <em>Field Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldClass()
	 * @generated
	 * @ordered
	 */
	protected static final DataType FIELD_CLASS_EDEFAULT = DataType.OBJECT_LITERAL;
	/**
	 * The cached value of the '{@link #getFieldClass() <em>Field Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldClass()
	 * @generated
	 * @ordered
	 */
	protected DataType fieldClass = FIELD_CLASS_EDEFAULT;
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;
	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected String value = VALUE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getSortCriteria() <em>Sort Criteria</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSortCriteria()
	 * @generated
	 * @ordered
	 */
	protected EList sortCriteria = null;

	protected FieldImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getField();
	}

	public EList getDataFields()
	{
		if (dataFields == null)
		{
			// feature 1 of this field, opposite feature 12 of the data field
			dataFields = new EObjectContainmentWithInverseEList(DataField.class, this, 1, 12);
		}
		return dataFields;
	}

	public EList getParameterFields()
	{
		if (parameterFields == null)
		{
			// feature 2 of this field, opposite feature 10 of the parameter field
			parameterFields = new EObjectContainmentWithInverseEList(ParameterField.class, this, 2, 10);
		}
		return parameterFields;
	}

	public ReportContext getContext()
	{
		if (eContainerFeatureID != 3) return null;
		return (ReportContext)eContainer;
	}

	public void setContext(ReportContext newContext)
	{
		if (newContext != eContainer || (eContainerFeatureID != 3 && newContext != null))
		{
			if (EcoreUtil.isAncestor(this, newContext))
				throw new IllegalArgumentException("Recursive containment not allowed for "+toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newContext != null)
				msgs = ((InternalEObject)newContext).eInverseAdd(this, 1, ReportContext.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newContext, 3, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newContext, newContext));
	}

	public DataType getFieldClass()
	{
		return fieldClass;
	}

	public void setFieldClass(DataType newFieldClass)
	{
		DataType oldFieldClass = fieldClass;
		fieldClass = newFieldClass == null ? FIELD_CLASS_EDEFAULT : newFieldClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFieldClass, fieldClass));
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
	}

	public String getDescription()
	{
		if (this.description == null) {
			return getName() != null ? getName() : "";
		}
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDescription, description));
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String newValue)
	{
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValue, value));
	}

	public EList getSortCriteria()
	{
		if (sortCriteria == null)
		{
			// feature 8 of this field, opposite feature 3 of the sort criteria
			sortCriteria = new EObjectContainmentWithInverseEList(SortCriteria.class, this, 8, 3);
		}
		return sortCriteria;
	}

	public SortCriteria getCriteria()
	{
		if (eContainerFeatureID != 9) return null;
		return (SortCriteria)eContainer;
	}

	public void setCriteria(SortCriteria newCriteria)
	{
		if (newCriteria != eContainer || (eContainerFeatureID != 9 && newCriteria != null))
		{
			if (EcoreUtil.isAncestor(this, newCriteria))
				throw new IllegalArgumentException("Recursive containment not allowed for "+toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newCriteria != null)
				msgs = ((InternalEObject)newCriteria).eInverseAdd(this, 4, SortCriteria.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newCriteria, 9, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newCriteria, newCriteria));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return ((InternalEList)getDataFields()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getParameterFields()).basicAdd(otherEnd, msgs);
				case 3:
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
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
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
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3:
					return eContainer.eInverseRemove(this, 1, ReportContext.class, msgs);
				case 9:
					return eContainer.eInverseRemove(this, 4, SortCriteria.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else
		{
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return dataFields != null && !dataFields.isEmpty();
			case 2:
				return parameterFields != null && !parameterFields.isEmpty();
			case 3:
				return getContext() != null;
			case 4:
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
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldClass: ");//$NON-NLS-1$
		result.append(fieldClass);
		result.append(", name: ");//$NON-NLS-1$
		result.append(name);
		result.append(", description: ");//$NON-NLS-1$
		result.append(description);
		result.append(", value: ");//$NON-NLS-1$
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //FieldImpl
