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

/**
 * <p>
 * The implementation of the model object '<em><b>Text Element</b></em>'.
 * </p>
 *
 *
 * @generated
 */
public abstract class TextElementImpl
        extends FreeFlowReportElementImpl
        implements TextElement {
    /**
     * The default value of the '{@link #getHorizontalAlignment() <em>Horizontal Alignment</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHorizontalAlignment()
     * @generated
     * @ordered
     */
    protected static final TextAlign HORIZONTAL_ALIGNMENT_EDEFAULT = TextAlign.LEFT_LITERAL;

    /**
     * The cached value of the '{@link #getHorizontalAlignment() <em>Horizontal Alignment</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHorizontalAlignment()
     * @generated
     * @ordered
     */
    protected TextAlign horizontalAlignment = HORIZONTAL_ALIGNMENT_EDEFAULT;

    /**
     * The default value of the '{@link #getVerticalAlignment() <em>Vertical Alignment</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVerticalAlignment()
     * @generated
     * @ordered
     */
    protected static final VAlign VERTICAL_ALIGNMENT_EDEFAULT = VAlign.TOP_LITERAL;

    /**
     * The cached value of the '{@link #getVerticalAlignment() <em>Vertical Alignment</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVerticalAlignment()
     * @generated
     * @ordered
     */
    protected VAlign verticalAlignment = VERTICAL_ALIGNMENT_EDEFAULT;

    /**
     * The default value of the '{@link #getIsWrapped() <em>Is Wrapped</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIsWrapped()
     * @generated
     * @ordered
     */
    protected static final Boolean IS_WRAPPED_EDEFAULT = new Boolean(true);

    /**
     * The cached value of the '{@link #getIsWrapped() <em>Is Wrapped</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIsWrapped()
     * @generated
     * @ordered
     */
    protected Boolean isWrapped = IS_WRAPPED_EDEFAULT;

    /**
     * The default value of the '{@link #getIsHeading() <em>Is Heading</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIsHeading()
     * @generated
     * @ordered
     */
    protected static final Boolean IS_HEADING_EDEFAULT = new Boolean(false);

    /**
     * The cached value of the '{@link #getIsHeading() <em>Is Heading</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIsHeading()
     * @generated
     * @ordered
     */
    protected Boolean isHeading = IS_HEADING_EDEFAULT;

    /**
     * The default value of the '{@link #getHeadingLevel() <em>Heading Level</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHeadingLevel()
     * @generated
     * @ordered
     */
    protected static final Integer HEADING_LEVEL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHeadingLevel() <em>Heading Level</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHeadingLevel()
     * @generated
     * @ordered
     */
    protected Integer headingLevel = HEADING_LEVEL_EDEFAULT;

    /**
     * The default value of the '{@link #getNumberingStyle() <em>Numbering Style</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getNumberingStyle()
     * @generated
     * @ordered
     */
    protected static final HeadingNumberingStyle NUMBERING_STYLE_EDEFAULT = HeadingNumberingStyle.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getNumberingStyle() <em>Numbering Style</em>}' attribute. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getNumberingStyle()
     * @generated
     * @ordered
     */
    protected HeadingNumberingStyle numberingStyle = NUMBERING_STYLE_EDEFAULT;

    /**
     * The cached value of the '{@link #getFont() <em>Font</em>}' containment reference. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFont()
     * @generated
     * @ordered
     */
    protected Font font = null;

    /**
     * The cached value of the '{@link #getHeading() <em>Heading</em>}' reference. 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHeading()
     * @generated
     * @ordered
     */
    protected TOCHeading heading = null;

    public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
            .append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
    */
    protected TextElementImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
    */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getTextElement();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public TextAlign getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setHorizontalAlignment(TextAlign newHorizontalAlignment) {
        TextAlign oldHorizontalAlignment = horizontalAlignment;
        horizontalAlignment = newHorizontalAlignment == null ? HORIZONTAL_ALIGNMENT_EDEFAULT : newHorizontalAlignment;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19,
                    oldHorizontalAlignment, horizontalAlignment));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public VAlign getVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setVerticalAlignment(VAlign newVerticalAlignment) {
        VAlign oldVerticalAlignment = verticalAlignment;
        verticalAlignment = newVerticalAlignment == null ? VERTICAL_ALIGNMENT_EDEFAULT : newVerticalAlignment;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20,
                    oldVerticalAlignment, verticalAlignment));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Boolean getIsWrapped() {
        return isWrapped;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setIsWrapped(Boolean newIsWrapped) {
        Boolean oldIsWrapped = isWrapped;
        isWrapped = newIsWrapped;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldIsWrapped,
                    isWrapped));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Boolean getIsHeading() {
        return isHeading;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setIsHeading(Boolean newIsHeading) {
        Boolean oldIsHeading = isHeading;
        isHeading = newIsHeading;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldIsHeading,
                    isHeading));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Integer getHeadingLevel() {
        return headingLevel;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setHeadingLevel(Integer newHeadingLevel) {
        Integer oldHeadingLevel = headingLevel;
        headingLevel = newHeadingLevel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 23,
                    oldHeadingLevel, headingLevel));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public HeadingNumberingStyle getNumberingStyle() {
        return numberingStyle;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setNumberingStyle(HeadingNumberingStyle newNumberingStyle) {
        HeadingNumberingStyle oldNumberingStyle = numberingStyle;
        numberingStyle = newNumberingStyle == null ? NUMBERING_STYLE_EDEFAULT : newNumberingStyle;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 24,
                    oldNumberingStyle, numberingStyle));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Font getFont() {
        return font;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain basicSetFont(Font newFont, NotificationChain msgs) {
        Font oldFont = font;
        font = newFont;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    25, oldFont, newFont);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setFont(Font newFont) {
        if (newFont != font) {
            NotificationChain msgs = null;
            if (font != null)
                msgs = ((InternalEObject) font).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 25,
                        null, msgs);
            if (newFont != null)
                msgs = ((InternalEObject) newFont).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 25,
                        null, msgs);
            msgs = basicSetFont(newFont, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 25, newFont, newFont));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public TOCHeading getHeading() {
        return heading;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain basicSetHeading(TOCHeading newHeading, NotificationChain msgs) {
        TOCHeading oldHeading = heading;
        heading = newHeading;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    26, oldHeading, newHeading);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setHeading(TOCHeading newHeading) {
        if (newHeading != heading) {
            NotificationChain msgs = null;
            // 28 is the opposite feature on TOCHeading
            if (heading != null)
                msgs = ((InternalEObject) heading).eInverseRemove(this, 28, TOCHeading.class, msgs);
            if (newHeading != null)
                msgs = ((InternalEObject) newHeading).eInverseAdd(this, 28, TOCHeading.class, msgs);
            msgs = basicSetHeading(newHeading, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 26, newHeading,
                    newHeading));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
    */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    if (group != null)
                        msgs = ((InternalEObject) group).eInverseRemove(this, 4, Group.class,
                                msgs);
                    return basicSetGroup((Group) otherEnd, msgs);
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
                        msgs = ((InternalEObject) heading).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                                - 26, null, msgs);
                    return basicSetHeading((TOCHeading) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
    */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetGroup(null, msgs);
                case 13:
                    return eBasicSetContainer(null, 13, msgs);
                case 18:
                    return eBasicSetContainer(null, 18, msgs);
                case 14:
                    return basicSetRightBorder(null, msgs);
                case 15:
                    return basicSetLeftBorder(null, msgs);
                case 16:
                    return basicSetUpperBorder(null, msgs);
                case 17:
                    return basicSetBottomBorder(null, msgs);
                case 25:
                    return basicSetFont(null, msgs);
                case 26:
                    return basicSetHeading(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @generated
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
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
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
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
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
                setHorizontalAlignment((TextAlign) newValue);
                return;
            case 20:
                setVerticalAlignment((VAlign) newValue);
                return;
            case 21:
                setIsWrapped((Boolean) newValue);
                return;
            case 22:
                setIsHeading((Boolean) newValue);
                return;
            case 23:
                setHeadingLevel((Integer) newValue);
                return;
            case 24:
                setNumberingStyle((HeadingNumberingStyle) newValue);
                return;
            case 25:
                setFont((Font) newValue);
                return;
            case 26:
                setHeading((TOCHeading) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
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
                setFont((Font) null);
                return;
            case 26:
                setHeading((TOCHeading) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null
                        : !ID_EDEFAULT.equals(id);
            case 1:
                return group != null;
            case 2:
                return Y_EDEFAULT == null ? y != null
                        : !Y_EDEFAULT.equals(y);
            case 3:
                return mode != MODE_EDEFAULT;
            case 4:
                return X_EDEFAULT == null ? x != null
                        : !X_EDEFAULT.equals(x);
            case 5:
                return WIDTH_EDEFAULT == null ? width != null
                        : !WIDTH_EDEFAULT.equals(width);
            case 6:
                return HEIGHT_EDEFAULT == null ? height != null
                        : !HEIGHT_EDEFAULT.equals(height);
            case 7:
                return FORECOLOR_EDEFAULT == null ? forecolor != null
                        : !FORECOLOR_EDEFAULT.equals(forecolor);
            case 8:
                return BACKCOLOR_EDEFAULT == null ? backcolor != null
                        : !BACKCOLOR_EDEFAULT.equals(backcolor);
            case 9:
                return LEFT_PADDING_EDEFAULT == null ? leftPadding != null
                        : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
            case 10:
                return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null
                        : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
            case 11:
                return TOP_PADDING_EDEFAULT == null ? topPadding != null
                        : !TOP_PADDING_EDEFAULT.equals(topPadding);
            case 12:
                return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null
                        : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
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
                return IS_WRAPPED_EDEFAULT == null ? isWrapped != null
                        : !IS_WRAPPED_EDEFAULT.equals(isWrapped);
            case 22:
                return IS_HEADING_EDEFAULT == null ? isHeading != null
                        : !IS_HEADING_EDEFAULT.equals(isHeading);
            case 23:
                return HEADING_LEVEL_EDEFAULT == null ? headingLevel != null
                        : !HEADING_LEVEL_EDEFAULT.equals(headingLevel);
            case 24:
                return numberingStyle != NUMBERING_STYLE_EDEFAULT;
            case 25:
                return font != null;
            case 26:
                return heading != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (horizontalAlignment: ");
        result.append(horizontalAlignment);
        result.append(", verticalAlignment: ");
        result.append(verticalAlignment);
        result.append(", isWrapped: ");
        result.append(isWrapped);
        result.append(", isHeading: ");
        result.append(isHeading);
        result.append(", headingLevel: ");
        result.append(headingLevel);
        result.append(", numberingStyle: ");
        result.append(numberingStyle);
        result.append(')');
        return result.toString();
    }

}
