/*
 * Implements the image element of the report model on top of an inherited graphic element. It adds
 * a scale mode, horizontal and vertical alignment, a URL string and a reference to a Field. Each
 * setter stores its value and, when listeners need it, sends an EMF SET notification with the old
 * and new value under feature IDs 19 to 23. The reflective eGet, eSet, eUnset and eIsSet send
 * derived IDs 0 to 18 to inherited accessors and 19 to 23 to this class's own. The inverse methods
 * keep the group link and the cell or section container consistent at both ends.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.HAlign;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ScaleImage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.VAlign;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Image</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.impl.ImageImpl#getScaleImage <em>Scale Image</em>}
 * </li>
 * <li>{@link com.ibm.btools.report.model.impl.ImageImpl#getHAlign <em>HAlign</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.ImageImpl#getVAlign <em>VAlign</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.ImageImpl#getUrl <em>Url</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.ImageImpl#getField <em>Field</em>}</li>
 * </ul>
 * </p>
 */
public class ImageImpl 
    extends GraphicElementImpl 
    implements Image {
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The default value of the '{@link #getScaleImage() <em>Scale Image</em>}' attribute.
     * 
     * @see #getScaleImage()
     */
    protected static final ScaleImage SCALE_IMAGE_EDEFAULT = ScaleImage.CLIP_LITERAL;

    /**
     * The cached value of the '{@link #getScaleImage() <em>Scale Image</em>}' attribute.
     * 
     * @see #getScaleImage()
     */
    protected ScaleImage scaleImage = SCALE_IMAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getHAlign() <em>HAlign</em>}' attribute.
     * 
     * @see #getHAlign()
     */
    protected static final HAlign HALIGN_EDEFAULT = HAlign.LEFT_LITERAL;

    /**
     * The cached value of the '{@link #getHAlign() <em>HAlign</em>}' attribute.
     * 
     * @see #getHAlign()
     */
    protected HAlign hAlign = HALIGN_EDEFAULT;

    /**
     * The default value of the '{@link #getVAlign() <em>VAlign</em>}' attribute.
     * 
     * @see #getVAlign()
     */
    protected static final VAlign VALIGN_EDEFAULT = VAlign.TOP_LITERAL;

    /**
     * The cached value of the '{@link #getVAlign() <em>VAlign</em>}' attribute.
     * 
     * @see #getVAlign()
     */
    protected VAlign vAlign = VALIGN_EDEFAULT;

    /**
     * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
     * 
     * @see #getUrl()
     */
    protected static final String URL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUrl() <em>Url</em>}' attribute.
     * 
     * @see #getUrl()
     */
    protected String url = URL_EDEFAULT;

    /**
     * The cached value of the '{@link #getField() <em>Field</em>}' reference.
     * 
     * @see #getField()
     */
    protected Field field = null;

    /**
     * Constructor
     */
    protected ImageImpl() {
        // The field initialisers set the starting state, so a new image has CLIP_LITERAL scaling,
        // LEFT_LITERAL and TOP_LITERAL alignment, a null URL and no field.
        super();
    }

    protected EClass eStaticClass() {
        // Returns the Image class registered in the package singleton; the numeric feature IDs in
        // the switches below are counted within that class, with inherited features first.
        return ModelPackage.eINSTANCE.getImage();
    }

    public ScaleImage getScaleImage() {
        return scaleImage;
    }

    public void setScaleImage(ScaleImage newScaleImage) {
        ScaleImage oldScaleImage = scaleImage;
        // A null argument is stored as the default rather than as null, which lets eIsSet compare
        // with != and lets toString print a real value; for example, setScaleImage(null) after a
        // non-default value puts CLIP_LITERAL back and reports it as a SET.
        scaleImage = newScaleImage == null? SCALE_IMAGE_EDEFAULT : newScaleImage;
        // The event is built only when eNotificationRequired is true, which is when delivery is on
        // and adapters are attached, and it is sent even if the old and new values are equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldScaleImage, scaleImage));
    }

    public HAlign getHAlign() {
        return hAlign;
    }

    public void setHAlign(HAlign newHAlign) {
        HAlign oldHAlign = hAlign;
        // Same null-to-default rule as the scale setter, here giving LEFT_LITERAL, with feature ID
        // 20 in the event.
        hAlign = newHAlign == null? HALIGN_EDEFAULT : newHAlign;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldHAlign, hAlign));
    }

    public VAlign getVAlign() {
        return vAlign;
    }

    public void setVAlign(VAlign newVAlign) {
        VAlign oldVAlign = vAlign;
        // Same null-to-default rule, here giving TOP_LITERAL, with feature ID 21 in the event.
        vAlign = newVAlign == null? VALIGN_EDEFAULT : newVAlign;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldVAlign, vAlign));
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String newUrl) {
        String oldUrl = url;
        // Unlike the enum setters, the URL is stored exactly as given, so null stays null; null is
        // also its default, so eIsSet then reports the URL unset.
        url = newUrl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldUrl, url));
    }

    /**
     * Returns the field, resolving it first if it is a proxy.
     */
    public Field getField() {
        // The stored reference may be a proxy; eResolveProxy tries to swap in the real object and
        // returns the same proxy if it cannot, in which case the identity check below sends no
        // event and a later call tries again.
        if (field != null && field.eIsProxy()) {
            Field oldField = field;
            field = (Field)eResolveProxy((InternalEObject)field);
            // A RESOLVE notification, not a SET, tells listeners that only the object behind the
            // reference changed, not the logical value.
            if (field != oldField) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 23, oldField, field));
            }
        }
        return field;
    }

    /**
     * Returns the stored reference without resolving a proxy; eGet uses this path when called with
     * resolve set to false.
     */
    public Field basicGetField() {
        return field;
    }

    public void setField(Field newField) {
        Field oldField = field;
        // Only this side changes: no inverse call is made on the old or new field.
        field = newField;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 23, oldField, field));
    }

    /**
     * This operation checks to see if it is field image.
     */
    public Boolean isFieldImage() {
        // Goes through getField, so this check can resolve a proxy and fire a RESOLVE
        // notification; a field proxy that cannot be resolved is still non-null and so still
        // counts as a field image.
        if (getField() != null)
            return new Boolean(true);
        else
            return new Boolean(false);
    }

    /**
     * Updates this side when another object adds this image at the opposite end of a bidirectional
     * reference, and returns the notification chain for the caller to dispatch.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative IDs belong to this class's features; a negative ID marks a container with
        // no named opposite and is handled after the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    // Before joining the new group, the image tells the old group, through the old
                    // group's feature 4, to drop its end of the link.
                    if (group != null)
                        msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
                    return basicSetGroup((Group)otherEnd, msgs);
                case 13:
                    // Cell (13) and section (18) are container features; the current container is
                    // detached first so the image is never held by two containers, then the new
                    // container and its feature ID are recorded.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 13, msgs);
                case 18:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 18, msgs);
            }
            // Any other feature ID goes to the generic EMF handler.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // A container reached through a negative feature ID gets the same order: detach from the
        // old container, then attach to the new one.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirrors eInverseAdd for the case where the opposite end drops this image; each branch clears
     * only the local side and adds any notifications to msgs.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetGroup(null, msgs);
                case 13:
                    return eBasicSetContainer(null, 13, msgs);
                // Cases 14 to 17 clear the right, left, upper and bottom border references through
                // their basicSet helpers rather than the public setters.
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
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        // For a negative container feature ID the container link is simply cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Asks the current container to drop this image, using the container's own feature that
     * matches how the image is held: containment in a cell (13) maps to Cell feature 19, and
     * containment in a section (18) maps to Section feature 6.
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
        // A negative container feature ID is converted back into the container's feature number by
        // subtracting it from EOPPOSITE_FEATURE_BASE, which EMF defines as -1; for example, an ID
        // of -5 gives -1 - (-5) = 4.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Reflective read; within the switch the resolve flag matters only for group and field, where
     * it chooses between the proxy-resolving getter and the raw basicGet variant.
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
            // IDs 19 to 23 are this class's own features and must stay equal to the IDs its
            // setters put in their notifications.
            case 19:
                return getScaleImage();
            case 20:
                return getHAlign();
            case 21:
                return getVAlign();
            case 22:
                return getUrl();
            case 23:
                if (resolve) return getField();
                return basicGetField();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective write: newValue is cast to the feature's type, so a value of the wrong type
     * throws ClassCastException.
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
            // Passing null for one of the three enum features resets it to its default, because
            // the setters replace null.
            case 19:
                setScaleImage((ScaleImage)newValue);
                return;
            case 20:
                setHAlign((HAlign)newValue);
                return;
            case 21:
                setVAlign((VAlign)newValue);
                return;
            case 22:
                setUrl((String)newValue);
                return;
            case 23:
                setField((Field)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Puts each feature back to its declared default through the public setter, using the default
     * constant for attributes and null for references, so listeners see the reset as an ordinary
     * SET.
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
                // Passing SCALE_IMAGE_EDEFAULT directly has the same effect as passing null, since
                // the setter turns null into that default.
                setScaleImage(SCALE_IMAGE_EDEFAULT);
                return;
            case 20:
                setHAlign(HALIGN_EDEFAULT);
                return;
            case 21:
                setVAlign(VALIGN_EDEFAULT);
                return;
            case 22:
                setUrl(URL_EDEFAULT);
                return;
            case 23:
                // Clears only the local reference; no inverse call is made on the field.
                setField((Field)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default: enum attributes are compared by
     * identity, and attributes whose default may be null use a null-safe equals.
     */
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
            // Cell and section are checked through their getters because the container link, not a
            // field of this class, holds them, as eInverseAdd shows.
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
                return scaleImage != SCALE_IMAGE_EDEFAULT;
            case 20:
                return hAlign != HALIGN_EDEFAULT;
            case 21:
                return vAlign != VALIGN_EDEFAULT;
            case 22:
                // The URL default is null, so any non-null URL counts as set, even an empty
                // string.
                return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
            case 23:
                // Reads the raw field instead of calling getField, so this check never resolves a
                // proxy; an unresolved proxy still counts as set.
                return field != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy prints only the inherited text; otherwise the four attributes are appended, for
        // example " (scaleImage: ..., hAlign: ..., vAlign: ..., url: null)" when no URL is set,
        // and the field reference is not printed.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (scaleImage: ");
        result.append(scaleImage);
        result.append(", hAlign: ");
        result.append(hAlign);
        result.append(", vAlign: ");
        result.append(vAlign);
        result.append(", url: ");
        result.append(url);
        result.append(')');
        return result.toString();
    }

} //ImageImpl
