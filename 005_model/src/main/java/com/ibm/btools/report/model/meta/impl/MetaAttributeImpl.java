/*
 * Models one attribute of a report metamodel class as an EMF object holding a name, a data type, a
 * description and a displayable flag, and optionally contained by a MetaClass under feature ID 4.
 * Each setter stores its value and, when listeners are attached, sends a SET notification tagged
 * with feature IDs 0 to 4; the reflective eGet, eSet, eUnset and eIsSet methods map those same IDs
 * back onto the typed accessors. Containment is kept two-way: setMetaClass, eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer update this object's container pointer together
 * with the owning MetaClass's attribute list, collecting notifications in a chain that is
 * dispatched once at the end. getFullName walks the container chain to build a qualified, dotted
 * name.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Meta Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaAttributeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaAttributeImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaAttributeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaAttributeImpl#getIsDisplayable <em>Is Displayable</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaAttributeImpl#getMetaClass <em>Meta Class</em>}</li>
 * </ul>
 */
public class MetaAttributeImpl extends EObjectImpl implements MetaAttribute
{


	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."
			.intern();
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @see #getType()
	 */
	protected static final DataType TYPE_EDEFAULT = DataType.OBJECT_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @see #getType()
	 */
	protected DataType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 *
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 *
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsDisplayable() <em>Is Displayable</em>}' attribute.
	 *
	 * @see #getIsDisplayable()
	 */
	protected static final Boolean IS_DISPLAYABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsDisplayable() <em>Is Displayable</em>}' attribute.
	 *
	 * @see #getIsDisplayable()
	 */
	protected Boolean isDisplayable = IS_DISPLAYABLE_EDEFAULT;

	protected MetaAttributeImpl()
	{
		super();
	}

	/**
	 * The EClass returned here is what eDerivedStructuralFeatureID resolves feature objects
	 * against, producing the IDs 0 to 4 that the reflective switches below rely on.
	 */
	protected EClass eStaticClass()
	{
		return MetaPackage.eINSTANCE.getMetaAttribute();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The value is stored unconditionally with no equality check, so assigning the same name again
	 * still notifies listeners; the notification carries feature ID 0 with the old and new values.
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public DataType getType()
	{
		return type;
	}

	public void setType(DataType newType)
	{
		DataType oldType = type;
		// Null is replaced by the default OBJECT_LITERAL, so this setter never leaves type null,
		// and eIsSet then reports the feature as unset.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		// Null is stored as given here, unlike setType; eIsSet treats null as the unset state.
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDescription, description));
	}

	public Boolean getIsDisplayable()
	{
		return isDisplayable;
	}

	public void setIsDisplayable(Boolean newIsDisplayable)
	{
		Boolean oldIsDisplayable = isDisplayable;
		// The flag is a Boolean object, so it has three states: true, false and null, where null
		// means unset.
		isDisplayable = newIsDisplayable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIsDisplayable, isDisplayable));
	}

	public MetaClass getMetaClass()
	{
		// Returns null whenever the object is contained under any feature other than 4, even
		// though eContainer itself is non-null in that case.
		if (eContainerFeatureID != 4)
			return null;
		return (MetaClass) eContainer;
	}

	public void setMetaClass(MetaClass newMetaClass)
	{
		// Re-parenting runs when the target differs from the current container, or when it is the
		// same object but holds this attribute through a different feature; otherwise only a touch
		// notification with identical old and new values is sent.
		if (newMetaClass != eContainer || (eContainerFeatureID != 4 && newMetaClass != null))
		{
			// Refuses to make this attribute contained by one of its own descendants, and throws
			// before any pointer has been changed.
			if (EcoreUtil.isAncestor(this, newMetaClass))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Detaching first makes the old MetaClass drop this attribute from its metaAttributes
			// list before the new link exists.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMetaClass != null)
				msgs = ((InternalEObject) newMetaClass).eInverseAdd(this, 4, MetaClass.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newMetaClass, 4, msgs);
			// Notifications gathered from the removal, the insertion and the pointer change are
			// sent together, so listeners see them only once both ends agree.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newMetaClass, newMetaClass));
	}

	/**
	 * Builds the dotted name from the names of all containing meta classes, followed by
	 * the role name of the direct container, if any.
	 */
	public String getFullName()
	{
		// Starts from the attribute's own name, which may be null; with no MetaClass above it,
		// that null is returned as is.
		String fullname = null;
		if (getName() != null)
			fullname = getName();


		EObject parent = this.eContainer();
		String rolename = "";
		// The role suffix comes only from the direct container and is appended once, at the very
		// end.
		if (parent != null && parent instanceof MetaClass && (((MetaClass) parent).getRoleName() != null))
			rolename = "$" + (((MetaClass) parent).getRoleName());
		// Non-MetaClass containers, such as a model at the top, are passed over while the walk
		// continues upward through them.
		while (parent != null)
		{
			if (parent instanceof MetaClass)
			{
				if (((MetaClass) parent).getName() != null && ((MetaClass) parent).getRoleName() != null)
				{
					// Example: attribute cost in class Task with role input, inside class Process
					// with no role, gives Task$input.cost, then Process.Task$input.cost, and
					// finally Process.Task$input.cost$input once the suffix is added.
					fullname = ((MetaClass) parent).getName() + "$" + ((MetaClass) parent).getRoleName() + "." + fullname;
				}
				else if (((MetaClass) parent).getName() != null)
				{
					// If the attribute's name was null, string concatenation inserts the text null
					// here, as in Task.null.
					fullname = ((MetaClass) parent).getName() + "." + fullname;
				}
			}
			parent = parent.eContainer();
		}
		if (rolename != null && rolename.trim().length() > 0)
			fullname += rolename;

		return fullname;
	}

	/**
	 * This is called from the container's side when a MetaClass list adds this attribute; it only
	 * updates this end, removing the attribute from any old container first, so no call loops
	 * back.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 4 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 4, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs mean a container with no declared opposite feature; the same
		// remove-then-set sequence applies using that ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 4 :
					// Clears only the container pointer; the MetaClass that calls this has already
					// removed the attribute from its own list.
					return eBasicSetContainer(null, 4, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Callers only call this while eContainer is non-null, because every path dereferences it.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 4 :
					// Asks the owning MetaClass to drop this object from metaAttributes without
					// calling back into this object.
					return eContainer.eInverseRemove(this, 4, MetaClass.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, subtracting it from EOPPOSITE_FEATURE_BASE recovers the
		// container's own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The resolve flag is used only for dynamic features; the five known features are returned
	 * directly.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getName();
			case 1 :
				return getType();
			case 2 :
				return getDescription();
			case 3 :
				return getIsDisplayable();
			case 4 :
				return getMetaClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Each value is cast to the feature's type, so a value of the wrong class raises
		// ClassCastException; assigning null for feature 1 becomes the default through setType.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setType((DataType) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				setIsDisplayable((Boolean) newValue);
				return;
			case 4 :
				setMetaClass((MetaClass) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		// Defaults are restored through the setters, so listeners are notified; for feature 4 this
		// detaches the attribute from its MetaClass.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setType(TYPE_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				setIsDisplayable(IS_DISPLAYABLE_EDEFAULT);
				return;
			case 4 :
				setMetaClass((MetaClass) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				// An identity comparison is enough here because setType maps null to this same
				// default constant.
				return type != TYPE_EDEFAULT;
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return IS_DISPLAYABLE_EDEFAULT == null ? isDisplayable != null : !IS_DISPLAYABLE_EDEFAULT.equals(isDisplayable);
			case 4 :
				return getMetaClass() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the base description, and its attribute fields are not shown.
		if (eIsProxy())
			return super.toString();
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(" (name: ");
		buf.append(name);
		buf.append(", type: ");
		buf.append(type);
		buf.append(", description: ");
		buf.append(description);
		buf.append(", isDisplayable: ");
		buf.append(isDisplayable);
		buf.append(')');
		return buf.toString();
	}

} //MetaAttributeImpl
