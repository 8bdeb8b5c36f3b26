package com.ibm.btools.report.model.diagram;

import org.eclipse.emf.ecore.EObject;

public interface SVGDocument extends EObject {
    
	final static String copyright = "Licensed Material - Property of Example Corp  " +
			"5724-I74, 5724-I75 " +
			"(C) Copyright Example Corporation 2008, 2011. All Rights Reserved. " +
			"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.".intern();

    /**
     * Returns the value of the '<em><b>SVG Content</b></em>' attribute.
     * @return the value of the '<em>SVG Content</em>' attribute.
     * @see #setSVGContent(String)
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getSVGDocument_SVGContent()
     * @model
     * @generated
     */
    String getSVGContent();

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.diagram.SVGDocument#getSVGContent <em>SVG Content</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>SVG Content</em>' attribute.
     * @see #getSVGContent()
     * @generated
     */
    void setSVGContent(String value);

} // SVGDocument
