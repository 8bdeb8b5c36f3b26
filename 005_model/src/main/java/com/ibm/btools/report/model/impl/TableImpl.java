package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.Table;

import java.awt.Color;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Table</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.TableImpl#getIsBreakable <em>Is Breakable</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.TableImpl#getColumns <em>Columns</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.TableImpl#getRows <em>Rows</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.TableImpl#getHeader <em>Header</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.TableImpl#getFooter <em>Footer</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.TableImpl#getGroupField <em>Group Field</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TableImpl extends FreeFlowReportElementImpl implements Table {
    public static final String copyright = "Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 (C) Copyright Examplesoft 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$
    /**
     * The default value of the '{@link #getIsBreakable() <em>Is Breakable</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIsBreakable()
     * @generated
     * @ordered
     */
    protected static final Boolean IS_BREAKABLE_EDEFAULT = new Boolean(true);

    /**
     * The cached value of the '{@link #getIsBreakable() <em>Is Breakable</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIsBreakable()
     * @generated
     * @ordered
     */
    protected Boolean isBreakable = IS_BREAKABLE_EDEFAULT;

    /**
     * The cached value of the '{@link #getColumns() <em>Columns</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getColumns()
     * @generated
     * @ordered
     */
    protected EList columns = null;

    /**
     * The cached value of the '{@link #getRows() <em>Rows</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRows()
     * @generated
     * @ordered
     */
    protected EList rows = null;

    /**
     * The cached value of the '{@link #getHeader() <em>Header</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHeader()
     * @generated
     * @ordered
     */
    protected Row header = null;

    /**
     * The cached value of the '{@link #getFooter() <em>Footer</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFooter()
     * @generated
     * @ordered
     */
    protected Row footer = null;

    /**
     * The cached value of the '{@link #getGroupField() <em>Group Field</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getGroupField()
     * @generated
     * @ordered
     */
    protected Field groupField = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected TableImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getTable();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Boolean getIsBreakable() {
        return isBreakable;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setIsBreakable(Boolean newIsBreakable) {
        Boolean oldIsBreakable = isBreakable;
        isBreakable = newIsBreakable;
        if (this.eNotificationRequired())
            this.eNotify(new ENotificationImpl(this, Notification.SET, 19,
                oldIsBreakable, isBreakable));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getColumns() {
        if (columns == null) {
            columns = new EObjectContainmentWithInverseEList(Column.class, this, 20,
                20);
        }
        return columns;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getRows() {
        if (rows == null) {
            rows = new EObjectContainmentWithInverseEList(Row.class, this, 21,
                22);
        }
        return rows;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Row getHeader() {
        if (header != null && header.eIsProxy()) {
            Row oldHeader = header;
            header = (Row)eResolveProxy((InternalEObject)header);
            if (header != oldHeader) {
                if (this.eNotificationRequired())
                    this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 22,
                        oldHeader, header));
            }
        }
        return header;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Row basicGetHeader() {
        return header;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setHeader(Row newHeader) {
        Row oldHeader = header;
        header = newHeader;
        if (this.eNotificationRequired())
            this.eNotify(new ENotificationImpl(this, Notification.SET, 22, oldHeader, header));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Row getFooter() {
        if (footer != null && footer.eIsProxy()) {
            Row oldFooter = footer;
            footer = (Row)eResolveProxy((InternalEObject)footer);
            if (footer != oldFooter) {
                if (this.eNotificationRequired())
                    this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 23,
                        oldFooter, footer));
            }
        }
        return footer;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Row basicGetFooter() {
        return footer;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setFooter(Row newFooter) {
        Row oldFooter = footer;
        footer = newFooter;
        if (this.eNotificationRequired())
            this.eNotify(new ENotificationImpl(this, Notification.SET, 23, oldFooter, footer));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Field getGroupField() {
        if (groupField != null && groupField.eIsProxy()) {
            Field oldGroupField = groupField;
            groupField = (Field)eResolveProxy((InternalEObject)groupField);
            if (groupField != oldGroupField) {
                if (this.eNotificationRequired())
                    this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 24,
                        oldGroupField, groupField));
            }
        }
        return groupField;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Field basicGetGroupField() {
        return groupField;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setGroupField(Field newGroupField) {
        Field oldGroupField = groupField;
        groupField = newGroupField;
        if (this.eNotificationRequired())
            this.eNotify(new ENotificationImpl(this, Notification.SET, 24, oldGroupField,
                groupField));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SortCriteria getSortedField() {
        // TODO: implement this method
        // Ensure that you remove @generated or mark it @generated NOT
        throw new UnsupportedOperationException();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public EList getDetailRows() {
        // get all rows
        EList list = new BasicEList(this.getRows());
        // remove header and footer rows, if available
        if (this.hasHeader().booleanValue()) {
            list.remove(this.getHeader());
        }
        if (this.hasFooter().booleanValue()) {
            list.remove(this.getFooter());
        }
        // return
        return list;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public Boolean hasHeader() {
        if (this.getHeader() != null) {
            return new Boolean(true);
        }
        // else
        return new Boolean(false);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public Boolean hasFooter() {
        if (this.getFooter() != null) {
            return new Boolean(true);
        }
        // else
        return new Boolean(false);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    if (group != null)
                        msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class,
                            msgs);
                    return basicSetGroup((Group)otherEnd, msgs);
                case 20:
                    return ((InternalEList)getColumns()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getRows()).basicAdd(otherEnd, msgs);
                case 18:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 18, msgs);
                case 13:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 13, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetGroup(null, msgs);
                case 16:
                    return basicSetUpperBorder(null, msgs);
                case 15:
                    return basicSetLeftBorder(null, msgs);
                case 14:
                    return basicSetRightBorder(null, msgs);
                case 17:
                    return basicSetBottomBorder(null, msgs);
                case 20:
                    return ((InternalEList)getColumns()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getRows()).basicRemove(otherEnd, msgs);
                case 18:
                    return eBasicSetContainer(null, 18, msgs);
                case 13:
                    return eBasicSetContainer(null, 13, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 18:
                    return eContainer.eInverseRemove(this, 6, Section.class, msgs);
                case 13:
                    return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
            case 1:
                if (resolve)
                    return getGroup();
                return basicGetGroup();
            case 2:
                return getY();
            case 3:
                return getMode();
            case 4:
                return getX();
            case 5:
                return getWidth();
            case 6:
                return getHeight();
            case 7:
                return getForecolor();
            case 8:
                return getBackcolor();
            case 9:
                return getLeftPadding();
            case 10:
                return getRightPadding();
            case 11:
                return getTopPadding();
            case 12:
                return getBottomPadding();
            case 16:
                return getUpperBorder();
            case 15:
                return getLeftBorder();
            case 14:
                return getRightBorder();
            case 17:
                return getBottomBorder();
            case 18:
                return getSection();
            case 13:
                return getCell();
            case 19:
                return getIsBreakable();
            case 20:
                return getColumns();
            case 21:
                return getRows();
            case 22:
                if (resolve)
                    return getHeader();
                return basicGetHeader();
            case 23:
                if (resolve)
                    return getFooter();
                return basicGetFooter();
            case 24:
                if (resolve)
                    return getGroupField();
                return basicGetGroupField();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
                return;
            case 1:
                setGroup((Group)newValue);
                return;
            case 2:
                setY((Integer)newValue);
                return;
            case 3:
                setMode((Mode)newValue);
                return;
            case 4:
                setX((Integer)newValue);
                return;
            case 5:
                setWidth((Integer)newValue);
                return;
            case 6:
                setHeight((Integer)newValue);
                return;
            case 7:
                setForecolor((Color)newValue);
                return;
            case 8:
                setBackcolor((Color)newValue);
                return;
            case 9:
                setLeftPadding((Integer)newValue);
                return;
            case 10:
                setRightPadding((Integer)newValue);
                return;
            case 11:
                setTopPadding((Integer)newValue);
                return;
            case 12:
                setBottomPadding((Integer)newValue);
                return;
            case 16:
                setUpperBorder((Border)newValue);
                return;
            case 15:
                setLeftBorder((Border)newValue);
                return;
            case 14:
                setRightBorder((Border)newValue);
                return;
            case 17:
                setBottomBorder((Border)newValue);
                return;
            case 18:
                setSection((Section)newValue);
                return;
            case 13:
                setCell((Cell)newValue);
                return;
            case 19:
                setIsBreakable((Boolean)newValue);
                return;
            case 20:
                getColumns().clear();
                getColumns().addAll((Collection)newValue);
                return;
            case 21:
                getRows().clear();
                getRows().addAll((Collection)newValue);
                return;
            case 22:
                setHeader((Row)newValue);
                return;
            case 23:
                setFooter((Row)newValue);
                return;
            case 24:
                setGroupField((Field)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
                return;
            case 1:
                setGroup((Group)null);
                return;
            case 2:
                setY(Y_EDEFAULT);
                return;
            case 3:
                setMode(MODE_EDEFAULT);
                return;
            case 4:
                setX(X_EDEFAULT);
                return;
            case 5:
                setWidth(WIDTH_EDEFAULT);
                return;
            case 6:
                setHeight(HEIGHT_EDEFAULT);
                return;
            case 7:
                setForecolor(FORECOLOR_EDEFAULT);
                return;
            case 8:
                setBackcolor(BACKCOLOR_EDEFAULT);
                return;
            case 9:
                setLeftPadding(LEFT_PADDING_EDEFAULT);
                return;
            case 10:
                setRightPadding(RIGHT_PADDING_EDEFAULT);
                return;
            case 11:
                setTopPadding(TOP_PADDING_EDEFAULT);
                return;
            case 12:
                setBottomPadding(BOTTOM_PADDING_EDEFAULT);
                return;
            case 16:
                setUpperBorder((Border)null);
                return;
            case 15:
                setLeftBorder((Border)null);
                return;
            case 14:
                setRightBorder((Border)null);
                return;
            case 17:
                setBottomBorder((Border)null);
                return;
            case 18:
                setSection((Section)null);
                return;
            case 13:
                setCell((Cell)null);
                return;
            case 19:
                setIsBreakable(IS_BREAKABLE_EDEFAULT);
                return;
            case 20:
                getColumns().clear();
                return;
            case 21:
                getRows().clear();
                return;
            case 22:
                setHeader((Row)null);
                return;
            case 23:
                setFooter((Row)null);
                return;
            case 24:
                setGroupField((Field)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 1:
                return group != null;
            case 2:
                return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
            case 3:
                return mode != MODE_EDEFAULT;
            case 4:
                return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
            case 5:
                return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
            case 6:
                return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
            case 7:
                return FORECOLOR_EDEFAULT == null ? forecolor != null : !FORECOLOR_EDEFAULT.equals(forecolor);
            case 8:
                return BACKCOLOR_EDEFAULT == null ? backcolor != null : !BACKCOLOR_EDEFAULT.equals(backcolor);
            case 9:
                return LEFT_PADDING_EDEFAULT == null ? leftPadding != null : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
            case 10:
                return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT
                    .equals(rightPadding);
            case 11:
                return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
            case 12:
                return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT
                    .equals(bottomPadding);
            case 16:
                return upperBorder != null;
            case 15:
                return leftBorder != null;
            case 14:
                return rightBorder != null;
            case 17:
                return bottomBorder != null;
            case 18:
                return getSection() != null;
            case 13:
                return getCell() != null;
            case 19:
                return IS_BREAKABLE_EDEFAULT == null ? isBreakable != null : !IS_BREAKABLE_EDEFAULT.equals(isBreakable);
            case 20:
                return columns != null && !columns.isEmpty();
            case 21:
                return rows != null && !rows.isEmpty();
            case 22:
                return header != null;
            case 23:
                return footer != null;
            case 24:
                return groupField != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (isBreakable: "); //$NON-NLS-1$
        result.append(isBreakable);
        result.append(')');
        return result.toString();
    }

} // TableImpl
