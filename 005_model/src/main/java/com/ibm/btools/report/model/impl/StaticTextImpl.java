/*
 * Implements one report model element that adds a single string attribute, text, to the features
 * it inherits from TextElementImpl, and exposes all 28 features through EMF's reflective,
 * integer-keyed API. setText stores the value and fires a SET notification with feature ID 27.
 * getDisplayText asks PropertiesTable for a resolved value and falls back to the stored text. The
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer methods keep bidirectional links to a
 * group, a containing cell or section, and a heading consistent on both ends. eGet, eSet, eUnset
 * and eIsSet map each feature ID to the matching typed accessor.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.HeadingNumberingStyle;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.StaticText;
import com.ibm.btools.report.model.TOCHeading;
import com.ibm.btools.report.model.TextAlign;
import com.ibm.btools.report.model.VAlign;
import com.ibm.btools.report.model.helper.PropertiesTable;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Feature IDs 0 to 26 are inherited, and text is the last, ID 27, which every reflective switch
 * below must keep in step with.
 */
public class StaticTextImpl extends TextElementImpl implements StaticText {
	/**
	* The default value of the '{@link #getText() <em>Text</em>}' attribute.
	* @see #getText()
	*/
	protected static final String TEXT_EDEFAULT = null;

	/**
	* The cached value of the '{@link #getText() <em>Text</em>}' attribute.
	* @see #getText()
	*/
	protected String text = TEXT_EDEFAULT;

	/**
	 * A public constant that no method in this class reads.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Fields start at their defaults, so text is null until setText or eSet assigns it.
	 */
	protected StaticTextImpl() {
		super();
	}

	/**
	 * EMF uses this metaclass to turn an EStructuralFeature into the integer IDs that the switch
	 * statements below dispatch on.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getStaticText();
	}

	public String getText() {
		return text;
	}
	
	/**
	 * Passes a null originalName, leaving the meaning of that argument to PropertiesTable.
	 */
	public String getDisplayText() {
		return getDisplayText(null);
	}
	
	/**
	 * Looks up the text feature for this object in the properties table, keeping whitespace, and
	 * returns either that looked-up value or the raw stored text.
	 */
	public String getDisplayText(String originalName) {
		String resultName = PropertiesTable.getAttributeValueWithWhitespace(this,
				ModelPackage.eINSTANCE.getStaticText_Text(), originalName);

		// In case of Property load fail Or Value = DefaultValue , return original value instead of the extension attribute in the property table
		String errorProperty = "PROPERTY_LOAD_FAILED"; //$NON-NLS-1$
		String defaultValue = "DEFAULT_VALUE"; //$NON-NLS-1$
		// The comparison uses ==, so the fallback applies only when the helper returns these very
		// string instances; Java interns equal string literals, so identical literals in the
		// helper would match.
		if(resultName == errorProperty || resultName == defaultValue)
		{
			return this.text;
		}
		return resultName;
	}
	
