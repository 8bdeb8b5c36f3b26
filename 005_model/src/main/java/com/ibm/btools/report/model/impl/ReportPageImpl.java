package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Orientation;
import com.ibm.btools.report.model.PageDetail;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportElement;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.TableOfContent;

import java.util.Collection;
import java.util.Iterator;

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
 * This class represents a page layout within the context of a report.
 * 
 * Feature IDs used below: 0 id, 1 pageWidth, 2 pageHeight, 3 leftMargin,
 * 4 rightMargin, 5 topMargin, 6 bottomMargin, 7 orientation, 8 sections,
 * 9 container.
 * 
 * @generated
 */
public class ReportPageImpl extends IdentifiableObjectImpl implements ReportPage {
    /**
     * The cached value of the '{@link #getSections() <em>Sections</em>}' containment reference list.
     * 
     * @generated
     */
    protected EList sections = null;

    protected ReportPageImpl() {}

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eStaticClass()
     */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getReportPage();
    }

    /**
     * The default value of the '{@link #getPageWidth() <em>Page Width</em>}' attribute.
     * 
     * @see #getPageWidth()
     * @generated
     * @ordered
     */
    protected static final Integer PAGE_WIDTH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPageWidth() <em>Page Width</em>}' attribute.
     * 
     * @see #getPageWidth()
     * @generated
     * @ordered
     */
    protected Integer pageWidth = PAGE_WIDTH_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getPageWidth()
     */
    public Integer getPageWidth() {
        return pageWidth;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getPageWidth <em>Page Width</em>}' attribute.
     * @param newPageWidth the new value of the '{@link com.ibm.btools.report.model.ReportPage#getPageWidth <em>Page Width</em>}' attribute.
     * @see #getPageWidth()
     * @generated
     */
    public void setPageWidth(Integer newPageWidth) {
        Integer oldPageWidth = pageWidth;
        pageWidth = newPageWidth;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPageWidth,
                    pageWidth));
        }
    }

    /**
     * The default value of the '{@link #getPageHeight() <em>Page Height</em>}' attribute.
     * 
     * @see #getPageHeight()
     * @generated
     * @ordered
     */
    protected static final Integer PAGE_HEIGHT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPageHeight() <em>Page Height</em>}' attribute.
     * 
     * @see #getPageHeight()
     * @generated
     * @ordered
     */
    protected Integer pageHeight = PAGE_HEIGHT_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getPageHeight()
     */
    public Integer getPageHeight() {
        return pageHeight;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getPageHeight <em>Page Height</em>}' attribute.
     * @param newPageHeight the new value of the '{@link com.ibm.btools.report.model.ReportPage#getPageHeight <em>Page Height</em>}' attribute.
     * @see #getPageHeight()
     * @generated
     */
    public void setPageHeight(Integer newPageHeight) {
        Integer oldPageHeight = pageHeight;
        pageHeight = newPageHeight;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPageHeight,
                    pageHeight));
        }
    }

    /**
     * The default value of the '{@link #getLeftMargin() <em>Left Margin</em>}' attribute.
     * 
     * @see #getLeftMargin()
     * @generated
     * @ordered
     */
    protected static final Integer LEFT_MARGIN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLeftMargin() <em>Left Margin</em>}' attribute.
     * 
     * @see #getLeftMargin()
     * @generated
     * @ordered
     */
    protected Integer leftMargin = LEFT_MARGIN_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getLeftMargin()
     */
    public Integer getLeftMargin() {
        return leftMargin;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getLeftMargin <em>Left Margin</em>}' attribute.
     * @param newLeftMargin the new value of the '{@link com.ibm.btools.report.model.ReportPage#getLeftMargin <em>Left Margin</em>}' attribute.
     * @see #getLeftMargin()
     * @generated
     */
    public void setLeftMargin(Integer newLeftMargin) {
        Integer oldLeftMargin = leftMargin;
        leftMargin = newLeftMargin;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLeftMargin,
                    leftMargin));
        }
    }

    /**
     * The default value of the '{@link #getRightMargin() <em>Right Margin</em>}' attribute.
     * 
     * @see #getRightMargin()
     * @generated
     * @ordered
     */
    protected static final Integer RIGHT_MARGIN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRightMargin() <em>Right Margin</em>}' attribute.
     * 
     * @see #getRightMargin()
     * @generated
     * @ordered
     */
    protected Integer rightMargin = RIGHT_MARGIN_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getRightMargin()
     */
    public Integer getRightMargin() {
        return rightMargin;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getRightMargin <em>Right Margin</em>}' attribute.
     * @param newRightMargin the new value of the '{@link com.ibm.btools.report.model.ReportPage#getRightMargin <em>Right Margin</em>}' attribute.
     * @see #getRightMargin()
     * @generated
     */
    public void setRightMargin(Integer newRightMargin) {
        Integer oldRightMargin = rightMargin;
        rightMargin = newRightMargin;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4,
                    oldRightMargin, rightMargin));
        }
    }

    /**
     * The default value of the '{@link #getTopMargin() <em>Top Margin</em>}' attribute.
     * 
     * @see #getTopMargin()
     * @generated
     * @ordered
     */
    protected static final Integer TOP_MARGIN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTopMargin() <em>Top Margin</em>}' attribute.
     * 
     * @see #getTopMargin()
     * @generated
     * @ordered
     */
    protected Integer topMargin = TOP_MARGIN_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getTopMargin()
     */
    public Integer getTopMargin() {
        return topMargin;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getTopMargin <em>Top Margin</em>}' attribute.
     * @param newTopMargin the new value of the '{@link com.ibm.btools.report.model.ReportPage#getTopMargin <em>Top Margin</em>}' attribute.
     * @see #getTopMargin()
     * @generated
     */
    public void setTopMargin(Integer newTopMargin) {
        Integer oldTopMargin = topMargin;
        topMargin = newTopMargin;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTopMargin,
                    topMargin));
        }
    }

    /**
     * The default value of the '{@link #getBottomMargin() <em>Bottom Margin</em>}' attribute.
     * 
     * @see #getBottomMargin()
     * @generated
     * @ordered
     */
    protected static final Integer BOTTOM_MARGIN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBottomMargin() <em>Bottom Margin</em>}' attribute.
     * 
     * @see #getBottomMargin()
     * @generated
     * @ordered
     */
    protected Integer bottomMargin = BOTTOM_MARGIN_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getBottomMargin()
     */
    public Integer getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getBottomMargin <em>Bottom Margin</em>}' attribute.
     * @param newBottomMargin the new value of the '{@link com.ibm.btools.report.model.ReportPage#getBottomMargin <em>Bottom Margin</em>}' attribute.
     * @see #getBottomMargin()
     * @generated
     */
    public void setBottomMargin(Integer newBottomMargin) {
        Integer oldBottomMargin = bottomMargin;
        bottomMargin = newBottomMargin;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6,
                    oldBottomMargin, bottomMargin));
        }
    }

    /**
     * The default value of the '{@link #getOrientation() <em>Orientation</em>}' attribute.
     * 
     * @see #getOrientation()
     * @generated
     * @ordered
     */
    protected static final Orientation ORIENTATION_EDEFAULT = Orientation.LANDSCAPE_LITERAL;

    /**
     * The cached value of the '{@link #getOrientation() <em>Orientation</em>}' attribute.
     * 
     * @see #getOrientation()
     * @generated
     * @ordered
     */
    protected Orientation orientation = ORIENTATION_EDEFAULT;

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.ReportPage#getOrientation()
     */
    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getOrientation <em>Orientation</em>}' attribute.
     * @param newOrientation the new value of the '{@link com.ibm.btools.report.model.ReportPage#getOrientation <em>Orientation</em>}' attribute.
     * @see #getOrientation()
     * @generated
     */
    public void setOrientation(Orientation newOrientation) {
        Orientation oldOrientation = orientation;
        orientation = newOrientation == null ? ORIENTATION_EDEFAULT : newOrientation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7,
                    oldOrientation, orientation));
        }
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * 
     * @generated
     */
    public EList getSections() {
        if (sections == null) {
            sections = new EObjectContainmentWithInverseEList(Section.class, this, 8,
                    4);
        }
        return sections;
    }

    /**
     * <!-- begin-user-doc -->.
     * @generated from attribute
     */
    public ReportContainer getContainer() {
        if (eContainerFeatureID != 9)
            return null;
        return (ReportContainer) eContainer;
    }

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.ReportPage#getContainer <em>Container</em>}' container reference.
     * @param newContainer the new value of the '{@link com.ibm.btools.report.model.ReportPage#getContainer <em>Container</em>}' container reference.
     * @generated
     */
    public void setContainer(ReportContainer newContainer) {
        if (newContainer != eContainer
                || eContainerFeatureID != 9 && newContainer != null) {
            if (EcoreUtil.isAncestor(this, newContainer))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newContainer != null)
                msgs = ((InternalEObject) newContainer).eInverseAdd(this, 8,
                        ReportContainer.class, msgs);
            msgs = eBasicSetContainer((InternalEObject) newContainer, 9, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newContainer,
                    newContainer));
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from attribute
     */
    public ReportContext getReportContext() {
        if (getContainer() == null)
            return null;
        return getContainer().getReportContext();
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from attribute
     */
    public Report getReport() {
        if (getContainer() == null)
            return null;
        else
            return getContainer().getReport();
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from attribute
     */
    public Integer getPaperWidth() {
        return getContainer().getPaperWidth();
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from attribute
     */
    public Integer getPaperHeight() {
        return getContainer().getPaperHeight();
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from attribute
     */
    public TableOfContent getTableOfContent() {
        if (this.getSections().size() > 0) {
            for (Iterator it = this.getSections().iterator(); it.hasNext();) {
                Section section = (Section) it.next();
                if (section instanceof PageDetail) {
                    for (Iterator it2 = section.getReportElements().iterator(); it2.hasNext();) {
                        ReportElement re = (ReportElement) it2.next();
                        if (re instanceof TableOfContent)
                            return (TableOfContent) re;
                    }
                }
            }
            return null;
        } else
            return null;
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from operation
     */
    public Boolean isTOCPage() {
        return new Boolean(this.getTableOfContent() != null);
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from operation
     */
    public Boolean hasTOC() {
        if (this.getTableOfContent() != null)
            return new Boolean(true);
        else
            return new Boolean(false);
    }

    /**
     * <!-- begin-user-doc -->. <!-- end-user-doc -->
     * @generated from operation
     */
    public TableOfContent getTOC() {
        return getContainer().getTableOfContent();
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eInverseAdd(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 8:
                return ((InternalEList) getSections()).basicAdd(otherEnd, msgs);
            case 9:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 9, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 8:
                return ((InternalEList) getSections()).basicRemove(otherEnd, msgs);
            case 9:
                return eBasicSetContainer(null, 9, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eBasicRemoveFromContainer(org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 9:
                return eContainer.eInverseRemove(this, 8, ReportContainer.class,
                        msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getId();
        case 1:
            return getPageWidth();
        case 2:
            return getPageHeight();
        case 3:
            return getLeftMargin();
        case 4:
            return getRightMargin();
        case 5:
            return getTopMargin();
        case 6:
            return getBottomMargin();
        case 7:
            return getOrientation();
        case 8:
            return getSections();
        case 9:
            return getContainer();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setId((String) newValue);
            return;
        case 1:
            setPageWidth((Integer) newValue);
            return;
        case 2:
            setPageHeight((Integer) newValue);
            return;
        case 3:
            setLeftMargin((Integer) newValue);
            return;
        case 4:
            setRightMargin((Integer) newValue);
            return;
        case 5:
            setTopMargin((Integer) newValue);
            return;
        case 6:
            setBottomMargin((Integer) newValue);
            return;
        case 7:
            setOrientation((Orientation) newValue);
            return;
        case 8:
            getSections().clear();
            getSections().addAll((Collection) newValue);
            return;
        case 9:
            setContainer((ReportContainer) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setId(ID_EDEFAULT);
            return;
        case 1:
            setPageWidth(PAGE_WIDTH_EDEFAULT);
            return;
        case 2:
            setPageHeight(PAGE_HEIGHT_EDEFAULT);
            return;
        case 3:
            setLeftMargin(LEFT_MARGIN_EDEFAULT);
            return;
        case 4:
            setRightMargin(RIGHT_MARGIN_EDEFAULT);
            return;
        case 5:
            setTopMargin(TOP_MARGIN_EDEFAULT);
            return;
        case 6:
            setBottomMargin(BOTTOM_MARGIN_EDEFAULT);
            return;
        case 7:
            setOrientation(ORIENTATION_EDEFAULT);
            return;
        case 8:
            getSections().clear();
            return;
        case 9:
            setContainer((ReportContainer) null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        case 1:
            return PAGE_WIDTH_EDEFAULT == null ? pageWidth != null : !PAGE_WIDTH_EDEFAULT.equals(pageWidth);
        case 2:
            return PAGE_HEIGHT_EDEFAULT == null ? pageHeight != null : !PAGE_HEIGHT_EDEFAULT.equals(pageHeight);
        case 3:
            return LEFT_MARGIN_EDEFAULT == null ? leftMargin != null : !LEFT_MARGIN_EDEFAULT.equals(leftMargin);
        case 4:
            return RIGHT_MARGIN_EDEFAULT == null ? rightMargin != null : !RIGHT_MARGIN_EDEFAULT.equals(rightMargin);
        case 5:
            return TOP_MARGIN_EDEFAULT == null ? topMargin != null : !TOP_MARGIN_EDEFAULT.equals(topMargin);
        case 6:
            return BOTTOM_MARGIN_EDEFAULT == null ? bottomMargin != null : !BOTTOM_MARGIN_EDEFAULT.equals(bottomMargin);
        case 7:
            return orientation != ORIENTATION_EDEFAULT;
        case 8:
            return sections != null && !sections.isEmpty();
        case 9:
            return getContainer() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /** (non-Javadoc)
     * @see com.ibm.btools.report.model.impl.IdentifiableObjectImpl#toString()
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (pageWidth: ");
        result.append(pageWidth);
        result.append(", pageHeight: ");
        result.append(pageHeight);
        result.append(", leftMargin: ");
        result.append(leftMargin);
        result.append(", rightMargin: ");
        result.append(rightMargin);
        result.append(", topMargin: ");
        result.append(topMargin);
        result.append(", bottomMargin: ");
        result.append(bottomMargin);
        result.append(", orientation: ");
        result.append(orientation);
        result.append(')');
        return result.toString();
    }

} //ReportPageImpl
