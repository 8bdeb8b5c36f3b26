package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Font</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getFontName <em>Font Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getSize <em>Size</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getBold <em>Bold</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getItalic <em>Italic</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getUnderline <em>Underline</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.FontImpl#getStrikeThrough <em>Strike Through</em>}</li>
 * </ul>
 * </p>
 *
 */
public class FontImpl extends IdentifiableObjectImpl implements Font {
	
	public final static String copyright = "Licensed Material - Property of Northwind Labs  5724-I74, 5724-I75 (C) Copyright Northwind Labs 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFontName() <em>Font Name</em>}' attribute.
	 * @see #getFontName()
	 */
	protected static final String FONT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFontName() <em>Font Name</em>}' attribute.
	 * @see #getFontName()
	 */
	protected String fontName = FONT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSize() <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	protected static final Integer SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSize() <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	protected Integer size = SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBold() <em>Bold</em>}' attribute.
	 * @see #getBold()
	 */
	protected static final Boolean BOLD_EDEFAULT = new Boolean(false);

	/**
	 * The cached value of the '{@link #getBold() <em>Bold</em>}' attribute.
	 * @see #getBold()
	 */
	protected Boolean bold = BOLD_EDEFAULT;

	/**
	 * The default value of the '{@link #getItalic() <em>Italic</em>}' attribute.
	 * @see #getItalic()
	 */
	protected static final Boolean ITALIC_EDEFAULT = new Boolean(false);

	/**
	 * The cached value of the '{@link #getItalic() <em>Italic</em>}' attribute.
	 * @see #getItalic()
	 */
	protected Boolean italic = ITALIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getUnderline() <em>Underline</em>}' attribute.
	 * @see #getUnderline()
	 */
	protected static final Boolean UNDERLINE_EDEFAULT = new Boolean(false);

	/**
	 * The cached value of the '{@link #getUnderline() <em>Underline</em>}' attribute.
	 * @see #getUnderline()
	 */
	protected Boolean underline = UNDERLINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStrikeThrough() <em>Strike Through</em>}' attribute.
	 * @see #getStrikeThrough()
	 */
	protected static final Boolean STRIKE_THROUGH_EDEFAULT = new Boolean(false);

	/**
	 * The cached value of the '{@link #getStrikeThrough() <em>Strike Through</em>}' attribute.
	 * @see #getStrikeThrough()
	 */
	protected Boolean strikeThrough = STRIKE_THROUGH_EDEFAULT;

	protected FontImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getFont();
	}

	public String getName() {
		return name;
	}

	/**
	 * Setters accept null and do not compare old and new values. Listeners therefore get a SET
	 * notification on every call, including one that stores the same value.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__NAME, oldName, name));
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String newFontName) {
		String oldFontName = fontName;
		fontName = newFontName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__FONT_NAME, oldFontName, fontName));
	}

	public Integer getSize() {
		return size;
	}

	/**
	 * Size has a null default, so any non-null value, zero included, makes eIsSet report it as
	 * set.
	 */
	public void setSize(Integer newSize) {
		Integer oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__SIZE, oldSize, size));
	}

	public Boolean getBold() {
		return bold;
	}

	public void setBold(Boolean newBold) {
		Boolean oldBold = bold;
		bold = newBold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__BOLD, oldBold, bold));
	}

	public Boolean getItalic() {
		return italic;
	}

	public void setItalic(Boolean newItalic) {
		Boolean oldItalic = italic;
		italic = newItalic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__ITALIC, oldItalic, italic));
	}

	public Boolean getUnderline() {
		return underline;
	}

	public void setUnderline(Boolean newUnderline) {
		Boolean oldUnderline = underline;
		underline = newUnderline;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__UNDERLINE, oldUnderline, underline));
	}

	public Boolean getStrikeThrough() {
		return strikeThrough;
	}

	public void setStrikeThrough(Boolean newStrikeThrough) {
		Boolean oldStrikeThrough = strikeThrough;
		strikeThrough = newStrikeThrough;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FONT__STRIKE_THROUGH, oldStrikeThrough, strikeThrough));
	}

	/**
	 * Every feature is returned as stored; resolve has no effect on the attributes handled here.
	 * Unknown IDs go to the dynamic feature store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FONT__ID:
				return getId();
			case ModelPackage.FONT__NAME:
				return getName();
			case ModelPackage.FONT__FONT_NAME:
				return getFontName();
			case ModelPackage.FONT__SIZE:
				return getSize();
			case ModelPackage.FONT__BOLD:
				return getBold();
			case ModelPackage.FONT__ITALIC:
				return getItalic();
			case ModelPackage.FONT__UNDERLINE:
				return getUnderline();
			case ModelPackage.FONT__STRIKE_THROUGH:
				return getStrikeThrough();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value of the wrong type throws ClassCastException from the cast, while null passes and is
	 * stored as is.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FONT__ID:
				setId((String)newValue);
				return;
			case ModelPackage.FONT__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.FONT__FONT_NAME:
				setFontName((String)newValue);
				return;
			case ModelPackage.FONT__SIZE:
				setSize((Integer)newValue);
				return;
			case ModelPackage.FONT__BOLD:
				setBold((Boolean)newValue);
				return;
			case ModelPackage.FONT__ITALIC:
				setItalic((Boolean)newValue);
				return;
			case ModelPackage.FONT__UNDERLINE:
				setUnderline((Boolean)newValue);
				return;
			case ModelPackage.FONT__STRIKE_THROUGH:
				setStrikeThrough((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset writes the default back through the setter. Listeners therefore see a SET
	 * notification, not an UNSET.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FONT__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.FONT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.FONT__FONT_NAME:
				setFontName(FONT_NAME_EDEFAULT);
				return;
			case ModelPackage.FONT__SIZE:
				setSize(SIZE_EDEFAULT);
				return;
			case ModelPackage.FONT__BOLD:
				setBold(BOLD_EDEFAULT);
				return;
			case ModelPackage.FONT__ITALIC:
				setItalic(ITALIC_EDEFAULT);
				return;
			case ModelPackage.FONT__UNDERLINE:
				setUnderline(UNDERLINE_EDEFAULT);
				return;
			case ModelPackage.FONT__STRIKE_THROUGH:
				setStrikeThrough(STRIKE_THROUGH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Attributes are compared to their defaults with equals, not identity. The Boolean defaults
	 * are separate Boolean(false) instances, so setBold(Boolean.FALSE) still reports bold as
	 * unset, while true or null reports it as set. Name, fontName and size default to null, so any
	 * non-null value counts as set, an empty string included.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FONT__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.FONT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.FONT__FONT_NAME:
				return FONT_NAME_EDEFAULT == null ? fontName != null : !FONT_NAME_EDEFAULT.equals(fontName);
			case ModelPackage.FONT__SIZE:
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case ModelPackage.FONT__BOLD:
				return BOLD_EDEFAULT == null ? bold != null : !BOLD_EDEFAULT.equals(bold);
			case ModelPackage.FONT__ITALIC:
				return ITALIC_EDEFAULT == null ? italic != null : !ITALIC_EDEFAULT.equals(italic);
			case ModelPackage.FONT__UNDERLINE:
				return UNDERLINE_EDEFAULT == null ? underline != null : !UNDERLINE_EDEFAULT.equals(underline);
			case ModelPackage.FONT__STRIKE_THROUGH:
				return STRIKE_THROUGH_EDEFAULT == null ? strikeThrough != null : !STRIKE_THROUGH_EDEFAULT.equals(strikeThrough);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, without attribute values. Null attributes print as
	 * "null", giving for example "(name: null, fontName: null, size: 12, bold: false, ...)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", fontName: "); //$NON-NLS-1$
		result.append(fontName);
		result.append(", size: "); //$NON-NLS-1$
		result.append(size);
		result.append(", bold: "); //$NON-NLS-1$
		result.append(bold);
		result.append(", italic: "); //$NON-NLS-1$
		result.append(italic);
		result.append(", underline: "); //$NON-NLS-1$
		result.append(underline);
		result.append(", strikeThrough: "); //$NON-NLS-1$
		result.append(strikeThrough);
		result.append(')');
		return result.toString();
	}

} //FontImpl
