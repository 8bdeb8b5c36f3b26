package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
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
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * An implementation of the model object '<em><b>Column</b></em>'.
 * <!-- end-user-doc -->
 * <p/>
 * <p/>
 * The following features are implemented:
 * <ul>
 *   <li>{@link ColumnImpl#getIndex <em>Index</em>}</li>
 *   <li>{@link ColumnImpl#getTable <em>Table</em>}</li>
 *   <li>{@link ColumnImpl#getCells <em>Cells</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ColumnImpl
		extends FreeFlowReportElementImpl
		implements Column {

	/**
	 * The copyright statement of this file.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft " + " " //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I74, 5724-I75 " + "(C) Copyright Examplesoft 2008, 2011" + ". All Rights Reserved. " //$NON-NLS-1$ //$NON-NLS-2$
			+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by " //$NON-NLS-1$ //$NON-NLS-2$
			+ ("GSA ADP Schedule Contract with Examplesoft.").intern(); //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected static final Integer INDEX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected Integer index = INDEX_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCells() <em>Cells</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCells()
	 * @generated
	 * @ordered
	 */
	protected EList cells = null;

	protected ColumnImpl() {

		super();

	}

	protected EClass eStaticClass() {

		return ModelPackage.eINSTANCE.getColumn();
	}

	public Integer getIndex() {

		return index;
	}

	public void setIndex(Integer newIndex) {

		Integer oldIndex = index;
		index = newIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldIndex, index));
	}

	public Table getTable() {

		// 20 is the table container feature
		if (eContainerFeatureID != 20)
			return null;
		return (Table) eContainer;
	}

	public void setTable(Table newTable) {

		if (newTable != eContainer || eContainerFeatureID != 20 && newTable != null) {
			if (EcoreUtil.isAncestor(this, newTable))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newTable != null)
				msgs = ((InternalEObject) newTable).eInverseAdd(this, 20, Table.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newTable, 20, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newTable, newTable));
	}

	public EList getCells() {

		if (cells == null)
			cells = new EObjectWithInverseResolvingEList(Cell.class, this, 21, 21);
		return cells;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {

		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1: // group
				if (group != null)
					msgs = ((InternalEObject) group).eInverseRemove(this, 4, Group.class, msgs);
				return basicSetGroup((Group) otherEnd, msgs);
			case 20: // table
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 20, msgs);
			case 21: // cells
				return ((InternalEList) getCells()).basicAdd(otherEnd, msgs);
			case 18: // section
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 18, msgs);
			case 13: // cell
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

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {

		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1: // group
				return basicSetGroup(null, msgs);
			case 20: // table
				return eBasicSetContainer(null, 20, msgs);
			case 14: // right border
				return basicSetRightBorder(null, msgs);
			case 15: // left border
				return basicSetLeftBorder(null, msgs);
			case 16: // upper border
				return basicSetUpperBorder(null, msgs);
			case 17: // bottom border
				return basicSetBottomBorder(null, msgs);
			case 21: // cells
				return ((InternalEList) getCells()).basicRemove(otherEnd, msgs);
			case 18: // section
				return eBasicSetContainer(null, 18, msgs);
			case 13: // cell
				return eBasicSetContainer(null, 13, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {

		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 20: // table
				return eContainer.eInverseRemove(this, 20, Table.class, msgs);
			case 18: // section
				return eContainer.eInverseRemove(this, 6, Section.class, msgs);
			case 13: // cell
				return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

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
		case 13:
			return getCell();
		case 14:
			return getRightBorder();
		case 15:
			return getLeftBorder();
		case 16:
			return getUpperBorder();
		case 17:
			return getBottomBorder();
		case 18:
			return getSection();
		case 19:
			return getIndex();
		case 20:
			return getTable();
		case 21:
			return getCells();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setGroup((Group) newValue);
			return;
		case 2:
			setY((Integer) newValue);
			return;
		case 3:
			setMode((Mode) newValue);
			return;
		case 4:
			setX((Integer) newValue);
			return;
		case 5:
			setWidth((Integer) newValue);
			return;
		case 6:
			setHeight((Integer) newValue);
			return;
		case 7:
			setForecolor((Color) newValue);
			return;
		case 8:
			setBackcolor((Color) newValue);
			return;
		case 9:
			setLeftPadding((Integer) newValue);
			return;
		case 10:
			setRightPadding((Integer) newValue);
			return;
		case 11:
			setTopPadding((Integer) newValue);
			return;
		case 12:
			setBottomPadding((Integer) newValue);
			return;
		case 13:
			setCell((Cell) newValue);
			return;
		case 14:
			setRightBorder((Border) newValue);
			return;
		case 15:
			setLeftBorder((Border) newValue);
			return;
		case 16:
			setUpperBorder((Border) newValue);
			return;
		case 17:
			setBottomBorder((Border) newValue);
			return;
		case 18:
			setSection((Section) newValue);
			return;
		case 19:
			setIndex((Integer) newValue);
			return;
		case 20:
			setTable((Table) newValue);
			return;
		case 21:
			getCells().clear();
			getCells().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId(ID_EDEFAULT);
			return;
		case 1:
			setGroup((Group) null);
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
		case 13:
			setCell((Cell) null);
			return;
		case 14:
			setRightBorder((Border) null);
			return;
		case 15:
			setLeftBorder((Border) null);
			return;
		case 16:
			setUpperBorder((Border) null);
			return;
		case 17:
			setBottomBorder((Border) null);
			return;
		case 18:
			setSection((Section) null);
			return;
		case 19:
			setIndex(INDEX_EDEFAULT);
			return;
		case 20:
			setTable((Table) null);
			return;
		case 21:
			getCells().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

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
			return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
		case 11:
			return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
		case 12:
			return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
		case 13:
			return getCell() != null;
		case 14:
			return rightBorder != null;
		case 15:
			return leftBorder != null;
		case 16:
			return upperBorder != null;
		case 17:
			return bottomBorder != null;
		case 18:
			return getSection() != null;
		case 19:
			return INDEX_EDEFAULT == null ? index != null : !INDEX_EDEFAULT.equals(index);
		case 20:
			return getTable() != null;
		case 21:
			return cells != null && !cells.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {

		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (index: "); //$NON-NLS-1$
		result.append(index);
		result.append(')');
		return result.toString();
	}

	public Section getSection() {

		//simply delegate to Table
		Table table = getTable();
		return table == null ? null : table.getSection();

	}

} //ColumnImpl
