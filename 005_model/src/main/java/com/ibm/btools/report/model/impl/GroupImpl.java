/*
 * Implements a report group as an EMF model object. It keeps a breakable flag, a grouped-by field
 * reference, a two-way list of report elements and a containment list of child groups. It is
 * itself held either by a section or by a parent group, but only one container is recorded at a
 * time: eContainer with feature ID 3 (section) or 6 (parent). So setSection and setParent each
 * detach the group from whatever held it before. The reflective eGet, eSet, eUnset and eIsSet
 * methods map those feature IDs to the typed accessors, and page, report, context and
 * table-of-content lookups all go through getSection.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportElement;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.TableOfContent;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature IDs used below: 0 id, 1 isBreakable, 2 groupedBy, 3 section,
 * 4 reportElements, 5 children, 6 parent.
 */
public class GroupImpl extends IdentifiableObjectImpl implements Group {
    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    /**
     * The default value of the '{@link #getIsBreakable() <em>Is Breakable</em>}'
     * attribute.
     * @see #getIsBreakable()
     */
    protected static final Boolean IS_BREAKABLE_EDEFAULT = new Boolean(true);

    /**
     * The cached value of the '{@link #getIsBreakable() <em>Is Breakable</em>}'
     * attribute.
     * @see #getIsBreakable()
     */
    protected Boolean isBreakable = IS_BREAKABLE_EDEFAULT;

    /**
     * The cached value of the '{@link #getGroupedBy() <em>Grouped By</em>}'
     * reference.
     * @see #getGroupedBy()
     */
    protected Field groupedBy = null;

    /**
     * The cached value of the '{@link #getReportElements() <em>Report Elements</em>}'
     * reference list.
     * @see #getReportElements()
     */
    protected EList reportElements = null;

    /**
     * The cached value of the '{@link #getChildren() <em>Children</em>}'
     * containment reference list.
     * @see #getChildren()
     */
    protected EList children = null;

