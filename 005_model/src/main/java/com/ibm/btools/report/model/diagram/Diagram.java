package com.ibm.btools.report.model.diagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Diagram extends EObject {

    final static String copyright = "Licensed Material - Property of Example Corp  " +
            "5724-I74, 5724-I75 " +
            "(C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " +
            "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getDiagram_Name()
     * @model
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '{@link com.ibm.btools.report.model.diagram.Diagram#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Pages</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.btools.report.model.diagram.Page}.
     * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.diagram.Page#getDiagram <em>Diagram</em>}'.
     * @return the value of the '<em>Pages</em>' containment reference list.
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#getDiagram_Pages()
     * @see com.ibm.btools.report.model.diagram.Page#getDiagram
     * @model type="com.ibm.btools.report.model.diagram.Page" opposite="diagram" containment="true"
     * @generated
     */
    EList getPages();

    byte[] getByteImage();

    void setByteImage(byte[] value);

} // Diagram
