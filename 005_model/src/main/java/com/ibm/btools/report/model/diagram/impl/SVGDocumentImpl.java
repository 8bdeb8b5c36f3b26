package com.ibm.btools.report.model.diagram.impl;

import com.ibm.btools.report.model.diagram.DiagramPackage;
import com.ibm.btools.report.model.diagram.SVGDocument;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SVG Document</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.diagram.impl.SVGDocumentImpl#getSVGContent <em>SVG Content</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SVGDocumentImpl extends EObjectImpl implements SVGDocument {
        
    /**
     * @generated NOT
     */
    public static final String copyright= "Licensed Material - Property of Northwind Group  5724-I74, 5724-I75 (C) Copyright Northwind Group " + //$NON-NLS-1$ 
            "2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$ 
            "by GSA ADP Schedule Contract with Northwind Group.".intern(); //$NON-NLS-1$ 

	/**
	 * The default value of the '{@link #getSVGContent() <em>SVG Content</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSVGContent()
	 * @generated
	 * @ordered
	 */
	protected static final String SVG_CONTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSVGContent() <em>SVG Content</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSVGContent()
	 * @generated
	 * @ordered
	 */
	protected String svgContent = SVG_CONTENT_EDEFAULT;


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected SVGDocumentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DiagramPackage.eINSTANCE.getSVGDocument();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSVGContent() {
		return svgContent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSVGContent(String newSVGContent) {
		String oldSVGContent = svgContent;
		svgContent = newSVGContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSVGContent, svgContent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSVGContent();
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
				setSVGContent((String)newValue);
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
				setSVGContent(SVG_CONTENT_EDEFAULT);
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
				return SVG_CONTENT_EDEFAULT == null ? svgContent != null : !SVG_CONTENT_EDEFAULT.equals(svgContent);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (SVGContent: "); //$NON-NLS-1$
		result.append(svgContent);
		result.append(')');
		return result.toString();
	}

} // SVGDocumentImpl