    protected GroupImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getGroup();
    }

    @Override
    public Boolean getIsBreakable() {
        return isBreakable;
    }

    @Override
    public void setIsBreakable(Boolean newIsBreakable) {
        // The old value is kept so listeners receive both values; the SET notification uses
        // feature ID 1 and fires whenever listeners need it, even if the value is unchanged.
        Boolean oldIsBreakable = isBreakable;
        isBreakable = newIsBreakable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIsBreakable, isBreakable));
    }

    @Override
    public Field getGroupedBy() {
        // A groupedBy loaded as a proxy is resolved on first read and the resolved object replaces
        // the cached field; a RESOLVE notification goes out only when resolution produced a
        // different object.
        if (groupedBy != null && groupedBy.eIsProxy()) {
            Field oldGroupedBy = groupedBy;
            groupedBy = (Field)eResolveProxy((InternalEObject)groupedBy);
            if (groupedBy != oldGroupedBy) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldGroupedBy, groupedBy));
            }
        }
        return groupedBy;
    }

    /**
     * Returns the cached reference without resolving a proxy; eGet uses it when called with
     * resolve set to false.
     */
    public Field basicGetGroupedBy() {
        return groupedBy;
    }

    @Override
    public void setGroupedBy(Field newGroupedBy) {
        // One-way reference: nothing on the Field side is updated, only listeners of this group
        // are told under feature 2.
        Field oldGroupedBy = groupedBy;
        groupedBy = newGroupedBy;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldGroupedBy, groupedBy));
    }

    /**
     * A nested group takes its section from its parent group.
     */
    @Override
    public Section getSection() {
        // Walks up through parent groups recursively, so a group nested at any depth reports the
        // section of its topmost group; that top group returns null unless its container holds it
        // under feature 3.
        if (getParent() != null)
            return getParent().getSection();
        if (eContainerFeatureID != 3)
            return null;
        return (Section)eContainer;
    }

    @Override
    public void setSection(Section newSection) {
        // Containment is rebuilt unless the group already sits in this same section under feature
        // 3; the second test catches a matching container recorded under another feature ID.
        // Passing null while the group is a child of a parent group also enters this branch and
        // detaches it from that parent. Example: a child of group G moved with setSection(S) is
        // removed from G's children, added on S's side through S's inverse feature 5, then gets
        // eContainer S with feature 3, and the queued notifications go out together in one
        // dispatch.
        if (newSection != eContainer || (eContainerFeatureID != 3 && newSection != null)) {
            // Rejects a section that is this group or lies inside it, since containing it would
            // form a cycle.
            if (EcoreUtil.isAncestor(this, newSection))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newSection != null)
                msgs = ((InternalEObject)newSection).eInverseAdd(this, 5, Section.class, msgs);
            msgs = eBasicSetContainer((InternalEObject)newSection, 3, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newSection, newSection));
    }

    @Override
    public EList getReportElements() {
        if (reportElements == null) {
            // Created on first access; each ReportElement added or removed here is told on its own
            // side through its feature 1, so both ends stay in step, and proxies in the list are
            // resolved when read.
            reportElements = new EObjectWithInverseResolvingEList(ReportElement.class, this, 4, 1);
        }
        return reportElements;
    }

    @Override
    public EList getChildren() {
        if (children == null) {
            // Containment list whose inverse is feature 6 (parent): adding a group here makes this
            // group its container and removes it from its previous section or parent.
            children = new EObjectContainmentWithInverseEList(Group.class, this, 5, 6);
        }
        return children;
    }

    @Override
    public Group getParent() {
        // A group held by a section has container feature 3, so this returns null for a top-level
        // group.
        if (eContainerFeatureID != 6)
            return null;
        return (Group)eContainer;
    }

    @Override
    public void setParent(Group newParent) {
        // Mirrors setSection with feature 6: the group leaves its current section or parent before
        // being added to newParent's children through inverse feature 5 of Group. setParent(null)
        // on a group held by a section detaches it from that section, and moving a group under one
        // of its own descendants is rejected by the ancestor check.
        if (newParent != eContainer || (eContainerFeatureID != 6 && newParent != null)) {
            if (EcoreUtil.isAncestor(this, newParent))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newParent != null)
                msgs = ((InternalEObject)newParent).eInverseAdd(this, 5, Group.class, msgs);
            msgs = eBasicSetContainer((InternalEObject)newParent, 6, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, newParent, newParent));
    }

    @Override
    public ReportPage getPage() {
        // Relies on getSection being non-null, which holds only when this group or its topmost
        // parent group is in a section; otherwise the call throws a NullPointerException.
        return getSection().getPage();
    }

    @Override
    public ReportContainer getReportContainer() {
        return getSection().getReportContainer();
    }

    @Override
    public ReportContext getReportContext() {
        return getSection().getReportContext();
    }

    @Override
    public Report getReport() {
        return getSection().getReport();
    }

    @Override
    public TableOfContent getTableOfContent() {
        // Reaches the table of content through the section's report container, so it needs a
        // section just as getPage does.
        return getReportContainer().getTableOfContent();
    }

    @Override
    public Boolean hasTOC() {
        // True exactly when the report container has a table of content; a new Boolean is built on
        // each call.
        return getTableOfContent() != null ? new Boolean(true) : new Boolean(false);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Called by the other end of a two-way reference after it has changed its own side, so
        // only this side is updated here, collecting notifications in msgs. For the container
        // features 3 and 6 the group is first removed from any current container, keeping at most
        // one. A negative featureID stands for a container that holds the group through a
        // reference with no inverse.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 3, msgs);
                case 4:
                    return ((InternalEList)getReportElements()).basicAdd(otherEnd, msgs);
                case 5:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 6:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 6, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        else {
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Undoes eInverseAdd on this side only: container features clear eContainer, and list
        // features drop otherEnd without calling back to it.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    return eBasicSetContainer(null, 3, msgs);
                case 4:
                    return ((InternalEList)getReportElements()).basicRemove(otherEnd, msgs);
                case 5:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 6:
                    return eBasicSetContainer(null, 6, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        else {
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Asks the current container to drop this group from its feature 5 list, choosing the
        // Section or Group side from the recorded container feature. A negative ID marks a one-way
        // containment; it was stored as EOPPOSITE_FEATURE_BASE minus the container's feature ID,
        // so the same subtraction recovers that feature.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 3:
                    return eContainer.eInverseRemove(this, 5, Section.class, msgs);
                case 6:
                    return eContainer.eInverseRemove(this, 5, Group.class, msgs);
            }
            return eDynamicBasicRemoveFromContainer(msgs);
        }
        else {
            return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
        }
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Feature IDs not listed fall through to the dynamic features. Case 2 honours resolve, so
        // false returns the cached reference, which may still be a proxy.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
            case 1:
                return getIsBreakable();
            case 2:
                if (resolve)
                    return getGroupedBy();
                return basicGetGroupedBy();
            case 3:
                return getSection();
            case 4:
                return getReportElements();
            case 5:
                return getChildren();
            case 6:
                return getParent();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // List features are replaced wholesale with clear then addAll, so each removal and
        // addition goes through the lists' inverse handling; newValue must be a Collection, and
        // groups added to children leave their old containers.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
                return;
            case 1:
                setIsBreakable((Boolean)newValue);
                return;
            case 2:
                setGroupedBy((Field)newValue);
                return;
            case 3:
                setSection((Section)newValue);
                return;
            case 4:
                getReportElements().clear();
                getReportElements().addAll((Collection)newValue);
                return;
            case 5:
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 6:
                setParent((Group)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Restores defaults: isBreakable back to true, references to null, lists cleared.
        // Unsetting section or parent detaches the group from whichever container it currently
        // has.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
                return;
            case 1:
                setIsBreakable(IS_BREAKABLE_EDEFAULT);
                return;
            case 2:
                setGroupedBy((Field)null);
                return;
            case 3:
                setSection((Section)null);
                return;
            case 4:
                getReportElements().clear();
                return;
            case 5:
                getChildren().clear();
                return;
            case 6:
                setParent((Group)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Tells whether a feature differs from its default: isBreakable counts as set when not
        // equal to true, a null value included, and lists only when non-empty. Case 3 calls
        // getSection, so a nested group reports a section as set when an ancestor group has one.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 1:
                return IS_BREAKABLE_EDEFAULT == null ? isBreakable != null : !IS_BREAKABLE_EDEFAULT.equals(isBreakable);
            case 2:
                return groupedBy != null;
            case 3:
                return getSection() != null;
            case 4:
                return reportElements != null && !reportElements.isEmpty();
            case 5:
                return children != null && !children.isEmpty();
            case 6:
                return getParent() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public String toString() {
        // A proxy prints only the base form; otherwise isBreakable follows the superclass text,
        // for example ending in "(id: g1) (isBreakable: true)".
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (isBreakable: "); //$NON-NLS-1$
        result.append(isBreakable);
        result.append(')');
        return result.toString();
    }

} //GroupImpl
