package com.ibm.btools.report.model.diagram;

import com.ibm.btools.report.model.diagram.impl.DiagramPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DiagramPackage extends EPackage {

	final static String copyright = "Licensed Material - Property of Example Corp  " +
            "5724-I74, 5724-I75 " +
            "(C) Copyright Example Corporation 2008, 2011. All Rights Reserved. " +
            "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.".intern();
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "diagram";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http:///com/ibm/btools/report/model/diagram.ecore";

    /**
     * The package namespace name.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "com.ibm.btools.report.model.diagram";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    DiagramPackage eINSTANCE = DiagramPackageImpl.init();

    /**
     * The meta object id for the '{@link com.ibm.btools.report.model.diagram.impl.DiagramImpl <em>Diagram</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.impl.DiagramImpl
     * @see com.ibm.btools.report.model.diagram.impl.DiagramPackageImpl#getDiagram()
     * @generated
     */
    int DIAGRAM = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DIAGRAM__NAME = 0;

    /**
     * The feature id for the '<em><b>Pages</b></em>' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DIAGRAM__PAGES = 1;

    /**
     * The number of structural features of the '<em>Diagram</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DIAGRAM_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '{@link com.ibm.btools.report.model.diagram.impl.PageImpl <em>Page</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.impl.PageImpl
     * @see com.ibm.btools.report.model.diagram.impl.DiagramPackageImpl#getPage()
     * @generated
     */
    int PAGE = 1;

    /**
     * The feature id for the '<em><b>XIndex</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PAGE__XINDEX = 0;

    /**
     * The feature id for the '<em><b>YIndex</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PAGE__YINDEX = 1;

    /**
     * The feature id for the '<em><b>Image</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PAGE__IMAGE = 2;

    /**
     * The feature id for the '<em><b>Diagram</b></em>' container reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PAGE__DIAGRAM = 3;

    /**
     * The number of structural features of the '<em>Page</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PAGE_FEATURE_COUNT = 4;

    /**
     * The meta object id for the '{@link com.ibm.btools.report.model.diagram.impl.SVGDocumentImpl <em>SVG Document</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.impl.SVGDocumentImpl
     * @see com.ibm.btools.report.model.diagram.impl.DiagramPackageImpl#getSVGDocument()
     * @generated
     */
    int SVG_DOCUMENT = 2;

    /**
     * The feature id for the '<em><b>SVG Content</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SVG_DOCUMENT__SVG_CONTENT = 0;

    /**
     * The number of structural features of the '<em>SVG Document</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SVG_DOCUMENT_FEATURE_COUNT = 1;

    /**
     * Returns the meta object for class '{@link com.ibm.btools.report.model.diagram.Diagram <em>Diagram</em>}'.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>Diagram</em>'.
     * @see com.ibm.btools.report.model.diagram.Diagram
     * @generated
     */
    EClass getDiagram();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.diagram.Diagram#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.Diagram#getName()
     * @see #getDiagram()
     * @generated
     */
    EAttribute getDiagram_Name();

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.btools.report.model.diagram.Diagram#getPages <em>Pages</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.Diagram#getPages()
     * @see #getDiagram()
     * @generated
     */
    EReference getDiagram_Pages();

    /**
     * Returns the meta object for class '{@link com.ibm.btools.report.model.diagram.Page <em>Page</em>}'.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>Page</em>'.
     * @see com.ibm.btools.report.model.diagram.Page
     * @generated
     */
    EClass getPage();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.diagram.Page#getXIndex <em>XIndex</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.Page#getXIndex()
     * @see #getPage()
     * @generated
     */
    EAttribute getPage_XIndex();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.diagram.Page#getYIndex <em>YIndex</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.Page#getYIndex()
     * @see #getPage()
     * @generated
     */
    EAttribute getPage_YIndex();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.diagram.Page#getImage <em>Image</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.Page#getImage()
     * @see #getPage()
     * @generated
     */
    EAttribute getPage_Image();

    /**
     * Returns the meta object for the container reference '{@link com.ibm.btools.report.model.diagram.Page#getDiagram <em>Diagram</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.Page#getDiagram()
     * @see #getPage()
     * @generated
     */
    EReference getPage_Diagram();


    /**
     * Returns the meta object for class '{@link com.ibm.btools.report.model.diagram.SVGDocument <em>SVG Document</em>}'.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>SVG Document</em>'.
     * @see com.ibm.btools.report.model.diagram.SVGDocument
     * @generated
     */
    EClass getSVGDocument();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.btools.report.model.diagram.SVGDocument#getSVGContent <em>SVG Content</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.btools.report.model.diagram.SVGDocument#getSVGContent()
     * @see #getSVGDocument()
     * @generated
     */
    EAttribute getSVGDocument_SVGContent();

    /**
     * Returns the factory that creates the instances of the model.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    DiagramFactory getDiagramFactory();

} // DiagramPackage
