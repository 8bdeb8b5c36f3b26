package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.meta.AppearanceType;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.Multiplicity;
import com.ibm.btools.report.model.meta.XSDAttribute;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;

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
 * EMF implementation of an XSD element. Features 0 to 6 are inherited from XSDComponentImpl, and 7
 * to 13 are declared here. The same IDs are used in the notifications, the inverse lists and the
 * reflective switches below, so they must be changed together.
 */
public class XSDElementImpl
    extends XSDComponentImpl
    implements XSDElement
{
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

    /**
     * The default value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getAppearance() <em>Appearance</em>}' attribute.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getAppearance()
     */
    protected static final AppearanceType APPEARANCE_EDEFAULT = AppearanceType.ROOT_LITERAL;
    /**
     * The cached value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getAppearance() <em>Appearance</em>}' attribute.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getAppearance()
     */
    protected AppearanceType appearance = APPEARANCE_EDEFAULT;
    /**
     * The default value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getMultiplicity() <em>Multiplicity</em>}' attribute.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getMultiplicity()
     */
    protected static final Multiplicity MULTIPLICITY_EDEFAULT = Multiplicity.ZERO_ONE_LITERAL;
    /**
     * The cached value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getMultiplicity() <em>Multiplicity</em>}' attribute.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getMultiplicity()
     */
    protected Multiplicity multiplicity = MULTIPLICITY_EDEFAULT;
    /**
     * The default value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getIsCyclic() <em>Is Cyclic</em>}' attribute.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getIsCyclic()
     */
    protected static final Boolean IS_CYCLIC_EDEFAULT = new Boolean(false);
    /**
     * The cached value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getIsCyclic() <em>Is Cyclic</em>}' attribute.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getIsCyclic()
     */
    protected Boolean isCyclic = IS_CYCLIC_EDEFAULT;
    /**
     * The cached value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getAttributes()
     * <em>Attributes</em>}' containment reference list.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getAttributes()
     */
    protected EList attributes = null;
    /**
     * The cached value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getSubElements() <em>Sub Elements</em>}' containment reference
     * list.
     *
     * @see com.ibm.btools.report.model.meta.XSDElement#getSubElements()
     */
    protected EList subElements = null;

    protected XSDElementImpl() {
        super();
    }

    /**
     * The feature IDs used in every switch below are relative to this EClass.
     */
    protected EClass eStaticClass() {
        return MetaPackage.eINSTANCE.getXSDElement();
    }

    /**
     * Returns the value of the '
     * <em><b>Appearance</b></em>' attribute. The literals are from
     * the enumeration {@link com.ibm.btools.report.model.meta.AppearanceType}.
     *
     * @return the value of the '
     *         <em>Appearance</em>' attribute.
     * @see com.ibm.btools.report.model.meta.AppearanceType
     * @see #setAppearance(AppearanceType)
     */
    public AppearanceType getAppearance() {
        return appearance;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getAppearance
     * <em>Appearance</em>}' attribute; <code>null</code> resets it to the default.
     *
     * @param newAppearance
     * The new value of the '
     *                <em>Appearance</em>' attribute.
     * @see com.ibm.btools.report.model.meta.AppearanceType
     * @see #getAppearance()
     */
    public void setAppearance(AppearanceType newAppearance) {
        AppearanceType oldAppearance = appearance;
        // Null is stored as ROOT_LITERAL, so appearance is never null. eIsSet can therefore
        // compare by identity.
        appearance = newAppearance == null ? APPEARANCE_EDEFAULT : newAppearance;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAppearance,
                    appearance));
        }
    }

    /**
     * Returns the value of the '
     * <em><b>Multiplicity</b></em>' attribute. The literals are from
     * the enumeration {@link com.ibm.btools.report.model.meta.Multiplicity}.
     *
     * @return the value of the '
     *         <em>Multiplicity</em>' attribute.
     * @see com.ibm.btools.report.model.meta.Multiplicity
     * @see #setMultiplicity(Multiplicity)
     */
    public Multiplicity getMultiplicity() {
        return multiplicity;
    }

    /**
     * Sets the value of the '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getMultiplicity <em>Multiplicity</em>}' attribute;
     * <code>null</code> resets it to the default.
     *
     * @param newMultiplicity
     * The new value of the '
     *                <em>Multiplicity</em>' attribute.
     * @see com.ibm.btools.report.model.meta.Multiplicity
     * @see #getMultiplicity()
     */
    public void setMultiplicity(Multiplicity newMultiplicity) {
        Multiplicity oldMultiplicity = multiplicity;
        // Null becomes ZERO_ONE_LITERAL, so multiplicity is never null either.
        multiplicity = newMultiplicity == null ? MULTIPLICITY_EDEFAULT : newMultiplicity;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 8,
                    oldMultiplicity, multiplicity));
        }
    }

    /**
     * Returns the value of the '
     * <em><b>Is Cyclic</b></em>' attribute. The default value is <code>false</code>.
     *
     * @return the value of the '
     *         <em>Is Cyclic</em>' attribute.
     * @see #setIsCyclic(Boolean)
     */
    public Boolean getIsCyclic() {
        return isCyclic;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getIsCyclic
     * <em>Is Cyclic</em>}' attribute.
     *
     * @param newIsCyclic
     * The new value of the '
     *                <em>Is Cyclic</em>' attribute.
     * @see #getIsCyclic()
     */
    public void setIsCyclic(Boolean newIsCyclic) {
        Boolean oldIsCyclic = isCyclic;
        // Unlike the enum setters, null is stored as given. eIsSet then reports a null isCyclic as
        // set, because the default false does not equal null.
        isCyclic = newIsCyclic;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIsCyclic,
                    isCyclic));
        }
    }

    /**
     * Returns the value of the '
     * <em><b>Attributes</b></em>' containment reference list. The list contents are of type
     * {@link com.ibm.btools.report.model.meta.XSDAttribute}. It is bidirectional.
     *
     * @return the value of the '
     *         <em>Attributes</em>' containment reference list.
     */
    public EList getAttributes() {
        if (attributes == null) {
            // Feature 10 here is paired with feature 8 on each XSDAttribute, so adding or removing
            // an attribute also updates its back reference.
            attributes = new EObjectContainmentWithInverseEList(XSDAttribute.class, this,
                    10, 8);
        }
        return attributes;
    }

    /**
     * Returns the value of the '
     * <em><b>XSD Model</b></em>' container reference. It is bidirectional and its opposite is '
     * {@link com.ibm.btools.report.model.meta.XSDModel#getRootElements <em>Root Elements</em>}'.
     *
     * @return the value of the '
     *         <em>XSD Model</em>' container reference.
     * @see #setXSDModel(XSDModel)
     * @see com.ibm.btools.report.model.meta.XSDModel#getRootElements
     */
    public XSDModel getXSDModel() {
        // An element has only one container, held either by a model (feature 11) or by a parent
        // element (feature 13). This returns null whenever the container is a parent element, even
        // though eContainer is not null.
        if (eContainerFeatureID != 11) {
            return null;
        }
        return (XSDModel) eContainer;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getXSDModel <em>XSD Model</em>}'
     * container reference.
     *
     * @param newXSDModel
     * The new value of the '
     *                <em>XSD Model</em>' container reference.
     * @see #getXSDModel()
     */
    public void setXSDModel(XSDModel newXSDModel) {
        // The work runs when the model changes, or when the same object currently holds this
        // element through some feature other than 11. Otherwise only a touch notification with
        // equal old and new values is sent.
        if (newXSDModel != eContainer
                || (eContainerFeatureID != 11 && newXSDModel != null)) {
            // Rejects a model that is itself contained under this element, which would otherwise
            // create a containment cycle.
            if (EcoreUtil.isAncestor(this, newXSDModel)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
            }

            // The order is: detach from the old container, add to the new model's root elements
            // (its feature 0), then record the container. Notifications collect in one chain and
            // are dispatched once, after both ends agree.
            NotificationChain msgs = null;
            if (eContainer != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newXSDModel != null) {
                msgs = ((InternalEObject) newXSDModel).eInverseAdd(this, 0, XSDModel.class, msgs);
            }
            msgs = eBasicSetContainer((InternalEObject) newXSDModel, 11, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 11, newXSDModel,
                    newXSDModel));
        }
    }

    /**
     * Returns the value of the '
     * <em><b>Sub Elements</b></em>' containment reference list. The list contents are of type
     * {@link com.ibm.btools.report.model.meta.XSDElement}. It is bidirectional and its opposite is '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getParent <em>Parent</em>}'.
     *
     * @return the value of the '
     *         <em>Sub Elements</em>' containment reference list.
     * @see com.ibm.btools.report.model.meta.XSDElement#getParent
     */
    public EList getSubElements() {
        if (subElements == null) {
            // Feature 12 here is paired with feature 13 (parent) on each child element.
            subElements = new EObjectContainmentWithInverseEList(XSDElement.class, this,
                    12, 13);
        }
        return subElements;
    }

    /**
     * Returns the value of the '
     * <em><b>Parent</b></em>' container reference. It is bidirectional and its opposite is '
     * {@link com.ibm.btools.report.model.meta.XSDElement#getSubElements <em>Sub Elements</em>}'.
     *
     * @return the value of the '
     *         <em>Parent</em>' container reference.
     * @see #setParent(XSDElement)
     * @see com.ibm.btools.report.model.meta.XSDElement#getSubElements
     */
    public XSDElement getParent() {
        if (eContainerFeatureID != 13) {
            return null;
        }
        return (XSDElement) eContainer;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDElement#getParent <em>Parent</em>}'
     * container reference.
     *
     * @param newParent
     * The new value of the '
     *                <em>Parent</em>' container reference.
     * @see #getParent()
     */
    public void setParent(XSDElement newParent) {
        // Same scheme as setXSDModel, using feature 13 and the parent's feature 12 (sub elements).
        // Setting a parent also removes the element from a model's root elements, since only one
        // container is kept.
        if (newParent != eContainer
                || (eContainerFeatureID != 13 && newParent != null)) {
            if (EcoreUtil.isAncestor(this, newParent)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
            }

            NotificationChain msgs = null;
            if (eContainer != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newParent != null) {
                msgs = ((InternalEObject) newParent).eInverseAdd(this, 12,
                        XSDElement.class, msgs);
            }
            msgs = eBasicSetContainer((InternalEObject) newParent, 13, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 13, newParent,
                    newParent));
        }
    }

    /**
     * Called by the opposite end while it links this object. For the container features 11 and 13,
     * the element first leaves any current container so that it is never held twice.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 10:
                    return ((InternalEList) getAttributes()).basicAdd(otherEnd, msgs);
                case 11:
                    if (eContainer != null) {
                        msgs = eBasicRemoveFromContainer(msgs);
                    }
                    return eBasicSetContainer(otherEnd, 11, msgs);
                case 12:
                    return ((InternalEList) getSubElements()).basicAdd(otherEnd, msgs);
                case 13:
                    if (eContainer != null) {
                        msgs = eBasicRemoveFromContainer(msgs);
                    }
                    return eBasicSetContainer(otherEnd, 13, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means a container that holds this object through a containment
        // reference with no opposite.
        if (eContainer != null) {
            msgs = eBasicRemoveFromContainer(msgs);
        }
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 10:
                    return ((InternalEList) getAttributes()).basicRemove(otherEnd, msgs);
                case 11:
                    return eBasicSetContainer(null, 11, msgs);
                case 12:
                    return ((InternalEList) getSubElements()).basicRemove(otherEnd, msgs);
                case 13:
                    return eBasicSetContainer(null, 13, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Removes this element from the container's side: feature 0 of an XSDModel, or feature 12 of a
     * parent element.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 11:
                    return eContainer.eInverseRemove(this, 0, XSDModel.class, msgs);
                case 13:
                    return eContainer.eInverseRemove(this, 12, XSDElement.class,
                            msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID encodes a containment without an opposite as EOPPOSITE_FEATURE_BASE minus
        // the container's feature. For example, with the base at -1, container feature 3 is stored
        // as -4, and -1 - (-4) gives 3 back.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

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
                return getAppearance();
            case 8:
                return getMultiplicity();
            case 9:
                return getIsCyclic();
            case 10:
                return getAttributes();
            case 11:
                return getXSDModel();
            case 12:
                return getSubElements();
            case 13:
                return getParent();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String) newValue);
                return;
            case 1:
                setDataType((DataType) newValue);
                return;
            case 2:
                setRootXPath((String) newValue);
                return;
            case 3:
                setRelativeXPath((String) newValue);
                return;
            case 4:
                setDescription((String) newValue);
                return;
            case 5:
                setPrefix((String) newValue);
                return;
            case 6:
                setNameSpace((String) newValue);
                return;
            case 7:
                setAppearance((AppearanceType) newValue);
                return;
            case 8:
                setMultiplicity((Multiplicity) newValue);
                return;
            case 9:
                setIsCyclic((Boolean) newValue);
                return;
            // Clear runs before addAll, so the current attributes are detached from this element
            // before the new collection is contained.
            case 10:
                getAttributes().clear();
                getAttributes().addAll((Collection) newValue);
                return;
            case 11:
                setXSDModel((XSDModel) newValue);
                return;
            case 12:
                getSubElements().clear();
                getSubElements().addAll((Collection) newValue);
                return;
            case 13:
                setParent((XSDElement) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Each case restores its default through the setter, so notifications and inverse updates
     * still happen.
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
                setAppearance(APPEARANCE_EDEFAULT);
                return;
            case 8:
                setMultiplicity(MULTIPLICITY_EDEFAULT);
                return;
            case 9:
                setIsCyclic(IS_CYCLIC_EDEFAULT);
                return;
            case 10:
                getAttributes().clear();
                return;
            case 11:
                setXSDModel((XSDModel) null);
                return;
            case 12:
                getSubElements().clear();
                return;
            case 13:
                setParent((XSDElement) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return dataType != DATA_TYPE_EDEFAULT;
            case 2:
                return ROOT_XPATH_EDEFAULT == null ? rootXPath != null : !ROOT_XPATH_EDEFAULT.equals(rootXPath);
            case 3:
                return RELATIVE_XPATH_EDEFAULT == null ? relativeXPath != null : !RELATIVE_XPATH_EDEFAULT
                        .equals(relativeXPath);
            case 4:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 5:
                return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
            case 6:
                return NAME_SPACE_EDEFAULT == null ? nameSpace != null : !NAME_SPACE_EDEFAULT.equals(nameSpace);
            case 7:
                return appearance != APPEARANCE_EDEFAULT;
            case 8:
                return multiplicity != MULTIPLICITY_EDEFAULT;
            case 9:
                return IS_CYCLIC_EDEFAULT == null ? isCyclic != null : !IS_CYCLIC_EDEFAULT.equals(isCyclic);
            // An empty or never-created list counts as unset. Checking the field directly avoids
            // creating the list just to test it.
            case 10:
                return attributes != null && !attributes.isEmpty();
            // Nothing is stored for these features, so whether they are set follows from the
            // current container feature.
            case 11:
                return getXSDModel() != null;
            case 12:
                return subElements != null && !subElements.isEmpty();
            case 13:
                return getParent() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy is only a placeholder for an object that has not been loaded, so its own
        // attribute values are not added.
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (appearance: "); //$NON-NLS-1$
        result.append(appearance);
        result.append(", multiplicity: "); //$NON-NLS-1$
        result.append(multiplicity);
        result.append(", isCyclic: "); //$NON-NLS-1$
        result.append(isCyclic);
        result.append(')');
        return result.toString();
    }

    /**
     * To form the full XPath, it recursively traverses all the way to the top of the tree and traverses it all the
     * way down.<br>
     * For example : <b>/Purchase order/item/amount</b><br>
     * Note: Here amount is the child element off item, which in turn is a child element off Purchase order
     *
     * @return the full XPath.
     */
    public String getFullXPath() {
        // A root element ignores any parent. Since ROOT_LITERAL is also the default appearance, a
        // new element yields "/name" until its appearance is changed.
        if (this.getAppearance() == AppearanceType.ROOT_LITERAL) {
            return new StringBuilder("/").append(this.getName()).toString(); //$NON-NLS-1$
        }

        // A non-root element with no parent starts from an empty prefix. For example, "amount"
        // with no parent gives "/amount".
        String fullXPath = ""; //$NON-NLS-1$

        // Recursion stops at the first root element or at an element with no parent. It always
        // ends because setParent rejects containment cycles. Example: root "PO", then "item", then
        // "amount" gives "/PO/item/amount".
        if (this.getParent() != null) {
            fullXPath = this.getParent().getFullXPath();
        }

        return new StringBuilder(String.valueOf(fullXPath))
                .append("/").append(this.getName()).toString(); //$NON-NLS-1$
    }
}
