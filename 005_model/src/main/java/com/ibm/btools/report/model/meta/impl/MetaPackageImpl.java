/*
 * Builds, registers and freezes the Ecore metadata for the report "meta" model: eight classes and
 * three enumerations, with their attributes, references, operations and enum literals. The static
 * init() obtains the package singleton and fetches the model and diagram packages it depends on.
 * It then runs two phases on all three packages: createPackageContents allocates every classifier
 * and feature by numeric id, and initializePackageContents names and types them and wires
 * supertypes and opposite references. The typed accessors return the classifier fields directly,
 * and each feature by its position in the owning class's local feature list. So they only give
 * meaningful results after creation, and they rely on the creation order staying unchanged.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.diagram.impl.DiagramPackageImpl;
import com.ibm.btools.report.model.impl.ModelPackageImpl;
import com.ibm.btools.report.model.meta.AppearanceType;
import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaFactory;
import com.ibm.btools.report.model.meta.MetaModel;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.Multiplicity;
import com.ibm.btools.report.model.meta.RelationType;
import com.ibm.btools.report.model.meta.XSDAttribute;
import com.ibm.btools.report.model.meta.XSDComponent;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MetaPackageImpl
    extends EPackageImpl
    implements MetaPackage {
	
    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 "
                                           + "(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. "
                                           + "U.S. Government Users Restricted Rights - Use, duplication or disclosure "
                                           + "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
    
    /**
     * Classifier handles are null until createPackageContents assigns them. The classifier getters
     * below return them as is, and the feature getters dereference them, so a feature getter
     * called on an uncreated package fails with NullPointerException.
     */
    private EClass iReportDataSourceEClass = null;

    private EClass metaModelEClass = null;

    private EClass metaClassEClass = null;

    private EClass metaAttributeEClass = null;

    private EClass xsdModelEClass = null;

    private EClass xsdElementEClass = null;

    private EClass xsdAttributeEClass = null;

    private EClass xsdComponentEClass = null;

    private EEnum relationTypeEEnum = null;

    private EEnum multiplicityEEnum = null;

    private EEnum appearanceTypeEEnum = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private MetaPackageImpl() {
        // The namespace URI passed here is the same key that init() and initializePackageContents
        // use. MetaFactory.eINSTANCE becomes the factory instance that getMetaFactory later casts
        // back.
        super("http:///com/ibm/btools/report/model/meta.ecore", MetaFactory.eINSTANCE); //$NON-NLS-1$
    }

    /**
     * Static guard shared by all calls to init(). Once it is true, init() skips all building and
     * returns whatever the registry holds under the namespace URI.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.  
     * 
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static MetaPackage init() {
        // Later calls return the registry entry cast to MetaPackage, so the caller gets whatever
        // instance is registered under that URI rather than a new one.
        if (isInited) return (MetaPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore"); //$NON-NLS-1$

        // Obtain or create and register package
        MetaPackageImpl theMetaPackage = (MetaPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore") instanceof MetaPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore") : new MetaPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

        // The flag is raised before the dependent packages are touched. A nested call to init()
        // made while they load then takes the early return above, instead of building a second
        // instance and recursing.
        isInited = true;

        // Obtain the dependent packages
        ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore") : ModelPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
        // Each dependency is taken from the registry when an instance of the matching
        // implementation class is already there, and otherwise from its eINSTANCE singleton.
        DiagramPackageImpl theDiagramPackage = (DiagramPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/diagram.ecore") instanceof DiagramPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/diagram.ecore") : DiagramPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

        // Create package meta-data objects
        theMetaPackage.createPackageContents();
        // All three packages are created before any is initialized, because
        // initializePackageContents here types features with classifiers such as
        // theModelPackage.getString() and getBoolean(). This package's own create and initialize
        // methods are flag-guarded, so a package already built is left unchanged.
        theModelPackage.createPackageContents();
        theDiagramPackage.createPackageContents();

        // Initialization runs only after all creation. For example, MetaClass.name is typed with
        // the model package's String classifier, which has to exist before it is referenced.
        theMetaPackage.initializePackageContents();
        theModelPackage.initializePackageContents();
        theDiagramPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theMetaPackage.freeze();

        // freeze is called on this package alone before it is returned.
        return theMetaPackage;
    }


    public EClass getIReportDataSource() {
        return iReportDataSourceEClass;
    }

    /**
     * Feature getters index the owner's local list getEStructuralFeatures(), which holds features
     * in creation order. Position 0 here is the reference made by
     * createEReference(iReportDataSourceEClass, 0).
     */
    public EReference getIReportDataSource_MetaModel() {
        return (EReference)iReportDataSourceEClass.getEStructuralFeatures().get(0);
    }

    public EClass getMetaModel() {
        return metaModelEClass;
    }

    public EReference getMetaModel_MetaClasses() {
        return (EReference)metaModelEClass.getEStructuralFeatures().get(0);
    }

    public EClass getMetaClass() {
        return metaClassEClass;
    }

    /**
     * MetaClass positions: the attributes name, roleName, description and isDisplayable sit at 0
     * to 3, and the references MetaAttributes, MetaModel, subClasses and Parent at 4 to 7. These
     * match the eight create calls in createPackageContents.
     */
    public EAttribute getMetaClass_Name() {
        return (EAttribute)metaClassEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getMetaClass_RoleName() {
        return (EAttribute)metaClassEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getMetaClass_Description() {
        return (EAttribute)metaClassEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getMetaClass_IsDisplayable() {
        return (EAttribute)metaClassEClass.getEStructuralFeatures().get(3);
    }

    public EReference getMetaClass_MetaAttributes() {
        return (EReference)metaClassEClass.getEStructuralFeatures().get(4);
    }

    public EReference getMetaClass_MetaModel() {
        return (EReference)metaClassEClass.getEStructuralFeatures().get(5);
    }

    public EReference getMetaClass_SubClasses() {
        return (EReference)metaClassEClass.getEStructuralFeatures().get(6);
    }

    public EReference getMetaClass_Parent() {
        return (EReference)metaClassEClass.getEStructuralFeatures().get(7);
    }

    public EClass getMetaAttribute() {
        return metaAttributeEClass;
    }

    /**
     * MetaAttribute holds four attributes at positions 0 to 3 and its MetaClass back-reference at
     * 4.
     */
    public EAttribute getMetaAttribute_Name() {
        return (EAttribute)metaAttributeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getMetaAttribute_Type() {
        return (EAttribute)metaAttributeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getMetaAttribute_Description() {
        return (EAttribute)metaAttributeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getMetaAttribute_IsDisplayable() {
        return (EAttribute)metaAttributeEClass.getEStructuralFeatures().get(3);
    }

    public EReference getMetaAttribute_MetaClass() {
        return (EReference)metaAttributeEClass.getEStructuralFeatures().get(4);
    }

    public EClass getXSDModel() {
        return xsdModelEClass;
    }

    public EReference getXSDModel_RootElements() {
        return (EReference)xsdModelEClass.getEStructuralFeatures().get(0);
    }

    public EClass getXSDElement() {
        return xsdElementEClass;
    }

    /**
     * The local list excludes the inherited XSDComponent features, so positions restart at 0 even
     * though feature ids start at 7. For example, appearance is id 7 at position 0, and parent is
     * id 13 at position 6.
     */
    public EAttribute getXSDElement_Appearance() {
        return (EAttribute)xsdElementEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getXSDElement_Multiplicity() {
        return (EAttribute)xsdElementEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getXSDElement_IsCyclic() {
        return (EAttribute)xsdElementEClass.getEStructuralFeatures().get(2);
    }

    public EReference getXSDElement_Attributes() {
        return (EReference)xsdElementEClass.getEStructuralFeatures().get(3);
    }

    public EReference getXSDElement_XSDModel() {
        return (EReference)xsdElementEClass.getEStructuralFeatures().get(4);
    }

    public EReference getXSDElement_SubElements() {
        return (EReference)xsdElementEClass.getEStructuralFeatures().get(5);
    }

    public EReference getXSDElement_Parent() {
        return (EReference)xsdElementEClass.getEStructuralFeatures().get(6);
    }

    public EClass getXSDAttribute() {
        return xsdAttributeEClass;
    }

    /**
     * Same offset as XSDElement: namePattern has id 7 at position 0, and element has id 8 at
     * position 1.
     */
    public EAttribute getXSDAttribute_NamePattern() {
        return (EAttribute)xsdAttributeEClass.getEStructuralFeatures().get(0);
    }

    public EReference getXSDAttribute_Element() {
        return (EReference)xsdAttributeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getXSDComponent() {
        return xsdComponentEClass;
    }

    /**
     * XSDComponent's seven attributes sit at positions 0 to 6 with ids 0 to 6. XSDElement and
     * XSDAttribute inherit them through the supertypes added in initializePackageContents.
     */
    public EAttribute getXSDComponent_Name() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getXSDComponent_DataType() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getXSDComponent_RootXPath() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getXSDComponent_RelativeXPath() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getXSDComponent_Description() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getXSDComponent_Prefix() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getXSDComponent_NameSpace() {
        return (EAttribute)xsdComponentEClass.getEStructuralFeatures().get(6);
    }

    /**
     * The three enumerations take classifier ids 8 to 10, after the eight classes.
     */
    public EEnum getRelationType() {
        return relationTypeEEnum;
    }

    public EEnum getMultiplicity() {
        return multiplicityEEnum;
    }

    public EEnum getAppearanceType() {
        return appearanceTypeEEnum;
    }

    public MetaFactory getMetaFactory() {
        // Returns the factory handed to the superclass constructor, cast back to MetaFactory.
        return (MetaFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard, separate from the static isInited, so a second direct call on the same
     * package does not create classifiers twice.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // The flag is set before any work, so any repeated call, even one made while this method
        // is still running, returns at once.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        iReportDataSourceEClass = createEClass(0);
        // createEClass takes the classifier id, and createEReference or createEAttribute take the
        // feature id. Each new feature is appended to its owner's local list, and that append
        // order is what the position-based getters above read.
        createEReference(iReportDataSourceEClass, 0);

        metaModelEClass = createEClass(1);
        createEReference(metaModelEClass, 0);

        // Attributes are created before references, giving positions 0 to 3 and 4 to 7. Reordering
        // these calls would make getMetaClass_Name and its siblings return the wrong feature or
        // fail their cast.
        metaClassEClass = createEClass(2);
        createEAttribute(metaClassEClass, 0);
        createEAttribute(metaClassEClass, 1);
        createEAttribute(metaClassEClass, 2);
        createEAttribute(metaClassEClass, 3);
        createEReference(metaClassEClass, 4);
        createEReference(metaClassEClass, 5);
        createEReference(metaClassEClass, 6);
        createEReference(metaClassEClass, 7);

        // MetaAttribute follows the same pattern: four attributes, then one reference at id 4.
        metaAttributeEClass = createEClass(3);
        createEAttribute(metaAttributeEClass, 0);
        createEAttribute(metaAttributeEClass, 1);
        createEAttribute(metaAttributeEClass, 2);
        createEAttribute(metaAttributeEClass, 3);
        createEReference(metaAttributeEClass, 4);

        xsdModelEClass = createEClass(4);
        // XSDModel has a single reference, rootElements, at id 0.
        createEReference(xsdModelEClass, 0);

        // XSDElement and XSDAttribute feature ids follow the seven inherited from XSDComponent
        xsdElementEClass = createEClass(5);
        // Positions still start at 0. Id 7 lands at position 0, which getXSDElement_Appearance
        // reads, and id 13 at position 6, which getXSDElement_Parent reads.
        createEAttribute(xsdElementEClass, 7);
        createEAttribute(xsdElementEClass, 8);
        createEAttribute(xsdElementEClass, 9);
        createEReference(xsdElementEClass, 10);
        createEReference(xsdElementEClass, 11);
        createEReference(xsdElementEClass, 12);
        createEReference(xsdElementEClass, 13);

        // XSDAttribute is created before its supertype XSDComponent. Supertype links are only
        // added in initializePackageContents, after every classifier exists.
        xsdAttributeEClass = createEClass(6);
        createEAttribute(xsdAttributeEClass, 7);
        createEReference(xsdAttributeEClass, 8);

        // These seven ids, 0 to 6, are the block that XSDElement and XSDAttribute number past.
        xsdComponentEClass = createEClass(7);
        createEAttribute(xsdComponentEClass, 0);
        createEAttribute(xsdComponentEClass, 1);
        createEAttribute(xsdComponentEClass, 2);
        createEAttribute(xsdComponentEClass, 3);
        createEAttribute(xsdComponentEClass, 4);
        createEAttribute(xsdComponentEClass, 5);
        createEAttribute(xsdComponentEClass, 6);

        // Create enums
        relationTypeEEnum = createEEnum(8);
        // Enum classifier ids continue from the classes: RelationType is 8, Multiplicity 9 and
        // AppearanceType 10.
        multiplicityEEnum = createEEnum(9);
        appearanceTypeEEnum = createEEnum(10);
    }

    /**
     * Separate guard for the second phase. That phase must run after createPackageContents on this
     * package, since every init call below dereferences the classifier fields and feature getters.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Set first so that a repeated call returns before re-adding supertypes, operations or
        // enum literals, which would otherwise be appended a second time.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("meta"); //$NON-NLS-1$
        // The namespace URI set here equals the constructor argument and the registry key used by
        // init(), so lookups by that string find this package.
        setNsPrefix("com.ibm.btools.report.model.meta"); //$NON-NLS-1$
        setNsURI("http:///com/ibm/btools/report/model/meta.ecore"); //$NON-NLS-1$

        // Get the references to the other packages
        ModelPackageImpl theModelPackage = (ModelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore"); //$NON-NLS-1$

        // Add supertypes to classes
        xsdElementEClass.getESuperTypes().add(this.getXSDComponent());
        // With XSDComponent as their supertype, XSDElement and XSDAttribute inherit its seven
        // attributes and its getFullXPath operation. That inheritance is why their own feature ids
        // start at 7.
        xsdAttributeEClass.getESuperTypes().add(this.getXSDComponent());

        // Initialize classes, features, and operations; add parameters
        initEClass(iReportDataSourceEClass, IReportDataSource.class, "IReportDataSource", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // IReportDataSource is declared abstract and as an interface. Its MetaModel reference is
        // an optional (0..1) containment with no opposite and no proxy resolution.
        initEReference(getIReportDataSource_MetaModel(), this.getMetaModel(), null, "MetaModel", null, 0, 1, IReportDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // theModelPackage comes from the registry lookup above and is used without a null check,
        // so the model package must already be registered under its URI. Each addEParameter
        // attaches to the operation held in op, in the order attributes, pageWidth, pageHeight,
        // projectName.
        EOperation op = addEOperation(iReportDataSourceEClass, theModelPackage.getBoolean(), "fillData"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getEList(), "attributes"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getInteger(), "pageWidth"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getInteger(), "pageHeight"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getString(), "projectName"); //$NON-NLS-1$

        // getDataSize returns Ecore's built-in int type, whereas getCurrentIndex below returns the
        // model package's Integer classifier.
        addEOperation(iReportDataSourceEClass, ecorePackage.getEInt(), "getDataSize"); //$NON-NLS-1$

        // A null return type declares an operation with no result; next also takes no parameters.
        addEOperation(iReportDataSourceEClass, null, "next"); //$NON-NLS-1$

        // op is reused for each operation that has parameters, so the parameter calls must stay
        // directly after the addEOperation they belong to.
        op = addEOperation(iReportDataSourceEClass, theModelPackage.getObject(), "getValue"); //$NON-NLS-1$
        addEParameter(op, this.getMetaAttribute(), "attribute"); //$NON-NLS-1$

        addEOperation(iReportDataSourceEClass, ecorePackage.getEBoolean(), "hasMore"); //$NON-NLS-1$

        op = addEOperation(iReportDataSourceEClass, this.getMetaAttribute(), "getMetaAttributeByFullName"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getString(), "fullName"); //$NON-NLS-1$

        addEOperation(iReportDataSourceEClass, theModelPackage.getInteger(), "getCurrentIndex"); //$NON-NLS-1$

        // sortData likewise has no result and takes a single list parameter.
        op = addEOperation(iReportDataSourceEClass, null, "sortData"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getEList(), "sortingData"); //$NON-NLS-1$

        // getValueByIndex takes two parameters, index then metaAttribute, in that order.
        op = addEOperation(iReportDataSourceEClass, theModelPackage.getObject(), "getValueByIndex"); //$NON-NLS-1$
        addEParameter(op, theModelPackage.getInteger(), "index"); //$NON-NLS-1$
        addEParameter(op, this.getMetaAttribute(), "metaAttribute"); //$NON-NLS-1$

        initEClass(metaModelEClass, MetaModel.class, "MetaModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // An upper bound of -1 means unbounded. getMetaClass_MetaModel() is used as the opposite
        // before its own initEReference call further down. This works because the feature object
        // already exists from createPackageContents and is only filled in later.
        initEReference(getMetaModel_MetaClasses(), this.getMetaClass(), this.getMetaClass_MetaModel(), "MetaClasses", null, 0, -1, MetaModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // MetaClass's four attributes are single-valued (0..1), have no default value, and are
        // typed by classifiers from the model package.
        initEClass(metaClassEClass, MetaClass.class, "MetaClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getMetaClass_Name(), theModelPackage.getString(), "name", null, 0, 1, MetaClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getMetaClass_RoleName(), theModelPackage.getString(), "roleName", null, 0, 1, MetaClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getMetaClass_Description(), theModelPackage.getString(), "description", null, 0, 1, MetaClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getMetaClass_IsDisplayable(), theModelPackage.getBoolean(), "isDisplayable", null, 0, 1, MetaClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEReference(getMetaClass_MetaAttributes(), this.getMetaAttribute(), this.getMetaAttribute_MetaClass(), "MetaAttributes", null, 0, -1, MetaClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // Container side of MetaClasses: transient and non-composite, so it is not saved on its
        // own but follows from the containment. Adding a MetaClass to a model's MetaClasses sets
        // this reference through the opposite pairing.
        initEReference(getMetaClass_MetaModel(), this.getMetaModel(), this.getMetaModel_MetaClasses(), "MetaModel", null, 0, 1, MetaClass.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // subClasses and Parent pair up the same way within MetaClass, letting MetaClasses form a
        // containment tree.
        initEReference(getMetaClass_SubClasses(), this.getMetaClass(), this.getMetaClass_Parent(), "subClasses", null, 0, -1, MetaClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEReference(getMetaClass_Parent(), this.getMetaClass(), this.getMetaClass_SubClasses(), "Parent", null, 0, 1, MetaClass.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(metaAttributeEClass, MetaAttribute.class, "MetaAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getMetaAttribute_Name(), theModelPackage.getString(), "name", null, 0, 1, MetaAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // The type attribute uses the model package's DataType classifier rather than String.
        initEAttribute(getMetaAttribute_Type(), theModelPackage.getDataType(), "type", null, 0, 1, MetaAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getMetaAttribute_Description(), theModelPackage.getString(), "description", null, 0, 1, MetaAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getMetaAttribute_IsDisplayable(), theModelPackage.getBoolean(), "isDisplayable", null, 0, 1, MetaAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // Container side of MetaAttributes, transient like MetaClass.MetaModel.
        initEReference(getMetaAttribute_MetaClass(), this.getMetaClass(), this.getMetaClass_MetaAttributes(), "MetaClass", null, 0, 1, MetaAttribute.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // getFullName is declared with no parameters and a String result.
        addEOperation(metaAttributeEClass, theModelPackage.getString(), "getFullName"); //$NON-NLS-1$

        initEClass(xsdModelEClass, XSDModel.class, "XSDModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // rootElements contains the XSD elements, with XSDElement.XSDModel as its transient
        // container-side opposite.
        initEReference(getXSDModel_RootElements(), this.getXSDElement(), this.getXSDElement_XSDModel(), "rootElements", null, 0, -1, XSDModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(xsdElementEClass, XSDElement.class, "XSDElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // appearance and multiplicity are typed by this package's own enums. Those enums already
        // exist from createPackageContents, even though their literals are only added below.
        initEAttribute(getXSDElement_Appearance(), this.getAppearanceType(), "appearance", null, 0, 1, XSDElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDElement_Multiplicity(), this.getMultiplicity(), "multiplicity", null, 0, 1, XSDElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // isCyclic is the only feature in this package given a default value literal, "false";
        // every other init call passes null.
        initEAttribute(getXSDElement_IsCyclic(), theModelPackage.getBoolean(), "isCyclic", "false", 0, 1, XSDElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
        // attributes contains the XSDAttribute children and is paired with XSDAttribute.element.
        initEReference(getXSDElement_Attributes(), this.getXSDAttribute(), this.getXSDAttribute_Element(), "attributes", null, 0, -1, XSDElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEReference(getXSDElement_XSDModel(), this.getXSDModel(), this.getXSDModel_RootElements(), "XSDModel", null, 0, 1, XSDElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // subElements and parent make XSDElement a containment tree, mirroring MetaClass's
        // subClasses and Parent.
        initEReference(getXSDElement_SubElements(), this.getXSDElement(), this.getXSDElement_Parent(), "subElements", null, 0, -1, XSDElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEReference(getXSDElement_Parent(), this.getXSDElement(), this.getXSDElement_SubElements(), "parent", null, 0, 1, XSDElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(xsdAttributeEClass, XSDAttribute.class, "XSDAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getXSDAttribute_NamePattern(), theModelPackage.getString(), "namePattern", null, 0, 1, XSDAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEReference(getXSDAttribute_Element(), this.getXSDElement(), this.getXSDElement_Attributes(), "element", null, 0, 1, XSDAttribute.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // XSDComponent is declared concrete rather than abstract, so it can have instances of its
        // own as well as serving as a supertype.
        initEClass(xsdComponentEClass, XSDComponent.class, "XSDComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getXSDComponent_Name(), theModelPackage.getString(), "name", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDComponent_DataType(), theModelPackage.getDataType(), "dataType", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDComponent_RootXPath(), theModelPackage.getString(), "rootXPath", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDComponent_RelativeXPath(), theModelPackage.getString(), "relativeXPath", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDComponent_Description(), theModelPackage.getString(), "description", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDComponent_Prefix(), theModelPackage.getString(), "prefix", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getXSDComponent_NameSpace(), theModelPackage.getString(), "nameSpace", null, 0, 1, XSDComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // getFullXPath is inherited by XSDElement and XSDAttribute through the supertypes added
        // above.
        addEOperation(xsdComponentEClass, theModelPackage.getString(), "getFullXPath"); //$NON-NLS-1$

        // Initialize enums and add enum literals
        initEEnum(relationTypeEEnum, RelationType.class, "RelationType"); //$NON-NLS-1$
        // Literals are registered in the order given, with their values taken from the
        // RelationType constants.
        addEEnumLiteral(relationTypeEEnum, RelationType.ASSOCIATION_LITERAL);
        addEEnumLiteral(relationTypeEEnum, RelationType.AGGREGIATION_LITERAL);

        initEEnum(multiplicityEEnum, Multiplicity.class, "Multiplicity"); //$NON-NLS-1$
        // Multiplicity gets six literals here, and AppearanceType four below.
        addEEnumLiteral(multiplicityEEnum, Multiplicity.ZERO_ONE_LITERAL);
        addEEnumLiteral(multiplicityEEnum, Multiplicity.ONE_MORE_LITERAL);
        addEEnumLiteral(multiplicityEEnum, Multiplicity.ZERO_MORE_LITERAL);
        addEEnumLiteral(multiplicityEEnum, Multiplicity.ZERO_LITERAL);
        addEEnumLiteral(multiplicityEEnum, Multiplicity.ONE_LITERAL);
        addEEnumLiteral(multiplicityEEnum, Multiplicity.MORE_LITERAL);

        initEEnum(appearanceTypeEEnum, AppearanceType.class, "AppearanceType"); //$NON-NLS-1$
        // Last step of this phase; afterwards init() freezes the package.
        addEEnumLiteral(appearanceTypeEEnum, AppearanceType.ROOT_LITERAL);
        addEEnumLiteral(appearanceTypeEEnum, AppearanceType.SEQUENCE_LITERAL);
        addEEnumLiteral(appearanceTypeEEnum, AppearanceType.CHOICE_LITERAL);
        addEEnumLiteral(appearanceTypeEEnum, AppearanceType.ALL_LITERAL);
    }

} //MetaPackageImpl
