/*
 * Implements the report model's Line element as an EMF object that adds one Direction attribute,
 * feature 19, to the features it inherits from VectorGraphicsImpl. The reflective methods eGet,
 * eSet, eUnset and eIsSet map a derived feature ID to the matching getter, setter or default for
 * IDs 0 to 19 and pass any other ID to the dynamic EMF handlers. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of bidirectional links in step: the group reference (1)
 * and the two container links, cell (13) and section (18). Because cell and section share the
 * single container slot, a line held by one is detached before being attached to the other.
 * Changes to direction fire a SET notification when listeners are attached.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Direction;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Line;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Line</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.btools.report.model.impl.LineImpl#getDirection <em>Direction</em>}</li>
 *   </ul>
 * </p>
 */
public class LineImpl
    extends VectorGraphicsImpl
    implements Line
{
    public static final String	copyright	= "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
													  + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
     *
     * @see #getDirection()
     */
    protected static final Direction DIRECTION_EDEFAULT = Direction.HORIZONITAL_LITERAL;

    /**
     * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
     *
     * @see #getDirection()
     */
    protected Direction direction = DIRECTION_EDEFAULT;

    protected LineImpl() {
	super();
    }

    /**
     * Returns the Line metaclass from the package singleton; EMF resolves the feature IDs used by
     * the reflective methods below against it.
     */
    @Override
    protected EClass eStaticClass() {
	return ModelPackage.eINSTANCE.getLine();
    }

    @Override
    public Direction getDirection() {
	return direction;
    }

    /**
     * The notification uses feature ID 19, the same ID eGet and eSet use for direction, and is
     * built only when eNotificationRequired reports that listeners are attached.
     */
    @Override
    public void setDirection(Direction newDirection) {
	Direction oldDirection = direction;
	// A null argument stores DIRECTION_EDEFAULT, so direction is never null; for example,
	// setDirection(null) on a line holding another literal reverts it to HORIZONITAL_LITERAL, and
	// the notification reports that other literal as old and the default as new.
	direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET, 19, oldDirection,
		    direction));
    }

    /**
     * Called when another object adds this line to its side of a bidirectional reference;
     * featureID is numbered from that side and is translated to this class's numbering through
     * baseClass before the switch.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
	    NotificationChain msgs) {
	if (featureID >= 0) {
	    switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
	    case 1:
		// Before linking the new group, the previous group is told to drop this line through its
		// feature 4, so the line is not left listed there.
		if (group != null)
		    msgs = ((InternalEObject) group).eInverseRemove(this, 4, Group.class,
			    msgs);
		return basicSetGroup((Group) otherEnd, msgs);
	    case 13:
		// Cell and section share one container slot, so any current container is detached first;
		// adding the line to a cell therefore removes it from a section it was in, and the
		// reverse.
		if (eContainer != null)
		    msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, 13, msgs);
	    case 18:
		if (eContainer != null)
		    msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, 18, msgs);
	    default:
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	    }
	}
	// A negative ID is a container link with no declared opposite; the old container is detached,
	// then the raw ID is recorded with the new container.
	if (eContainer != null)
	    msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirror of eInverseAdd: clears only this side of the link and does not call back to otherEnd,
     * which updates its own side. The four borders, 14 to 17, are handled here even though
     * eInverseAdd has no case for them.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
	    NotificationChain msgs) {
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
	    default:
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	    }
	}
	return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Asks the current container to drop this line through the container's own feature number: 19
     * on a Cell when the line is held as cell (13), and 6 on a Section when held as section (18).
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	if (eContainerFeatureID >= 0) {
	    switch (eContainerFeatureID) {
	    case 13:
		return eContainer
			.eInverseRemove(this, 19, Cell.class, msgs);
	    case 18:
		return eContainer
			.eInverseRemove(this, 6, Section.class, msgs);
	    default:
		return eDynamicBasicRemoveFromContainer(msgs);
	    }
	}
	// For a negative container ID, EOPPOSITE_FEATURE_BASE minus the ID gives the opposite feature
	// number; if eContainerFeatureID were EOPPOSITE_FEATURE_BASE - 3, the subtraction yields 3.
	return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * IDs 0 to 18 map to inherited features and 19 to direction; for group, resolve set to false
     * returns the raw reference through basicGetGroup without resolving a proxy.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    return getId();
	case 1:
	    if (resolve)
		return getGroup();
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
	    return getDirection();
	}
	return eDynamicGet(eFeature, resolve);
    }

    /**
     * Casts newValue to the feature's type, so a value of the wrong type throws
     * ClassCastException; going through the setters keeps behaviour such as direction's
     * null-to-default replacement and its notification.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    setId((String) newValue);
	    return;
	case 1:
	    setGroup((Group) newValue);
	    return;
	case 2:
	    setY((Integer) newValue);
	    return;
	case 3:
	    setMode((Mode) newValue);
	    return;
	case 4:
	    setX((Integer) newValue);
	    return;
	case 5:
	    setWidth((Integer) newValue);
	    return;
	case 6:
	    setHeight((Integer) newValue);
	    return;
	case 7:
	    setForecolor((Color) newValue);
	    return;
	case 8:
	    setBackcolor((Color) newValue);
	    return;
	case 9:
	    setLeftPadding((Integer) newValue);
	    return;
	case 10:
	    setRightPadding((Integer) newValue);
	    return;
	case 11:
	    setTopPadding((Integer) newValue);
	    return;
	case 12:
	    setBottomPadding((Integer) newValue);
	    return;
	case 13:
	    setCell((Cell) newValue);
	    return;
	case 14:
	    setRightBorder((Border) newValue);
	    return;
	case 15:
	    setLeftBorder((Border) newValue);
	    return;
	case 16:
	    setUpperBorder((Border) newValue);
	    return;
	case 17:
	    setBottomBorder((Border) newValue);
	    return;
	case 18:
	    setSection((Section) newValue);
	    return;
	case 19:
	    setDirection((Direction) newValue);
	    return;
	}
	eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each attribute to its default constant and each reference to null; for direction
     * this leaves eIsSet returning false afterwards.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    setId(ID_EDEFAULT);
	    return;
	case 1:
	    setGroup((Group) null);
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
	    setCell((Cell) null);
	    return;
	case 14:
	    setRightBorder((Border) null);
	    return;
	case 15:
	    setLeftBorder((Border) null);
	    return;
	case 16:
	    setUpperBorder((Border) null);
	    return;
	case 17:
	    setBottomBorder((Border) null);
	    return;
	case 18:
	    setSection((Section) null);
	    return;
	case 19:
	    setDirection(DIRECTION_EDEFAULT);
	    return;
	}
	eDynamicUnset(eFeature);
    }

    /**
     * An attribute counts as set when it differs from its default, using null-safe equals for
     * object values and identity for the enum literals mode and direction. References count as set
     * when non-null; cell and section are read through getCell and getSection because they live in
     * the container slot that eBasicSetContainer fills rather than in a dedicated field.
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
	    return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT
		    .equals(rightPadding);
	case 11:
	    return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
	case 12:
	    return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT
		    .equals(bottomPadding);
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
	    // Since setDirection never stores null, direction reports as set only while it holds a
	    // literal other than HORIZONITAL_LITERAL.
	    return direction != DIRECTION_EDEFAULT;
	}
	return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy prints only the inherited text because its attributes are not loaded; otherwise the
     * direction is appended in the form ' (direction: ...)'.
     */
    @Override
    public String toString() {
	if (eIsProxy())
	    return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (direction: ");
	result.append(direction);
	result.append(')');
	return result.toString();
    }

} // LineImpl
