/*
 * Implements the report model's chart object on top of the Eclipse Modeling Framework, adding
 * seven attribute values (header, footer, axis labels, title and a Boolean label flag), a
 * contained list of Series, one contained Legend and a non-containing list of DataField
 * observation fields. Each setter stores the new value and, only when listeners are attached,
 * sends a SET notification with old and new values and the feature ID. The reflective eGet, eSet,
 * eUnset and eIsSet map feature IDs 0 to 18 onto inherited graphic element accessors and 19 to 28
 * onto this class's own. The eInverseAdd, eInverseRemove and eBasicRemoveFromContainer methods
 * keep both ends of bidirectional links (group, cell or section container, borders, series,
 * legend) consistent.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.BasicChart;
import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.Series;
import com.ibm.btools.report.model.meta.IReportDataSource;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Basic Chart</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getHeaderLabel <em>Header Label</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getFooterLabel <em>Footer Label</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getChartLabels <em>Chart Labels</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getObservationAxisLabel <em>Observation Axis Label</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getPrimaryValueAxisLabel <em>Primary Value Axis Label</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getSecondaryValueAxisLabel <em>Secondary Value Axis Label</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getChartTitle <em>Chart Title</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getSeries <em>Series</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getLegend <em>Legend</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.BasicChartImpl#getObservationFields <em>Observation Fields</em>}</li>
 *   </ul>
 * </p>
 */
public abstract class BasicChartImpl extends GraphicElementImpl implements BasicChart {
	public static final String copyright = "Licensed Material - Property of Sample Vendor "+
	                                        " 5724-I74, 5724-I75 (C) Copyright "+
			                                "Sample Vendor 2008, 2011. All Rights Reserved. "+
			                                "U.S. Government Users Restricted Rights - Use, duplication or "+
			                                "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();
	
