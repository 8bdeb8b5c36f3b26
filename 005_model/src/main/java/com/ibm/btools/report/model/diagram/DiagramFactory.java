package com.ibm.btools.report.model.diagram;

import com.ibm.btools.report.model.diagram.impl.DiagramFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DiagramFactory extends EFactory {
    
	final static String copyright = "Licensed Material - Property of Example Corp  " +
    		"5724-I74, 5724-I75 " +
    		"(C) Copyright Example Corporation 2008, 2011. All Rights Reserved. " +
    		"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with Example Corp.".intern();
    /**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    DiagramFactory eINSTANCE = new DiagramFactoryImpl();

    /**
     * Returns a new object of class '<em>Diagram</em>'.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>Diagram</em>'.
     * @generated
     */
    Diagram createDiagram();

    /**
     * Returns a new object of class '<em>Page</em>'.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>Page</em>'.
     * @generated
     */
    Page createPage();

    /**
     * Returns a new object of class '<em>SVG Document</em>'.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>SVG Document</em>'.
     * @generated
     */
    SVGDocument createSVGDocument();

    /**
     * Returns the package supported by this factory.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    DiagramPackage getDiagramPackage();

} // DiagramFactory
