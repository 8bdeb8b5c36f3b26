/*
 * Gives the abstract vector graphics element of the report model its reflective EMF access. eGet,
 * eSet, eUnset and eIsSet resolve a feature ID through eDerivedStructuralFeatureID and map it onto
 * the typed getters, setters and stored fields the class inherits. Any ID they do not know goes to
 * the eDynamic methods. The inverse methods keep both ends of bidirectional links in step: the
 * group reference and the two possible containers, a Section (feature 18) or a Cell (feature 13).
 * Joining either container first detaches the element from the container it is in now.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.VectorGraphics;

import java.awt.Color;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>Vector Graphics</b></em>'.
 */
public abstract class VectorGraphicsImpl extends GraphicElementImpl implements
		VectorGraphics {

	public static final String copyright = "Licensed Material - Property of Acme Widgets  5724-I74, 5724-I75 (C) Copyright Acme Widgets 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	protected VectorGraphicsImpl() {
        super();
    }


	@Override
	protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getVectorGraphics();
    }


	/**
	 * Called when the other end of a bidirectional link adds this element. For the group, the
	 * element is first removed from the old group's feature 4, so it is never in two groups at
	 * once. For a new Section or Cell container, eBasicRemoveFromContainer runs before
	 * eBasicSetContainer records the new container and its feature ID. All notifications collect
	 * in msgs, which the caller dispatches.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1 :
                    if (group != null)
                        msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
                    return basicSetGroup((Group)otherEnd, msgs);
            case 18 :
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 18, msgs);
            case 13 :
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 13, msgs);
            default :
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID names a container reference that has no Java feature on this class,
        // and the same detach-then-attach order applies to it.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }


	/**
	 * Called when the other end drops this element. Each case clears only this side, through
	 * basicSet or eBasicSetContainer, because the other end has already done its part and a full
	 * setter would call back into it.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
				return basicSetGroup(null, msgs);
                // Clearing a border here leaves its field null, so eIsSet then reports that border
                // as unset.
                case 14 :
                    return basicSetRightBorder(null, msgs);
                case 15 :
                    return basicSetLeftBorder(null, msgs);
                case 16 :
                    return basicSetUpperBorder(null, msgs);
                case 17 :
                    return basicSetBottomBorder(null, msgs);
            case 18 :
                return eBasicSetContainer(null, 18, msgs);
            case 13 :
                return eBasicSetContainer(null, 13, msgs);
            default :
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }


	/**
	 * Tells the current container to drop this element through the opposite feature on the
	 * container's side: feature 6 of Section for container ID 18, and feature 19 of Cell for
	 * container ID 13.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 18 :
                return eContainer.eInverseRemove(this, 6, Section.class, msgs);
            case 13 :
                return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
            default :
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // For a negative container ID, the opposite feature number is recovered by subtracting the
        // ID from EOPPOSITE_FEATURE_BASE. With EMF's base of -1, a stored ID of -3 gives feature 2
        // on the container.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }


	/**
	 * Reads a feature reflectively. The numeric attributes come back as Integer and may be null.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return getId();
		case 1 :
			// Only the group uses the resolve flag: true goes through getGroup, while false
			// returns the stored reference from basicGetGroup unchanged.
			if (resolve) return getGroup();
			return basicGetGroup();
		case 2 :
			return getY();
		case 3 :
			return getMode();
		case 4 :
			return getX();
		case 5 :
			return getWidth();
		case 6 :
			return getHeight();
		case 7 :
			return getForecolor();
		case 8 :
			return getBackcolor();
		case 9 :
			return getLeftPadding();
		case 10 :
			return getRightPadding();
		case 11 :
			return getTopPadding();
		case 12 :
			return getBottomPadding();
		case 13 :
			return getCell();
		case 14 :
			return getRightBorder();
		case 15 :
			return getLeftBorder();
		case 16 :
			return getUpperBorder();
		case 17 :
			return getBottomBorder();
		case 18 :
			return getSection();
		}
		return eDynamicGet(eFeature, resolve);
	}


	/**
	 * Writes a feature reflectively through the typed setter, so notifications and inverse updates
	 * happen just as for a direct call. A value of the wrong type fails with a ClassCastException
	 * at the cast.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			setId((String)newValue);
			return;
		case 1 :
			setGroup((Group)newValue);
			return;
		case 2 :
			setY((Integer)newValue);
			return;
		case 3 :
			setMode((Mode)newValue);
			return;
		case 4 :
			setX((Integer)newValue);
			return;
		case 5 :
			setWidth((Integer)newValue);
			return;
		case 6 :
			setHeight((Integer)newValue);
			return;
		case 7 :
			setForecolor((Color)newValue);
			return;
		case 8 :
			setBackcolor((Color)newValue);
			return;
		case 9 :
			setLeftPadding((Integer)newValue);
			return;
		case 10 :
			setRightPadding((Integer)newValue);
			return;
		case 11 :
			setTopPadding((Integer)newValue);
			return;
		case 12 :
			setBottomPadding((Integer)newValue);
			return;
		case 13 :
			setCell((Cell)newValue);
			return;
		case 14 :
			setRightBorder((Border)newValue);
			return;
		case 15 :
			setLeftBorder((Border)newValue);
			return;
		case 16 :
			setUpperBorder((Border)newValue);
			return;
		case 17 :
			setBottomBorder((Border)newValue);
			return;
		case 18 :
			setSection((Section)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}


	/**
	 * Resets each attribute to its EDEFAULT constant and sets each reference to null through the
	 * setters, including the Cell and Section containers.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			setId(ID_EDEFAULT);
			return;
		case 1 :
			setGroup((Group)null);
			return;
		case 2 :
			setY(Y_EDEFAULT);
			return;
		case 3 :
			setMode(MODE_EDEFAULT);
			return;
		case 4 :
			setX(X_EDEFAULT);
			return;
		case 5 :
			setWidth(WIDTH_EDEFAULT);
			return;
		case 6 :
			setHeight(HEIGHT_EDEFAULT);
			return;
		case 7 :
			setForecolor(FORECOLOR_EDEFAULT);
			return;
		case 8 :
			setBackcolor(BACKCOLOR_EDEFAULT);
			return;
		case 9 :
			setLeftPadding(LEFT_PADDING_EDEFAULT);
			return;
		case 10 :
			setRightPadding(RIGHT_PADDING_EDEFAULT);
			return;
		case 11 :
			setTopPadding(TOP_PADDING_EDEFAULT);
			return;
		case 12 :
			setBottomPadding(BOTTOM_PADDING_EDEFAULT);
			return;
		case 13 :
			setCell((Cell)null);
			return;
		case 14 :
			setRightBorder((Border)null);
			return;
		case 15 :
			setLeftBorder((Border)null);
			return;
		case 16 :
			setUpperBorder((Border)null);
			return;
		case 17 :
			setBottomBorder((Border)null);
			return;
		case 18 :
			setSection((Section)null);
			return;
		}
		eDynamicUnset(eFeature);
	}


	/**
	 * Reports whether a feature differs from its default, comparing attributes null-safely. With a
	 * null default, y = 5 counts as set and y = null as unset; with a non-null default, equals
	 * decides.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1 :
			return group != null;
		case 2 :
			return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
		case 3 :
			// Mode is compared by identity with its default literal, not by equals.
			return mode != MODE_EDEFAULT;
		case 4 :
			return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
		case 5 :
			return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
		case 6 :
			return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
		case 7 :
			return FORECOLOR_EDEFAULT == null ? forecolor != null : !FORECOLOR_EDEFAULT.equals(forecolor);
		case 8 :
			return BACKCOLOR_EDEFAULT == null ? backcolor != null : !BACKCOLOR_EDEFAULT.equals(backcolor);
		case 9 :
			return LEFT_PADDING_EDEFAULT == null ? leftPadding != null : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
		case 10 :
			return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
		case 11 :
			return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
		case 12 :
			return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
		case 13 :
			// Cell and Section have no field read here; they are checked through getCell and
			// getSection instead.
			return getCell() != null;
		case 14 :
			return rightBorder != null;
		case 15 :
			return leftBorder != null;
		case 16 :
			return upperBorder != null;
		case 17 :
			return bottomBorder != null;
		case 18 :
			return getSection() != null;
		}
		return eDynamicIsSet(eFeature);
	}


} //VectorGraphicsImpl
