/*
 * Holds a report formatter's style and custom text, with change notification and EMF reflective
 * access by feature ID. ID 0 is the inherited id, 1 is style and 2 is custom. Both setters fire
 * SET notifications tagged with those same IDs, so listeners can match them with eGet.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.RegularFormatter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Regular Formatter</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.btools.report.model.impl.RegularFormatterImpl#getStyle <em>Style</em>}</li>
 *     <li>{@link com.ibm.btools.report.model.impl.RegularFormatterImpl#getCustom <em>Custom</em>}</li>
 *   </ul>
 * </p>
 */
public class RegularFormatterImpl
				extends FormatterImpl
				implements RegularFormatter {

	public static final String copyright = 
	    "Licensed Material - Property of Examplesoft " + " " +
	    "5724-I74, 5724-I75 (C) Copyright Examplesoft Inc. 2008, 2011. " +
	    "All Rights Reserved. U.S. Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Examplesoft Inc."
	    .intern();

	/**
	 * The default value of the '{@link #getStyle() <em>Style</em>}' attribute.
	 * @see #getStyle()
	 */
	protected static final FormatterStyle STYLE_EDEFAULT = FormatterStyle.CUSTOM_FORMAT_LITERAL;
	/**
	 * The cached value of the '{@link #getStyle() <em>Style</em>}' attribute.
	 * @see #getStyle()
	 */
	protected FormatterStyle style = STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustom() <em>Custom</em>}' attribute.
	 * @see #getCustom()
	 */
	protected static final String CUSTOM_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCustom() <em>Custom</em>}' attribute.
	 * @see #getCustom()
	 */
	protected String custom = CUSTOM_EDEFAULT;

	/**
	 * Protected, so instances come from this package or subclasses.
	 */
	protected RegularFormatterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getRegularFormatter();
	}

	@Override
	public FormatterStyle getStyle() {
		return style;
	}

	@Override
	public void setStyle(FormatterStyle newStyle) {
		FormatterStyle oldStyle = style;
		// Null is turned into CUSTOM_FORMAT_LITERAL, so style is never null after a set. For
		// example, setStyle(null) stores the default, and the notification reports old → default.
		style = newStyle == null ? STYLE_EDEFAULT : newStyle;
		// The notification object is built only when adapters are listening; feature ID 1 matches
		// eGet's case.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStyle, style));
	}

	@Override
	public String getCustom() {
		return custom;
	}

	@Override
	public void setCustom(String newCustom) {
		String oldCustom = custom;
		// Null is accepted and stored as is, unlike style.
		custom = newCustom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCustom, custom));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getStyle();
			case 2:
				return getCustom();
		}
		// IDs other than 0–2 go to dynamic features.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setStyle((FormatterStyle)newValue);
				return;
			case 2:
				setCustom((String)newValue);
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
				// Restores CUSTOM_FORMAT_LITERAL, which makes eIsSet report false for style.
				setStyle(STYLE_EDEFAULT);
				return;
			case 2:
				setCustom(CUSTOM_EDEFAULT);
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
				// Identity comparison works because enum literals are singletons.
				return style != STYLE_EDEFAULT;
			case 2:
				// Because CUSTOM_EDEFAULT is null, this is true exactly when custom is non-null.
				return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// Proxies print only the base text, since their fields are not loaded.
		if (eIsProxy()) return super.toString();

		// Appends the fields after the inherited text. With no custom value the tail ends ",
		// custom: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (style: ");
		result.append(style);
		result.append(", custom: ");
		result.append(custom);
		result.append(')');
		return result.toString();
	}

} //RegularFormatterImpl
