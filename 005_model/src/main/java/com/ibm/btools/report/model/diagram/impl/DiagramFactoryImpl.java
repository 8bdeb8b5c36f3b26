package com.ibm.btools.report.model.diagram.impl;

import com.ibm.btools.report.model.diagram.Diagram;
import com.ibm.btools.report.model.diagram.DiagramFactory;
import com.ibm.btools.report.model.diagram.DiagramPackage;
import com.ibm.btools.report.model.diagram.Page;
import com.ibm.btools.report.model.diagram.SVGDocument;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class DiagramFactoryImpl extends EFactoryImpl implements DiagramFactory {
    
	public static final String copyright = "Licensed Material - Property of Example Corp  " +
			"5724-I74, 5724-I75 " +
			"(C) Copyright Example Corporation 2008, 2011. All Rights Reserved. " +
			"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.".intern();

    /**
     * Creates an instance of the specified class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case DiagramPackage.DIAGRAM:
            return createDiagram();
        case DiagramPackage.PAGE:
            return createPage();
        case DiagramPackage.SVG_DOCUMENT:
            return createSVGDocument();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public Diagram createDiagram() {
        DiagramImpl diagram = new DiagramImpl();
        return diagram;
    }

    public Page createPage() {
        PageImpl page = new PageImpl();
        return page;
    }

    public SVGDocument createSVGDocument() {
        SVGDocumentImpl svgDocument = new SVGDocumentImpl();
        return svgDocument;
    }

    public DiagramPackage getDiagramPackage() {
        return (DiagramPackage) getEPackage();
    }

    public static DiagramPackage getPackage() {
        return DiagramPackage.eINSTANCE;
    }

} // DiagramFactoryImpl
