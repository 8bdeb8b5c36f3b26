/*
 * Models a class in the report metamodel as an EMF object holding a name, a role name, a
 * description, a displayable flag, a contained list of MetaAttribute objects and a contained list
 * of subclasses. Its container is either a MetaModel under feature 5 or a parent MetaClass under
 * feature 7, never both, so setMetaModel and setParent each detach the object from its current
 * container first. The two lists are created lazily as containment lists with inverses, which keep
 * each child's container pointer in step. The eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer methods are the hooks those lists and the children call to keep both
 * ends of every link consistent. Reflective eGet, eSet, eUnset and eIsSet map feature IDs 0 to 7
 * onto the typed accessors.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaModel;
import com.ibm.btools.report.model.meta.MetaPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Meta Class</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getIsDisplayable <em>Is Displayable</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getMetaAttributes <em>Meta Attributes</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getMetaModel <em>Meta Model</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getSubClasses <em>Sub Classes</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.meta.impl.MetaClassImpl#getParent <em>Parent</em>}</li>
 * </ul>
 */
public class MetaClassImpl extends EObjectImpl implements MetaClass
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
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 *
	 * @see #getRoleName()
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 *
	 * @see #getRoleName()
	 */
	protected String roleName = ROLE_NAME_EDEFAULT;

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

	/**
	 * The cached value of the '{@link #getMetaAttributes() <em>Meta Attributes</em>}' containment
	 * reference list.
	 *
	 * @see #getMetaAttributes()
	 */
	protected EList metaAttributes = null;

	/**
	 * The cached value of the '{@link #getSubClasses() <em>Sub Classes</em>}' containment reference
	 * list.
	 *
	 * @see #getSubClasses()
	 */
	protected EList subClasses = null;

	protected MetaClassImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return MetaPackage.eINSTANCE.getMetaClass();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Every scalar setter stores its value and notifies listeners with its feature ID, 0 to 3,
	 * even when the value is unchanged.
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getRoleName()
	{
		return roleName;
	}

	/**
	 * The role name is also read by MetaAttributeImpl.getFullName, which inserts it as a $ suffix
	 * after the class name.
	 */
	public void setRoleName(String newRoleName)
	{
		String oldRoleName = roleName;
		roleName = newRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRoleName, roleName));
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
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
		isDisplayable = newIsDisplayable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIsDisplayable, isDisplayable));
	}

	public EList getMetaAttributes()
	{
		// The list is created on first access; eIsSet reads the field directly so that a query
		// does not create it.
		if (metaAttributes == null)
		{
			// The arguments are the element type, this owner, this class's feature ID 4, and the
			// inverse feature ID 4 on the attribute side, so adding an attribute sets that
			// attribute's metaClass container to this object.
			metaAttributes = new EObjectContainmentWithInverseEList(MetaAttribute.class, this, 4,
					4);
		}
		return metaAttributes;
	}

	public MetaModel getMetaModel()
	{
		// Returns null when this class is a subclass under feature 7, because the container is
		// then a MetaClass.
		if (eContainerFeatureID != 5)
			return null;
		return (MetaModel) eContainer;
	}

	public void setMetaModel(MetaModel newMetaModel)
	{
		// Work is done when the target model differs from the container, or is the same object
		// reached through a different feature; otherwise only a touch notification is sent.
		if (newMetaModel != eContainer || (eContainerFeatureID != 5 && newMetaModel != null))
		{
			if (EcoreUtil.isAncestor(this, newMetaModel))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Moving from a parent class to a model first removes this class from the parent's
			// subClasses list.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMetaModel != null)
				msgs = ((InternalEObject) newMetaModel).eInverseAdd(this, 0, MetaModel.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newMetaModel, 5, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newMetaModel, newMetaModel));
	}

	public EList getSubClasses()
	{
		if (subClasses == null)
		{
			// Feature ID 6 on this side pairs with ID 7 on the child, so a class added here gets
			// this object as container under ID 7: its getParent returns this object and its
			// getMetaModel returns null.
			subClasses = new EObjectContainmentWithInverseEList(MetaClass.class, this, 6,
					7);
		}
		return subClasses;
	}

	public MetaClass getParent()
	{
		if (eContainerFeatureID != 7)
			return null;
		return (MetaClass) eContainer;
	}

	public void setParent(MetaClass newParent)
	{
		// The same two-way rules as setMetaModel apply, with this class's parent link as ID 7 and
		// the parent's subClasses list as ID 6.
		if (newParent != eContainer || (eContainerFeatureID != 7 && newParent != null))
		{
			// Example: if B is a subclass of A, then A.setParent(B) throws, because A is an
			// ancestor of B and the call would create a containment cycle.
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this, 6, MetaClass.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newParent, 7, msgs);
			// Removal, insertion and pointer notifications are sent together only after both ends
			// are consistent.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newParent, newParent));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 4 :
					// basicAdd inserts without calling the child's inverse, because the child is
					// already setting its own container pointer in its setter.
					return ((InternalEList) getMetaAttributes()).basicAdd(otherEnd, msgs);
				case 5 :
					// Becoming contained by a model or a parent always first detaches the class
					// from any previous container, keeping a single owner.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5, msgs);
				case 6 :
					return ((InternalEList) getSubClasses()).basicAdd(otherEnd, msgs);
				case 7 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 7, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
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
					// Removal from a list also skips the inverse call; the child clears its own
					// pointer.
					return ((InternalEList) getMetaAttributes()).basicRemove(otherEnd, msgs);
				case 5 :
					return eBasicSetContainer(null, 5, msgs);
				case 6 :
					return ((InternalEList) getSubClasses()).basicRemove(otherEnd, msgs);
				case 7 :
					return eBasicSetContainer(null, 7, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 5 :
					// The container-side IDs passed here, 0 for a model and 6 for a parent, are
					// the same ones setMetaModel and setParent use when adding.
					return eContainer.eInverseRemove(this, 0, MetaModel.class, msgs);
				case 7 :
					return eContainer.eInverseRemove(this, 6, MetaClass.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, subtracting it from EOPPOSITE_FEATURE_BASE recovers the
		// container's own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getName();
			case 1 :
				return getRoleName();
			case 2 :
				return getDescription();
			case 3 :
				return getIsDisplayable();
			case 4 :
				return getMetaAttributes();
			case 5 :
				return getMetaModel();
			case 6 :
				return getSubClasses();
			case 7 :
				return getParent();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setRoleName((String) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				setIsDisplayable((Boolean) newValue);
				return;
			case 4 :
				// Clearing detaches every current attribute, leaving its container null, before
				// the new collection is added; each added attribute is moved out of any previous
				// container.
				getMetaAttributes().clear();
				getMetaAttributes().addAll((Collection) newValue);
				return;
			case 5 :
				setMetaModel((MetaModel) newValue);
				return;
			case 6 :
				// Subclasses are replaced the same way: the current ones lose this parent, and the
				// new ones are reattached under ID 7.
				getSubClasses().clear();
				getSubClasses().addAll((Collection) newValue);
				return;
			case 7 :
				setParent((MetaClass) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				setIsDisplayable(IS_DISPLAYABLE_EDEFAULT);
				return;
			case 4 :
				// Unsetting a list empties it, detaching the children rather than setting the
				// field back to null.
				getMetaAttributes().clear();
				return;
			case 5 :
				// Setting null removes this class from its model and leaves it with no container.
				setMetaModel((MetaModel) null);
				return;
			case 6 :
				getSubClasses().clear();
				return;
			case 7 :
				setParent((MetaClass) null);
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
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return IS_DISPLAYABLE_EDEFAULT == null ? isDisplayable != null : !IS_DISPLAYABLE_EDEFAULT.equals(isDisplayable);
			case 4 :
				// An empty or never-created list counts as unset.
				return metaAttributes != null && !metaAttributes.isEmpty();
			case 5 :
				// Containers are derived from eContainerFeatureID, so being under a parent reads
				// as unset for feature 5, and being under a model reads as unset for feature 7.
				return getMetaModel() != null;
			case 6 :
				return subClasses != null && !subClasses.isEmpty();
			case 7 :
				return getParent() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy())
			return super.toString();
		// Only the four scalar values are printed; the lists and the container are left out.
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(" (name: ");
		buf.append(name);
		buf.append(", roleName: ");
		buf.append(roleName);
		buf.append(", description: ");
		buf.append(description);
		buf.append(", isDisplayable: ");
		buf.append(isDisplayable);
		buf.append(')');
		return buf.toString();
	}

} //MetaClassImpl
