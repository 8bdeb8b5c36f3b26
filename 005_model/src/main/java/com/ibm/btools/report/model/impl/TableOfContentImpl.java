package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.TableOfContent;
import com.ibm.btools.report.model.helper.ReportModelHelper;

import java.awt.Color;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Table Of Content</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.TableOfContentImpl#getHeadings <em>Headings</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TableOfContentImpl extends FreeFlowReportElementImpl implements TableOfContent
{
	/** 
	 * The '{@link #getHeadings() <em>Headings</em>}' reference list field; getHeadings() does not store into it.
	 * @generated NOT
	 * @see #getHeadings()
	 */
	protected EList headings = null;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected TableOfContentImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getTableOfContent();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Builds a new list of the report's sorted TOC headings on every call.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getHeadings()
	{
		return new BasicEList(ReportModelHelper.getAllSortedTOCHeadingInReport(getReport()));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					if (group != null)
					{
						msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
					}
					return basicSetGroup((Group)otherEnd, msgs);
				case 13:
					if (eContainer != null)
					{
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 13, msgs);
				case 18:
					if (eContainer != null)
					{
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 18, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}

		if (eContainer != null)
		{
			msgs = eBasicRemoveFromContainer(msgs);
		}

		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return basicSetGroup(null, msgs);
				case 13:
					return eBasicSetContainer(null, 13, msgs);
				case 14:
					return basicSetRightBorder(null, msgs);
				case 15:
					return basicSetLeftBorder(null, msgs);
				case 16:
					return basicSetUpperBorder(null, msgs);
				case 17:
					return basicSetBottomBorder(null, msgs);
				case 18:
					return eBasicSetContainer(null, 18, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}

		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 13:
					return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
				case 18:
					return eContainer.eInverseRemove(this, 6, Section.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}

		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getId();
			case 1:
				if (resolve)
				{
					return getGroup();
				}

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
				return getHeadings();
		}

		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
			case 13:
				setCell((Cell)newValue);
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
			case 18:
				setSection((Section)newValue);
				return;
			case 19:
				getHeadings().clear();
				getHeadings().addAll((Collection)newValue);
				return;
		}

		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
			case 13:
				setCell((Cell)null);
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
			case 18:
				setSection((Section)null);
				return;
			case 19:
				getHeadings().clear();
				return;
		}

		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return (ID_EDEFAULT == null) ? (id != null) : !ID_EDEFAULT.equals(id);
			case 1:
				return group != null;
			case 2:
				return (Y_EDEFAULT == null) ? (y != null) : !Y_EDEFAULT.equals(y);
			case 3:
				return mode != MODE_EDEFAULT;
			case 4:
				return (X_EDEFAULT == null) ? (x != null) : !X_EDEFAULT.equals(x);
			case 5:
				return (WIDTH_EDEFAULT == null) ? (width != null) : !WIDTH_EDEFAULT.equals(width);
			case 6:
				return (HEIGHT_EDEFAULT == null) ? (height != null) : !HEIGHT_EDEFAULT.equals(height);
			case 7:
				return (FORECOLOR_EDEFAULT == null) ? (forecolor != null) : !FORECOLOR_EDEFAULT.equals(forecolor);
			case 8:
				return (BACKCOLOR_EDEFAULT == null) ? (backcolor != null) : !BACKCOLOR_EDEFAULT.equals(backcolor);
			case 9:
				return (LEFT_PADDING_EDEFAULT == null) ? (leftPadding != null) : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
			case 10:
				return (RIGHT_PADDING_EDEFAULT == null) ? (rightPadding != null) : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
			case 11:
				return (TOP_PADDING_EDEFAULT == null) ? (topPadding != null) : !TOP_PADDING_EDEFAULT.equals(topPadding);
			case 12:
				return (BOTTOM_PADDING_EDEFAULT == null) ? (bottomPadding != null) : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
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
				return headings != null && !headings.isEmpty();
		}

		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public static final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern();
}
