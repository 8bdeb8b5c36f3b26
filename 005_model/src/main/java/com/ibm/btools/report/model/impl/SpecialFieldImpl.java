/*
 * Extends the field model object with one string attribute, type, numbered feature 10 after the
 * ten inherited ones. Its setter sends a SET notification when listeners are attached. The
 * reflective and inverse-link methods are overridden so numbers 0 to 10 are handled in one switch
 * each. The lists 1, 2 and 8 are edited through their internal lists, and container features 3 and
 * 9 move the object between a ReportContext and a SortCriteria. Anything not matched falls through
 * to the dynamic handlers of the EMF base classes.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.SpecialField;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Special Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.SpecialFieldImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public class SpecialFieldImpl extends FieldImpl implements SpecialField
{
    public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	protected SpecialFieldImpl ()
	{
		super ();
	}

	protected EClass eStaticClass ()
	{
		return ModelPackage.eINSTANCE.getSpecialField ();
	}

	public String getType ()
	{
		return type;
	}

	/**
	 * Null is allowed and equals the default, so after setType(null) eIsSet reports the feature
	 * unset.
	 */
	public void setType (String newType)
	{
		String oldType = type;
		type = newType;
		if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET, 10, oldType, type));
	}

	/**
	 * Updates only this side of a two-way link whose other end is already changing; list features
	 * use basicAdd, which adds the element without calling back the opposite end.
	 */
	public NotificationChain eInverseAdd (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID (featureID, baseClass))
			{
				case 1:
					return ((InternalEList)getDataFields ()).basicAdd (otherEnd, msgs);
				case 2:
					return ((InternalEList)getParameterFields ()).basicAdd (otherEnd, msgs);
				// Context and criteria are both container features, so the object first leaves
				// whichever container holds it: adding it under 9 while a ReportContext holds it
				// under 3 removes it from that context first.
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer (msgs);
					return eBasicSetContainer (otherEnd, 3, msgs);
				case 8:
					return ((InternalEList)getSortCriteria ()).basicAdd (otherEnd, msgs);
				case 9:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer (msgs);
					return eBasicSetContainer (otherEnd, 9, msgs);
				default:
					return eDynamicInverseAdd (otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id places the object under a container feature not listed here, again leaving
		// the old container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer (msgs);
		return eBasicSetContainer (otherEnd, featureID, msgs);
	}

	/**
	 * Reverse of eInverseAdd: lists drop the element with basicRemove and container features clear
	 * the container, without notifying the other end.
	 */
	public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID (featureID, baseClass))
			{
				case 1:
					return ((InternalEList)getDataFields ()).basicRemove (otherEnd, msgs);
				case 2:
					return ((InternalEList)getParameterFields ()).basicRemove (otherEnd, msgs);
				case 3:
					return eBasicSetContainer (null, 3, msgs);
				case 8:
					return ((InternalEList)getSortCriteria ()).basicRemove (otherEnd, msgs);
				case 9:
					return eBasicSetContainer (null, 9, msgs);
				default:
					return eDynamicInverseRemove (otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer (null, featureID, msgs);
	}

	/**
	 * Asks the current container to drop this object, choosing the container's feature by the
	 * feature this object is held under; the caller dispatches the returned chain.
	 */
	public NotificationChain eBasicRemoveFromContainer (NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3:
					// feature 1 of ReportContext
					return eContainer.eInverseRemove (this, 1, ReportContext.class, msgs);
				case 9:
					// feature 4 of SortCriteria: sortField
					return eContainer.eInverseRemove (this, 4, SortCriteria.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer (msgs);
			}
		}
		// Negative ids encode the opposite feature as EOPPOSITE_FEATURE_BASE minus the id.
		return eContainer.eInverseRemove (this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Covers the inherited features 0 to 9 as well as type, because this override does not call
	 * the parent's version.
	 */
	public Object eGet (EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				return getId ();
			case 1:
				return getDataFields ();
			case 2:
				return getParameterFields ();
			case 3:
				return getContext ();
			case 4:
				return getFieldClass ();
			case 5:
				return getName ();
			case 6:
				return getDescription ();
			case 7:
				return getValue ();
			case 8:
				return getSortCriteria ();
			case 9:
				return getCriteria ();
			case 10:
				return getType ();
		}
		return eDynamicGet (eFeature, resolve);
	}

	public void eSet (EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				setId ((String)newValue);
				return;
			case 1:
				// List features are replaced as a whole: the list is cleared, then every element
				// of newValue, which must be a Collection, is added.
				getDataFields ().clear ();
				getDataFields ().addAll ((Collection)newValue);
				return;
			case 2:
				getParameterFields ().clear ();
				getParameterFields ().addAll ((Collection)newValue);
				return;
			case 3:
				setContext ((ReportContext)newValue);
				return;
			case 4:
				setFieldClass ((DataType)newValue);
				return;
			case 5:
				setName ((String)newValue);
				return;
			case 6:
				setDescription ((String)newValue);
				return;
			case 7:
				setValue ((String)newValue);
				return;
			case 8:
				getSortCriteria ().clear ();
				getSortCriteria ().addAll ((Collection)newValue);
				return;
			case 9:
				setCriteria ((SortCriteria)newValue);
				return;
			case 10:
				setType ((String)newValue);
				return;
		}
		eDynamicSet (eFeature, newValue);
	}

	/**
	 * Lists are emptied, attributes take their defaults and containers are cleared through the
	 * setters, so links on the other end are undone too.
	 */
	public void eUnset (EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID (eFeature))
		{
			case 0:
				setId (ID_EDEFAULT);
				return;
			case 1:
				getDataFields ().clear ();
				return;
			case 2:
				getParameterFields ().clear ();
				return;
			case 3:
				setContext ((ReportContext)null);
				return;
			case 4:
				setFieldClass (FIELD_CLASS_EDEFAULT);
				return;
			case 5:
				setName (NAME_EDEFAULT);
				return;
			case 6:
				setDescription (DESCRIPTION_EDEFAULT);
				return;
			case 7:
				setValue (VALUE_EDEFAULT);
				return;
			case 8:
				getSortCriteria ().clear ();
				return;
			case 9:
				setCriteria ((SortCriteria)null);
				return;
			case 10:
				setType (TYPE_EDEFAULT);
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
				// The list fields are read directly rather than through the getters, so a list
				// field still null counts as unset, as does an empty one.
				return dataFields != null && !dataFields.isEmpty ();
			case 2:
				return parameterFields != null && !parameterFields.isEmpty ();
			case 3:
				return getContext () != null;
			case 4:
				return fieldClass != FIELD_CLASS_EDEFAULT;
			case 5:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals (name);
			case 6:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals (description);
			case 7:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals (value);
			case 8:
				return sortCriteria != null && !sortCriteria.isEmpty ();
			case 9:
				return getCriteria () != null;
			case 10:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals (type);
		}
		return eDynamicIsSet (eFeature);
	}

	/**
	 * Appends the type after the inherited text, e.g. " (type: null)" when no type is set.
	 */
	public String toString ()
	{
		if (eIsProxy ())
			return super.toString ();

		StringBuffer result = new StringBuffer (super.toString ());
		result.append (" (type: ");
		result.append (type);
		result.append (')');
		return result.toString ();
	}

} //SpecialFieldImpl
