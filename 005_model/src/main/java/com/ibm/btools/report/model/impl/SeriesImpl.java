package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Series;

import java.awt.Color;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Series</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.SeriesImpl#getSeriesLabel <em>Series Label</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SeriesImpl#getLineColor <em>Line Color</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SeriesImpl#getSymbolColor <em>Symbol Color</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SeriesImpl#getSeriesField <em>Series Field</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SeriesImpl#getValueFields <em>Value Fields</em>}</li>
 * </ul>
 * </p>
 * Feature ids: 0 id, 1 series label, 2 line color, 3 symbol color, 4 series field,
 * 5 value fields.
 */
public class SeriesImpl extends IdentifiableObjectImpl implements Series {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor "
															+ "Company 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
															+ "restricted by GSA ADP Schedule Contract with Example Vendor Company.".intern(); //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getSeriesLabel() <em>Series Label</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSeriesLabel()
	 * @ordered
	 */
	protected static final String SERIES_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSeriesLabel() <em>Series Label</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSeriesLabel()
	 * @ordered
	 */
	protected String seriesLabel = SERIES_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getLineColor() <em>Line Color</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLineColor()
	 * @ordered
	 */
	protected static final Color LINE_COLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLineColor() <em>Line Color</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLineColor()
	 * @ordered
	 */
	protected Color lineColor = LINE_COLOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getSymbolColor() <em>Symbol Color</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSymbolColor()
	 * @ordered
	 */
	protected static final Color SYMBOL_COLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSymbolColor() <em>Symbol Color</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSymbolColor()
	 * @ordered
	 */
	protected Color symbolColor = SYMBOL_COLOR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSeriesField() <em>Series Field</em>}' reference. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSeriesField()
	 * @ordered
	 */
	protected DataField seriesField = null;

	/**
	 * The cached value of the '{@link #getValueFields() <em>Value Fields</em>}' reference list. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getValueFields()
	 * @ordered
	 */
	protected EList valueFields = null;

	protected SeriesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getSeries();
	}

	public String getSeriesLabel() {
		return seriesLabel;
	}

	public void setSeriesLabel(String newSeriesLabel) {
		String oldSeriesLabel = seriesLabel;
		seriesLabel = newSeriesLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSeriesLabel, seriesLabel));
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color newLineColor) {
		Color oldLineColor = lineColor;
		lineColor = newLineColor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLineColor, lineColor));
	}

	public Color getSymbolColor() {
		return symbolColor;
	}

	public void setSymbolColor(Color newSymbolColor) {
		Color oldSymbolColor = symbolColor;
		symbolColor = newSymbolColor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSymbolColor, symbolColor));
	}

	/**
	 * The series field may be a proxy. On first read it is resolved, and the resolved object
	 * replaces the stored one. A RESOLVE notification goes out only if resolution produced a
	 * different object, so a proxy that cannot be resolved is kept without notice.
	 */
	public DataField getSeriesField() {
		if (seriesField != null && seriesField.eIsProxy()) {
			DataField oldSeriesField = seriesField;
			seriesField = (DataField) eResolveProxy((InternalEObject) seriesField);
			if (seriesField != oldSeriesField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldSeriesField, seriesField));
			}
		}
		return seriesField;
	}

	/**
	 * Returns the stored value as is, possibly an unresolved proxy; eGet uses it when asked not to
	 * resolve.
	 */
	public DataField basicGetSeriesField() {
		return seriesField;
	}

	/**
	 * A plain reference: setting it has no opposite end to update and does not resolve the old
	 * value.
	 */
	public void setSeriesField(DataField newSeriesField) {
		DataField oldSeriesField = seriesField;
		seriesField = newSeriesField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSeriesField, seriesField));
	}

	public EList getValueFields() {
		if (valueFields == null) {
			// Non-containment list of data fields: adding one does not move it or change its
			// container, and proxies in it are resolved as they are read.
			valueFields = new EObjectResolvingEList(DataField.class, this, 5);
		}
		return valueFields;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// These ids must match the Series feature order in ModelPackage.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getSeriesLabel();
			case 2:
				return getLineColor();
			case 3:
				return getSymbolColor();
			case 4:
				// Honours the caller's resolve flag so a reflective read can see the proxy itself.
				if (resolve) return getSeriesField();
				return basicGetSeriesField();
			case 5:
				return getValueFields();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String) newValue);
				return;
			case 1:
				setSeriesLabel((String) newValue);
				return;
			case 2:
				setLineColor((Color) newValue);
				return;
			case 3:
				setSymbolColor((Color) newValue);
				return;
			case 4:
				setSeriesField((DataField) newValue);
				return;
			case 5:
				// The whole list is replaced: old entries are cleared, then the given collection
				// is added in its order.
				getValueFields().clear();
				getValueFields().addAll((Collection) newValue);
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
				setSeriesLabel(SERIES_LABEL_EDEFAULT);
				return;
			case 2:
				setLineColor(LINE_COLOR_EDEFAULT);
				return;
			case 3:
				setSymbolColor(SYMBOL_COLOR_EDEFAULT);
				return;
			case 4:
				// Unsetting clears the reference to null, which is also its initial value.
				setSeriesField((DataField) null);
				return;
			case 5:
				getValueFields().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				// All attribute defaults here are null, so any non-null label or color counts as
				// set.
				return SERIES_LABEL_EDEFAULT == null ? seriesLabel != null : !SERIES_LABEL_EDEFAULT.equals(seriesLabel);
			case 2:
				return LINE_COLOR_EDEFAULT == null ? lineColor != null : !LINE_COLOR_EDEFAULT.equals(lineColor);
			case 3:
				return SYMBOL_COLOR_EDEFAULT == null ? symbolColor != null : !SYMBOL_COLOR_EDEFAULT.equals(symbolColor);
			case 4:
				// Tested on the raw field, so an unresolved proxy still counts as set and no
				// resolution is triggered.
				return seriesField != null;
			case 5:
				// An empty list, even once created, counts as unset.
				return valueFields != null && !valueFields.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Only attributes are printed; the series field and value fields are left out, and a proxy
		// prints just its base description.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (seriesLabel: "); //$NON-NLS-1$
		result.append(seriesLabel);
		result.append(", lineColor: "); //$NON-NLS-1$
		result.append(lineColor);
		result.append(", symbolColor: "); //$NON-NLS-1$
		result.append(symbolColor);
		result.append(')');
		return result.toString();
	}

} //SeriesImpl
