package com.ibm.btools.report.model.diagram.impl;

import com.ibm.btools.report.model.diagram.Diagram;
import com.ibm.btools.report.model.diagram.DiagramFactory;
import com.ibm.btools.report.model.diagram.DiagramPackage;
import com.ibm.btools.report.model.diagram.Page;
import com.ibm.btools.report.model.diagram.SVGDocument;
import com.ibm.btools.report.model.impl.ModelPackageImpl;
import com.ibm.btools.report.model.meta.impl.MetaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DiagramPackageImpl extends EPackageImpl implements DiagramPackage {
    
    public static final String copyright = "Licensed Material - Property of Example Corp  " +
			"5724-I74, 5724-I75 " +
			"(C) Copyright Example Corporation 2008, 2011. All Rights Reserved. " +
			"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.".intern();

    private EClass diagramEClass = null;

    private EClass pageEClass = null;

    private EClass svgDocumentEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.ibm.btools.report.model.diagram.DiagramPackage#eNS_URI
     * @see #init()
     * @generated
     */
    private DiagramPackageImpl() {
        super(eNS_URI, DiagramFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this
     * model, and for any others upon which it depends.  Simple
     * dependencies are satisfied by calling this method on all
     * dependent packages before doing anything else, and by calling
     * <code>initializePackageContents()</code> on the resulting package.
     * <p>
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the package
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static DiagramPackage init() {
        if (isInited) return (DiagramPackage) EPackage.Registry.INSTANCE.getEPackage(DiagramPackage.eNS_URI);

        // Obtain or create and register package
        DiagramPackageImpl theDiagramPackage = (DiagramPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof DiagramPackageImpl ? 
        		EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new DiagramPackageImpl());

        isInited = true;

        // Initialize simple dependencies
        ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore") instanceof ModelPackageImpl ? 
        		EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore") : ModelPackageImpl.eINSTANCE);

        // Initialize simple dependencies
        MetaPackageImpl theMetaPackage = (MetaPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore") instanceof MetaPackageImpl ? 
        		EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore") : MetaPackageImpl.eINSTANCE);

        // Create package meta-data objects
        theDiagramPackage.createPackageContents();
        theModelPackage.createPackageContents();
        theMetaPackage.createPackageContents();

        // Initialize created meta-data
        theDiagramPackage.initializePackageContents();
        theModelPackage.initializePackageContents();
        theMetaPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theDiagramPackage.freeze();

        return theDiagramPackage;
    }

    public EClass getDiagram() {
        return diagramEClass;
    }

    public EAttribute getDiagram_Name() {
        return (EAttribute) diagramEClass.getEStructuralFeatures().get(0);
    }

    public EReference getDiagram_Pages() {
        return (EReference) diagramEClass.getEStructuralFeatures().get(1);
    }


    public EClass getPage() {
        return pageEClass;
    }

    public EAttribute getPage_XIndex() {
        return (EAttribute) pageEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getPage_YIndex() {
        return (EAttribute) pageEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getPage_Image() {
        return (EAttribute) pageEClass.getEStructuralFeatures().get(2);
    }

    public EReference getPage_Diagram() {
        return (EReference) pageEClass.getEStructuralFeatures().get(3);
    }


    public EClass getSVGDocument() {
        return svgDocumentEClass;
    }

    public EAttribute getSVGDocument_SVGContent() {
        return (EAttribute) svgDocumentEClass.getEStructuralFeatures().get(0);
    }


    public DiagramFactory getDiagramFactory() {
        return (DiagramFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        diagramEClass = createEClass(DIAGRAM);
        createEAttribute(diagramEClass, DIAGRAM__NAME);
        createEReference(diagramEClass, DIAGRAM__PAGES);

        pageEClass = createEClass(PAGE);
        createEAttribute(pageEClass, PAGE__XINDEX);
        createEAttribute(pageEClass, PAGE__YINDEX);
        createEAttribute(pageEClass, PAGE__IMAGE);
        createEReference(pageEClass, PAGE__DIAGRAM);

        svgDocumentEClass = createEClass(SVG_DOCUMENT);
        createEAttribute(svgDocumentEClass, SVG_DOCUMENT__SVG_CONTENT);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        ModelPackageImpl theModelPackage = (ModelPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore");

        // Initialize classes and features; add operations and parameters
        initEClass(diagramEClass, Diagram.class, "Diagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDiagram_Name(), theModelPackage.getString(), "name", null, 0, 1, Diagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDiagram_Pages(), this.getPage(), this.getPage_Diagram(), "pages", null, 0, -1, Diagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(pageEClass, Page.class, "Page", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getPage_XIndex(), theModelPackage.getInteger(), "xIndex", null, 0, 1, Page.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPage_YIndex(), theModelPackage.getInteger(), "yIndex", null, 0, 1, Page.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPage_Image(), theModelPackage.getSVG(), "image", null, 0, 1, Page.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getPage_Diagram(), this.getDiagram(), this.getDiagram_Pages(), "diagram", null, 1, 1, Page.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(svgDocumentEClass, SVGDocument.class, "SVGDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getSVGDocument_SVGContent(), theModelPackage.getString(), "SVGContent", null, 0, 1, SVGDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

} // DiagramPackageImpl
