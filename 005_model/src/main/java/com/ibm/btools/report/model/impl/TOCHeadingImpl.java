/*
 * Implements a report text element that adds a nullable Integer indent and can be contained as the
 * heading of a TextElement. The object holds at most one container at a time, recorded in
 * eContainer plus eContainerFeatureID: 13 for a cell, 18 for a section, 28 for a text element.
 * Moving it to a new container first detaches it from the old one through
 * eBasicRemoveFromContainer, then tells the new owner through eInverseAdd. Both steps append to
 * one NotificationChain, which is dispatched once at the end. The reflective eGet, eSet, eUnset
 * and eIsSet switch on feature IDs 0 to 28 and hand any other ID to the dynamic fallbacks.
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
import com.ibm.btools.report.model.TOCHeading;
import com.ibm.btools.report.model.TextAlign;
import com.ibm.btools.report.model.TextElement;
import com.ibm.btools.report.model.VAlign;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>TOC Heading</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.TOCHeadingImpl#getIndent <em>Indent</em>}</li>
 * </ul>
 */
public class TOCHeadingImpl extends TextElementImpl implements TOCHeading {
	/**
	 * The copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft  " + //$NON-NLS-1$
			"5724-I74, 5724-I75 (C) Copyright Examplesoft 2008, 2011. All Rights Reserved. " +  //$NON-NLS-1$
			"U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Examplesoft.".intern();  //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getIndent() <em>Indent</em>}' attribute.
	 * @see #getIndent()
	 */
	protected static final Integer INDENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndent() <em>Indent</em>}' attribute.
	 * @see #getIndent()
	 */
	protected Integer indent = INDENT_EDEFAULT;

	/**
	 * The indent starts at INDENT_EDEFAULT, which is null, so eIsSet reports indent as unset until
	 * a non-null value is stored.
	 */
	protected TOCHeadingImpl() {
		super();
	}

	/**
	 * Feature objects are resolved against the EClass returned here, so the numeric cases in every
	 * switch below depend on it.
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getTOCHeading();
	}

	/**
	 * Returns the cached field directly, which is null when the value was never set or was unset.
	 */
	public Integer getIndent() {
		return indent;
	}

	/**
	 * The old value is captured before the assignment so the notification carries both values. No
	 * equality check is made, so setting the same value still notifies. For example, changing
	 * indent from 2 to 4 sends a SET with old 2 and new 4.
	 */
	public void setIndent(Integer newIndent) {
		Integer oldIndent = indent;
		indent = newIndent;
		// 27 is the indent feature
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldIndent, indent));
	}

	/**
	 * The container counts as a text element only when it holds this object through feature 28. If
	 * a cell (13) or a section (18) holds it, this returns null even though eContainer is
	 * non-null.
	 */
	public TextElement getTextElement() {
		// 28 is the text element container feature
		if (eContainerFeatureID != 28) return null;
		return (TextElement)eContainer;
	}

	/**
	 * Real work happens when the target differs from the current container, or when a non-null
	 * target is given while the current container holds this object through another feature.
	 * Otherwise, meaning the same text element through 28 or null with no container, only a SET
	 * notification with equal old and new values is sent.
	 */
	public void setTextElement(TextElement newTextElement) {
		if (newTextElement != eContainer || (eContainerFeatureID != 28 && newTextElement != null)) {
			// Refuses a target that lies inside this object's own containment tree, which would
			// otherwise create a containment cycle.
			if (EcoreUtil.isAncestor(this, newTextElement))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			// Collects the notifications from the old container, the new container and this object
			// so they fire together after every link is consistent.
			NotificationChain msgs = null;
			// Detaches from the current container whichever feature holds this object, so it never
			// has two owners.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 26 is the heading feature on the text element side
			if (newTextElement != null)
				msgs = ((InternalEObject)newTextElement).eInverseAdd(this, 26, TextElement.class, msgs);
			// Records the new container under ID 28; with a null argument this clears the
			// container link.
			msgs = eBasicSetContainer((InternalEObject)newTextElement, 28, msgs);
			// Dispatched only after both ends are updated, so listeners never see a half-moved
			// object.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, newTextElement, newTextElement));
	}

	/**
	 * Called by the other end when it adds this object to one of its references, so only this side
	 * is updated here. Setting a group first removes this object from the previous group's feature
	 * 4. The container cases 13, 18 and 28 detach from any existing container first. For a
	 * heading, the previous heading is told to clear its container link with ID -26 - 1, which is
	 * EOPPOSITE_FEATURE_BASE (-1) minus 26.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names a feature with an opposite; unknown IDs go to the dynamic
		// handler.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // group
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
					return basicSetGroup((Group)otherEnd, msgs);
				case 13: // cell
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 13, msgs);
				case 18: // section
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 18, msgs);
				case 26: // heading
					if (heading != null)
						msgs = ((InternalEObject)heading).eInverseRemove(this, -26 - 1, null, msgs);
					return basicSetHeading((TOCHeading)otherEnd, msgs);
				case 28: // text element
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 28, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative ID means the container's reference has no opposite, so the encoded ID is
			// stored as the container feature after detaching from any old container.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called by the other end while it drops this object, so each case only clears the local link
	 * and never calls back. Borders, font and heading are objects this element holds, and their
	 * removal is cleared with null.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // group
					return basicSetGroup(null, msgs);
				case 14: // right border
					return basicSetRightBorder(null, msgs);
				case 15: // left border
					return basicSetLeftBorder(null, msgs);
				case 16: // upper border
					return basicSetUpperBorder(null, msgs);
				case 17: // bottom border
					return basicSetBottomBorder(null, msgs);
				case 13: // cell
					return eBasicSetContainer(null, 13, msgs);
				case 18: // section
					return eBasicSetContainer(null, 18, msgs);
				case 25: // font
					return basicSetFont(null, msgs);
				case 26: // heading
					return basicSetHeading(null, msgs);
				case 28: // text element
					return eBasicSetContainer(null, 28, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative ID marks a container reference without an opposite, so only the local
			// container link is cleared.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Asks the current container to drop this object, using the feature ID on the container's
	 * side: 19 on a Cell, 6 on a Section, 26 on a TextElement.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 13: // cell content
					return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
				case 18: // section content
					return eContainer.eInverseRemove(this, 6, Section.class, msgs);
				case 28: // text element heading
					return eContainer.eInverseRemove(this, 26, TextElement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative container IDs are decoded back to the container's own feature. For example, -27
		// gives -1 - (-27) = 26.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Only case 1 honours resolve: with false it returns the group without resolving a possible
	 * proxy. All other cases ignore the flag.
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
				return getIndent();
			case 28:
				return getTextElement();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each value is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException. Container features go through setters that keep both ends consistent.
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
				setIndent((Integer)newValue);
				return;
			case 28:
				setTextElement((TextElement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes return to their *_EDEFAULT constants and references to null, so eIsSet reports
	 * each of these features as unset afterwards.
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
				setIndent(INDENT_EDEFAULT);
				return;
			case 28:
				setTextElement((TextElement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Attributes are compared with their defaults, checking for a null default before calling
	 * equals; enums compare by identity. Container features call their getters because those
	 * values live in eContainer and depend on the feature ID. For indent the default is null, so
	 * the result is true exactly when indent is non-null.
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
				return INDENT_EDEFAULT == null ? indent != null : !INDENT_EDEFAULT.equals(indent);
			case 28:
				return getTextElement() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the superclass text. Otherwise " (indent: 4)" is appended to it, and a
	 * null indent prints as "null".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (indent: "); //$NON-NLS-1$
		result.append(indent);
		result.append(')');
		return result.toString();
	}

} //TOCHeadingImpl
