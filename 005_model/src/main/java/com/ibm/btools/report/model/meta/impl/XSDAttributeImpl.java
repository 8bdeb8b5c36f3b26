/*
 * Models one XSD attribute as an EMF object: the name, type, XPath and namespace values come from
 * the superclass, and this class adds a name pattern (feature 7) and a container reference to its
 * owning XSDElement (feature 8). The element keeps the other end of that pairing as its feature
 * 10, so changing the owner moves this object between containers and updates both sides. The
 * reflective eGet, eSet, eUnset and eIsSet methods route feature IDs to the typed accessors and
 * pass unknown IDs to dynamic handling. getFullXPath joins the owner's path with this attribute's
 * name.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.XSDAttribute;
import com.ibm.btools.report.model.meta.XSDElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class XSDAttributeImpl extends XSDComponentImpl implements XSDAttribute {

	public static final String copyright = 
	"Licensed Material - Property of IBM"
	+ "  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " 
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

/**
 * The default value of the '{@link #getNamePattern() <em>Name Pattern</em>}' attribute.
 * @see #getNamePattern()
 */
protected static final String NAME_PATTERN_EDEFAULT = null;

/**
 * The cached value of the '{@link #getNamePattern() <em>Name Pattern</em>}' attribute.
 * @see #getNamePattern()
 */
protected String namePattern = NAME_PATTERN_EDEFAULT;

protected XSDAttributeImpl() {
   super();
}


protected EClass eStaticClass() {
   return MetaPackage.eINSTANCE.getXSDAttribute();
}

/**
 * Returns the value of the '<em><b>Name Pattern</b></em>' attribute.
 * @return the value of the '<em>Name Pattern</em>' attribute.
 * @see #setNamePattern(String)
 */
public String getNamePattern() {
   return namePattern;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDAttribute#getNamePattern <em>Name Pattern</em>}' attribute.
 * @param newNamePattern the new value of the '<em>Name Pattern</em>' attribute.
 * @see #getNamePattern()
 */
public void setNamePattern(String newNamePattern) {
   // The old value is kept so the notification can report both before and after; the notification
   // is only built when some adapter is listening.
   String oldNamePattern = namePattern;
   namePattern = newNamePattern;
   if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldNamePattern, namePattern));
}

/**
 * Returns the value of the '<em><b>Element</b></em>' container reference.
 * It is bidirectional.
 * @return the value of the '<em>Element</em>' container reference.
 * @see #setElement(XSDElement)
 */
public XSDElement getElement() {
   // A container reached through any feature other than 8 does not count as the owning element, so
   // null is returned in that case as well as when there is no container.
   if (eContainerFeatureID != 8)
		return null;
   return (XSDElement) eContainer;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDAttribute#getElement <em>Element</em>}' container reference.
 * @param newElement the new value of the '<em>Element</em>' container reference.
 * @see #getElement()
 */
public void setElement(XSDElement newElement) {
   // Work is needed when the container changes, or when the container is the same but was reached
   // through another feature; otherwise only a touch notification is sent, with old and new values
   // equal.
   if (newElement != eContainer
			|| (eContainerFeatureID != 8
					&& newElement != null)) {
		// If this object is already an ancestor of the new element, containing it there would form
		// a cycle in the tree, so the call is refused.
		if (EcoreUtil.isAncestor(this, newElement))
			throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
		// Notifications from each step are collected in this chain and dispatched together once
		// both ends agree.
		NotificationChain msgs = null;
		// The old owner must first drop this object from its list; otherwise it would still list
		// an attribute that now belongs elsewhere.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// The new element adds this object to its feature 10; the element may call back into
		// eInverseAdd here.
		if (newElement != null)
			msgs = ((InternalEObject) newElement).eInverseAdd(this, 10,
					XSDElement.class, msgs);
		// The container pointer and feature ID are only recorded here, so the reverse call above
		// does not cause a second update.
		msgs = eBasicSetContainer(
				(InternalEObject) newElement, 8,
				msgs);
		if (msgs != null)
			msgs.dispatch();
	} else if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				8, newElement, newElement));
}

/**
 * Called by the other end when it takes this object. For feature 8 the object leaves any current
 * owner and records the new one without calling back. Negative IDs stand for containers with no
 * named opposite feature.
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
		Class baseClass, NotificationChain msgs) {
   if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		   case 8 :
			   if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
			   return eBasicSetContainer(otherEnd,
					   8, msgs);
		}
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
   } else {
	   if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
	   return eBasicSetContainer(otherEnd, featureID, msgs);
   }
}

/**
 * Called when the owner lets go: for feature 8 the container link is simply cleared, because the
 * owner has already updated its own side.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd,
		int featureID, Class baseClass, NotificationChain msgs) {
   if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		   case 8 :
			   return eBasicSetContainer(null,
					   8, msgs);
		}
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
   } else {
	   return eBasicSetContainer(null, featureID, msgs);
   }
}

/**
 * For feature 8 the owning element is asked to remove this object from its feature 10. A negative
 * container ID is mapped back to the owner's feature by subtracting it from
 * EOPPOSITE_FEATURE_BASE.
 */
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
   if (eContainerFeatureID >= 0) {
		switch (eContainerFeatureID) {
		   case 8 :
			   return eContainer.eInverseRemove(this,
					   10, XSDElement.class, msgs);
		}
		return eDynamicBasicRemoveFromContainer(msgs);
   } else {
	   return eContainer.eInverseRemove(this,
			   EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
   }
}

