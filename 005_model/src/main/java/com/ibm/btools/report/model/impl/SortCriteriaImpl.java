/*
 * Implements the sort-criteria model object on EMF. It keeps a nullable order number and a sorting
 * method that falls back to a default. It also has an inverse link to the field that contains it,
 * and a two-way reference to the field it sorts by. Typed setters change state and, when listeners
 * are attached, send SET notifications keyed by feature numbers 1 to 4. The reflective eGet, eSet,
 * eUnset and eIsSet switch on the same numbers, with 0 the inherited id. The inverse handlers let
 * a Field update this side through basicSetSortField and the container calls, and each two-way
 * change ends in one dispatched notification chain.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.SortingMethod;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Sort Criteria</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.SortCriteriaImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SortCriteriaImpl#getCriteriaOrder <em>Criteria Order</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SortCriteriaImpl#getSortingMethod <em>Sorting Method</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SortCriteriaImpl#getShowingField <em>Showing Field</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SortCriteriaImpl#getSortField <em>Sort Field</em>}</li>
 * </ul>
 * </p>
 */
public class SortCriteriaImpl extends IdentifiableObjectImpl implements SortCriteria
{
    public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	/**
	 * The default value of the '{@link #getCriteriaOrder() <em>Criteria Order</em>}' attribute.
	 * @see #getCriteriaOrder()
	 */
	protected static final Integer CRITERIA_ORDER_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCriteriaOrder() <em>Criteria Order</em>}' attribute.
	 * @see #getCriteriaOrder()
	 */
	protected Integer criteriaOrder = CRITERIA_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSortingMethod() <em>Sorting Method</em>}' attribute.
	 * @see #getSortingMethod()
	 */
	protected static final SortingMethod SORTING_METHOD_EDEFAULT = SortingMethod.DATA_ORDER_LITERAL;
	/**
	 * The cached value of the '{@link #getSortingMethod() <em>Sorting Method</em>}' attribute.
	 * @see #getSortingMethod()
	 */
	protected SortingMethod sortingMethod = SORTING_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSortField() <em>Sort Field</em>}' reference.
	 * @see #getSortField()
	 */
	protected Field sortField = null;

	protected SortCriteriaImpl ()
	{
		super ();
	}

	protected EClass eStaticClass ()
	{
		return ModelPackage.eINSTANCE.getSortCriteria ();
	}

	public Integer getCriteriaOrder ()
	{
		return criteriaOrder;
	}

	public void setCriteriaOrder (Integer newCriteriaOrder)
	{
		// The old value is kept so the notification can report the change; null is accepted and
		// equals the default, so after setting null eIsSet reports the attribute unset.
		Integer oldCriteriaOrder = criteriaOrder;
		criteriaOrder = newCriteriaOrder;
		if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET, 1, oldCriteriaOrder, criteriaOrder));
	}

	public SortingMethod getSortingMethod ()
	{
		return sortingMethod;
	}

	public void setSortingMethod (SortingMethod newSortingMethod)
	{
		SortingMethod oldSortingMethod = sortingMethod;
		// Null is mapped to the default, so the field never holds null: setSortingMethod(null)
		// stores DATA_ORDER_LITERAL, the notification carries that literal as the new value, and
		// eIsSet then returns false.
		sortingMethod = newSortingMethod == null ? SORTING_METHOD_EDEFAULT : newSortingMethod;
		if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET, 2, oldSortingMethod, sortingMethod));
	}

	/**
	 * The showing field has no field of its own: it is the EMF container, returned only while this
	 * object is held under container feature 3, and null otherwise.
	 */
	public Field getShowingField ()
	{
		// feature 3: showingField (container)
		if (eContainerFeatureID != 3) return null;
		return (Field)eContainer;
	}

	public void setShowingField (Field newShowingField)
	{
		// Re-parents when the new field is not the current container, or when the container holds
		// this object under a feature other than 3; setting the same field again only sends a
		// touch notification with equal old and new values.
		if (newShowingField != eContainer || (eContainerFeatureID != 3 && newShowingField != null))
		{
			// Refuses a field that already lies inside this object's own containment tree, since
			// making it the container would form a cycle.
			if (EcoreUtil.isAncestor (this, newShowingField))
				throw new IllegalArgumentException ("Recursive containment not allowed for " + toString ());
			// Notifications of all steps are collected and dispatched once the old container, the
			// new field's list and this object all agree.
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer (msgs);
			// feature 8 of Field: sortCriteria
			if (newShowingField != null)
				msgs = ((InternalEObject)newShowingField).eInverseAdd (this, 8, Field.class, msgs);
			// Records the new container under feature 3; with null this leaves the object
			// detached.
			msgs = eBasicSetContainer ((InternalEObject)newShowingField, 3, msgs);
			if (msgs != null)
				msgs.dispatch ();
		}
		else if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET,
				3, newShowingField, newShowingField));
	}

	public Field getSortField ()
	{
		return sortField;
	}

	/**
	 * Stores the reference without touching the Field's side, so inverse handlers can use it
	 * without calling back into that end. The notification is appended to msgs, or starts the
	 * chain when msgs is null, and the caller must dispatch it.
	 */
	public NotificationChain basicSetSortField (Field newSortField, NotificationChain msgs)
	{
		Field oldSortField = sortField;
		sortField = newSortField;
		if (eNotificationRequired ())
		{
			ENotificationImpl notification = new ENotificationImpl (this, Notification.SET, 4, oldSortField, newSortField);
			if (msgs == null) msgs = notification; else msgs.add (notification);
		}
		return msgs;
	}

	public void setSortField (Field newSortField)
	{
		// On a change, this object is detached from the old field's feature 9 and attached to the
		// new one before the value is stored, so both ends agree when the chain is dispatched;
		// passing the current value only sends a touch notification.
		if (newSortField != sortField)
		{
			NotificationChain msgs = null;
			// feature 9 of Field: criteria
			if (sortField != null)
				msgs = ((InternalEObject)sortField).eInverseRemove (this, 9, Field.class, msgs);
			if (newSortField != null)
				msgs = ((InternalEObject)newSortField).eInverseAdd (this, 9, Field.class, msgs);
			msgs = basicSetSortField (newSortField, msgs);
			if (msgs != null)
				msgs.dispatch ();
		}
		else if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET, 4, newSortField, newSortField));
	}

	/**
	 * Updates only this side of a two-way link when the other end changes. Non-negative ids name
	 * this class's features; negative ones are container features counted from
	 * EOPPOSITE_FEATURE_BASE.
	 */
	public NotificationChain eInverseAdd (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID (featureID, baseClass))
			{
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer (msgs);
					return eBasicSetContainer (otherEnd, 3, msgs);
				case 4:
					// A previous sort field is told to drop this object before the new field is
					// stored.
					if (sortField != null)
						msgs = ((InternalEObject)sortField).eInverseRemove (this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
					return basicSetSortField ((Field)otherEnd, msgs);
				default:
					return eDynamicInverseAdd (otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means this object is being placed under some container feature, so it
		// leaves its old container and takes otherEnd.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer (msgs);
		return eBasicSetContainer (otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID (featureID, baseClass))
			{
				case 3:
					return eBasicSetContainer (null, 3, msgs);
				case 4:
					return basicSetSortField (null, msgs);
				default:
					return eDynamicInverseRemove (otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer (null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer (NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3:
					return eContainer.eInverseRemove (this, 8, Field.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer (msgs);
			}
		}
		// For a negative container feature id, the opposite feature number is
		// EOPPOSITE_FEATURE_BASE minus that id.
		return eContainer.eInverseRemove (this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet (EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				return getId ();
			case 1:
				return getCriteriaOrder ();
			case 2:
				return getSortingMethod ();
			case 3:
				return getShowingField ();
			case 4:
				return getSortField ();
		}
		return eDynamicGet (eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type and calls the typed setter, so links and notifications
	 * behave as for a direct call; a value of the wrong type throws ClassCastException.
	 */
	public void eSet (EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				setId ((String)newValue);
				return;
			case 1:
				setCriteriaOrder ((Integer)newValue);
				return;
			case 2:
				setSortingMethod ((SortingMethod)newValue);
				return;
			case 3:
				setShowingField ((Field)newValue);
				return;
			case 4:
				setSortField ((Field)newValue);
				return;
		}
		eDynamicSet (eFeature, newValue);
	}

	/**
	 * Defaults are restored through the setters, so for features 3 and 4 both ends of the link are
	 * undone.
	 */
	public void eUnset (EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				setId (ID_EDEFAULT);
				return;
			case 1:
				setCriteriaOrder (CRITERIA_ORDER_EDEFAULT);
				return;
			case 2:
				setSortingMethod (SORTING_METHOD_EDEFAULT);
				return;
			case 3:
				setShowingField ((Field)null);
				return;
			case 4:
				setSortField ((Field)null);
				return;
		}
		eDynamicUnset (eFeature);
	}

	public boolean eIsSet (EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals (id);
			case 1:
				return CRITERIA_ORDER_EDEFAULT == null ? criteriaOrder != null : !CRITERIA_ORDER_EDEFAULT.equals (criteriaOrder);
			case 2:
				// Compared by identity with the default literal; since the setter never stores
				// null, this is false only for that literal.
				return sortingMethod != SORTING_METHOD_EDEFAULT;
			case 3:
				return getShowingField () != null;
			case 4:
				return sortField != null;
		}
		return eDynamicIsSet (eFeature);
	}

	/**
	 * Proxies print only the inherited form; other objects append both attributes, e.g. "
	 * (criteriaOrder: null, sortingMethod: ...)" when no order is set.
	 */
	public String toString ()
	{
		if (eIsProxy ())
			return super.toString ();

		StringBuffer result = new StringBuffer (super.toString ());
		result.append (" (criteriaOrder: ");
		result.append (criteriaOrder);
		result.append (", sortingMethod: ");
		result.append (sortingMethod);
		result.append (')');
		return result.toString ();
	}

} //SortCriteriaImpl
