/*
 * Report element that shows text bound to a Field. It builds on inherited text, layout, border,
 * font and heading features, and its only instance state of its own is the field reference.
 * Reflective access goes through eGet, eSet, eUnset and eIsSet. Each maps an EStructuralFeature to
 * a FIELD_TEXT__* ID, dispatches to the typed getter or setter, and passes any unmatched ID to the
 * dynamic variant. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of a
 * link in step: the old partner is detached before the new link is made, and all notifications are
 * gathered in one NotificationChain.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.HeadingNumberingStyle;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.TOCHeading;
import com.ibm.btools.report.model.TextAlign;
import com.ibm.btools.report.model.VAlign;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Field Text</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.FieldTextImpl#getField <em>Field</em>}</li>
 * </ul>
 * </p>
 *
 */
public class FieldTextImpl extends TextElementImpl implements FieldText {

	public final static String copyright = "Licensed Material - Property of Northwind Labs  5724-I74, 5724-I75 (C) Copyright Northwind Labs 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' reference.
	 * @see #getField()
	 */
	protected Field field = null;

	/**
	 * Protected, so code outside this package and its subclasses cannot call it directly.
	 */
	protected FieldTextImpl() {
		super();
	}

	/**
	 * The FIELD_TEXT__* IDs used in every switch below are numbered against the EClass returned
	 * here, which eDerivedStructuralFeatureID relies on.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getFieldText();
	}

	/**
	 * Resolves the field lazily: a proxy stored by setField or by loading is swapped for the real
	 * object the first time it is read.
	 */
	public Field getField() {
		// A null field, or one that is already a real object, is returned unchanged with no
		// resolution attempt.
		if (field != null && field.eIsProxy()) {
			Field oldField = field;
			// The resolved object is written back into the field, so later calls skip resolution.
			field = (Field)eResolveProxy((InternalEObject)field);
			// If resolution returns the same proxy, the field stays a proxy and no RESOLVE
			// notification is sent.
			if (field != oldField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.FIELD_TEXT__FIELD, oldField, field));
			}
		}
		return field;
	}

	/**
	 * Returns the raw stored value, which may still be an unresolved proxy; eGet uses it when
	 * resolve is false.
	 */
	public Field basicGetField() {
		return field;
	}

	/**
	 * Plain one-way reference: no inverse end is updated, and a SET notification is sent even when
	 * the new value equals the old one. For example, calling setField(f) twice sends two
	 * notifications while listeners are attached.
	 */
	public void setField(Field newField) {
		Field oldField = field;
		field = newField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.FIELD_TEXT__FIELD, oldField, field));
	}

	/**
	 * Called when otherEnd links to this object through a feature with an opposite. The featureID
	 * is interpreted relative to baseClass, and the chain returned carries every notification
	 * produced.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names a real feature of this class. A negative ID is an encoded
		// reference from otherEnd that has no declared feature here, and it is handled after the
		// switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The old group is told to drop this object first, using feature ID 4 relative to
				// Group.class. The group field is then set to otherEnd, so the old group no longer
				// points here once the new link exists.
				case ModelPackage.FIELD_TEXT__GROUP:
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
					return basicSetGroup((Group)otherEnd, msgs);
				// Cell and section are both container features. An object has one eContainer, so
				// joining a cell first removes it from its current container, whether that is a
				// cell or a section.
				case ModelPackage.FIELD_TEXT__CELL:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, ModelPackage.FIELD_TEXT__CELL, msgs);
				case ModelPackage.FIELD_TEXT__SECTION:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, ModelPackage.FIELD_TEXT__SECTION, msgs);
				// The old heading is given an ID encoded from this class's own HEADING feature
				// with a null base class, instead of an ID of a TOCHeading feature.
				case ModelPackage.FIELD_TEXT__HEADING:
					if (heading != null)
						msgs = ((InternalEObject)heading).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.FIELD_TEXT__HEADING, null, msgs);
					return basicSetHeading((TOCHeading)otherEnd, msgs);
				// IDs not handled here go to dynamic handling.
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For an encoded negative ID, otherEnd still becomes the container, after the object
		// leaves any current container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when otherEnd is already unlinking from this object, so only this side's reference or
	 * container is cleared, and the notifications are added to msgs.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ModelPackage.FIELD_TEXT__GROUP:
					return basicSetGroup(null, msgs);
				// Each border, the font and the heading are cleared through basicSet methods that
				// return the chain. This keeps their notifications inside the same msgs as the
				// rest of the removal.
				case ModelPackage.FIELD_TEXT__RIGHT_BORDER:
					return basicSetRightBorder(null, msgs);
				case ModelPackage.FIELD_TEXT__LEFT_BORDER:
					return basicSetLeftBorder(null, msgs);
				case ModelPackage.FIELD_TEXT__UPPER_BORDER:
					return basicSetUpperBorder(null, msgs);
				case ModelPackage.FIELD_TEXT__BOTTOM_BORDER:
					return basicSetBottomBorder(null, msgs);
				// Leaving a cell or section just clears the container with the matching feature
				// ID.
				case ModelPackage.FIELD_TEXT__CELL:
					return eBasicSetContainer(null, ModelPackage.FIELD_TEXT__CELL, msgs);
				case ModelPackage.FIELD_TEXT__SECTION:
					return eBasicSetContainer(null, ModelPackage.FIELD_TEXT__SECTION, msgs);
				case ModelPackage.FIELD_TEXT__FONT:
					return basicSetFont(null, msgs);
				case ModelPackage.FIELD_TEXT__HEADING:
					return basicSetHeading(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An encoded negative ID always refers to the container link, so it is cleared in the same
		// way.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Detaches this object from its current container before eInverseAdd gives it a new one; the
	 * container feature ID chooses which inverse call is made.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case ModelPackage.FIELD_TEXT__CELL:
					// The numbers 19 and 6 are feature IDs on the container, read relative to
					// Cell.class and Section.class respectively.
					return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
				case ModelPackage.FIELD_TEXT__SECTION:
					return eContainer.eInverseRemove(this, 6, Section.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID was stored as EOPPOSITE_FEATURE_BASE - n. The same subtraction
		// gives back n, because EOPPOSITE_FEATURE_BASE - (EOPPOSITE_FEATURE_BASE - n) = n, so the
		// container learns which of its own features held this object.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read. Only group and field respect resolve: with resolve false they return the
	 * raw, possibly proxy value, while the other references always go through their getters.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FIELD_TEXT__ID:
				return getId();
			case ModelPackage.FIELD_TEXT__GROUP:
				if (resolve) return getGroup();
				return basicGetGroup();
			case ModelPackage.FIELD_TEXT__Y:
				return getY();
			case ModelPackage.FIELD_TEXT__MODE:
				return getMode();
			case ModelPackage.FIELD_TEXT__X:
				return getX();
			case ModelPackage.FIELD_TEXT__WIDTH:
				return getWidth();
			case ModelPackage.FIELD_TEXT__HEIGHT:
				return getHeight();
			case ModelPackage.FIELD_TEXT__FORECOLOR:
				return getForecolor();
			case ModelPackage.FIELD_TEXT__BACKCOLOR:
				return getBackcolor();
			case ModelPackage.FIELD_TEXT__LEFT_PADDING:
				return getLeftPadding();
			case ModelPackage.FIELD_TEXT__RIGHT_PADDING:
				return getRightPadding();
			case ModelPackage.FIELD_TEXT__TOP_PADDING:
				return getTopPadding();
			case ModelPackage.FIELD_TEXT__BOTTOM_PADDING:
				return getBottomPadding();
			case ModelPackage.FIELD_TEXT__CELL:
				return getCell();
			case ModelPackage.FIELD_TEXT__RIGHT_BORDER:
				return getRightBorder();
			case ModelPackage.FIELD_TEXT__LEFT_BORDER:
				return getLeftBorder();
			case ModelPackage.FIELD_TEXT__UPPER_BORDER:
				return getUpperBorder();
			case ModelPackage.FIELD_TEXT__BOTTOM_BORDER:
				return getBottomBorder();
			case ModelPackage.FIELD_TEXT__SECTION:
				return getSection();
			case ModelPackage.FIELD_TEXT__HORIZONTAL_ALIGNMENT:
				return getHorizontalAlignment();
			case ModelPackage.FIELD_TEXT__VERTICAL_ALIGNMENT:
				return getVerticalAlignment();
			case ModelPackage.FIELD_TEXT__IS_WRAPPED:
				return getIsWrapped();
			case ModelPackage.FIELD_TEXT__IS_HEADING:
				return getIsHeading();
			case ModelPackage.FIELD_TEXT__HEADING_LEVEL:
				return getHeadingLevel();
			case ModelPackage.FIELD_TEXT__NUMBERING_STYLE:
				return getNumberingStyle();
			case ModelPackage.FIELD_TEXT__FONT:
				return getFont();
			case ModelPackage.FIELD_TEXT__HEADING:
				return getHeading();
			case ModelPackage.FIELD_TEXT__FIELD:
				if (resolve) return getField();
				return basicGetField();
		}
		// Features with no case above, such as ones added dynamically, fall through to
		// eDynamicGet.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write that casts newValue to the feature's type and calls the typed setter, so
	 * behaviour and notifications match a direct call. A value of the wrong type throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FIELD_TEXT__ID:
				setId((String)newValue);
				return;
			case ModelPackage.FIELD_TEXT__GROUP:
				setGroup((Group)newValue);
				return;
			case ModelPackage.FIELD_TEXT__Y:
				setY((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__MODE:
				setMode((Mode)newValue);
				return;
			case ModelPackage.FIELD_TEXT__X:
				setX((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__WIDTH:
				setWidth((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__HEIGHT:
				setHeight((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__FORECOLOR:
				setForecolor((Color)newValue);
				return;
			case ModelPackage.FIELD_TEXT__BACKCOLOR:
				setBackcolor((Color)newValue);
				return;
			case ModelPackage.FIELD_TEXT__LEFT_PADDING:
				setLeftPadding((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__RIGHT_PADDING:
				setRightPadding((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__TOP_PADDING:
				setTopPadding((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__BOTTOM_PADDING:
				setBottomPadding((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__CELL:
				setCell((Cell)newValue);
				return;
			case ModelPackage.FIELD_TEXT__RIGHT_BORDER:
				setRightBorder((Border)newValue);
				return;
			case ModelPackage.FIELD_TEXT__LEFT_BORDER:
				setLeftBorder((Border)newValue);
				return;
			case ModelPackage.FIELD_TEXT__UPPER_BORDER:
				setUpperBorder((Border)newValue);
				return;
			case ModelPackage.FIELD_TEXT__BOTTOM_BORDER:
				setBottomBorder((Border)newValue);
				return;
			case ModelPackage.FIELD_TEXT__SECTION:
				setSection((Section)newValue);
				return;
			case ModelPackage.FIELD_TEXT__HORIZONTAL_ALIGNMENT:
				setHorizontalAlignment((TextAlign)newValue);
				return;
			case ModelPackage.FIELD_TEXT__VERTICAL_ALIGNMENT:
				setVerticalAlignment((VAlign)newValue);
				return;
			case ModelPackage.FIELD_TEXT__IS_WRAPPED:
				setIsWrapped((Boolean)newValue);
				return;
			case ModelPackage.FIELD_TEXT__IS_HEADING:
				setIsHeading((Boolean)newValue);
				return;
			case ModelPackage.FIELD_TEXT__HEADING_LEVEL:
				setHeadingLevel((Integer)newValue);
				return;
			case ModelPackage.FIELD_TEXT__NUMBERING_STYLE:
				setNumberingStyle((HeadingNumberingStyle)newValue);
				return;
			case ModelPackage.FIELD_TEXT__FONT:
				setFont((Font)newValue);
				return;
			case ModelPackage.FIELD_TEXT__HEADING:
				setHeading((TOCHeading)newValue);
				return;
			case ModelPackage.FIELD_TEXT__FIELD:
				setField((Field)newValue);
				return;
		}
		// Features with no case above are stored dynamically.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets attributes to their *_EDEFAULT constants and references to null through the public
	 * setters, so each reset notifies as a normal set would.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FIELD_TEXT__ID:
				setId(ID_EDEFAULT);
				return;
			// The typed null cast picks the setter overload and makes no other difference.
			case ModelPackage.FIELD_TEXT__GROUP:
				setGroup((Group)null);
				return;
			case ModelPackage.FIELD_TEXT__Y:
				setY(Y_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__MODE:
				setMode(MODE_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__X:
				setX(X_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__WIDTH:
				setWidth(WIDTH_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__HEIGHT:
				setHeight(HEIGHT_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__FORECOLOR:
				setForecolor(FORECOLOR_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__BACKCOLOR:
				setBackcolor(BACKCOLOR_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__LEFT_PADDING:
				setLeftPadding(LEFT_PADDING_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__RIGHT_PADDING:
				setRightPadding(RIGHT_PADDING_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__TOP_PADDING:
				setTopPadding(TOP_PADDING_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__BOTTOM_PADDING:
				setBottomPadding(BOTTOM_PADDING_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__CELL:
				setCell((Cell)null);
				return;
			case ModelPackage.FIELD_TEXT__RIGHT_BORDER:
				setRightBorder((Border)null);
				return;
			case ModelPackage.FIELD_TEXT__LEFT_BORDER:
				setLeftBorder((Border)null);
				return;
			case ModelPackage.FIELD_TEXT__UPPER_BORDER:
				setUpperBorder((Border)null);
				return;
			case ModelPackage.FIELD_TEXT__BOTTOM_BORDER:
				setBottomBorder((Border)null);
				return;
			case ModelPackage.FIELD_TEXT__SECTION:
				setSection((Section)null);
				return;
			case ModelPackage.FIELD_TEXT__HORIZONTAL_ALIGNMENT:
				setHorizontalAlignment(HORIZONTAL_ALIGNMENT_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__VERTICAL_ALIGNMENT:
				setVerticalAlignment(VERTICAL_ALIGNMENT_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__IS_WRAPPED:
				setIsWrapped(IS_WRAPPED_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__IS_HEADING:
				setIsHeading(IS_HEADING_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__HEADING_LEVEL:
				setHeadingLevel(HEADING_LEVEL_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__NUMBERING_STYLE:
				setNumberingStyle(NUMBERING_STYLE_EDEFAULT);
				return;
			case ModelPackage.FIELD_TEXT__FONT:
				setFont((Font)null);
				return;
			case ModelPackage.FIELD_TEXT__HEADING:
				setHeading((TOCHeading)null);
				return;
			case ModelPackage.FIELD_TEXT__FIELD:
				setField((Field)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default, so eUnset followed by eIsSet gives false
	 * for every listed feature.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.FIELD_TEXT__ID:
				// Null-safe comparison with the default. If ID_EDEFAULT is null, the feature
				// counts as set exactly when id is non-null; otherwise it counts as set when id
				// does not equal the default.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.FIELD_TEXT__GROUP:
				return group != null;
			case ModelPackage.FIELD_TEXT__Y:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			case ModelPackage.FIELD_TEXT__MODE:
				// Mode, the two alignments and the numbering style are compared with the default
				// by identity, not by equals.
				return mode != MODE_EDEFAULT;
			case ModelPackage.FIELD_TEXT__X:
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case ModelPackage.FIELD_TEXT__WIDTH:
				return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
			case ModelPackage.FIELD_TEXT__HEIGHT:
				return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
			case ModelPackage.FIELD_TEXT__FORECOLOR:
				return FORECOLOR_EDEFAULT == null ? forecolor != null : !FORECOLOR_EDEFAULT.equals(forecolor);
			case ModelPackage.FIELD_TEXT__BACKCOLOR:
				return BACKCOLOR_EDEFAULT == null ? backcolor != null : !BACKCOLOR_EDEFAULT.equals(backcolor);
			case ModelPackage.FIELD_TEXT__LEFT_PADDING:
				return LEFT_PADDING_EDEFAULT == null ? leftPadding != null : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
			case ModelPackage.FIELD_TEXT__RIGHT_PADDING:
				return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
			case ModelPackage.FIELD_TEXT__TOP_PADDING:
				return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
			case ModelPackage.FIELD_TEXT__BOTTOM_PADDING:
				return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
			case ModelPackage.FIELD_TEXT__CELL:
				// Cell and section have no field of their own. They are the container recorded by
				// eBasicSetContainer, so they are checked through their getters.
				return getCell() != null;
			case ModelPackage.FIELD_TEXT__RIGHT_BORDER:
				return rightBorder != null;
			case ModelPackage.FIELD_TEXT__LEFT_BORDER:
				return leftBorder != null;
			case ModelPackage.FIELD_TEXT__UPPER_BORDER:
				return upperBorder != null;
			case ModelPackage.FIELD_TEXT__BOTTOM_BORDER:
				return bottomBorder != null;
			case ModelPackage.FIELD_TEXT__SECTION:
				return getSection() != null;
			case ModelPackage.FIELD_TEXT__HORIZONTAL_ALIGNMENT:
				return horizontalAlignment != HORIZONTAL_ALIGNMENT_EDEFAULT;
			case ModelPackage.FIELD_TEXT__VERTICAL_ALIGNMENT:
				return verticalAlignment != VERTICAL_ALIGNMENT_EDEFAULT;
			case ModelPackage.FIELD_TEXT__IS_WRAPPED:
				return IS_WRAPPED_EDEFAULT == null ? isWrapped != null : !IS_WRAPPED_EDEFAULT.equals(isWrapped);
			case ModelPackage.FIELD_TEXT__IS_HEADING:
				return IS_HEADING_EDEFAULT == null ? isHeading != null : !IS_HEADING_EDEFAULT.equals(isHeading);
			case ModelPackage.FIELD_TEXT__HEADING_LEVEL:
				return HEADING_LEVEL_EDEFAULT == null ? headingLevel != null : !HEADING_LEVEL_EDEFAULT.equals(headingLevel);
			case ModelPackage.FIELD_TEXT__NUMBERING_STYLE:
				return numberingStyle != NUMBERING_STYLE_EDEFAULT;
			case ModelPackage.FIELD_TEXT__FONT:
				return font != null;
			case ModelPackage.FIELD_TEXT__HEADING:
				return heading != null;
			case ModelPackage.FIELD_TEXT__FIELD:
				// Field counts as set whenever it is non-null, including an unresolved proxy,
				// because the raw field is checked without resolving it.
				return field != null;
		}
		// Features with no case above are checked dynamically.
		return eDynamicIsSet(eFeature);
	}

} //FieldTextImpl