	/**
	 * Assigns the field before notifying, so listeners see the new value. A notification is sent
	 * even when the old and new values are equal.
	 */
	public void setText(String newText) {
		String oldText = text;
		text = newText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldText, text));
	}

	/**
	 * Dispatches on the derived feature ID. For each bidirectional or container link, it first
	 * detaches the current partner and then attaches otherEnd, so only one partner is ever held.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// Feature 4 on Group is the opposite end, so the old group drops this object
					// before the new group is set.
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
					return basicSetGroup((Group)otherEnd, msgs);
				// IDs 13 (cell) and 18 (section) are both container features, so leaving the old
				// container first keeps this object in at most one container.
				case 13:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 13, msgs);
				case 18:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 18, msgs);
				case 26:
					if (heading != null)
						msgs = ((InternalEObject)heading).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
					return basicSetHeading((TOCHeading)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// A negative featureID means the new container holds this object through a reference
		// without a declared opposite. The encoded ID is stored as the container feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears only this side of a link, because the other end initiated the removal. Borders and
	 * the font (IDs 14 to 17 and 25) are handled here but have no case in eInverseAdd.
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
				case 25:
					return basicSetFont(null, msgs);
				case 26:
					return basicSetHeading(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to release this object, using the container's own feature ID: 19
	 * on Cell and 6 on Section.
	 */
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
		// A negative container feature ID is decoded back into the encoded opposite form, matching
		// the path that eInverseAdd uses for negative IDs.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The resolve flag only affects the group: with false, basicGetGroup returns the stored
	 * reference without proxy resolution.
	 */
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
				return getHorizontalAlignment();
			case 20:
				return getVerticalAlignment();
			case 21:
				return getIsWrapped();
			case 22:
				return getIsHeading();
			case 23:
				return getHeadingLevel();
			case 24:
				return getNumberingStyle();
			case 25:
				return getFont();
			case 26:
				return getHeading();
			case 27:
				return getText();
		}
		// IDs outside 0 to 27 fall through to dynamic feature handling.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the type each setter expects, so a value of the wrong type for a feature
	 * ID throws ClassCastException.
	 */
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
				setHorizontalAlignment((TextAlign)newValue);
				return;
			case 20:
				setVerticalAlignment((VAlign)newValue);
				return;
			case 21:
				setIsWrapped((Boolean)newValue);
				return;
			case 22:
				setIsHeading((Boolean)newValue);
				return;
			case 23:
				setHeadingLevel((Integer)newValue);
				return;
			case 24:
				setNumberingStyle((HeadingNumberingStyle)newValue);
				return;
			case 25:
				setFont((Font)newValue);
				return;
			case 26:
				setHeading((TOCHeading)newValue);
				return;
			case 27:
				setText((String)newValue);
				return;
		}
		// Features this class does not declare are delegated to the dynamic store.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes are reset to their _EDEFAULT constants and references to null, each going through
	 * the public setter so the same side effects as a normal set occur.
	 */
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
				setHorizontalAlignment(HORIZONTAL_ALIGNMENT_EDEFAULT);
				return;
			case 20:
				setVerticalAlignment(VERTICAL_ALIGNMENT_EDEFAULT);
				return;
			case 21:
				setIsWrapped(IS_WRAPPED_EDEFAULT);
				return;
			case 22:
				setIsHeading(IS_HEADING_EDEFAULT);
				return;
			case 23:
				setHeadingLevel(HEADING_LEVEL_EDEFAULT);
				return;
			case 24:
				setNumberingStyle(NUMBERING_STYLE_EDEFAULT);
				return;
			case 25:
				setFont((Font)null);
				return;
			case 26:
				setHeading((TOCHeading)null);
				return;
			case 27:
				setText(TEXT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether each feature differs from its default. For text, TEXT_EDEFAULT is null, so
	 * an empty string "" counts as set and only null counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The null-safe form works whether or not the default is null: with a null default
				// it tests id != null, otherwise it tests !equals.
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
				// Cell and section have no own field; they are derived from the container through
				// their getters, so this tests that getter rather than a stored value.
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
				return horizontalAlignment != HORIZONTAL_ALIGNMENT_EDEFAULT;
			case 20:
				return verticalAlignment != VERTICAL_ALIGNMENT_EDEFAULT;
			case 21:
				return IS_WRAPPED_EDEFAULT == null ? isWrapped != null : !IS_WRAPPED_EDEFAULT.equals(isWrapped);
			case 22:
				return IS_HEADING_EDEFAULT == null ? isHeading != null : !IS_HEADING_EDEFAULT.equals(isHeading);
			case 23:
				return HEADING_LEVEL_EDEFAULT == null ? headingLevel != null : !HEADING_LEVEL_EDEFAULT.equals(headingLevel);
			case 24:
				return numberingStyle != NUMBERING_STYLE_EDEFAULT;
			case 25:
				return font != null;
			case 26:
				return heading != null;
			case 27:
				// Example: after setText("abc") this is true; after eUnset(text) it is false
				// again.
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base representation, because its attributes are not loaded.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Appends to the base string, so text "Title" yields "... (text: Title)" and an unset text
		// yields "(text: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (text: ");
		result.append(text);
		result.append(')');
		return result.toString();
	}

}
