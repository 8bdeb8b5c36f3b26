package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.BarChart;
import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;

import java.awt.Color;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 *        <!-- begin-user-doc --> An implementation of the model object '<em><b>Bar Chart</b></em>'.
 *        
 *         <!-- end-user-doc -->
 *        <p>
 *        The following features are implemented:
 *        <ul>
 *          <li>{@link com.ibm.btools.report.model.impl.BarChartImpl#getClusterWidth <em>Cluster Width</em>}</li>
 *          <li>{@link com.ibm.btools.report.model.impl.BarChartImpl#getClusterOverLap <em>Cluster Over Lap</em>}</li>
 *        </ul>
 *        </p>
 *       
 * @generated
 */
public class BarChartImpl
		extends BasicChartImpl
		implements BarChart
{
	/**
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Material - Property of Northwind " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75"  //$NON-NLS-1$
		+ " (C) Copyright Northwind 2008, 2011. All Rights Reserved."  //$NON-NLS-1$
		+ " U.S. Government Users Restricted Rights - "  //$NON-NLS-1$
		+ "Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Northwind.".intern();  //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getClusterWidth() <em>Cluster Width</em>}' attribute.
	 * @see #getClusterWidth()
	 * @generated
	 * @ordered
	 */
	protected static final Integer CLUSTER_WIDTH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getClusterWidth() <em>Cluster Width</em>}' attribute.
	 * @see #getClusterWidth()
	 * @generated
	 * @ordered
	 */
	protected Integer clusterWidth = CLUSTER_WIDTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getClusterOverLap() <em>Cluster Over Lap</em>}' attribute.
	 * @see #getClusterOverLap()
	 * @generated
	 * @ordered
	 */
	protected static final Integer CLUSTER_OVER_LAP_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getClusterOverLap() <em>Cluster Over Lap</em>}' attribute.
	 * @see #getClusterOverLap()
	 * @generated
	 * @ordered
	 */
	protected Integer clusterOverLap = CLUSTER_OVER_LAP_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected BarChartImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getBarChart();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getClusterWidth()
	{
		return clusterWidth;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClusterWidth(Integer newClusterWidth)
	{
		Integer oldClusterWidth = clusterWidth;
		clusterWidth = newClusterWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldClusterWidth, clusterWidth));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getClusterOverLap()
	{
		return clusterOverLap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClusterOverLap(Integer newClusterOverLap)
	{
		Integer oldClusterOverLap = clusterOverLap;
		clusterOverLap = newClusterOverLap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldClusterOverLap, clusterOverLap));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
				case 18:
					return eBasicSetContainer(null, 18, msgs);
				case 14:
					return basicSetRightBorder(null, msgs);
				case 15:
					return basicSetLeftBorder(null, msgs);
				case 16:
					return basicSetUpperBorder(null, msgs);
				case 17:
					return basicSetBottomBorder(null, msgs);
				case 26:
					return ((InternalEList)getSeries()).basicRemove(otherEnd, msgs);
				case 27:
					return basicSetLegend(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getId();
			case 1:
				if (resolve) return getGroup();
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
				return getHeaderLabel();
			case 20:
				return getFooterLabel();
			case 21:
				return getChartLabels();
			case 22:
				return getObservationAxisLabel();
			case 23:
				return getPrimaryValueAxisLabel();
			case 24:
				return getSecondaryValueAxisLabel();
			case 25:
				return getChartTitle();
			case 26:
				return getSeries();
			case 27:
				return getLegend();
			case 28:
				return getObservationFields();
			case 29:
				return getClusterWidth();
			case 30:
				return getClusterOverLap();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
				setHeaderLabel((String)newValue);
				return;
			case 20:
				setFooterLabel((String)newValue);
				return;
			case 21:
				setChartLabels((Boolean)newValue);
				return;
			case 22:
				setObservationAxisLabel((String)newValue);
				return;
			case 23:
				setPrimaryValueAxisLabel((String)newValue);
				return;
			case 24:
				setSecondaryValueAxisLabel((String)newValue);
				return;
			case 25:
				setChartTitle((String)newValue);
				return;
			case 26:
				getSeries().clear();
				getSeries().addAll((Collection)newValue);
				return;
			case 27:
				setLegend((Legend)newValue);
				return;
			case 28:
				getObservationFields().clear();
				getObservationFields().addAll((Collection)newValue);
				return;
			case 29:
				setClusterWidth((Integer)newValue);
				return;
			case 30:
				setClusterOverLap((Integer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
				setHeaderLabel(HEADER_LABEL_EDEFAULT);
				return;
			case 20:
				setFooterLabel(FOOTER_LABEL_EDEFAULT);
				return;
			case 21:
				setChartLabels(CHART_LABELS_EDEFAULT);
				return;
			case 22:
				setObservationAxisLabel(OBSERVATION_AXIS_LABEL_EDEFAULT);
				return;
			case 23:
				setPrimaryValueAxisLabel(PRIMARY_VALUE_AXIS_LABEL_EDEFAULT);
				return;
			case 24:
				setSecondaryValueAxisLabel(SECONDARY_VALUE_AXIS_LABEL_EDEFAULT);
				return;
			case 25:
				setChartTitle(CHART_TITLE_EDEFAULT);
				return;
			case 26:
				getSeries().clear();
				return;
			case 27:
				setLegend((Legend)null);
				return;
			case 28:
				getObservationFields().clear();
				return;
			case 29:
				setClusterWidth(CLUSTER_WIDTH_EDEFAULT);
				return;
			case 30:
				setClusterOverLap(CLUSTER_OVER_LAP_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				return HEADER_LABEL_EDEFAULT == null ? headerLabel != null : !HEADER_LABEL_EDEFAULT.equals(headerLabel);
			case 20:
				return FOOTER_LABEL_EDEFAULT == null ? footerLabel != null : !FOOTER_LABEL_EDEFAULT.equals(footerLabel);
			case 21:
				return CHART_LABELS_EDEFAULT == null ? chartLabels != null : !CHART_LABELS_EDEFAULT.equals(chartLabels);
			case 22:
				return OBSERVATION_AXIS_LABEL_EDEFAULT == null ? observationAxisLabel != null : !OBSERVATION_AXIS_LABEL_EDEFAULT.equals(observationAxisLabel);
			case 23:
				return PRIMARY_VALUE_AXIS_LABEL_EDEFAULT == null ? primaryValueAxisLabel != null : !PRIMARY_VALUE_AXIS_LABEL_EDEFAULT.equals(primaryValueAxisLabel);
			case 24:
				return SECONDARY_VALUE_AXIS_LABEL_EDEFAULT == null ? secondaryValueAxisLabel != null : !SECONDARY_VALUE_AXIS_LABEL_EDEFAULT.equals(secondaryValueAxisLabel);
			case 25:
				return CHART_TITLE_EDEFAULT == null ? chartTitle != null : !CHART_TITLE_EDEFAULT.equals(chartTitle);
			case 26:
				return series != null && !series.isEmpty();
			case 27:
				return legend != null;
			case 28:
				return observationFields != null && !observationFields.isEmpty();
			case 29:
				return CLUSTER_WIDTH_EDEFAULT == null ? clusterWidth != null : !CLUSTER_WIDTH_EDEFAULT.equals(clusterWidth);
			case 30:
				return CLUSTER_OVER_LAP_EDEFAULT == null ? clusterOverLap != null : !CLUSTER_OVER_LAP_EDEFAULT.equals(clusterOverLap);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (clusterWidth: "); //$NON-NLS-1$
		result.append(clusterWidth);
		result.append(", clusterOverLap: "); //$NON-NLS-1$
		result.append(clusterOverLap);
		result.append(')');
		return result.toString();
	}

} //BarChartImpl