/**
 * IDs 0 to 6 repeat the superclass features because this override replaces the superclass switch;
 * 7 and 8 belong to this class.
 */
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
   switch (eDerivedStructuralFeatureID(eFeature)) {
   case 0:
      return getName();
   case 1:
      return getDataType();
   case 2:
      return getRootXPath();
   case 3:
      return getRelativeXPath();
   case 4:
      return getDescription();
   case 5:
      return getPrefix();
   case 6:
      return getNameSpace();
   case 7:
      return getNamePattern();
   case 8:
      return getElement();
   }
   return eDynamicGet(eFeature, resolve);
}

public void eSet(EStructuralFeature eFeature, Object newValue) {
   switch (eDerivedStructuralFeatureID(eFeature)) {
   case 0:
      setName((String)newValue);
      return;
   case 1:
      setDataType((DataType)newValue);
      return;
   case 2:
      setRootXPath((String)newValue);
      return;
   case 3:
      setRelativeXPath((String)newValue);
      return;
   case 4:
      setDescription((String)newValue);
      return;
   case 5:
      setPrefix((String)newValue);
      return;
   case 6:
      setNameSpace((String)newValue);
      return;
   case 7:
      setNamePattern((String)newValue);
      return;
   case 8:
      setElement((XSDElement)newValue);
      return;
   }
   eDynamicSet(eFeature, newValue);
}

/**
 * Each feature goes back to its default; for feature 8 this means passing null, which detaches the
 * attribute from its element.
 */
public void eUnset(EStructuralFeature eFeature) {
   switch (eDerivedStructuralFeatureID(eFeature)) {
   case 0:
      setName(NAME_EDEFAULT);
      return;
   case 1:
      setDataType(DATA_TYPE_EDEFAULT);
      return;
   case 2:
      setRootXPath(ROOT_XPATH_EDEFAULT);
      return;
   case 3:
      setRelativeXPath(RELATIVE_XPATH_EDEFAULT);
      return;
   case 4:
      setDescription(DESCRIPTION_EDEFAULT);
      return;
   case 5:
      setPrefix(PREFIX_EDEFAULT);
      return;
   case 6:
      setNameSpace(NAME_SPACE_EDEFAULT);
      return;
   case 7:
      setNamePattern(NAME_PATTERN_EDEFAULT);
      return;
   case 8:
      setElement((XSDElement)null);
      return;
   }
   eDynamicUnset(eFeature);
}

/**
 * For the String features, whose defaults are all null, "set" means non-null. The data type counts
 * as set only when it differs from the default literal.
 */
public boolean eIsSet(EStructuralFeature eFeature) {
   switch (eDerivedStructuralFeatureID(eFeature)) {
   case 0:
      return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
   case 1:
      return dataType != DATA_TYPE_EDEFAULT;
   case 2:
      return ROOT_XPATH_EDEFAULT == null ? rootXPath != null : !ROOT_XPATH_EDEFAULT.equals(rootXPath);
   case 3:
      return RELATIVE_XPATH_EDEFAULT == null ? relativeXPath != null : !RELATIVE_XPATH_EDEFAULT.equals(relativeXPath);
   case 4:
      return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
   case 5:
      return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
   case 6:
      return NAME_SPACE_EDEFAULT == null ? nameSpace != null : !NAME_SPACE_EDEFAULT.equals(nameSpace);
   case 7:
      return NAME_PATTERN_EDEFAULT == null ? namePattern != null : !NAME_PATTERN_EDEFAULT.equals(namePattern);
   case 8:
      return getElement() != null;
   }
   return eDynamicIsSet(eFeature);
}

/**
 * Proxies show only the base text, so no unresolved state is shown.
 */
public String toString() {
   if (eIsProxy()) return super.toString();

   StringBuffer result = new StringBuffer(super.toString());
   result.append(" (namePattern: ");
   result.append(namePattern);
   result.append(')');
   return result.toString();
}

/**
 * Returns the full XPath of the containing element followed by this attribute's step.
 * @see com.ibm.btools.report.model.meta.XSDComponent#getFullXPath()
 */
public String getFullXPath() {
	// An owning element is needed here, because getElement returns null otherwise. For example, an
	// element path "/report/row" and the name "id" give "/report/row/@id".
	String elemXPath = this.getElement().getFullXPath();
	String myXPath = "/@" + this.getName();
	return elemXPath + myXPath;
}

} // XSDAttributeImpl
