/*
 * Implements the report model's row as an EMF object that stores an alternate background colour,
 * an index, a row type and a group field, lazily owns a list of cells, and can be held by a table,
 * a cell or a section. Typed setters store a value and, when listeners are attached, send a SET
 * notification tagged with the feature ID. The reflective eGet, eSet, eUnset and eIsSet switch on
 * the same integer IDs, mixing this class's features with inherited ones. Containment is kept
 * two-sided: setTable, eInverseAdd, eInverseRemove and eBasicRemoveFromContainer update both the
 * row and its owner whenever the row moves.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.RowType;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.Table;

import java.awt.Color;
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
 * Inherited features use IDs 0 to 18, and this class adds 19 alternateBackColor, 20 index, 21
 * rowType, 22 table, 23 cells and 24 groupField, as the eGet switch maps them; every switch below
 * must keep this numbering in step.
 */
public class RowImpl extends FreeFlowReportElementImpl implements Row {

    public static final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Software 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

    /**
     * The default value of the '{@link #getAlternateBackColor() <em>Alternate Back Color</em>}' attribute.
     * @see #getAlternateBackColor()
     */
    protected static final Color ALTERNATE_BACK_COLOR_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAlternateBackColor() <em>Alternate Back Color</em>}' attribute.
     * @see #getAlternateBackColor()
     */
    protected Color alternateBackColor = ALTERNATE_BACK_COLOR_EDEFAULT;

    /**
     * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
     * @see #getIndex()
     */
    protected static final Integer INDEX_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
     * @see #getIndex()
     */
    protected Integer index = INDEX_EDEFAULT;

    /**
     * The default value of the '{@link #getRowType() <em>Row Type</em>}' attribute.
     * @see #getRowType()
     */
    protected static final RowType ROW_TYPE_EDEFAULT = RowType.DETAIL_LITERAL;

    /**
     * The cached value of the '{@link #getRowType() <em>Row Type</em>}' attribute.
     * @see #getRowType()
     */
    protected RowType rowType = ROW_TYPE_EDEFAULT;

    /**
     * The cached value of the '{@link #getCells() <em>Cells</em>}' containment reference list.
     * @see #getCells()
     */
    protected EList cells = null;

    /**
     * The cached value of the '{@link #getGroupField() <em>Group Field</em>}' reference.
     * @see #getGroupField()
     */
    protected Field groupField = null;

    /**
     * Protected, so only the package and subclasses construct rows. A new row has no colour, no
     * index, the DETAIL row type, no group field and no cells list yet.
     */
    protected RowImpl() {
        super();
    }

    /**
     * Binds this object to the Row class of the model package metadata, which
     * eDerivedStructuralFeatureID uses to turn a feature into the integer IDs tested by the
     * switches below.
     */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getRow();
    }

    public Color getAlternateBackColor() {
        return alternateBackColor;
    }

    /**
     * Null is accepted and equals the default, so after setting null, eIsSet reports the feature
     * unset again. No notification object is built when no adapter listens.
     */
    public void setAlternateBackColor(Color newAlternateBackColor) {
        Color oldAlternateBackColor = alternateBackColor;
        alternateBackColor = newAlternateBackColor;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldAlternateBackColor, alternateBackColor));
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * The index is a boxed Integer whose default is null; storing null makes eIsSet for feature 20
     * answer false.
     */
    public void setIndex(Integer newIndex) {
        Integer oldIndex = index;
        index = newIndex;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldIndex, index));
    }

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType newRowType) {
        RowType oldRowType = rowType;
        // Null is never stored: setRowType(null) keeps DETAIL_LITERAL, the notification reports
        // that literal as the new value, and eIsSet then answers false because rowType is the
        // default by identity.
        rowType = newRowType == null ? ROW_TYPE_EDEFAULT : newRowType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldRowType, rowType));
    }

    public Table getTable() {
        // Answers the container only when the row is held through feature 22. A row held by a
        // section (18) or a cell (13) gets null here even though eContainer is not null.
        if (eContainerFeatureID != 22) return null;
        return (Table)eContainer;
    }

    public void setTable(Table newTable) {
        // Work is needed when the table object changes, or when the same container was reached
        // through another feature. Example: a row already in table T under ID 22 calling
        // setTable(T) takes the else branch and only sends a notification whose old and new values
        // are both T.
        if (newTable != eContainer || (eContainerFeatureID != 22 && newTable != null)) {
            // Stops a row from being placed in a table that the row itself contains, for instance
            // through one of its cells, which would form a containment cycle.
            if (EcoreUtil.isAncestor(this, newTable))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            // Order matters: first leave the old container so its list drops the row, then ask the
            // new table to add the row under its feature 21, then set the container pointer.
            // Notifications collect in msgs and go out in one dispatch, so listeners only see the
            // finished state.
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newTable != null)
                msgs = ((InternalEObject)newTable).eInverseAdd(this, 21, Table.class, msgs);
            msgs = eBasicSetContainer((InternalEObject)newTable, 22, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, newTable, newTable));
    }

    public EList getCells() {
        // Created on first access, so cells stays null until then and eIsSet must test for null.
        // The list uses feature 23 here and feature 20 on Cell as its inverse, so adding a cell
        // sets that cell's container side and removing it clears it.
        if (cells == null) {
            cells = new EObjectContainmentWithInverseEList(Cell.class, this, 23, 20);
        }
        return cells;
    }

    public Field getGroupField() {
        // A group field loaded from another resource may be a proxy. The first read resolves it,
        // caches the result in place of the proxy and sends a RESOLVE notification only if
        // resolution produced a different object; an unresolvable proxy is returned as is.
        if (groupField != null && groupField.eIsProxy()) {
            Field oldGroupField = groupField;
            groupField = (Field)eResolveProxy((InternalEObject)groupField);
            if (groupField != oldGroupField) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 24, oldGroupField, groupField));
            }
        }
        return groupField;
    }

    /**
     * Returns the cached reference without resolving, so the result may still be a proxy; eGet
     * uses this path when called with resolve set to false.
     */
    public Field basicGetGroupField() {
        return groupField;
    }

    /**
     * A plain reference with no inverse: only this side changes, and the field keeps whatever
     * container it already has.
     */
    public void setGroupField(Field newGroupField) {
        Field oldGroupField = groupField;
        groupField = newGroupField;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 24, oldGroupField, groupField));
    }

    /**
     * Called by the other end of a bidirectional reference when it adds this row. For the
     * container features 22, 13 and 18 the row first leaves any current container, so it is never
     * held by two owners. For the group (1) the old group is told to drop the row through its
     * feature 4 before the new one is stored.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            // The ID is translated because baseClass may be a supertype or interface whose feature
            // numbering differs from Row's.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 22:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 22, msgs);
                case 23:
                    // basicAdd skips the inverse call back into the cell, whose side is already
                    // being set by the caller.
                    return ((InternalEList)getCells()).basicAdd(otherEnd, msgs);
                case 1:
                    if (group != null)
                        msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
                    return basicSetGroup((Group)otherEnd, msgs);
                case 13:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 13, msgs);
                case 18:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 18, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID marks a container reference with no declared opposite; the row still
        // leaves its old owner first.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirror of eInverseAdd: the other end is already dropping this row, so only this side is
     * cleared. The border cases 14 to 17 reset the border references through their basicSet
     * methods, which return notifications instead of calling back.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 22:
                    return eBasicSetContainer(null, 22, msgs);
                case 23:
                    return ((InternalEList)getCells()).basicRemove(otherEnd, msgs);
                case 1:
                    return basicSetGroup(null, msgs);
                case 14:
                    return basicSetRightBorder(null, msgs);
                case 15:
                    return basicSetLeftBorder(null, msgs);
                case 16:
                    return basicSetUpperBorder(null, msgs);
                case 17:
                    return basicSetBottomBorder(null, msgs);
                case 13:
                    return eBasicSetContainer(null, 13, msgs);
                case 18:
                    return eBasicSetContainer(null, 18, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Picks the container's feature from the ID under which this row is held: 22 means a
        // table's feature 21, 13 a cell's feature 19, and 18 a section's feature 6. A negative ID
        // is converted back with EOPPOSITE_FEATURE_BASE because no opposite feature exists.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 22:
                    return eContainer.eInverseRemove(this, 21, Table.class, msgs);
                case 13:
                    return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
                case 18:
                    return eContainer.eInverseRemove(this, 6, Section.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // The resolve flag only matters for the group (1) and groupField (24); with false, a proxy
        // is returned without being loaded.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
            case 5:
                return getWidth();
            case 6:
                return getHeight();
            case 7:
                return getForecolor();
            case 8:
                return getBackcolor();
            case 3:
                return getMode();
            case 9:
                return getLeftPadding();
            case 10:
                return getRightPadding();
            case 11:
                return getTopPadding();
            case 12:
                return getBottomPadding();
            case 1:
                if (resolve) return getGroup();
                return basicGetGroup();
            case 14:
                return getRightBorder();
            case 15:
                return getLeftBorder();
            case 16:
                return getUpperBorder();
            case 17:
                return getBottomBorder();
            case 4:
                return getX();
            case 2:
                return getY();
            case 19:
                return getAlternateBackColor();
            case 20:
                return getIndex();
            case 21:
                return getRowType();
            case 22:
                return getTable();
            case 23:
                return getCells();
            case 24:
                if (resolve) return getGroupField();
                return basicGetGroupField();
            case 13:
                return getCell();
            case 18:
                // Goes through the getSection override at the end of the class, so for a row in a
                // table this answers the table's section and not a container of the row.
                return getSection();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each value must already have the feature's type, otherwise the cast throws
     * ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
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
            case 3:
                setMode((Mode)newValue);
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
            case 1:
                setGroup((Group)newValue);
                return;
            case 14:
                setRightBorder((Border)newValue);
                return;
            case 15:
                setLeftBorder((Border)newValue);
                return;
            case 16:
                setUpperBorder((Border)newValue);
                return;
            case 17:
                setBottomBorder((Border)newValue);
                return;
            case 4:
                setX((Integer)newValue);
                return;
            case 2:
                setY((Integer)newValue);
                return;
            case 19:
                setAlternateBackColor((Color)newValue);
                return;
            case 20:
                setIndex((Integer)newValue);
                return;
            case 21:
                setRowType((RowType)newValue);
                return;
            case 22:
                setTable((Table)newValue);
                return;
            case 23:
                // Replacing the cells is a clear then addAll: clearing detaches every old cell
                // from this row, and each added cell is moved here through the containment list's
                // inverse handling.
                getCells().clear();
                getCells().addAll((Collection)newValue);
                return;
            case 24:
                setGroupField((Field)newValue);
                return;
            case 13:
                setCell((Cell)newValue);
                return;
            case 18:
                setSection((Section)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature to its default or to null; unsetting table (22), cell (13) or section
     * (18) goes through the setters, so the row is detached from that owner on both sides.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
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
            case 3:
                setMode(MODE_EDEFAULT);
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
            case 1:
                setGroup((Group)null);
                return;
            case 14:
                setRightBorder((Border)null);
                return;
            case 15:
                setLeftBorder((Border)null);
                return;
            case 16:
                setUpperBorder((Border)null);
                return;
            case 17:
                setBottomBorder((Border)null);
                return;
            case 4:
                setX(X_EDEFAULT);
                return;
            case 2:
                setY(Y_EDEFAULT);
                return;
            case 19:
                setAlternateBackColor(ALTERNATE_BACK_COLOR_EDEFAULT);
                return;
            case 20:
                setIndex(INDEX_EDEFAULT);
                return;
            case 21:
                setRowType(ROW_TYPE_EDEFAULT);
                return;
            case 22:
                setTable((Table)null);
                return;
            case 23:
                getCells().clear();
                return;
            case 24:
                setGroupField((Field)null);
                return;
            case 13:
                setCell((Cell)null);
                return;
            case 18:
                setSection((Section)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Attributes with a null default count as set when not null, the others when not
                // equal to their default.
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 5:
                return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
            case 6:
                return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
            case 7:
                return FORECOLOR_EDEFAULT == null ? forecolor != null : !FORECOLOR_EDEFAULT.equals(forecolor);
            case 8:
                return BACKCOLOR_EDEFAULT == null ? backcolor != null : !BACKCOLOR_EDEFAULT.equals(backcolor);
            case 3:
                return mode != MODE_EDEFAULT;
            case 9:
                return LEFT_PADDING_EDEFAULT == null ? leftPadding != null : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
            case 10:
                return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
            case 11:
                return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
            case 12:
                return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
            case 1:
                return group != null;
            case 14:
                return rightBorder != null;
            case 15:
                return leftBorder != null;
            case 16:
                return upperBorder != null;
            case 17:
                return bottomBorder != null;
            case 4:
                return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
            case 2:
                return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
            case 19:
                return ALTERNATE_BACK_COLOR_EDEFAULT == null ? alternateBackColor != null : !ALTERNATE_BACK_COLOR_EDEFAULT.equals(alternateBackColor);
            case 20:
                return INDEX_EDEFAULT == null ? index != null : !INDEX_EDEFAULT.equals(index);
            case 21:
                // Row types are enumeration literals, so identity against DETAIL_LITERAL decides;
                // setRowType never stores null, so this is false only for the default.
                return rowType != ROW_TYPE_EDEFAULT;
            case 22:
                // Container features ask the getters rather than eContainer, so only the feature
                // the row is actually held by reports true.
                return getTable() != null;
            case 23:
                // An empty list, or one never created, counts as unset, so clearing the cells
                // makes the feature unset again.
                return cells != null && !cells.isEmpty();
            case 24:
                return groupField != null;
            case 13:
                return getCell() != null;
            case 18:
                // Uses the getSection override, so a row held by a table whose section is S
                // reports section set even though its container is the table.
                return getSection() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy prints only the inherited description, without this row's attributes.
        if (eIsProxy()) return super.toString();

        // Adds the three local attributes after the inherited text, for example "
        // (alternateBackColor: null, index: 3, rowType: ...)" for a row with index 3.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (alternateBackColor: "); //$NON-NLS-1$
        result.append(alternateBackColor);
        result.append(", index: "); //$NON-NLS-1$
        result.append(index);
        result.append(", rowType: "); //$NON-NLS-1$
        result.append(rowType);
        result.append(')');
        return result.toString();
    }

    /**
     * The section of a row is the section of its owning table; a row outside a table (in a
     * section or a cell) answers as other elements do.
     */
    public Section getSection() {
       // getTable is called twice and returns the same container both times. When the row is in a
       // table whose own section is null, the result is null; the inherited lookup is used only
       // when the row has no table.
       return this.getTable() == null ? super.getSection() : this.getTable().getSection();
    }

} //RowImpl
