/*
 * Implements the legend of the report model by adding a location and a direction to an
 * identifiable object that carries an id. Both are enum attributes whose setters replace null with
 * the default, NORTH_EAST_LITERAL or HORIZONITAL_LITERAL. When listeners need it, each setter
 * sends a SET notification under feature ID 1 or 2. The reflective methods use the same IDs, with
 * 0 going to the inherited id, and toString appends both values to the inherited text.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Direction;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.Location;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Legend</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.impl.LegendImpl#getLocation <em>Location</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.LegendImpl#getDirection <em>Direction</em>}</li>
 * </ul>
 * </p>
 */
public class LegendImpl 
    extends IdentifiableObjectImpl 
    implements Legend {
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The default value of the '{@link #getLocation() <em>Location</em>}' attribute.
     * 
     * @see #getLocation()
     */
    protected static final Location LOCATION_EDEFAULT = Location.NORTH_EAST_LITERAL;

    /**
     * The cached value of the '{@link #getLocation() <em>Location</em>}' attribute.
     * 
     * @see #getLocation()
     */
    protected Location location = LOCATION_EDEFAULT;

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

    /**
     * Constructor
     */
    protected LegendImpl() {
        super();
    }

    protected EClass eStaticClass() {
        // The numbers in the switches below are feature IDs within the Legend class, with the
        // inherited id first at 0.
        return ModelPackage.eINSTANCE.getLegend();
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location newLocation) {
        Location oldLocation = location;
        // Null is stored as NORTH_EAST_LITERAL, so after setLocation(null) the getter returns that
        // default and eIsSet reports the location unset.
        location = newLocation == null? LOCATION_EDEFAULT : newLocation;
        // The event, carrying feature ID 1 and the old and new location, is built only when a
        // listener can receive it, and it is sent even if the value did not change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLocation, location));
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction newDirection) {
        Direction oldDirection = direction;
        // Same null-to-default rule as the location setter, here giving HORIZONITAL_LITERAL, with
        // feature ID 2 in the event.
        direction = newDirection == null? DIRECTION_EDEFAULT : newDirection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDirection, direction));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
            case 1:
                return getLocation();
            case 2:
                return getDirection();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
                return;
            case 1:
                // A value that is not a Location throws ClassCastException; null resets the
                // location to its default through the setter.
                setLocation((Location)newValue);
                return;
            case 2:
                setDirection((Direction)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Each attribute is put back to its default constant through the public setter, so an unset is
     * notified in the same way as a set.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
                return;
            case 1:
                setLocation(LOCATION_EDEFAULT);
                return;
            case 2:
                setDirection(DIRECTION_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 1:
                // Comparing by identity with the default works because values set through the
                // setters are never null.
                return location != LOCATION_EDEFAULT;
            case 2:
                return direction != DIRECTION_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy prints only the inherited text; otherwise both enum values are appended in
        // parentheses, as in " (location: ..., direction: ...)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (location: ");
        result.append(location);
        result.append(", direction: ");
        result.append(direction);
        result.append(')');
        return result.toString();
    }

} //LegendImpl