	/**
	 * The default value of the '{@link #getHeaderLabel() <em>Header Label</em>}' attribute.
	 * @see #getHeaderLabel()
	 */
	protected static final String HEADER_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHeaderLabel() <em>Header Label</em>}' attribute.
	 * @see #getHeaderLabel()
	 */
	protected String headerLabel = HEADER_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getFooterLabel() <em>Footer Label</em>}' attribute.
	 * @see #getFooterLabel()
	 */
	protected static final String FOOTER_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFooterLabel() <em>Footer Label</em>}' attribute.
	 * @see #getFooterLabel()
	 */
	protected String footerLabel = FOOTER_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getChartLabels() <em>Chart Labels</em>}' attribute.
	 * @see #getChartLabels()
	 */
	protected static final Boolean CHART_LABELS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChartLabels() <em>Chart Labels</em>}' attribute.
	 * @see #getChartLabels()
	 */
	protected Boolean chartLabels = CHART_LABELS_EDEFAULT;

	/**
	 * The default value of the '{@link #getObservationAxisLabel() <em>Observation Axis Label</em>}' attribute.
	 * @see #getObservationAxisLabel()
	 */
	protected static final String OBSERVATION_AXIS_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObservationAxisLabel() <em>Observation Axis Label</em>}' attribute.
	 * @see #getObservationAxisLabel()
	 */
	protected String observationAxisLabel = OBSERVATION_AXIS_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrimaryValueAxisLabel() <em>Primary Value Axis Label</em>}' attribute.
	 * @see #getPrimaryValueAxisLabel()
	 */
	protected static final String PRIMARY_VALUE_AXIS_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrimaryValueAxisLabel() <em>Primary Value Axis Label</em>}' attribute.
	 * @see #getPrimaryValueAxisLabel()
	 */
	protected String primaryValueAxisLabel = PRIMARY_VALUE_AXIS_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecondaryValueAxisLabel() <em>Secondary Value Axis Label</em>}' attribute.
	 * @see #getSecondaryValueAxisLabel()
	 */
	protected static final String SECONDARY_VALUE_AXIS_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecondaryValueAxisLabel() <em>Secondary Value Axis Label</em>}' attribute.
	 * @see #getSecondaryValueAxisLabel()
	 */
	protected String secondaryValueAxisLabel = SECONDARY_VALUE_AXIS_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getChartTitle() <em>Chart Title</em>}' attribute.
	 * @see #getChartTitle()
	 */
	protected static final String CHART_TITLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChartTitle() <em>Chart Title</em>}' attribute.
	 * @see #getChartTitle()
	 */
	protected String chartTitle = CHART_TITLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSeries() <em>Series</em>}' containment reference list.
	 * @see #getSeries()
	 */
	protected EList series = null;

	/**
	 * The cached value of the '{@link #getLegend() <em>Legend</em>}' containment reference.
	 * @see #getLegend()
	 */
	protected Legend legend = null;

	/**
	 * The cached value of the '{@link #getObservationFields() <em>Observation Fields</em>}' reference list.
	 * @see #getObservationFields()
	 */
	protected EList observationFields = null;

	/**
	 * Protected in an abstract class, so only subclasses create instances; every field starts
	 * null, matching the defaults that eIsSet compares against.
	 */
	protected BasicChartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Names the metaclass against which the feature IDs 19 to 28 used throughout this class
		// are numbered.
		return ModelPackage.eINSTANCE.getBasicChart();
	}

	public String getHeaderLabel() {
		return headerLabel;
	}

	/**
	 * The old value is saved before the assignment so the notification can carry both values; 19
	 * must match case 19 in the reflective switches. A notification is sent even when the new
	 * value equals the old one, because no equality check is made.
	 */
	public void setHeaderLabel(String newHeaderLabel) {
		String oldHeaderLabel = headerLabel;
		headerLabel = newHeaderLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldHeaderLabel, headerLabel));
	}

	public String getFooterLabel() {
		return footerLabel;
	}

	public void setFooterLabel(String newFooterLabel) {
		String oldFooterLabel = footerLabel;
		footerLabel = newFooterLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldFooterLabel, footerLabel));
	}

	public Boolean getChartLabels() {
		return chartLabels;
	}

	/**
	 * The flag is a Boolean object, so null is a third state and the default; eIsSet reports both
	 * TRUE and FALSE as set.
	 */
	public void setChartLabels(Boolean newChartLabels) {
		Boolean oldChartLabels = chartLabels;
		chartLabels = newChartLabels;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldChartLabels, chartLabels));
	}

	public String getObservationAxisLabel() {
		return observationAxisLabel;
	}

	public void setObservationAxisLabel(String newObservationAxisLabel) {
		String oldObservationAxisLabel = observationAxisLabel;
		observationAxisLabel = newObservationAxisLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldObservationAxisLabel, observationAxisLabel));
	}

	public String getPrimaryValueAxisLabel() {
		return primaryValueAxisLabel;
	}

	public void setPrimaryValueAxisLabel(String newPrimaryValueAxisLabel) {
		String oldPrimaryValueAxisLabel = primaryValueAxisLabel;
		primaryValueAxisLabel = newPrimaryValueAxisLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldPrimaryValueAxisLabel, primaryValueAxisLabel));
	}

	public String getSecondaryValueAxisLabel() {
		return secondaryValueAxisLabel;
	}

	public void setSecondaryValueAxisLabel(String newSecondaryValueAxisLabel) {
		String oldSecondaryValueAxisLabel = secondaryValueAxisLabel;
		secondaryValueAxisLabel = newSecondaryValueAxisLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldSecondaryValueAxisLabel, secondaryValueAxisLabel));
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String newChartTitle) {
		String oldChartTitle = chartTitle;
		chartTitle = newChartTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldChartTitle, chartTitle));
	}

	/**
	 * The list is created on first request and then reused; as a containment list with feature ID
	 * 26, adding a Series makes this chart its container and takes it out of any earlier
	 * container. eIsSet reads the field directly, so merely calling this getter does not make the
	 * feature count as set.
	 */
	public EList getSeries() {
		if (series == null) {
			series = new EObjectContainmentEList(Series.class, this, 26);
		}
		return series;
	}

	public Legend getLegend() {
		return legend;
	}

	/**
	 * Only assigns the field and queues a notification; it does not change the legend's own
	 * container pointer, so callers must handle the other end first. If no chain was passed, the
	 * new notification itself becomes the chain that is returned.
	 */
	public NotificationChain basicSetLegend(Legend newLegend, NotificationChain msgs) {
		Legend oldLegend = legend;
		legend = newLegend;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 27, oldLegend, newLegend);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the legend changes, the old legend is detached, the new one is attached (which also
	 * pulls it out of any earlier container), and the field is assigned; all resulting
	 * notifications are collected in one chain. Setting the same legend again sends a single SET
	 * notification whose old and new values are equal.
	 */
	public void setLegend(Legend newLegend) {
		if (newLegend != legend) {
			NotificationChain msgs = null;
			if (legend != null)
				msgs = ((InternalEObject)legend).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 27, null, msgs);
			if (newLegend != null)
				msgs = ((InternalEObject)newLegend).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 27, null, msgs);
			msgs = basicSetLegend(newLegend, msgs);
			// Dispatching once at the end means listeners only see the model after both ends and
			// the field have been updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, newLegend, newLegend));
	}

	/**
	 * A resolving, non-containing list: DataFields added here keep their own container, and
	 * proxies are resolved when they are read from the list.
	 */
	public EList getObservationFields() {
		if (observationFields == null) {
			observationFields = new EObjectResolvingEList(DataField.class, this, 28);
		}
		return observationFields;
	}

	/**
	 * Always throws UnsupportedOperationException at this level, whatever the arguments.
	 */
	public void execute(String valueFieldName, IReportDataSource dataSource) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Scans the observation fields in order and returns the first one whose name equals the
	 * argument. Fields with a null name are skipped, and a null argument never matches, so it
	 * returns null. For example, fields named a, b, a with argument a return the first a. The call
	 * creates the list if it did not exist yet.
	 */
	public DataField getObservationField(String fieldName) {
		for (Iterator i = getObservationFields().iterator(); i.hasNext();) {
			DataField field = (DataField)i.next();
			if (field.getName() != null && field.getName().equals(fieldName))
				return field;
		}

		return null;
	}

	/**
	 * Called from the other end when it links to this object. For the group (1), the current group
	 * is first told to drop this object through its feature 4, then the field is set. For the cell
	 * (13) or section (18) container, and for negative IDs, the object first leaves its current
	 * container, so it never has more than one container.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Converts the ID from baseClass's numbering into this class's numbering, so the case
			// labels below can use this class's IDs.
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
			// IDs not handled here go to the dynamic feature handling in the base class.
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called from the other end when it unlinks from this object, so only the local side is
	 * cleared, with basic setters or basicRemove that do not call back to the other end. The four
	 * borders (14 to 17) and the legend are set to null, and the series entry is removed from the
	 * contained list.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
				case 26:
					return ((InternalEList)getSeries()).basicRemove(otherEnd, msgs);
				case 27:
					return basicSetLegend(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative ID means the container held this object without a named opposite feature,
			// so only the container link is cleared.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Asks the current container to drop this object. A Cell container is reached through its
	 * feature 19 and a Section through its feature 6. A negative container ID means the container
	 * holds this object through one of its own containment features, and subtracting from
	 * EOPPOSITE_FEATURE_BASE recovers that feature's ID.
	 */
	@Override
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
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read by feature ID. The resolve flag matters only for the group (1), where false
	 * returns the stored reference without resolving a proxy. For 26 and 28 the live lists are
	 * returned, so changes made to them change this chart.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write by feature ID; newValue is cast to the feature's type, so a value of the
	 * wrong type causes a ClassCastException. List features are replaced by clearing and then
	 * adding all given elements in order, for example [s1, s2] leaves exactly s1 then s2.
	 */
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
				// Because the clear runs first, passing in the list returned by getSeries() itself
				// leaves the series empty.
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default through its normal setter, so inverse links are updated
	 * and notifications are sent. References become null, so 13 and 18 take the object out of its
	 * cell or section, and the two lists are emptied.
	 */
	@Override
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Attribute features compare the field with the default in a null-aware way. Since every
	 * default in this class is null, a label counts as set exactly when it is non-null. Lists
	 * count only when they exist and are not empty, and the container features 13 and 18 are read
	 * through their getters rather than from a field.
	 */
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
				// The mode is compared by reference with its default, so any other object counts
				// as set.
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
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, because its attribute fields have not been
		// loaded.
		if (eIsProxy()) return super.toString();

		// Only the seven attribute values are appended, and a null value prints as null, for
		// example (headerLabel: null, ..., chartTitle: Sales). Series, legend and observation
		// fields are not included.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (headerLabel: ");
		result.append(headerLabel);
		result.append(", footerLabel: ");
		result.append(footerLabel);
		result.append(", chartLabels: ");
		result.append(chartLabels);
		result.append(", observationAxisLabel: ");
		result.append(observationAxisLabel);
		result.append(", primaryValueAxisLabel: ");
		result.append(primaryValueAxisLabel);
		result.append(", secondaryValueAxisLabel: ");
		result.append(secondaryValueAxisLabel);
		result.append(", chartTitle: ");
		result.append(chartTitle);
		result.append(')');
		return result.toString();
	}

} //BasicChartImpl
