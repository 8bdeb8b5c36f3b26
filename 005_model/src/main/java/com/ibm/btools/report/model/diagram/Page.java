package com.ibm.btools.report.model.diagram;

import org.eclipse.emf.ecore.EObject;

public interface Page extends EObject {
    
	final static String copyright = "Licensed Material - Property of Example Corp  " +
			"5724-I74, 5724-I75 " +
			"(C) Copyright Example Corporation 2008, 2011. All Rights Reserved. " +
			"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.".intern();

    /**
     * Returns the value of the '<em><b>XIndex</b></em>' attribute.
     * @return the value of the '<em>XIndex</em>' attribute.
     * @see #setXIndex(Integer)
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getPage_XIndex()
     * @model type="java.lang.Integer"
     * @generated
     */
    Integer getXIndex();

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.diagram.Page#getXIndex <em>XIndex</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>XIndex</em>' attribute.
     * @see #getXIndex()
     * @generated
     */
    void setXIndex(Integer value);

    /**
     * Returns the value of the '<em><b>YIndex</b></em>' attribute.
     * @return the value of the '<em>YIndex</em>' attribute.
     * @see #setYIndex(Integer)
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getPage_YIndex()
     * @model type="java.lang.Integer"
     * @generated
     */
    Integer getYIndex();

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.diagram.Page#getYIndex <em>YIndex</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>YIndex</em>' attribute.
     * @see #getYIndex()
     * @generated
     */
    void setYIndex(Integer value);

    /**
     * Returns the value of the '<em><b>Image</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Image</em>' attribute.
     * @see #setImage(SVGDocument)
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getPage_Image()
     * @model dataType="com.ibm.btools.report.model.SVG"
     * @generated
     */
    SVGDocument getImage();

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.diagram.Page#getImage <em>Image</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Image</em>' attribute.
     * @see #getImage()
     * @generated
     */
    void setImage(SVGDocument value);

    /**
     * Returns the value of the '<em><b>Diagram</b></em>' container reference.
     * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.diagram.Diagram#getPages <em>Pages</em>}'.
     * @return the value of the '<em>Diagram</em>' container reference.
     * @see #setDiagram(Diagram)
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getPage_Diagram()
     * @see com.ibm.btools.report.model.diagram.Diagram#getPages
     * @model opposite="pages" resolveProxies="false" required="true"
     * @generated
     */
    Diagram getDiagram();

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.diagram.Page#getDiagram <em>Diagram</em>}' container reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Diagram</em>' container reference.
     * @see #getDiagram()
     * @generated
     */
    void setDiagram(Diagram value);

} // Page
