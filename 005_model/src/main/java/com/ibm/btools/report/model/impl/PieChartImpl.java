/*
 * Adds a sorting method and a threshold to a basic chart and carries the reflective and
 * inverse-reference plumbing for all 31 features it exposes (IDs 0 to 30). eGet, eSet, eUnset and
 * eIsSet dispatch the derived feature ID to typed accessors, and anything unmatched falls to the
 * dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep two-way links
 * consistent. These cover the group reference (ID 1) and the two possible containers, a cell (ID
 * 13) or a section (ID 18), plus the contained borders, series and legend. The feature numbers in
 * the setters' notifications, the switches and the opposite-side IDs passed to Group, Cell and
 * Section must all agree.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PieChart;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.report.model.Threshold;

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
 * An implementation of the model object '<em><b>Pie Chart</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.PieChartImpl#getSortingMethod <em>Sorting Method</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.PieChartImpl#getThreshold <em>Threshold</em>}</li>
 * </ul>
 */
public class PieChartImpl extends BasicChartImpl implements PieChart {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/**
	 * The default value of the '{@link #getSortingMethod() <em>Sorting Method</em>}' attribute.
	 * @see #getSortingMethod()
	 */
	protected static final SortingMethod SORTING_METHOD_EDEFAULT = SortingMethod.DATA_ORDER_LITERAL;

	/**
	 * The cached value of the '{@link #getSortingMethod() <em>Sorting Method</em>}' attribute.
	 * @see #getSortingMethod()
	 */
	protected SortingMethod sortingMethod = SORTING_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreshold() <em>Threshold</em>}' attribute.
	 * @see #getThreshold()
	 */
	protected static final Threshold THRESHOLD_EDEFAULT = Threshold.SLICE_CUT_OFF_LITERAL;

	/**
	 * The cached value of the '{@link #getThreshold() <em>Threshold</em>}' attribute.
	 * @see #getThreshold()
	 */
	protected Threshold threshold = THRESHOLD_EDEFAULT;

	protected PieChartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getPieChart();
	}

	public SortingMethod getSortingMethod() {
		return sortingMethod;
	}

	/**
	 * A null argument is replaced by the default, so after setSortingMethod(null) the field holds
	 * DATA_ORDER_LITERAL and eIsSet reports false. The notification uses feature ID 29, which
	 * matches the eGet case.
	 */
	public void setSortingMethod(SortingMethod newSortingMethod) {
		SortingMethod oldSortingMethod = sortingMethod;
		sortingMethod = newSortingMethod == null ? SORTING_METHOD_EDEFAULT : newSortingMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldSortingMethod, sortingMethod));
	}

	public Threshold getThreshold() {
		return threshold;
	}

	/**
	 * A null argument becomes SLICE_CUT_OFF_LITERAL in the same way. Notifications go out under
	 * feature ID 30.
	 */
	public void setThreshold(Threshold newThreshold) {
		Threshold oldThreshold = threshold;
		threshold = newThreshold == null ? THRESHOLD_EDEFAULT : newThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldThreshold, threshold));
	}

	/**
	 * Called when the other end of a bidirectional link attaches this chart. Before the new link
	 * is taken, the old one is dropped, so the chart has at most one group and one container. For
	 * example, moving it from a cell to a section first removes it from the cell and then records
	 * the section under ID 18.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called when the other end of a link detaches. Each case clears only this chart's side,
	 * because the other end has already begun the removal and updates itself. The border, legend
	 * and series cases cover contained children being taken out.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
				case 26:
					// Series is many-valued, so only the given object is removed from the list,
					// and other series stay.
					return ((InternalEList)getSeries()).basicRemove(otherEnd, msgs);
				case 27:
					return basicSetLegend(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	@SuppressWarnings("unchecked")
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 13:
					return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
				case 18:
					return eContainer.eInverseRemove(this, 6, Section.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For negative container IDs, the container's own feature ID is recovered by subtraction.
		// EMF defines EOPPOSITE_FEATURE_BASE as -1, so an eContainerFeatureID of -3 gives feature
		// 2 on the container.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				// With resolve set, getGroup may resolve a proxy. basicGetGroup returns the stored
				// reference as is, which can still be a proxy.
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
				return getSortingMethod();
			case 30:
				return getThreshold();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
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
				// Many-valued features are replaced wholesale: the list is cleared, then refilled
				// in the collection's order. A null newValue makes addAll throw after the clear
				// has already emptied the list.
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
				setSortingMethod((SortingMethod)newValue);
				return;
			case 30:
				setThreshold((Threshold)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				// Single references are unset by setting null, which goes through the normal
				// setter. Any inverse bookkeeping that setter performs therefore still happens.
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
				// Unsetting a list empties it. eIsSet then reports false for it.
				getSeries().clear();
				return;
			case 27:
				setLegend((Legend)null);
				return;
			case 28:
				getObservationFields().clear();
				return;
			case 29:
				setSortingMethod(SORTING_METHOD_EDEFAULT);
				return;
			case 30:
				setThreshold(THRESHOLD_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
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
				// Cell and section are read through their getters rather than a field. Whether
				// they are set depends on the current container, not on a stored reference.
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
				// A list that is null or empty both count as unset. Only a list with at least one
				// series counts as set.
				return series != null && !series.isEmpty();
			case 27:
				return legend != null;
			case 28:
				return observationFields != null && !observationFields.isEmpty();
			case 29:
				// Enum literals are compared by identity. The field is never null after a setter,
				// so this is false exactly when the default literal is held.
				return sortingMethod != SORTING_METHOD_EDEFAULT;
			case 30:
				return threshold != THRESHOLD_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// Proxies show only the parent's text. Otherwise the two enum values are appended after
		// the inherited description.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sortingMethod: ");
		result.append(sortingMethod);
		result.append(", threshold: ");
		result.append(threshold);
		result.append(')');
		return result.toString();
	}

} // PieChartImpl
