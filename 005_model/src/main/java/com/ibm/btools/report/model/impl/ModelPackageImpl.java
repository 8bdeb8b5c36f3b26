/*
 * Builds the Ecore metadata for the report model and gives access to it: 68 classes, 30 enums and
 * 11 data types, each kept in a private field and returned by a getter. The static init() method
 * is the entry point. It reuses or creates this package, then runs the create step on this package
 * and on the diagram and meta packages before it runs any initialize step, and finally freezes
 * this package. createPackageContents gives every classifier and every feature a fixed ID.
 * initializePackageContents then adds supertypes, names, types, bounds, opposites, operation
 * signatures and enum literals, and puts the package in a resource under its namespace URI. Each
 * feature getter finds its feature by position in the class's own feature list, so it depends on
 * the order of the create calls.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.AreaChart;
import com.ibm.btools.report.model.BarChart;
import com.ibm.btools.report.model.BasicChart;
import com.ibm.btools.report.model.BooleanFormatter;
import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Calculation;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.Converter;
import com.ibm.btools.report.model.CurrencyFormatter;
import com.ibm.btools.report.model.CustomFormatter;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.DateFormatter;
import com.ibm.btools.report.model.DateTimeFormatter;
import com.ibm.btools.report.model.DecimalFormatter;
import com.ibm.btools.report.model.Direction;
import com.ibm.btools.report.model.DurationFormatter;
import com.ibm.btools.report.model.Ellipse;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FieldMap;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.Fill;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.FormattableField;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.GraphicElement;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.HAlign;
import com.ibm.btools.report.model.HeadingNumberingStyle;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.IntegerFormatter;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.LegendOrientation;
import com.ibm.btools.report.model.Line;
import com.ibm.btools.report.model.LineChart;
import com.ibm.btools.report.model.LineSpacing;
import com.ibm.btools.report.model.LineStyle;
import com.ibm.btools.report.model.LinearConverter;
import com.ibm.btools.report.model.LinearConverterType;
import com.ibm.btools.report.model.Location;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Normalization;
import com.ibm.btools.report.model.NumberFormatter;
import com.ibm.btools.report.model.Orientation;
import com.ibm.btools.report.model.PageBreak;
import com.ibm.btools.report.model.PageDetail;
import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.PageLeft;
import com.ibm.btools.report.model.PageRight;
import com.ibm.btools.report.model.PaperSizeType;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.Pen;
import com.ibm.btools.report.model.PercentageFormatter;
import com.ibm.btools.report.model.PieChart;
import com.ibm.btools.report.model.PositionType;
import com.ibm.btools.report.model.PrintOrder;
import com.ibm.btools.report.model.Rectangle;
import com.ibm.btools.report.model.RegularFormatter;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportElement;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.ReportStatus;
import com.ibm.btools.report.model.ReportType;
import com.ibm.btools.report.model.ResetType;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.RowType;
import com.ibm.btools.report.model.ScaleImage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.Series;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.report.model.SpecialField;
import com.ibm.btools.report.model.StaticText;
import com.ibm.btools.report.model.StretchType;
import com.ibm.btools.report.model.SubReport;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.SummaryMethod;
import com.ibm.btools.report.model.TOCHeading;
import com.ibm.btools.report.model.Table;
import com.ibm.btools.report.model.TableOfContent;
import com.ibm.btools.report.model.TextAlign;
import com.ibm.btools.report.model.TextElement;
import com.ibm.btools.report.model.Threshold;
import com.ibm.btools.report.model.TimeFormatter;
import com.ibm.btools.report.model.VAlign;
import com.ibm.btools.report.model.VectorGraphics;
import com.ibm.btools.report.model.VerticalFlowReportElement;
import com.ibm.btools.report.model.WhenNoDataType;
import com.ibm.btools.report.model.diagram.SVGDocument;
import com.ibm.btools.report.model.diagram.impl.DiagramPackageImpl;
import com.ibm.btools.report.model.meta.impl.MetaPackageImpl;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
    /**
     * A licensing notice kept as a public constant; nothing in this class reads it, so it has no
     * effect on the metadata built below.
     */
    public static final String copyright="Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

    /**
     * Every EClass, EEnum and EDataType field below starts as null and is set once by
     * createPackageContents. Before that call, each class, enum or type getter returns null, and
     * each feature getter throws a NullPointerException, because it dereferences one of these
     * fields.
     */
    private EClass dataFieldEClass = null;

    private EClass ellipseEClass = null;

    private EClass fieldEClass = null;

    private EClass fieldTextEClass = null;

    private EClass fontEClass = null;

    private EClass graphicElementEClass = null;

    private EClass imageEClass = null;

    private EClass lineEClass = null;

    private EClass pageFooterEClass = null;

    private EClass pageHeaderEClass = null;

    private EClass parameterFieldEClass = null;

    private EClass rectangleEClass = null;

    /**
     * Holds Report, which ReportMaster extends, so a ReportMaster carries the sixteen Report
     * features (IDs 1 to 16), the inherited id (ID 0) and its own versionId at ID 17.
     */
    private EClass reportEClass = null;

    private EClass reportContainerEClass = null;

    /**
     * Holds the base class of most visual elements. Its sixteen own features get IDs 3 to 18
     * because IdentifiableObject, ReportElement and VerticalFlowReportElement above it supply IDs
     * 0, 1 and 2.
     */
    private EClass freeFlowReportElementEClass = null;

    /**
     * ReportElement sits between IdentifiableObject and VerticalFlowReportElement; its single
     * group reference takes feature ID 1 in every class below it.
     */
    private EClass reportElementEClass = null;

    /**
     * VerticalFlowReportElement adds only the y attribute at ID 2; PageBreak extends it directly,
     * and FreeFlowReportElement builds on it.
     */
    private EClass verticalFlowReportElementEClass = null;

    private EClass reportMasterEClass = null;

    private EClass sortCriteriaEClass = null;

    private EClass globalParameterEClass = null;

    private EClass regularFormatterEClass = null;

    private EClass formatterEClass = null;

    private EClass formattableFieldEClass = null;

    private EClass numberFormatterEClass = null;

    private EClass integerFormatterEClass = null;

    private EClass decimalFormatterEClass = null;

    private EClass percentageFormatterEClass = null;

    private EClass currencyFormatterEClass = null;

    private EClass booleanFormatterEClass = null;

    private EClass dateFormatterEClass = null;

    private EClass timeFormatterEClass = null;

    private EClass durationFormatterEClass = null;

    private EClass dateTimeFormatterEClass = null;

    private EClass converterEClass = null;

    private EClass linearConverterEClass = null;

    private EClass customFormatterEClass = null;

    private EClass fieldMapEClass = null;

    private EClass reportModelEClass = null;

    private EClass sectionEClass = null;

    private EClass specialFieldEClass = null;

    private EClass staticTextEClass = null;

    private EClass textElementEClass = null;

    private EClass vectorGraphicsEClass = null;

    private EClass reportContextEClass = null;

    private EClass cellEClass = null;

    private EClass borderEClass = null;

    private EClass basicChartEClass = null;

    private EClass pieChartEClass = null;

    private EClass barChartEClass = null;

    private EClass legendEClass = null;

    /**
     * LegendOrientation is the one class, besides IdentifiableObject itself, that is given no
     * supertype, and it declares no features.
     */
    private EClass legendOrientationEClass = null;

    private EClass seriesEClass = null;

    private EClass subReportEClass = null;

    private EClass lineChartEClass = null;

    private EClass areaChartEClass = null;

    private EClass summaryFieldEClass = null;

    /**
     * Every class in this package except LegendOrientation inherits from IdentifiableObject,
     * directly or through other classes. Its id attribute takes feature ID 0, so the own features
     * of every other class start at ID 1 or higher.
     */
    private EClass identifiableObjectEClass = null;

    private EClass tableEClass = null;

    private EClass rowEClass = null;

    private EClass columnEClass = null;

    private EClass reportPageEClass = null;

    private EClass pageDetailEClass = null;

    private EClass groupEClass = null;

    private EClass pageBreakEClass = null;

    private EClass pageLeftEClass = null;

    private EClass pageRightEClass = null;

    private EClass tableOfContentEClass = null;

    private EClass tocHeadingEClass = null;

    /**
     * Enum fields are numbered 68 to 97 in createPackageContents. This continues after the last
     * class ID 67, so classifier IDs form one unbroken run from 0 to 108.
     */
    private EEnum calculationEEnum = null;

    private EEnum dataTypeEEnum = null;

    private EEnum directionEEnum = null;

    private EEnum fillEEnum = null;

    private EEnum hAlignEEnum = null;

    private EEnum lineSpacingEEnum = null;

    private EEnum modeEEnum = null;

    private EEnum orientationEEnum = null;

    private EEnum penEEnum = null;

    private EEnum positionTypeEEnum = null;

    private EEnum printOrderEEnum = null;

    private EEnum reportStatusEEnum = null;

    private EEnum reportTypeEEnum = null;

    private EEnum resetTypeEEnum = null;

    private EEnum scaleImageEEnum = null;

    private EEnum stretchTypeEEnum = null;

    private EEnum textAlignEEnum = null;

    private EEnum vAlignEEnum = null;

    private EEnum whenNoDataTypeEEnum = null;

    private EEnum lineStyleEEnum = null;

    private EEnum sortingMethodEEnum = null;

    private EEnum thresholdEEnum = null;

    private EEnum locationEEnum = null;

    private EEnum summaryMethodEEnum = null;

    private EEnum paperSizeTypeEEnum = null;

    private EEnum rowTypeEEnum = null;

    private EEnum headingNumberingStyleEEnum = null;

    private EEnum formatterStyleEEnum = null;

    private EEnum linearConverterTypeEEnum = null;

    private EEnum normalizationEEnum = null;

    /**
     * Data type fields take IDs 98 to 108. Each one wraps an existing Java class such as Boolean,
     * java.awt.Color or java.util.Date rather than a class defined by this model.
     */
    private EDataType booleanEDataType = null;

    private EDataType colorEDataType = null;

    private EDataType dateEDataType = null;

    private EDataType doubleEDataType = null;

    private EDataType floatEDataType = null;

    private EDataType integerEDataType = null;

    private EDataType objectEDataType = null;

    private EDataType stringEDataType = null;

    private EDataType vectorEDataType = null;

    /**
     * Wraps SVGDocument from the diagram subpackage, so attributes and operations here can use
     * that Java type without it being an EClass of this package.
     */
    private EDataType svgEDataType = null;

    /**
     * Lets operations such as getParameterFields and getDetailRows declare an EList result or
     * parameter; the element type of the list is not recorded in the metadata.
     */
    private EDataType eListEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ModelPackageImpl() {
		// Passes the namespace URI and the model factory to EPackageImpl, which registers this
		// instance in EPackage.Registry under that URI. init() depends on that registration when
		// it looks the package up again. The same URI string appears in init() and
		// initializePackageContents as a registry key and namespace, so all copies must stay
		// identical.
		super("http:///com/ibm/btools/report/model.ecore", ModelFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Static, so one flag covers the whole class for its class loader. Once it is true, each later
	 * init() call only reads the registry and builds nothing.
	 */
	private static boolean isInited = false;

    /**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, together with the diagram and meta packages it depends on.
	 * The meta-model objects of all packages are created before any of
	 * them are initialized, since one package's meta-model objects may
	 * refer to those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ModelPackage init() {
		// Fast path for repeat calls: it returns whatever is registered under the model URI, which
		// after a first run is the instance the constructor registered.
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore"); //$NON-NLS-1$

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model.ecore") : new ModelPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		// Set before the dependent packages are touched. Any call back into init() while they are
		// being set up therefore takes the fast path above instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		DiagramPackageImpl theDiagramPackage = (DiagramPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/diagram.ecore") instanceof DiagramPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/diagram.ecore") : DiagramPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		// Like the diagram package on the line above, the meta package is reused from the registry
		// when an implementation object is already there, and is otherwise taken from its class's
		// eINSTANCE field. initializePackageContents later reads both back from the registry only,
		// so both must be registered by that point.
		MetaPackageImpl theMetaPackage = (MetaPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore") instanceof MetaPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore") : MetaPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

		// Create package meta-data objects
		theModelPackage.createPackageContents();
		// Every create step runs before any initialize step. Initializing this package asks the
		// meta package for getMetaAttribute and getIReportDataSource, and the diagram package
		// supplies the SVGDocument class, so those classifier objects must already exist.
		theDiagramPackage.createPackageContents();
		// After this line all three packages have their classifier and feature objects, but none
		// of them has names, types or supertypes yet.
		theMetaPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();
		// The initialize calls follow the same order as the create calls. This package's step also
		// adds the diagram and meta packages as its subpackages, which is why both had to be
		// registered earlier.
		theDiagramPackage.initializePackageContents();
		// After this call the meta package's classifiers are complete, including the ones that
		// this package's operations return or take as parameters.
		theMetaPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		// Returns the concrete package. Later init() calls return this same registered object
		// through the fast path.
		return theModelPackage;
	}

	/**
	 * Each class getter returns its cached field as is; it does not create or look up anything.
	 */
	public EClass getDataField() {
		return dataFieldEClass;
	}

	/**
	 * Each feature getter indexes the class's own feature list, not the full list including
	 * inherited features. Index 0 here is the first createEReference call for DataField, which got
	 * feature ID 12 because FormattableField and its ancestors already use IDs 0 to 11. Reordering
	 * the create calls would silently shift every index, and the casts would then fail or return
	 * the wrong feature.
	 */
	public EReference getDataField_Field() {
		return (EReference)dataFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is DataField's second create call, the String attribute with feature ID 13. The cast
	 * to EAttribute holds only while that call stays an attribute.
	 */
	public EAttribute getDataField_MetaAttributeFullName() {
		return (EAttribute)dataFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Ellipse adds no features of its own and only narrows VectorGraphics, so there is no feature
	 * getter for it.
	 */
	public EClass getEllipse() {
		return ellipseEClass;
	}

	/**
	 * Field is abstract in the metadata; DataField, ParameterField, SpecialField, SummaryField and
	 * GlobalParameter reach it through FormattableField or ParameterField, or extend it directly.
	 */
	public EClass getField() {
		return fieldEClass;
	}

	/**
	 * Field's nine own features sit at indices 0 to 8 and carry feature IDs 1 to 9. Each ID is one
	 * above its index because IdentifiableObject's id takes ID 0; for example, name is at index 4
	 * with ID 5.
	 */
	public EReference getField_DataFields() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A containment list of ParameterFields whose field reference points back here. Since a
	 * ParameterField is itself a Field, a Field can own Fields of that subtype.
	 */
	public EReference getField_ParameterFields() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * A transient single-valued back pointer to the owning ReportContext. It is the opposite of
	 * ReportContext.Fields, so setting either side updates the other, and only the containing side
	 * is written when a model is saved.
	 */
	public EReference getField_Context() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Typed by the DataType enum, so its value is one of the seventeen DataType literals added
	 * near the end of initializePackageContents.
	 */
	public EAttribute getField_FieldClass() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getField_Name() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getField_Description() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getField_Value() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A containment list of SortCriteria whose showingField points back here. This is separate
	 * from criteria below, which is the opposite of SortCriteria.sortField.
	 */
	public EReference getField_SortCriteria() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Transient and single-valued. Because SortCriteria.sortField contains its Field, a Field can
	 * be the sort field of at most one SortCriteria, and this pointer names that owner.
	 */
	public EReference getField_Criteria() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(8);
	}

	public EClass getFieldText() {
		return fieldTextEClass;
	}

	/**
	 * Index 0 although the feature ID is 27: FieldText inherits 27 features (IDs 0 to 26) through
	 * TextElement, FreeFlowReportElement and the classes above them.
	 */
	public EReference getFieldText_Field() {
		return (EReference)fieldTextEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFont() {
		return fontEClass;
	}

	/**
	 * Font's seven attributes take IDs 1 to 7. The four boolean style flags at indices 3 to 6 get
	 * the default literal "false" in initializePackageContents.
	 */
	public EAttribute getFont_Name() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFont_FontName() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Typed by the package's Integer data type, which wraps java.lang.Integer, so an unset size
	 * reads as null rather than 0.
	 */
	public EAttribute getFont_Size() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFont_Bold() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFont_Italic() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFont_Underline() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFont_StrikeThrough() {
		return (EAttribute)fontEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * GraphicElement is abstract and has no features of its own. Image, VectorGraphics and
	 * BasicChart extend it, so their first features start at ID 19, like those of other
	 * FreeFlowReportElement subclasses.
	 */
	public EClass getGraphicElement() {
		return graphicElementEClass;
	}

	public EClass getImage() {
		return imageEClass;
	}

	/**
	 * Image's five features take IDs 19 to 23: three enum-typed attributes first, then url, then
	 * the field reference at index 4.
	 */
	public EAttribute getImage_ScaleImage() {
		return (EAttribute)imageEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getImage_HAlign() {
		return (EAttribute)imageEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getImage_VAlign() {
		return (EAttribute)imageEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getImage_Url() {
		return (EAttribute)imageEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Non-containment, proxy-resolving and without an opposite. The referenced Field does not know
	 * which images use it and may live in another resource.
	 */
	public EReference getImage_Field() {
		return (EReference)imageEClass.getEStructuralFeatures().get(4);
	}

	public EClass getLine() {
		return lineEClass;
	}

	/**
	 * Line's only feature, with ID 19, typed by the Direction enum; Legend uses the same enum for
	 * its own direction attribute.
	 */
	public EAttribute getLine_Direction() {
		return (EAttribute)lineEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * PageFooter, PageHeader, PageLeft and PageRight add nothing to Section; they differ from one
	 * another only in their EClass.
	 */
	public EClass getPageFooter() {
		return pageFooterEClass;
	}

	public EClass getPageHeader() {
		return pageHeaderEClass;
	}

	public EClass getParameterField() {
		return parameterFieldEClass;
	}

	/**
	 * A transient container pointer, the opposite of Field.parameterFields, kept at index 0 with
	 * feature ID 10 after the ten features Field supplies.
	 */
	public EReference getParameterField_Field() {
		return (EReference)parameterFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The only feature of this class with a default of "true"; most boolean attributes in this
	 * package get no default literal at all.
	 */
	public EAttribute getParameterField_ForPrompting() {
		return (EAttribute)parameterFieldEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRectangle() {
		return rectangleEClass;
	}

	public EClass getReport() {
		return reportEClass;
	}

	/**
	 * Report's sixteen own features take IDs 1 to 16 at indices 0 to 15. context at index 0 is a
	 * containment without an opposite, so the ReportContext has no pointer back to its report.
	 */
	public EReference getReport_Context() {
		return (EReference)reportEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A containment: a Report owns at most one ReportContainer, whose report reference is the
	 * transient opposite.
	 */
	public EReference getReport_Container() {
		return (EReference)reportEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Required (lower bound 1) and non-containment. Its opposite, ReportModel.reports, is also
	 * non-containment, so reports and models refer to each other without either owning the other.
	 */
	public EReference getReport_Model() {
		return (EReference)reportEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getReport_Author() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getReport_Status() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Defaults to the literal "STANDARD", which must match a literal of the ReportType enum for
	 * the default to resolve.
	 */
	public EAttribute getReport_ReportType() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * The name string here is "DateCreated" with a capital D. Name strings like this one are the
	 * keys written into saved models, so changing one stops existing files from filling that
	 * feature.
	 */
	public EAttribute getReport_DateCreated() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getReport_LastDateModified() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getReport_Description() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getReport_Name() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * The four flags at indices 10 to 13 are Boolean objects with no default literal, so on a new
	 * Report they read as null until set.
	 */
	public EAttribute getReport_IsDeletable() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getReport_IsModifiable() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getReport_IsExecutable() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getReport_IsPredefined() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getReport_Title() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * A transient back pointer to the SubReport that contains this Report; it is the opposite of
	 * SubReport.report.
	 */
	public EReference getReport_SubReport() {
		return (EReference)reportEClass.getEStructuralFeatures().get(15);
	}

	public EClass getReportContainer() {
		return reportContainerEClass;
	}

	/**
	 * The transient opposite of Report.container. It is not saved; it is restored when the
	 * Report's containment is loaded.
	 */
	public EReference getReportContainer_Report() {
		return (EReference)reportContainerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReportContainer_PaperSizeType() {
		return (EAttribute)reportContainerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReportContainer_PaperWidth() {
		return (EAttribute)reportContainerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getReportContainer_PaperHeight() {
		return (EAttribute)reportContainerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getReportContainer_PaperSizeName() {
		return (EAttribute)reportContainerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getReportContainer_ReportMasterVersionId() {
		return (EAttribute)reportContainerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getReportContainer_AutoSizeWhenApplyMaster() {
		return (EAttribute)reportContainerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A containment with lower bound 1 and no upper bound (-1), so a container is declared to hold
	 * at least one page. Each page's container reference is the transient opposite.
	 */
	public EReference getReportContainer_ReportPages() {
		return (EReference)reportContainerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * A plain proxy-resolving reference, not a containment. Because TableOfContent is a
	 * FreeFlowReportElement, it can be contained in a Section's reportElements while this
	 * reference only points at it.
	 */
	public EReference getReportContainer_TableOfContent() {
		return (EReference)reportContainerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * A non-containment reference to a ReportMaster, which is a Report subclass;
	 * reportMasterVersionId at index 5 is a String kept alongside it.
	 */
	public EReference getReportContainer_ReportMaster() {
		return (EReference)reportContainerEClass.getEStructuralFeatures().get(9);
	}

	public EClass getFreeFlowReportElement() {
		return freeFlowReportElementEClass;
	}

	/**
	 * Index 0 of FreeFlowReportElement is feature ID 3, because IdentifiableObject supplies id
	 * (0), ReportElement group (1) and VerticalFlowReportElement y (2). The x, width and height
	 * here pair with that inherited y.
	 */
	public EAttribute getFreeFlowReportElement_Mode() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFreeFlowReportElement_X() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFreeFlowReportElement_Width() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFreeFlowReportElement_Height() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * forecolor and backcolor use the Color data type, which wraps java.awt.Color, and have no
	 * default literal.
	 */
	public EAttribute getFreeFlowReportElement_Forecolor() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFreeFlowReportElement_Backcolor() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFreeFlowReportElement_LeftPadding() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFreeFlowReportElement_RightPadding() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFreeFlowReportElement_TopPadding() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFreeFlowReportElement_BottomPadding() {
		return (EAttribute)freeFlowReportElementEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * A required transient pointer, the opposite of Cell.element. A Cell contains its element, so
	 * an element placed in a table cell is owned by that Cell and not by a Section.
	 */
	public EReference getFreeFlowReportElement_Cell() {
		return (EReference)freeFlowReportElementEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * The four borders at indices 11 to 14 are each required containments without an opposite, so
	 * every FreeFlowReportElement is declared to own four separate Border objects.
	 */
	public EReference getFreeFlowReportElement_RightBorder() {
		return (EReference)freeFlowReportElementEClass.getEStructuralFeatures().get(11);
	}

	public EReference getFreeFlowReportElement_LeftBorder() {
		return (EReference)freeFlowReportElementEClass.getEStructuralFeatures().get(12);
	}

	public EReference getFreeFlowReportElement_UpperBorder() {
		return (EReference)freeFlowReportElementEClass.getEStructuralFeatures().get(13);
	}

	public EReference getFreeFlowReportElement_BottomBorder() {
		return (EReference)freeFlowReportElementEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * The transient opposite of Section.reportElements, the list that contains free-flow elements.
	 */
	public EReference getFreeFlowReportElement_Section() {
		return (EReference)freeFlowReportElementEClass.getEStructuralFeatures().get(15);
	}

	public EClass getReportElement() {
		return reportElementEClass;
	}

	/**
	 * Required, non-containment and proxy-resolving. Its opposite, Group.reportElements, is also
	 * non-containment, so a Group lists elements that it does not own.
	 */
	public EReference getReportElement_Group() {
		return (EReference)reportElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getVerticalFlowReportElement() {
		return verticalFlowReportElementEClass;
	}

	/**
	 * Feature ID 2. PageBreak extends this class directly, so a page break has id, group and y but
	 * none of the free-flow layout features.
	 */
	public EAttribute getVerticalFlowReportElement_Y() {
		return (EAttribute)verticalFlowReportElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getReportMaster() {
		return reportMasterEClass;
	}

	/**
	 * Feature ID 17, the only feature ReportMaster adds after the sixteen it inherits from Report
	 * and IdentifiableObject's id.
	 */
	public EAttribute getReportMaster_VersionId() {
		return (EAttribute)reportMasterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSortCriteria() {
		return sortCriteriaEClass;
	}

	/**
	 * criteriaOrder is an Integer and sortingMethod an enum. sortField at index 3 is a required
	 * containment that owns the Field being sorted on.
	 */
	public EAttribute getSortCriteria_CriteriaOrder() {
		return (EAttribute)sortCriteriaEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSortCriteria_SortingMethod() {
		return (EAttribute)sortCriteriaEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The transient opposite of Field.sortCriteria, pointing at the Field whose list contains this
	 * SortCriteria.
	 */
	public EReference getSortCriteria_ShowingField() {
		return (EReference)sortCriteriaEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSortCriteria_SortField() {
		return (EReference)sortCriteriaEClass.getEStructuralFeatures().get(3);
	}

	public EClass getGlobalParameter() {
		return globalParameterEClass;
	}

	public EClass getRegularFormatter() {
		return regularFormatterEClass;
	}

	/**
	 * Typed by FormatterStyle, one enum whose literals cover number, boolean, date, time,
	 * date-time and duration styles, shared by all RegularFormatter subclasses.
	 */
	public EAttribute getRegularFormatter_Style() {
		return (EAttribute)regularFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRegularFormatter_Custom() {
		return (EAttribute)regularFormatterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Formatter has no features of its own yet is not abstract. RegularFormatter and
	 * CustomFormatter extend it, and FormattableField.formatter is typed by it.
	 */
	public EClass getFormatter() {
		return formatterEClass;
	}

	public EClass getFormattableField() {
		return formattableFieldEClass;
	}

	/**
	 * Both references of FormattableField are single-valued containments with IDs 10 and 11, after
	 * Field's IDs 0 to 9, so each DataField or SummaryField owns its own formatter and converter.
	 */
	public EReference getFormattableField_Formatter() {
		return (EReference)formattableFieldEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFormattableField_Converter() {
		return (EReference)formattableFieldEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNumberFormatter() {
		return numberFormatterEClass;
	}

	/**
	 * Feature ID 3, after the inherited id (0) and RegularFormatter's style (1) and custom (2).
	 * Its name string starts with a capital I, and that string is the key used in saved data.
	 */
	public EAttribute getNumberFormatter_IncludeThousandSeparator() {
		return (EAttribute)numberFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIntegerFormatter() {
		return integerFormatterEClass;
	}

	public EClass getDecimalFormatter() {
		return decimalFormatterEClass;
	}

	/**
	 * Feature ID 4; PercentageFormatter and CurrencyFormatter both extend DecimalFormatter and
	 * inherit this attribute.
	 */
	public EAttribute getDecimalFormatter_DecimalPlace() {
		return (EAttribute)decimalFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPercentageFormatter() {
		return percentageFormatterEClass;
	}

	/**
	 * PercentageFormatter and CurrencyFormatter both give their first feature ID 5, since each
	 * extends DecimalFormatter on its own branch. Feature IDs are unique only along one
	 * inheritance chain, not across the package.
	 */
	public EAttribute getPercentageFormatter_ApplySymbol() {
		return (EAttribute)percentageFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCurrencyFormatter() {
		return currencyFormatterEClass;
	}

	public EAttribute getCurrencyFormatter_ApplySymbol() {
		return (EAttribute)currencyFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCurrencyFormatter_ApplyISOCode() {
		return (EAttribute)currencyFormatterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCurrencyFormatter_UseDefaultDecimalPlaces() {
		return (EAttribute)currencyFormatterEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * CurrencyFormatter's last feature, ID 8, a String; the three flags before it are Boolean
	 * objects with no default.
	 */
	public EAttribute getCurrencyFormatter_CurrencyPath() {
		return (EAttribute)currencyFormatterEClass.getEStructuralFeatures().get(3);
	}

	public EClass getBooleanFormatter() {
		return booleanFormatterEClass;
	}

	public EClass getDateFormatter() {
		return dateFormatterEClass;
	}

	public EClass getTimeFormatter() {
		return timeFormatterEClass;
	}

	/**
	 * DurationFormatter extends RegularFormatter directly, so its two features take IDs 3 and 4.
	 */
	public EClass getDurationFormatter() {
		return durationFormatterEClass;
	}

	public EAttribute getDurationFormatter_RemoveZeros() {
		return (EAttribute)durationFormatterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Typed by the Normalization enum, whose seven literals are added near the end of
	 * initializePackageContents.
	 */
	public EAttribute getDurationFormatter_Normalize() {
		return (EAttribute)durationFormatterEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDateTimeFormatter() {
		return dateTimeFormatterEClass;
	}

	/**
	 * A second FormatterStyle beside the inherited style. The class also declares getDateStyle and
	 * getTimeStyle operations that return FormatterStyle values.
	 */
	public EAttribute getDateTimeFormatter_SecondaryStyle() {
		return (EAttribute)dateTimeFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getConverter() {
		return converterEClass;
	}

	public EClass getLinearConverter() {
		return linearConverterEClass;
	}

	/**
	 * A Double with the default literal "1", turned into a Double through the package's Double
	 * data type. It has feature ID 1 because Converter adds nothing to IdentifiableObject.
	 */
	public EAttribute getLinearConverter_Scale() {
		return (EAttribute)linearConverterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Typed by LinearConverterType, whose eight literals are listed in initializePackageContents.
	 */
	public EAttribute getLinearConverter_ConverterType() {
		return (EAttribute)linearConverterEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCustomFormatter() {
		return customFormatterEClass;
	}

	public EAttribute getCustomFormatter_SyleName() {
		return (EAttribute)customFormatterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCustomFormatter_PrimaryFormatString() {
		return (EAttribute)customFormatterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCustomFormatter_SecondaryFormatString() {
		return (EAttribute)customFormatterEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * A containment list of FieldMap objects without an opposite, so a CustomFormatter owns its
	 * maps and each map owns a Field.
	 */
	public EReference getCustomFormatter_FieldMaps() {
		return (EReference)customFormatterEClass.getEStructuralFeatures().get(3);
	}

	public EClass getFieldMap() {
		return fieldMapEClass;
	}

	public EAttribute getFieldMap_FieldName() {
		return (EAttribute)fieldMapEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A required containment without an opposite: each FieldMap owns exactly one Field, paired
	 * with the String fieldName at index 0.
	 */
	public EReference getFieldMap_Field() {
		return (EReference)fieldMapEClass.getEStructuralFeatures().get(1);
	}

	public EClass getReportModel() {
		return reportModelEClass;
	}

	/**
	 * A non-containment, proxy-resolving list whose opposite is Report.model, so adding a Report
	 * here also sets that Report's model.
	 */
	public EReference getReportModel_Reports() {
		return (EReference)reportModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * children and parent are opposites and neither contains the other, so the ReportModel tree is
	 * held by plain references; parent has lower bound 1.
	 */
	public EReference getReportModel_Children() {
		return (EReference)reportModelEClass.getEStructuralFeatures().get(1);
	}

	public EReference getReportModel_Parent() {
		return (EReference)reportModelEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getReportModel_Name() {
		return (EAttribute)reportModelEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSection() {
		return sectionEClass;
	}

	/**
	 * Section keeps y at index 0 (ID 1) before x at index 1 (ID 2), the reverse of the order
	 * FreeFlowReportElement uses for its x.
	 */
	public EAttribute getSection_Y() {
		return (EAttribute)sectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSection_X() {
		return (EAttribute)sectionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSection_Name() {
		return (EAttribute)sectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The transient opposite of ReportPage.sections.
	 */
	public EReference getSection_Page() {
		return (EReference)sectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * A containment list of Groups whose section reference is the transient opposite; each Group
	 * can hold further Groups through its children list.
	 */
	public EReference getSection_Groups() {
		return (EReference)sectionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * A containment list of FreeFlowReportElements whose section reference is the transient
	 * opposite.
	 */
	public EReference getSection_ReportElements() {
		return (EReference)sectionEClass.getEStructuralFeatures().get(5);
	}

	public EClass getSpecialField() {
		return specialFieldEClass;
	}

	/**
	 * SpecialField's only feature, a String with ID 10, after the ten features Field supplies.
	 */
	public EAttribute getSpecialField_Type() {
		return (EAttribute)specialFieldEClass.getEStructuralFeatures().get(0);
	}

	public EClass getStaticText() {
		return staticTextEClass;
	}

	/**
	 * StaticText's only feature, with ID 27 like FieldText's field, since both extend TextElement.
	 */
	public EAttribute getStaticText_Text() {
		return (EAttribute)staticTextEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTextElement() {
		return textElementEClass;
	}

	/**
	 * TextElement's eight features take IDs 19 to 26. horizontalAlignment defaults to LEFT,
	 * isWrapped to true, isHeading to false and numberingStyle to NONE.
	 */
	public EAttribute getTextElement_HorizontalAlignment() {
		return (EAttribute)textElementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTextElement_VerticalAlignment() {
		return (EAttribute)textElementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTextElement_IsWrapped() {
		return (EAttribute)textElementEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTextElement_IsHeading() {
		return (EAttribute)textElementEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * An Integer with no default, so it reads null until set, even when isHeading is true.
	 */
	public EAttribute getTextElement_HeadingLevel() {
		return (EAttribute)textElementEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTextElement_NumberingStyle() {
		return (EAttribute)textElementEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * A containment named "Font" with a capital F, typed by the Font class, so each text element
	 * owns its own Font object.
	 */
	public EReference getTextElement_Font() {
		return (EReference)textElementEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A containment of one TOCHeading whose textElement reference is the transient opposite, so a
	 * heading is owned by the text element it refers to.
	 */
	public EReference getTextElement_Heading() {
		return (EReference)textElementEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * VectorGraphics is abstract with no own features; Ellipse, Line and Rectangle extend it.
	 */
	public EClass getVectorGraphics() {
		return vectorGraphicsEClass;
	}

	public EClass getReportContext() {
		return reportContextEClass;
	}

	/**
	 * A containment list named "Fields" whose opposite is Field.Context. The class also declares
	 * getParameterFields, getDataFields, getSpecialFields and getGlobalParameterFields, each
	 * returning an EList.
	 */
	public EReference getReportContext_Fields() {
		return (EReference)reportContextEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * ReportContext's four String attributes take IDs 2 to 5 at indices 1 to 4.
	 */
	public EAttribute getReportContext_DataSourceProviderName() {
		return (EAttribute)reportContextEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReportContext_DataSourceID() {
		return (EAttribute)reportContextEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getReportContext_ProjectName() {
		return (EAttribute)reportContextEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getReportContext_ReportPath() {
		return (EAttribute)reportContextEClass.getEStructuralFeatures().get(4);
	}

	public EClass getCell() {
		return cellEClass;
	}

	/**
	 * A required containment of exactly one FreeFlowReportElement. Cell is itself a
	 * FreeFlowReportElement, so its own features start at ID 19.
	 */
	public EReference getCell_Element() {
		return (EReference)cellEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A required transient pointer, the opposite of Row.cells, so a cell belongs to its row.
	 */
	public EReference getCell_Row() {
		return (EReference)cellEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Required, non-containment and proxy-resolving. Its opposite, Column.cells, is also
	 * non-containment, so a cell is owned by its row and only referenced by its column.
	 */
	public EReference getCell_Column() {
		return (EReference)cellEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * An optional plain reference to a Field without an opposite.
	 */
	public EReference getCell_Field() {
		return (EReference)cellEClass.getEStructuralFeatures().get(3);
	}

	public EClass getBorder() {
		return borderEClass;
	}

	/**
	 * Border's three attributes take IDs 1 to 3: a Color, an Integer at index 1 and a LineStyle
	 * value.
	 */
	public EAttribute getBorder_Color() {
		return (EAttribute)borderEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBorder_Thinckness() {
		return (EAttribute)borderEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBorder_LineStyle() {
		return (EAttribute)borderEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * BasicChart is abstract. Its features take IDs 19 to 28: seven attributes at indices 0 to 6,
	 * then three references.
	 */
	public EClass getBasicChart() {
		return basicChartEClass;
	}

	public EAttribute getBasicChart_HeaderLabel() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBasicChart_FooterLabel() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBasicChart_ChartLabels() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBasicChart_ObservationAxisLabel() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBasicChart_PrimaryValueAxisLabel() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBasicChart_SecondaryValueAxisLabel() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getBasicChart_ChartTitle() {
		return (EAttribute)basicChartEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A required containment list (1 to unbounded) of Series without an opposite.
	 */
	public EReference getBasicChart_Series() {
		return (EReference)basicChartEClass.getEStructuralFeatures().get(7);
	}

	public EReference getBasicChart_Legend() {
		return (EReference)basicChartEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * A non-containment, proxy-resolving list with bounds 1 and 2: a chart points to one or two
	 * DataFields that are owned elsewhere.
	 */
	public EReference getBasicChart_ObservationFields() {
		return (EReference)basicChartEClass.getEStructuralFeatures().get(9);
	}

	public EClass getPieChart() {
		return pieChartEClass;
	}

	/**
	 * PieChart's two features take IDs 29 and 30. BarChart uses the same two IDs for different
	 * attributes because both extend BasicChart on separate branches.
	 */
	public EAttribute getPieChart_SortingMethod() {
		return (EAttribute)pieChartEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPieChart_Threshold() {
		return (EAttribute)pieChartEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBarChart() {
		return barChartEClass;
	}

	/**
	 * Both BarChart attributes are Integers with no default literal.
	 */
	public EAttribute getBarChart_ClusterWidth() {
		return (EAttribute)barChartEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBarChart_ClusterOverLap() {
		return (EAttribute)barChartEClass.getEStructuralFeatures().get(1);
	}

	public EClass getLegend() {
		return legendEClass;
	}

	/**
	 * location uses the Location enum and direction the Direction enum shared with Line.
	 */
	public EAttribute getLegend_Location() {
		return (EAttribute)legendEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLegend_Direction() {
		return (EAttribute)legendEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * LegendOrientation has no features and, unlike every other class here but IdentifiableObject,
	 * no supertype.
	 */
	public EClass getLegendOrientation() {
		return legendOrientationEClass;
	}

	public EClass getSeries() {
		return seriesEClass;
	}

	/**
	 * Series's five features take IDs 1 to 5: a label, two colors, an optional seriesField and one
	 * or two valueFields, all references without an opposite.
	 */
	public EAttribute getSeries_SeriesLabel() {
		return (EAttribute)seriesEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSeries_LineColor() {
		return (EAttribute)seriesEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSeries_SymbolColor() {
		return (EAttribute)seriesEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSeries_SeriesField() {
		return (EReference)seriesEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * A non-containment list with bounds 1 and 2, like BasicChart.observationFields.
	 */
	public EReference getSeries_ValueFields() {
		return (EReference)seriesEClass.getEStructuralFeatures().get(4);
	}

	public EClass getSubReport() {
		return subReportEClass;
	}

	/**
	 * A required containment of the nested Report; Report.subReport is the transient opposite.
	 */
	public EReference getSubReport_Report() {
		return (EReference)subReportEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * LineChart and AreaChart add nothing to BasicChart.
	 */
	public EClass getLineChart() {
		return lineChartEClass;
	}

	public EClass getAreaChart() {
		return areaChartEClass;
	}

	public EClass getSummaryField() {
		return summaryFieldEClass;
	}

	/**
	 * SummaryField's three attributes take IDs 12 to 14, after FormattableField's IDs 0 to 11.
	 * This metaAttributeFullName is a separate feature object from DataField's, even though it has
	 * the same name.
	 */
	public EAttribute getSummaryField_MetaAttributeFullName() {
		return (EAttribute)summaryFieldEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSummaryField_SummaryType() {
		return (EAttribute)summaryFieldEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSummaryField_IsForGroup() {
		return (EAttribute)summaryFieldEClass.getEStructuralFeatures().get(2);
	}

	public EClass getIdentifiableObject() {
		return identifiableObjectEClass;
	}

	/**
	 * The id attribute is marked as the class's ID attribute, so EMF ID lookups such as
	 * EcoreUtil.getID use it for every class derived from IdentifiableObject.
	 */
	public EAttribute getIdentifiableObject_Id() {
		return (EAttribute)identifiableObjectEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Table's six features take IDs 19 to 24: isBreakable, the columns and rows containments, then
	 * three plain references.
	 */
	public EClass getTable() {
		return tableEClass;
	}

	public EAttribute getTable_IsBreakable() {
		return (EAttribute)tableEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A containment list with lower bound 1 whose elements point back through the transient
	 * Column.table.
	 */
	public EReference getTable_Columns() {
		return (EReference)tableEClass.getEStructuralFeatures().get(1);
	}

	public EReference getTable_Rows() {
		return (EReference)tableEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * header and footer are plain proxy-resolving references to Rows, not containments. The rows
	 * they name are owned by whatever contains them, such as this table's rows list.
	 */
	public EReference getTable_Header() {
		return (EReference)tableEClass.getEStructuralFeatures().get(3);
	}

	public EReference getTable_Footer() {
		return (EReference)tableEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * An optional plain reference to a Field; Row has a groupField reference of its own as well.
	 */
	public EReference getTable_GroupField() {
		return (EReference)tableEClass.getEStructuralFeatures().get(5);
	}

	public EClass getRow() {
		return rowEClass;
	}

	/**
	 * Row's six features take IDs 19 to 24. rowType defaults to DETAIL; alternateBackColor and
	 * index have no default.
	 */
	public EAttribute getRow_AlternateBackColor() {
		return (EAttribute)rowEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRow_Index() {
		return (EAttribute)rowEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRow_RowType() {
		return (EAttribute)rowEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * A required transient pointer, the opposite of Table.rows.
	 */
	public EReference getRow_Table() {
		return (EReference)rowEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * A containment list of Cells with lower bound 1, whose row reference is the transient
	 * opposite.
	 */
	public EReference getRow_Cells() {
		return (EReference)rowEClass.getEStructuralFeatures().get(4);
	}

	public EReference getRow_GroupField() {
		return (EReference)rowEClass.getEStructuralFeatures().get(5);
	}

	public EClass getColumn() {
		return columnEClass;
	}

	/**
	 * Column's three features take IDs 19 to 21; unlike Row, it does not own its cells.
	 */
	public EAttribute getColumn_Index() {
		return (EAttribute)columnEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A required transient pointer, the opposite of Table.columns.
	 */
	public EReference getColumn_Table() {
		return (EReference)columnEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * A non-containment list of Cells with lower bound 1, the opposite of Cell.column.
	 */
	public EReference getColumn_Cells() {
		return (EReference)columnEClass.getEStructuralFeatures().get(2);
	}

	public EClass getReportPage() {
		return reportPageEClass;
	}

	/**
	 * ReportPage's seven attributes take IDs 1 to 7: six Integer sizes and margins, then the
	 * Orientation enum. They are followed by the sections containment and the transient container
	 * pointer.
	 */
	public EAttribute getReportPage_PageWidth() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReportPage_PageHeight() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReportPage_LeftMargin() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getReportPage_RightMargin() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getReportPage_TopMargin() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getReportPage_BottomMargin() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getReportPage_Orientation() {
		return (EAttribute)reportPageEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A containment list of Sections whose page reference is the transient opposite, so a page can
	 * own sections of any Section subclass.
	 */
	public EReference getReportPage_Sections() {
		return (EReference)reportPageEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The transient opposite of ReportContainer.reportPages.
	 */
	public EReference getReportPage_Container() {
		return (EReference)reportPageEClass.getEStructuralFeatures().get(8);
	}

	public EClass getPageDetail() {
		return pageDetailEClass;
	}

	/**
	 * Feature ID 7, after Section's IDs 0 to 6. It is a containment list whose PageBreaks point
	 * back through the transient pageDetail reference.
	 */
	public EReference getPageDetail_PageBreaks() {
		return (EReference)pageDetailEClass.getEStructuralFeatures().get(0);
	}

	public EClass getGroup() {
		return groupEClass;
	}

	/**
	 * Group's six features take IDs 1 to 6. isBreakable defaults to true and groupedBy is a plain
	 * reference to a Field.
	 */
	public EAttribute getGroup_IsBreakable() {
		return (EAttribute)groupEClass.getEStructuralFeatures().get(0);
	}

	public EReference getGroup_GroupedBy() {
		return (EReference)groupEClass.getEStructuralFeatures().get(1);
	}

	public EReference getGroup_Section() {
		return (EReference)groupEClass.getEStructuralFeatures().get(2);
	}

	public EReference getGroup_ReportElements() {
		return (EReference)groupEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * children is a containment list of Groups with parent as the transient opposite, which gives
	 * a nested tree of groups inside a section.
	 */
	public EReference getGroup_Children() {
		return (EReference)groupEClass.getEStructuralFeatures().get(4);
	}

	public EReference getGroup_Parent() {
		return (EReference)groupEClass.getEStructuralFeatures().get(5);
	}

	public EClass getPageBreak() {
		return pageBreakEClass;
	}

	/**
	 * Feature ID 3, because PageBreak's ancestors supply id, group and y.
	 */
	public EReference getPageBreak_PageDetail() {
		return (EReference)pageBreakEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPageLeft() {
		return pageLeftEClass;
	}

	public EClass getPageRight() {
		return pageRightEClass;
	}

	public EClass getTableOfContent() {
		return tableOfContentEClass;
	}

	/**
	 * A non-containment list of TOCHeadings. Headings are owned by text elements through
	 * TextElement.heading, so this list only points at them.
	 */
	public EReference getTableOfContent_Headings() {
		return (EReference)tableOfContentEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTOCHeading() {
		return tocHeadingEClass;
	}

	/**
	 * TOCHeading extends TextElement, so indent takes ID 27 and textElement ID 28, the required
	 * transient opposite of TextElement.heading.
	 */
	public EAttribute getTOCHeading_Indent() {
		return (EAttribute)tocHeadingEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTOCHeading_TextElement() {
		return (EReference)tocHeadingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Each enum getter returns an EEnum created with IDs 68 to 97. Its literals come from the
	 * matching Java classes in initializePackageContents.
	 */
	public EEnum getCalculation() {
		return calculationEEnum;
	}

	public EEnum getDataType() {
		return dataTypeEEnum;
	}

	public EEnum getDirection() {
		return directionEEnum;
	}

	public EEnum getFill() {
		return fillEEnum;
	}

	public EEnum getHAlign() {
		return hAlignEEnum;
	}

	public EEnum getLineSpacing() {
		return lineSpacingEEnum;
	}

	public EEnum getMode() {
		return modeEEnum;
	}

	public EEnum getOrientation() {
		return orientationEEnum;
	}

	public EEnum getPen() {
		return penEEnum;
	}

	public EEnum getPositionType() {
		return positionTypeEEnum;
	}

	public EEnum getPrintOrder() {
		return printOrderEEnum;
	}

	public EEnum getReportStatus() {
		return reportStatusEEnum;
	}

	public EEnum getReportType() {
		return reportTypeEEnum;
	}

	public EEnum getResetType() {
		return resetTypeEEnum;
	}

	public EEnum getScaleImage() {
		return scaleImageEEnum;
	}

	public EEnum getStretchType() {
		return stretchTypeEEnum;
	}

	public EEnum getTextAlign() {
		return textAlignEEnum;
	}

	public EEnum getVAlign() {
		return vAlignEEnum;
	}

	public EEnum getWhenNoDataType() {
		return whenNoDataTypeEEnum;
	}

	public EEnum getLineStyle() {
		return lineStyleEEnum;
	}

	public EEnum getSortingMethod() {
		return sortingMethodEEnum;
	}

	public EEnum getThreshold() {
		return thresholdEEnum;
	}

	public EEnum getLocation() {
		return locationEEnum;
	}

	public EEnum getSummaryMethod() {
		return summaryMethodEEnum;
	}

	public EEnum getPaperSizeType() {
		return paperSizeTypeEEnum;
	}

	public EEnum getRowType() {
		return rowTypeEEnum;
	}

	public EEnum getHeadingNumberingStyle() {
		return headingNumberingStyleEEnum;
	}

	public EEnum getFormatterStyle() {
		return formatterStyleEEnum;
	}

	public EEnum getLinearConverterType() {
		return linearConverterTypeEEnum;
	}

	public EEnum getNormalization() {
		return normalizationEEnum;
	}

	/**
	 * Each data type getter returns an EDataType created with IDs 98 to 108.
	 */
	public EDataType getBoolean() {
		return booleanEDataType;
	}

	public EDataType getColor() {
		return colorEDataType;
	}

	public EDataType getDate() {
		return dateEDataType;
	}

	public EDataType getDouble() {
		return doubleEDataType;
	}

	public EDataType getFloat() {
		return floatEDataType;
	}

	public EDataType getInteger() {
		return integerEDataType;
	}

	public EDataType getObject() {
		return objectEDataType;
	}

	public EDataType getString() {
		return stringEDataType;
	}

	public EDataType getVector() {
		return vectorEDataType;
	}

	public EDataType getSVG() {
		return svgEDataType;
	}

	public EDataType getEList() {
		return eListEDataType;
	}

	/**
	 * Returns the factory given to the superclass constructor, as a ModelFactory.
	 */
	public ModelFactory getModelFactory() {
		return (ModelFactory)getEFactoryInstance();
	}

	/**
	 * A per-instance guard, unlike the static isInited; it makes createPackageContents run its
	 * body only once for each package object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns here, so no duplicate classifiers are added that would shift the
		// positional lookups in the getters.
		if (isCreated) return;
		// Set before any classifier is created, so a call back into this method during creation
		// returns at once.
		isCreated = true;

		// Create classes and their features
		dataFieldEClass = createEClass(0);
		// createEReference and createEAttribute append to the class's feature list in call order
		// and stamp each feature with the ID given. DataField's IDs 12 and 13 follow the twelve
		// features it inherits, but supertypes are attached only later in
		// initializePackageContents. These numbers are therefore set by hand here and must agree
		// with the inheritance built there.
		createEReference(dataFieldEClass, 12);
		createEAttribute(dataFieldEClass, 13);

		// Classes without own features only take a classifier ID.
		ellipseEClass = createEClass(1);

		fieldEClass = createEClass(2);
		// Three references, four attributes, then two more references. This order fixes indices 0
		// to 8 that the getField_ getters read, with IDs 1 to 9.
		createEReference(fieldEClass, 1);
		createEReference(fieldEClass, 2);
		createEReference(fieldEClass, 3);
		createEAttribute(fieldEClass, 4);
		createEAttribute(fieldEClass, 5);
		createEAttribute(fieldEClass, 6);
		createEAttribute(fieldEClass, 7);
		createEReference(fieldEClass, 8);
		createEReference(fieldEClass, 9);

		fieldTextEClass = createEClass(3);
		// ID 27, one past the last TextElement feature (26), because FieldText extends
		// TextElement.
		createEReference(fieldTextEClass, 27);

		fontEClass = createEClass(4);
		// IDs 1 to 7 map to indices 0 to 6 in the getFont_ getters.
		createEAttribute(fontEClass, 1);
		createEAttribute(fontEClass, 2);
		createEAttribute(fontEClass, 3);
		createEAttribute(fontEClass, 4);
		createEAttribute(fontEClass, 5);
		createEAttribute(fontEClass, 6);
		createEAttribute(fontEClass, 7);

		graphicElementEClass = createEClass(5);

		imageEClass = createEClass(6);
		// IDs 19 to 23 continue after FreeFlowReportElement's last ID 18, since GraphicElement
		// adds nothing in between.
		createEAttribute(imageEClass, 19);
		createEAttribute(imageEClass, 20);
		createEAttribute(imageEClass, 21);
		createEAttribute(imageEClass, 22);
		createEReference(imageEClass, 23);

		lineEClass = createEClass(7);
		// The same ID 19 as Image's first feature. This is allowed because Line and Image sit on
		// separate branches under GraphicElement.
		createEAttribute(lineEClass, 19);

		pageFooterEClass = createEClass(8);

		pageHeaderEClass = createEClass(9);

		parameterFieldEClass = createEClass(10);
		// IDs 10 and 11, after the ten features Field supplies (IDs 0 to 9).
		createEReference(parameterFieldEClass, 10);
		createEAttribute(parameterFieldEClass, 11);

		rectangleEClass = createEClass(11);

		reportEClass = createEClass(12);
		// Three references, twelve attributes and a final reference at ID 16 give Report's getters
		// indices 0 to 15.
		createEReference(reportEClass, 1);
		createEReference(reportEClass, 2);
		createEReference(reportEClass, 3);
		createEAttribute(reportEClass, 4);
		createEAttribute(reportEClass, 5);
		createEAttribute(reportEClass, 6);
		createEAttribute(reportEClass, 7);
		createEAttribute(reportEClass, 8);
		createEAttribute(reportEClass, 9);
		createEAttribute(reportEClass, 10);
		createEAttribute(reportEClass, 11);
		createEAttribute(reportEClass, 12);
		createEAttribute(reportEClass, 13);
		createEAttribute(reportEClass, 14);
		createEAttribute(reportEClass, 15);
		// The last Report feature. ReportMaster continues at ID 17 further down.
		createEReference(reportEClass, 16);

		reportContainerEClass = createEClass(13);
		// One reference, six attributes, then three references: IDs 1 to 10 at indices 0 to 9.
		createEReference(reportContainerEClass, 1);
		createEAttribute(reportContainerEClass, 2);
		createEAttribute(reportContainerEClass, 3);
		createEAttribute(reportContainerEClass, 4);
		createEAttribute(reportContainerEClass, 5);
		createEAttribute(reportContainerEClass, 6);
		createEAttribute(reportContainerEClass, 7);
		createEReference(reportContainerEClass, 8);
		createEReference(reportContainerEClass, 9);
		createEReference(reportContainerEClass, 10);

		freeFlowReportElementEClass = createEClass(14);
		// Ten attributes at IDs 3 to 12, then six references at IDs 13 to 18; the getters read
		// indices 0 to 15 in the same order.
		createEAttribute(freeFlowReportElementEClass, 3);
		createEAttribute(freeFlowReportElementEClass, 4);
		createEAttribute(freeFlowReportElementEClass, 5);
		createEAttribute(freeFlowReportElementEClass, 6);
		createEAttribute(freeFlowReportElementEClass, 7);
		createEAttribute(freeFlowReportElementEClass, 8);
		createEAttribute(freeFlowReportElementEClass, 9);
		createEAttribute(freeFlowReportElementEClass, 10);
		createEAttribute(freeFlowReportElementEClass, 11);
		createEAttribute(freeFlowReportElementEClass, 12);
		createEReference(freeFlowReportElementEClass, 13);
		createEReference(freeFlowReportElementEClass, 14);
		createEReference(freeFlowReportElementEClass, 15);
		createEReference(freeFlowReportElementEClass, 16);
		createEReference(freeFlowReportElementEClass, 17);
		// ID 18 is the last FreeFlowReportElement feature, so every direct or indirect subclass
		// starts its own features at 19.
		createEReference(freeFlowReportElementEClass, 18);

		reportModelEClass = createEClass(15);
		// Three references and one attribute, IDs 1 to 4.
		createEReference(reportModelEClass, 1);
		createEReference(reportModelEClass, 2);
		createEReference(reportModelEClass, 3);
		createEAttribute(reportModelEClass, 4);

		sectionEClass = createEClass(16);
		// Three attributes and three references, IDs 1 to 6. PageDetail continues at ID 7.
		createEAttribute(sectionEClass, 1);
		createEAttribute(sectionEClass, 2);
		createEAttribute(sectionEClass, 3);
		createEReference(sectionEClass, 4);
		createEReference(sectionEClass, 5);
		createEReference(sectionEClass, 6);

		specialFieldEClass = createEClass(17);
		// ID 10 follows Field's IDs 0 to 9.
		createEAttribute(specialFieldEClass, 10);

		staticTextEClass = createEClass(18);
		// ID 27, the same as FieldText, since both extend TextElement.
		createEAttribute(staticTextEClass, 27);

		textElementEClass = createEClass(19);
		// Six attributes at IDs 19 to 24, then the Font and heading references at 25 and 26.
		createEAttribute(textElementEClass, 19);
		createEAttribute(textElementEClass, 20);
		createEAttribute(textElementEClass, 21);
		createEAttribute(textElementEClass, 22);
		createEAttribute(textElementEClass, 23);
		createEAttribute(textElementEClass, 24);
		createEReference(textElementEClass, 25);
		createEReference(textElementEClass, 26);

		vectorGraphicsEClass = createEClass(20);

		// One reference and four attributes, IDs 1 to 5.
		reportContextEClass = createEClass(21);
		createEReference(reportContextEClass, 1);
		createEAttribute(reportContextEClass, 2);
		createEAttribute(reportContextEClass, 3);
		createEAttribute(reportContextEClass, 4);
		createEAttribute(reportContextEClass, 5);

		cellEClass = createEClass(22);
		// IDs 19 to 22 for element, row, column and field.
		createEReference(cellEClass, 19);
		createEReference(cellEClass, 20);
		createEReference(cellEClass, 21);
		createEReference(cellEClass, 22);

		borderEClass = createEClass(23);
		// IDs 1 to 3 for color, the Integer at index 1 and lineStyle.
		createEAttribute(borderEClass, 1);
		createEAttribute(borderEClass, 2);
		createEAttribute(borderEClass, 3);

		basicChartEClass = createEClass(24);
		// Seven attributes at IDs 19 to 25, then three references at 26 to 28. PieChart and
		// BarChart continue at 29.
		createEAttribute(basicChartEClass, 19);
		createEAttribute(basicChartEClass, 20);
		createEAttribute(basicChartEClass, 21);
		createEAttribute(basicChartEClass, 22);
		createEAttribute(basicChartEClass, 23);
		createEAttribute(basicChartEClass, 24);
		createEAttribute(basicChartEClass, 25);
		createEReference(basicChartEClass, 26);
		createEReference(basicChartEClass, 27);
		createEReference(basicChartEClass, 28);

		pieChartEClass = createEClass(25);
		// IDs 29 and 30, after BasicChart's last ID 28.
		createEAttribute(pieChartEClass, 29);
		createEAttribute(pieChartEClass, 30);

		barChartEClass = createEClass(26);
		// The same IDs 29 and 30 as PieChart, on a separate branch under BasicChart.
		createEAttribute(barChartEClass, 29);
		createEAttribute(barChartEClass, 30);

		legendEClass = createEClass(27);
		// IDs 1 and 2 for location and direction.
		createEAttribute(legendEClass, 1);
		createEAttribute(legendEClass, 2);

		// No supertype and no features are ever attached to this class.
		legendOrientationEClass = createEClass(28);

		seriesEClass = createEClass(29);
		// Three attributes then two references, IDs 1 to 5.
		createEAttribute(seriesEClass, 1);
		createEAttribute(seriesEClass, 2);
		createEAttribute(seriesEClass, 3);
		createEReference(seriesEClass, 4);
		createEReference(seriesEClass, 5);

		subReportEClass = createEClass(30);
		// ID 19 for the contained report.
		createEReference(subReportEClass, 19);

		lineChartEClass = createEClass(31);

		areaChartEClass = createEClass(32);

		summaryFieldEClass = createEClass(33);
		// IDs 12 to 14, after FormattableField's last ID 11.
		createEAttribute(summaryFieldEClass, 12);
		createEAttribute(summaryFieldEClass, 13);
		createEAttribute(summaryFieldEClass, 14);

		identifiableObjectEClass = createEClass(34);
		// ID 0, the feature every other class except LegendOrientation inherits.
		createEAttribute(identifiableObjectEClass, 0);

		tableEClass = createEClass(35);
		// One attribute then five references, IDs 19 to 24.
		createEAttribute(tableEClass, 19);
		createEReference(tableEClass, 20);
		createEReference(tableEClass, 21);
		createEReference(tableEClass, 22);
		createEReference(tableEClass, 23);
		createEReference(tableEClass, 24);

		rowEClass = createEClass(36);
		// Three attributes then three references, IDs 19 to 24.
		createEAttribute(rowEClass, 19);
		createEAttribute(rowEClass, 20);
		createEAttribute(rowEClass, 21);
		createEReference(rowEClass, 22);
		createEReference(rowEClass, 23);
		createEReference(rowEClass, 24);

		columnEClass = createEClass(37);
		// One attribute then two references, IDs 19 to 21.
		createEAttribute(columnEClass, 19);
		createEReference(columnEClass, 20);
		createEReference(columnEClass, 21);

		reportPageEClass = createEClass(38);
		// Seven attributes then two references, IDs 1 to 9.
		createEAttribute(reportPageEClass, 1);
		createEAttribute(reportPageEClass, 2);
		createEAttribute(reportPageEClass, 3);
		createEAttribute(reportPageEClass, 4);
		createEAttribute(reportPageEClass, 5);
		createEAttribute(reportPageEClass, 6);
		createEAttribute(reportPageEClass, 7);
		createEReference(reportPageEClass, 8);
		createEReference(reportPageEClass, 9);

		pageDetailEClass = createEClass(39);
		// ID 7, after Section's IDs 0 to 6.
		createEReference(pageDetailEClass, 7);

		groupEClass = createEClass(40);
		// One attribute then five references, IDs 1 to 6.
		createEAttribute(groupEClass, 1);
		createEReference(groupEClass, 2);
		createEReference(groupEClass, 3);
		createEReference(groupEClass, 4);
		createEReference(groupEClass, 5);
		createEReference(groupEClass, 6);

		pageBreakEClass = createEClass(41);
		// ID 3, after id, group and y inherited through VerticalFlowReportElement.
		createEReference(pageBreakEClass, 3);

		pageLeftEClass = createEClass(42);

		pageRightEClass = createEClass(43);

		tableOfContentEClass = createEClass(44);
		// ID 19 for the headings list.
		createEReference(tableOfContentEClass, 19);

		tocHeadingEClass = createEClass(45);
		// IDs 27 and 28, after the 27 features TOCHeading inherits through TextElement.
		createEAttribute(tocHeadingEClass, 27);
		createEReference(tocHeadingEClass, 28);

		// Classifier IDs follow creation order, not inheritance: ReportElement and
		// VerticalFlowReportElement get IDs 46 and 47 although FreeFlowReportElement (ID 14)
		// extends them.
		reportElementEClass = createEClass(46);
		createEReference(reportElementEClass, 1);

		verticalFlowReportElementEClass = createEClass(47);
		// ID 2, after id (0) and ReportElement's group (1).
		createEAttribute(verticalFlowReportElementEClass, 2);

		reportMasterEClass = createEClass(48);
		// ID 17, after Report's last feature ID 16.
		createEAttribute(reportMasterEClass, 17);

		sortCriteriaEClass = createEClass(49);
		// Two attributes then two references, IDs 1 to 4.
		createEAttribute(sortCriteriaEClass, 1);
		createEAttribute(sortCriteriaEClass, 2);
		createEReference(sortCriteriaEClass, 3);
		createEReference(sortCriteriaEClass, 4);

		globalParameterEClass = createEClass(50);

		regularFormatterEClass = createEClass(51);
		// IDs 1 and 2, after IdentifiableObject's id, because Formatter adds no features.
		createEAttribute(regularFormatterEClass, 1);
		createEAttribute(regularFormatterEClass, 2);

		numberFormatterEClass = createEClass(52);
		// ID 3, after RegularFormatter's last ID 2.
		createEAttribute(numberFormatterEClass, 3);

		integerFormatterEClass = createEClass(53);

		decimalFormatterEClass = createEClass(54);
		// ID 4, after NumberFormatter's ID 3.
		createEAttribute(decimalFormatterEClass, 4);

		percentageFormatterEClass = createEClass(55);
		// ID 5, after DecimalFormatter's ID 4.
		createEAttribute(percentageFormatterEClass, 5);

		currencyFormatterEClass = createEClass(56);
		// IDs 5 to 8; CurrencyFormatter also extends DecimalFormatter, so it reuses ID 5 on its
		// own branch.
		createEAttribute(currencyFormatterEClass, 5);
		createEAttribute(currencyFormatterEClass, 6);
		createEAttribute(currencyFormatterEClass, 7);
		createEAttribute(currencyFormatterEClass, 8);

		booleanFormatterEClass = createEClass(57);

		dateFormatterEClass = createEClass(58);

		timeFormatterEClass = createEClass(59);

		durationFormatterEClass = createEClass(60);
		// IDs 3 and 4; DurationFormatter extends RegularFormatter directly.
		createEAttribute(durationFormatterEClass, 3);
		createEAttribute(durationFormatterEClass, 4);

		dateTimeFormatterEClass = createEClass(61);
		// ID 3; DateTimeFormatter also extends RegularFormatter directly.
		createEAttribute(dateTimeFormatterEClass, 3);

		converterEClass = createEClass(62);

		linearConverterEClass = createEClass(63);
		// IDs 1 and 2; Converter adds no features to IdentifiableObject.
		createEAttribute(linearConverterEClass, 1);
		createEAttribute(linearConverterEClass, 2);

		customFormatterEClass = createEClass(64);
		// Three attributes then the fieldMaps reference, IDs 1 to 4.
		createEAttribute(customFormatterEClass, 1);
		createEAttribute(customFormatterEClass, 2);
		createEAttribute(customFormatterEClass, 3);
		createEReference(customFormatterEClass, 4);

		fieldMapEClass = createEClass(65);
		// IDs 1 and 2 for fieldName and field.
		createEAttribute(fieldMapEClass, 1);
		createEReference(fieldMapEClass, 2);

		// Formatter gets ID 66 although RegularFormatter (51) and CustomFormatter (64) extend it;
		// creation order alone sets classifier IDs.
		formatterEClass = createEClass(66);

		formattableFieldEClass = createEClass(67);
		// IDs 10 and 11, after Field's IDs 0 to 9; DataField and SummaryField continue at 12.
		createEReference(formattableFieldEClass, 10);
		createEReference(formattableFieldEClass, 11);

		// Create enums
		calculationEEnum = createEEnum(68);
		// Enum IDs continue one by one from 68 in the order of the field list above.
		dataTypeEEnum = createEEnum(69);
		directionEEnum = createEEnum(70);
		fillEEnum = createEEnum(71);
		hAlignEEnum = createEEnum(72);
		lineSpacingEEnum = createEEnum(73);
		modeEEnum = createEEnum(74);
		orientationEEnum = createEEnum(75);
		penEEnum = createEEnum(76);
		positionTypeEEnum = createEEnum(77);
		printOrderEEnum = createEEnum(78);
		reportStatusEEnum = createEEnum(79);
		reportTypeEEnum = createEEnum(80);
		resetTypeEEnum = createEEnum(81);
		scaleImageEEnum = createEEnum(82);
		stretchTypeEEnum = createEEnum(83);
		textAlignEEnum = createEEnum(84);
		vAlignEEnum = createEEnum(85);
		whenNoDataTypeEEnum = createEEnum(86);
		lineStyleEEnum = createEEnum(87);
		sortingMethodEEnum = createEEnum(88);
		thresholdEEnum = createEEnum(89);
		locationEEnum = createEEnum(90);
		summaryMethodEEnum = createEEnum(91);
		paperSizeTypeEEnum = createEEnum(92);
		rowTypeEEnum = createEEnum(93);
		headingNumberingStyleEEnum = createEEnum(94);
		formatterStyleEEnum = createEEnum(95);
		linearConverterTypeEEnum = createEEnum(96);
		// ID 97 is the last enum; data types start at 98.
		normalizationEEnum = createEEnum(97);

		// Create data types
		booleanEDataType = createEDataType(98);
		// Data type IDs continue from 98 after the enums.
		colorEDataType = createEDataType(99);
		dateEDataType = createEDataType(100);
		doubleEDataType = createEDataType(101);
		floatEDataType = createEDataType(102);
		integerEDataType = createEDataType(103);
		objectEDataType = createEDataType(104);
		stringEDataType = createEDataType(105);
		vectorEDataType = createEDataType(106);
		svgEDataType = createEDataType(107);
		// ID 108 is the last classifier, so the package holds 109 classifiers in all.
		eListEDataType = createEDataType(108);
	}

	/**
	 * A per-instance guard, separate from isCreated, so the initialize step also runs its body
	 * only once for each package object.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call returns here, so supertypes, operations and enum literals are not added
		// twice.
		if (isInitialized) return;
		// Set before any initialization work, so a call back into this method during that work
		// returns at once.
		isInitialized = true;

		// Initialize package
		setName("model"); //$NON-NLS-1$
		// The namespace prefix is the one used for this package when models are written as XML.
		setNsPrefix("com.ibm.btools.report.model"); //$NON-NLS-1$
		// The same URI the constructor registered under; a different value here would split the
		// registry key from the namespace written into saved files.
		setNsURI("http:///com/ibm/btools/report/model.ecore"); //$NON-NLS-1$

		// Obtain other dependent packages
		DiagramPackageImpl theDiagramPackage = (DiagramPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/diagram.ecore"); //$NON-NLS-1$
		// Both lookups read the registry with no fallback. They assume init() has already
		// registered the diagram and meta packages under these URIs.
		MetaPackageImpl theMetaPackage = (MetaPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/btools/report/model/meta.ecore"); //$NON-NLS-1$

		// Add subpackages
		getESubpackages().add(theDiagramPackage);
		// getESubpackages is a containment, so both dependency packages become children of this
		// package and end up in the resource created at the end of this method.
		getESubpackages().add(theMetaPackage);

		// Add supertypes to classes
		dataFieldEClass.getESuperTypes().add(this.getFormattableField());
		// Each add gives a class all the features of its supertype, placed ahead of its own
		// features. That order is what the hand-set feature IDs in createPackageContents assume.
		ellipseEClass.getESuperTypes().add(this.getVectorGraphics());
		fieldEClass.getESuperTypes().add(this.getIdentifiableObject());
		fieldTextEClass.getESuperTypes().add(this.getTextElement());
		fontEClass.getESuperTypes().add(this.getIdentifiableObject());
		// GraphicElement gets its layout features from FreeFlowReportElement, which is why Image,
		// Line and the chart classes start at feature ID 19.
		graphicElementEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		imageEClass.getESuperTypes().add(this.getGraphicElement());
		lineEClass.getESuperTypes().add(this.getVectorGraphics());
		pageFooterEClass.getESuperTypes().add(this.getSection());
		pageHeaderEClass.getESuperTypes().add(this.getSection());
		parameterFieldEClass.getESuperTypes().add(this.getField());
		rectangleEClass.getESuperTypes().add(this.getVectorGraphics());
		reportEClass.getESuperTypes().add(this.getIdentifiableObject());
		reportContainerEClass.getESuperTypes().add(this.getIdentifiableObject());
		// FreeFlowReportElement extends VerticalFlowReportElement, which extends ReportElement,
		// which extends IdentifiableObject. That chain supplies the IDs 0 to 2 below
		// FreeFlowReportElement's own features.
		freeFlowReportElementEClass.getESuperTypes().add(this.getVerticalFlowReportElement());
		reportModelEClass.getESuperTypes().add(this.getIdentifiableObject());
		sectionEClass.getESuperTypes().add(this.getIdentifiableObject());
		specialFieldEClass.getESuperTypes().add(this.getField());
		staticTextEClass.getESuperTypes().add(this.getTextElement());
		// TextElement sits directly under FreeFlowReportElement; FieldText, StaticText and
		// TOCHeading extend TextElement.
		textElementEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		vectorGraphicsEClass.getESuperTypes().add(this.getGraphicElement());
		reportContextEClass.getESuperTypes().add(this.getIdentifiableObject());
		cellEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		borderEClass.getESuperTypes().add(this.getIdentifiableObject());
		basicChartEClass.getESuperTypes().add(this.getGraphicElement());
		// All four chart classes (pie, bar, line, area) extend BasicChart, which extends
		// GraphicElement.
		pieChartEClass.getESuperTypes().add(this.getBasicChart());
		barChartEClass.getESuperTypes().add(this.getBasicChart());
		legendEClass.getESuperTypes().add(this.getIdentifiableObject());
		seriesEClass.getESuperTypes().add(this.getIdentifiableObject());
		subReportEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		lineChartEClass.getESuperTypes().add(this.getBasicChart());
		areaChartEClass.getESuperTypes().add(this.getBasicChart());
		summaryFieldEClass.getESuperTypes().add(this.getFormattableField());
		tableEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		rowEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		columnEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		reportPageEClass.getESuperTypes().add(this.getIdentifiableObject());
		pageDetailEClass.getESuperTypes().add(this.getSection());
		groupEClass.getESuperTypes().add(this.getIdentifiableObject());
		pageBreakEClass.getESuperTypes().add(this.getVerticalFlowReportElement());
		pageLeftEClass.getESuperTypes().add(this.getSection());
		pageRightEClass.getESuperTypes().add(this.getSection());
		tableOfContentEClass.getESuperTypes().add(this.getFreeFlowReportElement());
		tocHeadingEClass.getESuperTypes().add(this.getTextElement());
		// ReportElement extends IdentifiableObject, and VerticalFlowReportElement extends
		// ReportElement on the next line.
		reportElementEClass.getESuperTypes().add(this.getIdentifiableObject());
		verticalFlowReportElementEClass.getESuperTypes().add(this.getReportElement());
		// ReportMaster is a Report, so a ReportContainer's reportMaster reference points at a full
		// Report object.
		reportMasterEClass.getESuperTypes().add(this.getReport());
		sortCriteriaEClass.getESuperTypes().add(this.getIdentifiableObject());
		// GlobalParameter extends ParameterField, so it also inherits forPrompting with its
		// default of true.
		globalParameterEClass.getESuperTypes().add(this.getParameterField());
		regularFormatterEClass.getESuperTypes().add(this.getFormatter());
		// The number formatter chain is RegularFormatter, then NumberFormatter, then
		// IntegerFormatter or DecimalFormatter. PercentageFormatter and CurrencyFormatter extend
		// DecimalFormatter.
		numberFormatterEClass.getESuperTypes().add(this.getRegularFormatter());
		integerFormatterEClass.getESuperTypes().add(this.getNumberFormatter());
		decimalFormatterEClass.getESuperTypes().add(this.getNumberFormatter());
		percentageFormatterEClass.getESuperTypes().add(this.getDecimalFormatter());
		currencyFormatterEClass.getESuperTypes().add(this.getDecimalFormatter());
		booleanFormatterEClass.getESuperTypes().add(this.getRegularFormatter());
		dateFormatterEClass.getESuperTypes().add(this.getRegularFormatter());
		timeFormatterEClass.getESuperTypes().add(this.getRegularFormatter());
		durationFormatterEClass.getESuperTypes().add(this.getRegularFormatter());
		dateTimeFormatterEClass.getESuperTypes().add(this.getRegularFormatter());
		converterEClass.getESuperTypes().add(this.getIdentifiableObject());
		linearConverterEClass.getESuperTypes().add(this.getConverter());
		customFormatterEClass.getESuperTypes().add(this.getFormatter());
		fieldMapEClass.getESuperTypes().add(this.getIdentifiableObject());
		formatterEClass.getESuperTypes().add(this.getIdentifiableObject());
		// FormattableField extends Field, so DataField and SummaryField are Fields that can own a
		// formatter and a converter.
		formattableFieldEClass.getESuperTypes().add(this.getField());

		// Initialize classes and features; add operations and parameters
		initEClass(dataFieldEClass, DataField.class, "DataField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// The arguments after the name are the default value, lower bound, upper bound and
		// instance class, then the flags transient, volatile, changeable, containment, resolve
		// proxies, unsettable, unique, derived and ordered. Here the reference is transient, not a
		// containment, bounded 0 to 1, and its opposite is Field.dataFields.
		initEReference(getDataField_Field(), this.getField(), this.getField_DataFields(), "field", null, 0, 1, DataField.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// The arguments after the name are the default literal, lower and upper bounds and
		// instance class, then the flags transient, volatile, changeable, unsettable, isID,
		// unique, derived and ordered. A null default means no literal is supplied.
		initEAttribute(getDataField_MetaAttributeFullName(), this.getString(), "metaAttributeFullName", null, 0, 1, DataField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Declares only the signature getMetaAttribute(String projectName), with a result type
		// from the meta package; this cross-package lookup needs the meta package's classifiers
		// created first.
		EOperation op = addEOperation(dataFieldEClass, theMetaPackage.getMetaAttribute(), "getMetaAttribute"); //$NON-NLS-1$
		addEParameter(op, this.getString(), "projectName"); //$NON-NLS-1$

		// The op variable is reused for each operation so its parameters can be added right after
		// it.
		op = addEOperation(dataFieldEClass, this.getString(), "getDescription"); //$NON-NLS-1$
		addEParameter(op, this.getString(), "projectName"); //$NON-NLS-1$

		initEClass(ellipseEClass, Ellipse.class, "Ellipse", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Marked IS_ABSTRACT, so Field is a type that only its subclasses instantiate.
		initEClass(fieldEClass, Field.class, "Field", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A containment with no upper bound whose opposite is the transient DataField.field, so
		// only this side is written when a model is saved.
		initEReference(getField_DataFields(), this.getDataField(), this.getDataField_Field(), "dataFields", null, 0, -1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getField_ParameterFields(), this.getParameterField(), this.getParameterField_Field(), "parameterFields", null, 0, -1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// The name string "Context" with a capital C is the key used in saved data.
		initEReference(getField_Context(), this.getReportContext(), this.getReportContext_Fields(), "Context", null, 0, 1, Field.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_FieldClass(), this.getDataType(), "fieldClass", null, 0, 1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Name(), this.getString(), "name", null, 0, 1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Description(), this.getString(), "description", null, 0, 1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Value(), this.getString(), "value", null, 0, 1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A containment list whose opposite is SortCriteria.showingField.
		initEReference(getField_SortCriteria(), this.getSortCriteria(), this.getSortCriteria_ShowingField(), "sortCriteria", null, 0, -1, Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Transient and not a containment; its opposite, SortCriteria.sortField, is the
		// containment that owns this Field.
		initEReference(getField_Criteria(), this.getSortCriteria(), this.getSortCriteria_SortField(), "criteria", null, 0, 1, Field.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(fieldTextEClass, FieldText.class, "FieldText", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Resolve proxies is on and there is no opposite, so the Field can live in another
		// resource and is loaded when the reference is accessed.
		initEReference(getFieldText_Field(), this.getField(), null, "field", null, 0, 1, FieldText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(fontEClass, Font.class, "Font", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFont_Name(), this.getString(), "name", null, 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFont_FontName(), this.getString(), "fontName", null, 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFont_Size(), this.getInteger(), "size", null, 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// The string "false" becomes a Boolean default through the Boolean data type; the next
		// three flags work the same way.
		initEAttribute(getFont_Bold(), this.getBoolean(), "bold", "false", 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getFont_Italic(), this.getBoolean(), "italic", "false", 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getFont_Underline(), this.getBoolean(), "underline", "false", 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getFont_StrikeThrough(), this.getBoolean(), "strikeThrough", "false", 0, 1, Font.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		// Abstract with no own features; it only groups Image, VectorGraphics and BasicChart under
		// FreeFlowReportElement.
		initEClass(graphicElementEClass, GraphicElement.class, "GraphicElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(imageEClass, Image.class, "Image", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getImage_ScaleImage(), this.getScaleImage(), "scaleImage", null, 0, 1, Image.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getImage_HAlign(), this.getHAlign(), "hAlign", null, 0, 1, Image.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getImage_VAlign(), this.getVAlign(), "vAlign", null, 0, 1, Image.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getImage_Url(), this.getString(), "url", null, 0, 1, Image.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Like FieldText.field, it is a proxy-resolving reference without an opposite.
		initEReference(getImage_Field(), this.getField(), null, "field", null, 0, 1, Image.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Declares a parameterless operation returning Boolean; its body is in the model class.
		addEOperation(imageEClass, this.getBoolean(), "isFieldImage"); //$NON-NLS-1$

		initEClass(lineEClass, Line.class, "Line", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLine_Direction(), this.getDirection(), "direction", null, 0, 1, Line.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(pageFooterEClass, PageFooter.class, "PageFooter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(pageHeaderEClass, PageHeader.class, "PageHeader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(parameterFieldEClass, ParameterField.class, "ParameterField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Transient with the opposite Field.parameterFields, which is the containment.
		initEReference(getParameterField_Field(), this.getField(), this.getField_ParameterFields(), "field", null, 0, 1, ParameterField.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A default literal of "true", so a new ParameterField reads forPrompting as true until
		// changed.
		initEAttribute(getParameterField_ForPrompting(), this.getBoolean(), "forPrompting", "true", 0, 1, ParameterField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(rectangleEClass, Rectangle.class, "Rectangle", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(reportEClass, Report.class, "Report", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A containment without an opposite: the Report owns its ReportContext.
		initEReference(getReport_Context(), this.getReportContext(), null, "context", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A containment paired with the transient ReportContainer.report.
		initEReference(getReport_Container(), this.getReportContainer(), this.getReportContainer_Report(), "container", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Lower bound 1, non-containment and proxy-resolving; its opposite is ReportModel.reports.
		initEReference(getReport_Model(), this.getReportModel(), this.getReportModel_Reports(), "model", null, 1, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_Author(), this.getString(), "author", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_Status(), this.getReportStatus(), "status", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Default literal "STANDARD", matched against the ReportType enum's literals.
		initEAttribute(getReport_ReportType(), this.getReportType(), "reportType", "STANDARD", 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// The name string "DateCreated" keeps its capital letter as the key in saved data.
		initEAttribute(getReport_DateCreated(), this.getDate(), "DateCreated", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_LastDateModified(), this.getDate(), "lastDateModified", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_Description(), this.getString(), "description", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_Name(), this.getString(), "name", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_IsDeletable(), this.getBoolean(), "isDeletable", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_IsModifiable(), this.getBoolean(), "isModifiable", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_IsExecutable(), this.getBoolean(), "isExecutable", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_IsPredefined(), this.getBoolean(), "isPredefined", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReport_Title(), this.getString(), "title", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Transient with the opposite SubReport.report, which is the containment.
		initEReference(getReport_SubReport(), this.getSubReport(), this.getSubReport_Report(), "subReport", null, 0, 1, Report.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(reportContainerEClass, ReportContainer.class, "ReportContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Transient, with Report.container as the containing side.
		initEReference(getReportContainer_Report(), this.getReport(), this.getReport_Container(), "report", null, 0, 1, ReportContainer.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContainer_PaperSizeType(), this.getPaperSizeType(), "paperSizeType", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContainer_PaperWidth(), this.getInteger(), "paperWidth", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContainer_PaperHeight(), this.getInteger(), "paperHeight", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContainer_PaperSizeName(), this.getString(), "paperSizeName", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContainer_ReportMasterVersionId(), this.getString(), "reportMasterVersionId", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContainer_AutoSizeWhenApplyMaster(), this.getBoolean(), "autoSizeWhenApplyMaster", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Lower bound 1, no upper bound (-1), a containment whose opposite is
		// ReportPage.container.
		initEReference(getReportContainer_ReportPages(), this.getReportPage(), this.getReportPage_Container(), "reportPages", null, 1, -1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Proxy-resolving and not a containment, so the table of contents is owned by some other
		// container.
		initEReference(getReportContainer_TableOfContent(), this.getTableOfContent(), null, "tableOfContent", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Also a plain proxy-resolving reference; the ReportMaster is owned elsewhere.
		initEReference(getReportContainer_ReportMaster(), this.getReportMaster(), null, "reportMaster", null, 0, 1, ReportContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Declares getReportContext and, on the next line, hasTOC. Both are signatures only; their
		// bodies are in the model class.
		addEOperation(reportContainerEClass, this.getReportContext(), "getReportContext"); //$NON-NLS-1$

		addEOperation(reportContainerEClass, this.getBoolean(), "hasTOC"); //$NON-NLS-1$

		// Abstract: only its many subclasses are instantiated.
		initEClass(freeFlowReportElementEClass, FreeFlowReportElement.class, "FreeFlowReportElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_Mode(), this.getMode(), "mode", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_X(), this.getInteger(), "x", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_Width(), this.getInteger(), "width", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_Height(), this.getInteger(), "height", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_Forecolor(), this.getColor(), "forecolor", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_Backcolor(), this.getColor(), "backcolor", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_LeftPadding(), this.getInteger(), "leftPadding", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_RightPadding(), this.getInteger(), "rightPadding", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_TopPadding(), this.getInteger(), "topPadding", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFreeFlowReportElement_BottomPadding(), this.getInteger(), "bottomPadding", null, 0, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Lower bound 1 and transient, with Cell.element as the containing side.
		initEReference(getFreeFlowReportElement_Cell(), this.getCell(), this.getCell_Element(), "cell", null, 1, 1, FreeFlowReportElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Each of the four borders is a required containment without an opposite.
		initEReference(getFreeFlowReportElement_RightBorder(), this.getBorder(), null, "rightBorder", null, 1, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFreeFlowReportElement_LeftBorder(), this.getBorder(), null, "leftBorder", null, 1, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFreeFlowReportElement_UpperBorder(), this.getBorder(), null, "upperBorder", null, 1, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFreeFlowReportElement_BottomBorder(), this.getBorder(), null, "bottomBorder", null, 1, 1, FreeFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Transient with the opposite Section.reportElements, the containing side.
		initEReference(getFreeFlowReportElement_Section(), this.getSection(), this.getSection_ReportElements(), "section", null, 0, 1, FreeFlowReportElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// The first of six operations that lead from an element to its page, container, report,
		// context and table of contents. Section, Group and ReportPage declare similar sets.
		addEOperation(freeFlowReportElementEClass, this.getReportPage(), "getPage"); //$NON-NLS-1$

		addEOperation(freeFlowReportElementEClass, this.getReportContainer(), "getReportContainer"); //$NON-NLS-1$

		addEOperation(freeFlowReportElementEClass, this.getReport(), "getReport"); //$NON-NLS-1$

		addEOperation(freeFlowReportElementEClass, this.getReportContext(), "getReportContext"); //$NON-NLS-1$

		addEOperation(freeFlowReportElementEClass, this.getTableOfContent(), "getTableOfContent"); //$NON-NLS-1$

		addEOperation(freeFlowReportElementEClass, this.getBoolean(), "hasTOC"); //$NON-NLS-1$

		initEClass(reportModelEClass, ReportModel.class, "ReportModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// reports is non-containment and proxy-resolving, with Report.model as its opposite.
		initEReference(getReportModel_Reports(), this.getReport(), this.getReport_Model(), "reports", null, 0, -1, ReportModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// children and parent are mutual opposites, neither one a containment.
		initEReference(getReportModel_Children(), this.getReportModel(), this.getReportModel_Parent(), "children", null, 0, -1, ReportModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// parent has lower bound 1, so every ReportModel is declared to have a parent ReportModel.
		initEReference(getReportModel_Parent(), this.getReportModel(), this.getReportModel_Children(), "parent", null, 1, 1, ReportModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportModel_Name(), this.getString(), "name", null, 0, 1, ReportModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Section is abstract; PageHeader, PageFooter, PageDetail, PageLeft and PageRight are its
		// concrete subclasses.
		initEClass(sectionEClass, Section.class, "Section", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSection_Y(), this.getInteger(), "y", null, 0, 1, Section.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSection_X(), this.getInteger(), "x", null, 0, 1, Section.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSection_Name(), this.getString(), "name", null, 0, 1, Section.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Transient with the opposite ReportPage.sections, the containing side.
		initEReference(getSection_Page(), this.getReportPage(), this.getReportPage_Sections(), "page", null, 0, 1, Section.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSection_Groups(), this.getGroup(), this.getGroup_Section(), "groups", null, 0, -1, Section.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSection_ReportElements(), this.getFreeFlowReportElement(), this.getFreeFlowReportElement_Section(), "reportElements", null, 0, -1, Section.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Five operations, the same as FreeFlowReportElement's set but without getPage.
		addEOperation(sectionEClass, this.getReportContext(), "getReportContext"); //$NON-NLS-1$

		addEOperation(sectionEClass, this.getReportContainer(), "getReportContainer"); //$NON-NLS-1$

		addEOperation(sectionEClass, this.getReport(), "getReport"); //$NON-NLS-1$

		addEOperation(sectionEClass, this.getTableOfContent(), "getTableOfContent"); //$NON-NLS-1$

		addEOperation(sectionEClass, this.getBoolean(), "hasTOC"); //$NON-NLS-1$

		initEClass(specialFieldEClass, SpecialField.class, "SpecialField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSpecialField_Type(), this.getString(), "type", null, 0, 1, SpecialField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(staticTextEClass, StaticText.class, "StaticText", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getStaticText_Text(), this.getString(), "text", null, 0, 1, StaticText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(textElementEClass, TextElement.class, "TextElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Default literal "LEFT", matched against the TextAlign enum.
		initEAttribute(getTextElement_HorizontalAlignment(), this.getTextAlign(), "horizontalAlignment", "LEFT", 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getTextElement_VerticalAlignment(), this.getVAlign(), "verticalAlignment", null, 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Default "true", so text wraps unless set otherwise.
		initEAttribute(getTextElement_IsWrapped(), this.getBoolean(), "isWrapped", "true", 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getTextElement_IsHeading(), this.getBoolean(), "isHeading", "false", 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getTextElement_HeadingLevel(), this.getInteger(), "headingLevel", null, 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Default "NONE", matched against HeadingNumberingStyle.
		initEAttribute(getTextElement_NumberingStyle(), this.getHeadingNumberingStyle(), "numberingStyle", "NONE", 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// A containment without an opposite, so each text element owns its Font.
		initEReference(getTextElement_Font(), this.getFont(), null, "Font", null, 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A containment whose opposite is the transient TOCHeading.textElement.
		initEReference(getTextElement_Heading(), this.getTOCHeading(), this.getTOCHeading_TextElement(), "heading", null, 0, 1, TextElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Abstract; Ellipse, Line and Rectangle supply the concrete shapes.
		initEClass(vectorGraphicsEClass, VectorGraphics.class, "VectorGraphics", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(reportContextEClass, ReportContext.class, "ReportContext", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A containment list named "Fields", the opposite of Field.Context.
		initEReference(getReportContext_Fields(), this.getField(), this.getField_Context(), "Fields", null, 0, -1, ReportContext.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContext_DataSourceProviderName(), this.getString(), "dataSourceProviderName", null, 0, 1, ReportContext.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContext_DataSourceID(), this.getString(), "dataSourceID", null, 0, 1, ReportContext.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContext_ProjectName(), this.getString(), "projectName", null, 0, 1, ReportContext.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportContext_ReportPath(), this.getString(), "reportPath", null, 0, 1, ReportContext.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// getDataSource(String projectName) returns a classifier from the meta package, another
		// cross-package lookup.
		op = addEOperation(reportContextEClass, theMetaPackage.getIReportDataSource(), "getDataSource"); //$NON-NLS-1$
		addEParameter(op, this.getString(), "projectName"); //$NON-NLS-1$

		// This and the next three operations return the package's EList data type with no element
		// type recorded.
		addEOperation(reportContextEClass, this.getEList(), "getParameterFields"); //$NON-NLS-1$

		addEOperation(reportContextEClass, this.getEList(), "getDataFields"); //$NON-NLS-1$

		addEOperation(reportContextEClass, this.getEList(), "getSpecialFields"); //$NON-NLS-1$

		addEOperation(reportContextEClass, this.getEList(), "getGlobalParameterFields"); //$NON-NLS-1$

		initEClass(cellEClass, Cell.class, "Cell", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A required containment of one element, the opposite of FreeFlowReportElement.cell.
		initEReference(getCell_Element(), this.getFreeFlowReportElement(), this.getFreeFlowReportElement_Cell(), "element", null, 1, 1, Cell.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Required and transient, with Row.cells as the containing side.
		initEReference(getCell_Row(), this.getRow(), this.getRow_Cells(), "row", null, 1, 1, Cell.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Required, non-containment and proxy-resolving; its opposite is Column.cells.
		initEReference(getCell_Column(), this.getColumn(), this.getColumn_Cells(), "column", null, 1, 1, Cell.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// An optional proxy-resolving reference to a Field without an opposite.
		initEReference(getCell_Field(), this.getField(), null, "field", null, 0, 1, Cell.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(borderEClass, Border.class, "Border", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBorder_Color(), this.getColor(), "color", null, 0, 1, Border.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// An Integer with no default literal, so it reads null until set.
		initEAttribute(getBorder_Thinckness(), this.getInteger(), "thinckness", null, 0, 1, Border.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBorder_LineStyle(), this.getLineStyle(), "lineStyle", null, 0, 1, Border.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Abstract; PieChart, BarChart, LineChart and AreaChart are the concrete charts.
		initEClass(basicChartEClass, BasicChart.class, "BasicChart", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBasicChart_HeaderLabel(), this.getString(), "headerLabel", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBasicChart_FooterLabel(), this.getString(), "footerLabel", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBasicChart_ChartLabels(), this.getBoolean(), "chartLabels", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBasicChart_ObservationAxisLabel(), this.getString(), "observationAxisLabel", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBasicChart_PrimaryValueAxisLabel(), this.getString(), "primaryValueAxisLabel", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBasicChart_SecondaryValueAxisLabel(), this.getString(), "secondaryValueAxisLabel", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBasicChart_ChartTitle(), this.getString(), "chartTitle", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A required containment list of Series, unbounded above.
		initEReference(getBasicChart_Series(), this.getSeries(), null, "series", null, 1, -1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBasicChart_Legend(), this.getLegend(), null, "legend", null, 0, 1, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A non-containment list bounded 1 to 2.
		initEReference(getBasicChart_ObservationFields(), this.getDataField(), null, "observationFields", null, 1, 2, BasicChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// A null result type declares an operation that returns nothing. Its parameters are a file
		// name and a data source whose type comes from the meta package.
		op = addEOperation(basicChartEClass, null, "execute"); //$NON-NLS-1$
		addEParameter(op, this.getString(), "fileName"); //$NON-NLS-1$
		addEParameter(op, theMetaPackage.getIReportDataSource(), "dataSource"); //$NON-NLS-1$

		initEClass(pieChartEClass, PieChart.class, "PieChart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// sortingMethod reuses the SortingMethod enum also used by SortCriteria.
		initEAttribute(getPieChart_SortingMethod(), this.getSortingMethod(), "sortingMethod", null, 0, 1, PieChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPieChart_Threshold(), this.getThreshold(), "threshold", null, 0, 1, PieChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(barChartEClass, BarChart.class, "BarChart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Both BarChart attributes are Integers with no default.
		initEAttribute(getBarChart_ClusterWidth(), this.getInteger(), "clusterWidth", null, 0, 1, BarChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBarChart_ClusterOverLap(), this.getInteger(), "clusterOverLap", null, 0, 1, BarChart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(legendEClass, Legend.class, "Legend", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// The Location enum used here has eight compass-point literals.
		initEAttribute(getLegend_Location(), this.getLocation(), "location", null, 0, 1, Legend.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLegend_Direction(), this.getDirection(), "direction", null, 0, 1, Legend.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Concrete, with no supertype and no features.
		initEClass(legendOrientationEClass, LegendOrientation.class, "LegendOrientation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(seriesEClass, Series.class, "Series", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSeries_SeriesLabel(), this.getString(), "seriesLabel", null, 0, 1, Series.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSeries_LineColor(), this.getColor(), "lineColor", null, 0, 1, Series.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSeries_SymbolColor(), this.getColor(), "symbolColor", null, 0, 1, Series.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// An optional, non-containment, proxy-resolving reference to a DataField.
		initEReference(getSeries_SeriesField(), this.getDataField(), null, "seriesField", null, 0, 1, Series.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Like BasicChart.observationFields, bounded 1 to 2 and not a containment.
		initEReference(getSeries_ValueFields(), this.getDataField(), null, "valueFields", null, 1, 2, Series.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(subReportEClass, SubReport.class, "SubReport", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A required containment whose opposite is the transient Report.subReport.
		initEReference(getSubReport_Report(), this.getReport(), this.getReport_SubReport(), "report", null, 1, 1, SubReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// LineChart and AreaChart only narrow BasicChart.
		initEClass(lineChartEClass, LineChart.class, "LineChart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(areaChartEClass, AreaChart.class, "AreaChart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(summaryFieldEClass, SummaryField.class, "SummaryField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// The String metaAttributeFullName, then summaryType and isForGroup, with IDs 12 to 14.
		initEAttribute(getSummaryField_MetaAttributeFullName(), this.getString(), "metaAttributeFullName", null, 0, 1, SummaryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by SummaryMethod, whose seven literals run from MINIMUM to STANDARD_DEVIATION.
		initEAttribute(getSummaryField_SummaryType(), this.getSummaryMethod(), "summaryType", null, 0, 1, SummaryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
			!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSummaryField_IsForGroup(), this.getBoolean(), "isForGroup", null, 0, 1, SummaryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);

		// Same signature as DataField's getMetaAttribute, declared again because SummaryField does
		// not extend DataField.
		op = addEOperation(summaryFieldEClass, theMetaPackage.getMetaAttribute(), "getMetaAttribute"); //$NON-NLS-1$
		addEParameter(op, this.getString(), "projectName"); //$NON-NLS-1$

		// calculate(EList valuesToSummarize, String projectName) returns the Object data type, so
		// the result can be any Java value.
		op = addEOperation(summaryFieldEClass, this.getObject(), "calculate"); //$NON-NLS-1$
		addEParameter(op, this.getEList(), "valuesToSummarize"); //$NON-NLS-1$
		addEParameter(op, this.getString(), "projectName"); //$NON-NLS-1$

		// Concrete, so the factory can create plain IdentifiableObject instances.
		initEClass(identifiableObjectEClass, IdentifiableObject.class, "IdentifiableObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// isID is true here, and this is the only attribute in the package with that flag.
		initEAttribute(getIdentifiableObject_Id(), this.getString(), "id", null, 0, 1, IdentifiableObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);

		initEClass(tableEClass, Table.class, "Table", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Default "true", as with Group.isBreakable.
		initEAttribute(getTable_IsBreakable(), this.getBoolean(), "isBreakable", "true", 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// A required containment list whose opposite is Column.table.
		initEReference(getTable_Columns(), this.getColumn(), this.getColumn_Table(), "columns", null, 1, -1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A required containment list whose opposite is Row.table.
		initEReference(getTable_Rows(), this.getRow(), this.getRow_Table(), "rows", null, 1, -1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Proxy-resolving and not a containment; it points at a Row owned elsewhere.
		initEReference(getTable_Header(), this.getRow(), null, "header", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
			!IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTable_Footer(), this.getRow(), null, "footer", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
			!IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// An optional plain reference to a Field without an opposite.
		initEReference(getTable_GroupField(), this.getField(), null, "groupField", null, 0, 1, Table.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// getSortedField returns a SortCriteria; the next three operations return an EList and two
		// Booleans.
		addEOperation(tableEClass, this.getSortCriteria(), "getSortedField"); //$NON-NLS-1$

		addEOperation(tableEClass, this.getEList(), "getDetailRows"); //$NON-NLS-1$

		addEOperation(tableEClass, this.getBoolean(), "hasHeader"); //$NON-NLS-1$

		addEOperation(tableEClass, this.getBoolean(), "hasFooter"); //$NON-NLS-1$

		initEClass(rowEClass, Row.class, "Row", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getRow_AlternateBackColor(), this.getColor(), "alternateBackColor", null, 0, 1, Row.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getRow_Index(), this.getInteger(), "index", null, 0, 1, Row.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literal "DETAIL", matched against RowType.
		initEAttribute(getRow_RowType(), this.getRowType(), "rowType", "DETAIL", 0, 1, Row.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// Required and transient, with Table.rows as the containing side.
		initEReference(getRow_Table(), this.getTable(), this.getTable_Rows(), "table", null, 1, 1, Row.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A required containment list whose opposite is Cell.row.
		initEReference(getRow_Cells(), this.getCell(), this.getCell_Row(), "cells", null, 1, -1, Row.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRow_GroupField(), this.getField(), null, "groupField", null, 0, 1, Row.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
			!IS_DERIVED, IS_ORDERED);

		initEClass(columnEClass, Column.class, "Column", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Column's index is an Integer with no default.
		initEAttribute(getColumn_Index(), this.getInteger(), "index", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required and transient, with Table.columns as the containing side.
		initEReference(getColumn_Table(), this.getTable(), this.getTable_Columns(), "table", null, 1, 1, Column.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required, non-containment, proxy-resolving, with Cell.column as its opposite.
		initEReference(getColumn_Cells(), this.getCell(), this.getCell_Column(), "cells", null, 1, -1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete; its six Integer attributes have no default literal, so page size and margins
		// read null until set.
		initEClass(reportPageEClass, ReportPage.class, "ReportPage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getReportPage_PageWidth(), this.getInteger(), "pageWidth", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getReportPage_PageHeight(), this.getInteger(), "pageHeight", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getReportPage_LeftMargin(), this.getInteger(), "leftMargin", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getReportPage_RightMargin(), this.getInteger(), "rightMargin", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getReportPage_TopMargin(), this.getInteger(), "topMargin", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getReportPage_BottomMargin(), this.getInteger(), "bottomMargin", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getReportPage_Orientation(), this.getOrientation(), "orientation", null, 0, 1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
			IS_ORDERED);
		// A containment list whose opposite is Section.page.
		initEReference(getReportPage_Sections(), this.getSection(), this.getSection_Page(), "sections", null, 0, -1, ReportPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
			!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, with ReportContainer.reportPages as the containing side.
		initEReference(getReportPage_Container(), this.getReportContainer(), this.getReportContainer_ReportPages(), "container", null, 0, 1, ReportPage.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
			!IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Seven operations, including getPaperWidth and getPaperHeight, which return Integers.
		addEOperation(reportPageEClass, this.getReportContext(), "getReportContext"); //$NON-NLS-1$

		addEOperation(reportPageEClass, this.getReport(), "getReport"); //$NON-NLS-1$

		addEOperation(reportPageEClass, this.getInteger(), "getPaperWidth"); //$NON-NLS-1$

		addEOperation(reportPageEClass, this.getInteger(), "getPaperHeight"); //$NON-NLS-1$

		addEOperation(reportPageEClass, this.getTableOfContent(), "getTableOfContent"); //$NON-NLS-1$

		// isTOCPage and hasTOC both return Boolean.
		addEOperation(reportPageEClass, this.getBoolean(), "isTOCPage"); //$NON-NLS-1$

		addEOperation(reportPageEClass, this.getBoolean(), "hasTOC"); //$NON-NLS-1$

		initEClass(pageDetailEClass, PageDetail.class, "PageDetail", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A containment list whose opposite is PageBreak.pageDetail.
		initEReference(getPageDetail_PageBreaks(), this.getPageBreak(), this.getPageBreak_PageDetail(), "pageBreaks", null, 0, -1, PageDetail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
			!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(groupEClass, Group.class, "Group", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Default "true", like Table.isBreakable.
		initEAttribute(getGroup_IsBreakable(), this.getBoolean(), "isBreakable", "true", 0, 1, Group.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// An optional proxy-resolving reference to the Field the group is grouped by.
		initEReference(getGroup_GroupedBy(), this.getField(), null, "groupedBy", null, 0, 1, Group.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
			!IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Transient, with Section.groups as the containing side.
		initEReference(getGroup_Section(), this.getSection(), this.getSection_Groups(), "section", null, 0, 1, Group.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
			!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Non-containment and proxy-resolving, with ReportElement.group as its opposite.
		initEReference(getGroup_ReportElements(), this.getReportElement(), this.getReportElement_Group(), "reportElements", null, 0, -1, Group.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
			IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A containment list whose opposite is Group.parent.
		initEReference(getGroup_Children(), this.getGroup(), this.getGroup_Parent(), "children", null, 0, -1, Group.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
			!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, with Group.children as the containing side.
		initEReference(getGroup_Parent(), this.getGroup(), this.getGroup_Children(), "parent", null, 0, 1, Group.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
			!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Six operations, the same set as FreeFlowReportElement's.
		addEOperation(groupEClass, this.getReportPage(), "getPage"); //$NON-NLS-1$

		addEOperation(groupEClass, this.getReportContainer(), "getReportContainer"); //$NON-NLS-1$

		addEOperation(groupEClass, this.getReportContext(), "getReportContext"); //$NON-NLS-1$

		addEOperation(groupEClass, this.getReport(), "getReport"); //$NON-NLS-1$

		addEOperation(groupEClass, this.getTableOfContent(), "getTableOfContent"); //$NON-NLS-1$

		addEOperation(groupEClass, this.getBoolean(), "hasTOC"); //$NON-NLS-1$

		initEClass(pageBreakEClass, PageBreak.class, "PageBreak", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Transient, with PageDetail.pageBreaks as the containing side.
		initEReference(getPageBreak_PageDetail(), this.getPageDetail(), this.getPageDetail_PageBreaks(), "pageDetail", null, 0, 1, PageBreak.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// PageLeft and PageRight add nothing to Section.
		initEClass(pageLeftEClass, PageLeft.class, "PageLeft", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(pageRightEClass, PageRight.class, "PageRight", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(tableOfContentEClass, TableOfContent.class, "TableOfContent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A non-containment, proxy-resolving list of TOCHeadings.
		initEReference(getTableOfContent_Headings(), this.getTOCHeading(), null, "headings", null, 0, -1, TableOfContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
			IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tocHeadingEClass, TOCHeading.class, "TOCHeading", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// indent is an Integer with no default.
		initEAttribute(getTOCHeading_Indent(), this.getInteger(), "indent", null, 0, 1, TOCHeading.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required and transient, with TextElement.heading as the containing side.
		initEReference(getTOCHeading_TextElement(), this.getTextElement(), this.getTextElement_Heading(), "textElement", null, 1, 1, TOCHeading.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
			!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// ReportElement is concrete, though its subclasses carry most of the element features.
		initEClass(reportElementEClass, ReportElement.class, "ReportElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Required, non-containment, proxy-resolving, with Group.reportElements as its opposite.
		initEReference(getReportElement_Group(), this.getGroup(), this.getGroup_ReportElements(), "group", null, 1, 1, ReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
			IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(verticalFlowReportElementEClass, VerticalFlowReportElement.class, "VerticalFlowReportElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// y is an Integer with no default.
		initEAttribute(getVerticalFlowReportElement_Y(), this.getInteger(), "y", null, 0, 1, VerticalFlowReportElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(reportMasterEClass, ReportMaster.class, "ReportMaster", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// versionId is a String with no default.
		initEAttribute(getReportMaster_VersionId(), this.getString(), "versionId", null, 0, 1, ReportMaster.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sortCriteriaEClass, SortCriteria.class, "SortCriteria", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// criteriaOrder is an Integer with no default.
		initEAttribute(getSortCriteria_CriteriaOrder(), this.getInteger(), "criteriaOrder", null, 0, 1, SortCriteria.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by SortingMethod, shared with PieChart.
		initEAttribute(getSortCriteria_SortingMethod(), this.getSortingMethod(), "sortingMethod", null, 0, 1, SortCriteria.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
			!IS_DERIVED, IS_ORDERED);
		// Transient, with Field.sortCriteria as the containing side.
		initEReference(getSortCriteria_ShowingField(), this.getField(), this.getField_SortCriteria(), "showingField", null, 0, 1, SortCriteria.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
			!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A required containment whose opposite is Field.criteria, so each SortCriteria owns the
		// Field it sorts on.
		initEReference(getSortCriteria_SortField(), this.getField(), this.getField_Criteria(), "sortField", null, 1, 1, SortCriteria.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
			!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete, with no features beyond ParameterField's.
		initEClass(globalParameterEClass, GlobalParameter.class, "GlobalParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(regularFormatterEClass, RegularFormatter.class, "RegularFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// style uses FormatterStyle and custom is a String, both without defaults.
		initEAttribute(getRegularFormatter_Style(), this.getFormatterStyle(), "style", null, 0, 1, RegularFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getRegularFormatter_Custom(), this.getString(), "custom", null, 0, 1, RegularFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(numberFormatterEClass, NumberFormatter.class, "NumberFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// The name string starts with a capital I, and that string is the key in saved data.
		initEAttribute(getNumberFormatter_IncludeThousandSeparator(), this.getBoolean(), "IncludeThousandSeparator", null, 0, 1, NumberFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(integerFormatterEClass, IntegerFormatter.class, "IntegerFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(decimalFormatterEClass, DecimalFormatter.class, "DecimalFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// decimalPlace is an Integer with no default.
		initEAttribute(getDecimalFormatter_DecimalPlace(), this.getInteger(), "decimalPlace", null, 0, 1, DecimalFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(percentageFormatterEClass, PercentageFormatter.class, "PercentageFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// applySymbol is a Boolean with no default.
		initEAttribute(getPercentageFormatter_ApplySymbol(), this.getBoolean(), "applySymbol", null, 0, 1, PercentageFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(currencyFormatterEClass, CurrencyFormatter.class, "CurrencyFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Four features with no defaults: three Booleans and a String currencyPath.
		initEAttribute(getCurrencyFormatter_ApplySymbol(), this.getBoolean(), "applySymbol", null, 0, 1, CurrencyFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCurrencyFormatter_ApplyISOCode(), this.getBoolean(), "applyISOCode", null, 0, 1, CurrencyFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCurrencyFormatter_UseDefaultDecimalPlaces(), this.getBoolean(), "useDefaultDecimalPlaces", null, 0, 1, CurrencyFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCurrencyFormatter_CurrencyPath(), this.getString(), "currencyPath", null, 0, 1, CurrencyFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(booleanFormatterEClass, BooleanFormatter.class, "BooleanFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(dateFormatterEClass, DateFormatter.class, "DateFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(timeFormatterEClass, TimeFormatter.class, "TimeFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(durationFormatterEClass, DurationFormatter.class, "DurationFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// removeZeros is a Boolean with no default.
		initEAttribute(getDurationFormatter_RemoveZeros(), this.getBoolean(), "removeZeros", null, 0, 1, DurationFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Typed by the Normalization enum.
		initEAttribute(getDurationFormatter_Normalize(), this.getNormalization(), "normalize", null, 0, 1, DurationFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(dateTimeFormatterEClass, DateTimeFormatter.class, "DateTimeFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A second FormatterStyle value beside the inherited style.
		initEAttribute(getDateTimeFormatter_SecondaryStyle(), this.getFormatterStyle(), "secondaryStyle", null, 0, 1, DateTimeFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// getDateStyle and getTimeStyle return FormatterStyle values.
		addEOperation(dateTimeFormatterEClass, this.getFormatterStyle(), "getDateStyle"); //$NON-NLS-1$

		addEOperation(dateTimeFormatterEClass, this.getFormatterStyle(), "getTimeStyle"); //$NON-NLS-1$

		// Converter is concrete with no features of its own.
		initEClass(converterEClass, Converter.class, "Converter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(linearConverterEClass, LinearConverter.class, "LinearConverter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Default literal "1", read through the Double data type as 1.0.
		initEAttribute(getLinearConverter_Scale(), this.getDouble(), "scale", "1", 0, 1, LinearConverter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// Typed by LinearConverterType, with no default literal.
		initEAttribute(getLinearConverter_ConverterType(), this.getLinearConverterType(), "converterType", null, 0, 1, LinearConverter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(customFormatterEClass, CustomFormatter.class, "CustomFormatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Three String attributes with no defaults.
		initEAttribute(getCustomFormatter_SyleName(), this.getString(), "syleName", null, 0, 1, CustomFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCustomFormatter_PrimaryFormatString(), this.getString(), "primaryFormatString", null, 0, 1, CustomFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCustomFormatter_SecondaryFormatString(), this.getString(), "secondaryFormatString", null, 0, 1, CustomFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A containment list of FieldMaps without an opposite.
		initEReference(getCustomFormatter_FieldMaps(), this.getFieldMap(), null, "fieldMaps", null, 0, -1, CustomFormatter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(fieldMapEClass, FieldMap.class, "FieldMap", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFieldMap_FieldName(), this.getString(), "fieldName", null, 0, 1, FieldMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A required containment without an opposite.
		initEReference(getFieldMap_Field(), this.getField(), null, "field", null, 1, 1, FieldMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Concrete with no features of its own.
		initEClass(formatterEClass, Formatter.class, "Formatter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(formattableFieldEClass, FormattableField.class, "FormattableField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// A single-valued containment without an opposite.
		initEReference(getFormattableField_Formatter(), this.getFormatter(), null, "formatter", null, 0, 1, FormattableField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// A single-valued containment without an opposite.
		initEReference(getFormattableField_Converter(), this.getConverter(), null, "converter", null, 0, 1, FormattableField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(calculationEEnum, Calculation.class, "Calculation"); //$NON-NLS-1$
		// Literals are added in the order given, which becomes their order in the enum's literal
		// list. Each literal's name and value come from the Java class.
		addEEnumLiteral(calculationEEnum, Calculation.NOTHING_LITERAL);
		addEEnumLiteral(calculationEEnum, Calculation.COUNT_LITERAL);
		addEEnumLiteral(calculationEEnum, Calculation.SUM_LITERAL);
		addEEnumLiteral(calculationEEnum, Calculation.AVERAGE_LITERAL);
		addEEnumLiteral(calculationEEnum, Calculation.LOWEST_LITERAL);
		addEEnumLiteral(calculationEEnum, Calculation.HIGHEST_LITERAL);

		initEEnum(dataTypeEEnum, DataType.class, "DataType"); //$NON-NLS-1$
		// DataType has seventeen literals; Field.fieldClass is typed by it.
		addEEnumLiteral(dataTypeEEnum, DataType.OBJECT_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.BOOLEAN_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.BYTE_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.DATE_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.DOUBLE_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.FLOAT_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.INTEGER_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.INPUTSTREAM_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.LONG_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.SHORT_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.STRING_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.IMAGEURL_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.SVGSRC_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.COMPLEX_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.TIME_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.DURATION_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.DATETIME_LITERAL);

		initEEnum(directionEEnum, Direction.class, "Direction"); //$NON-NLS-1$
		// Direction's two literals serve both Line.direction and Legend.direction.
		addEEnumLiteral(directionEEnum, Direction.HORIZONITAL_LITERAL);
		addEEnumLiteral(directionEEnum, Direction.VERTICAL_LITERAL);

		initEEnum(fillEEnum, Fill.class, "Fill"); //$NON-NLS-1$
		// Fill has a single literal.
		addEEnumLiteral(fillEEnum, Fill.SOLID_LITERAL);

		initEEnum(hAlignEEnum, HAlign.class, "HAlign"); //$NON-NLS-1$
		// HAlign types Image.hAlign.
		addEEnumLiteral(hAlignEEnum, HAlign.LEFT_LITERAL);
		addEEnumLiteral(hAlignEEnum, HAlign.CENTER_LITERAL);
		addEEnumLiteral(hAlignEEnum, HAlign.RIGHT_LITERAL);
		addEEnumLiteral(hAlignEEnum, HAlign.NAME_LITERAL);

		initEEnum(lineSpacingEEnum, LineSpacing.class, "LineSpacing"); //$NON-NLS-1$
		addEEnumLiteral(lineSpacingEEnum, LineSpacing.SINGLE_LITERAL);
		addEEnumLiteral(lineSpacingEEnum, LineSpacing.F1_12_LITERAL);
		addEEnumLiteral(lineSpacingEEnum, LineSpacing.DOUBLE_LITERAL);

		initEEnum(modeEEnum, Mode.class, "Mode"); //$NON-NLS-1$
		addEEnumLiteral(modeEEnum, Mode.OPAQUE_LITERAL);
		addEEnumLiteral(modeEEnum, Mode.TRANSPARENT_LITERAL);

		initEEnum(orientationEEnum, Orientation.class, "Orientation"); //$NON-NLS-1$
		// Orientation types ReportPage.orientation.
		addEEnumLiteral(orientationEEnum, Orientation.LANDSCAPE_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.PORTRAIT_LITERAL);

		initEEnum(penEEnum, Pen.class, "Pen"); //$NON-NLS-1$
		addEEnumLiteral(penEEnum, Pen.NONE_LITERAL);
		addEEnumLiteral(penEEnum, Pen.THIN_LITERAL);
		addEEnumLiteral(penEEnum, Pen.ONE_POINT_LITERAL);
		addEEnumLiteral(penEEnum, Pen.TWO_POINTS_LITERAL);
		addEEnumLiteral(penEEnum, Pen.FOUR_POINTS_LITERAL);
		addEEnumLiteral(penEEnum, Pen.DOTTED_LITERAL);

		initEEnum(positionTypeEEnum, PositionType.class, "PositionType"); //$NON-NLS-1$
		addEEnumLiteral(positionTypeEEnum, PositionType.FLOAT_LITERAL);
		addEEnumLiteral(positionTypeEEnum, PositionType.FIXRELATIVETOTOP_LITERAL);
		addEEnumLiteral(positionTypeEEnum, PositionType.FIXRELATIVETOBOTTOM_LITERAL);

		initEEnum(printOrderEEnum, PrintOrder.class, "PrintOrder"); //$NON-NLS-1$
		addEEnumLiteral(printOrderEEnum, PrintOrder.HORIZONTAL_LITERAL);
		addEEnumLiteral(printOrderEEnum, PrintOrder.VERTICAL_LITERAL);

		initEEnum(reportStatusEEnum, ReportStatus.class, "ReportStatus"); //$NON-NLS-1$
		// ReportStatus types Report.status, which has no default literal.
		addEEnumLiteral(reportStatusEEnum, ReportStatus.WORKING_LITERAL);
		addEEnumLiteral(reportStatusEEnum, ReportStatus.FINISHED_LITERAL);

		initEEnum(reportTypeEEnum, ReportType.class, "ReportType"); //$NON-NLS-1$
		// ReportType must include the literal that Report.reportType names as its default.
		addEEnumLiteral(reportTypeEEnum, ReportType.STANDARD_LITERAL);
		addEEnumLiteral(reportTypeEEnum, ReportType.TABULAR_LITERAL);
		addEEnumLiteral(reportTypeEEnum, ReportType.MASTER_LITERAL);

		initEEnum(resetTypeEEnum, ResetType.class, "ResetType"); //$NON-NLS-1$
		addEEnumLiteral(resetTypeEEnum, ResetType.NONE_LITERAL);
		addEEnumLiteral(resetTypeEEnum, ResetType.REPORT_LITERAL);
		addEEnumLiteral(resetTypeEEnum, ResetType.PAGE_LITERAL);
		addEEnumLiteral(resetTypeEEnum, ResetType.COLUMN_LITERAL);
		addEEnumLiteral(resetTypeEEnum, ResetType.GROUP_LITERAL);

		initEEnum(scaleImageEEnum, ScaleImage.class, "ScaleImage"); //$NON-NLS-1$
		// ScaleImage types Image.scaleImage.
		addEEnumLiteral(scaleImageEEnum, ScaleImage.CLIP_LITERAL);
		addEEnumLiteral(scaleImageEEnum, ScaleImage.FILLFRAME_LITERAL);
		addEEnumLiteral(scaleImageEEnum, ScaleImage.RETAINSHAPE_LITERAL);

		initEEnum(stretchTypeEEnum, StretchType.class, "StretchType"); //$NON-NLS-1$
		addEEnumLiteral(stretchTypeEEnum, StretchType.NO_STRETCH_LITERAL);
		addEEnumLiteral(stretchTypeEEnum, StretchType.RELATIVETOTALLESTOBJECT_LITERAL);
		addEEnumLiteral(stretchTypeEEnum, StretchType.RELATIVETOBANDHEIGHT_LITERAL);

		initEEnum(textAlignEEnum, TextAlign.class, "TextAlign"); //$NON-NLS-1$
		// TextAlign must include LEFT, the default of TextElement.horizontalAlignment.
		addEEnumLiteral(textAlignEEnum, TextAlign.LEFT_LITERAL);
		addEEnumLiteral(textAlignEEnum, TextAlign.RIGHT_LITERAL);
		addEEnumLiteral(textAlignEEnum, TextAlign.CENTER_LITERAL);

		initEEnum(vAlignEEnum, VAlign.class, "VAlign"); //$NON-NLS-1$
		// VAlign types both Image.vAlign and TextElement.verticalAlignment.
		addEEnumLiteral(vAlignEEnum, VAlign.TOP_LITERAL);
		addEEnumLiteral(vAlignEEnum, VAlign.MIDDLE_LITERAL);
		addEEnumLiteral(vAlignEEnum, VAlign.BOTTOM_LITERAL);

		initEEnum(whenNoDataTypeEEnum, WhenNoDataType.class, "WhenNoDataType"); //$NON-NLS-1$
		addEEnumLiteral(whenNoDataTypeEEnum, WhenNoDataType.NO_PAGES_LITERAL);
		addEEnumLiteral(whenNoDataTypeEEnum, WhenNoDataType.BLANK_PAGE_LITERAL);
		addEEnumLiteral(whenNoDataTypeEEnum, WhenNoDataType.ALL_SECTIONS_NO_DETAIL_LITERAL);

		initEEnum(lineStyleEEnum, LineStyle.class, "LineStyle"); //$NON-NLS-1$
		// LineStyle types Border.lineStyle.
		addEEnumLiteral(lineStyleEEnum, LineStyle.DASH_LITERAL);
		addEEnumLiteral(lineStyleEEnum, LineStyle.DASHDOT_LITERAL);
		addEEnumLiteral(lineStyleEEnum, LineStyle.DASHDOTDOT_LITERAL);
		addEEnumLiteral(lineStyleEEnum, LineStyle.DOT_LITERAL);
		addEEnumLiteral(lineStyleEEnum, LineStyle.SOLID_LITERAL);

		initEEnum(sortingMethodEEnum, SortingMethod.class, "SortingMethod"); //$NON-NLS-1$
		// SortingMethod types PieChart.sortingMethod and SortCriteria.sortingMethod.
		addEEnumLiteral(sortingMethodEEnum, SortingMethod.DATA_ORDER_LITERAL);
		addEEnumLiteral(sortingMethodEEnum, SortingMethod.ASCENDING_CS_LITERAL);
		addEEnumLiteral(sortingMethodEEnum, SortingMethod.DESCENDING_CS_LITERAL);
		addEEnumLiteral(sortingMethodEEnum, SortingMethod.ASCENDING_NCS_LITERAL);
		addEEnumLiteral(sortingMethodEEnum, SortingMethod.DESCENDING_NCS_LITERAL);

		initEEnum(thresholdEEnum, Threshold.class, "Threshold"); //$NON-NLS-1$
		// Threshold types PieChart.threshold.
		addEEnumLiteral(thresholdEEnum, Threshold.SLICE_CUT_OFF_LITERAL);
		addEEnumLiteral(thresholdEEnum, Threshold.PERCENTILE_LITERAL);

		initEEnum(locationEEnum, Location.class, "Location"); //$NON-NLS-1$
		// Location types Legend.location.
		addEEnumLiteral(locationEEnum, Location.NORTH_EAST_LITERAL);
		addEEnumLiteral(locationEEnum, Location.NORTH_LITERAL);
		addEEnumLiteral(locationEEnum, Location.NORTH_WEST_LITERAL);
		addEEnumLiteral(locationEEnum, Location.EAST_LITERAL);
		addEEnumLiteral(locationEEnum, Location.WEST_LITERAL);
		addEEnumLiteral(locationEEnum, Location.SOUTH_EAST_LITERAL);
		addEEnumLiteral(locationEEnum, Location.SOUTH_LITERAL);
		addEEnumLiteral(locationEEnum, Location.SOUTH_WEST_LITERAL);

		initEEnum(summaryMethodEEnum, SummaryMethod.class, "SummaryMethod"); //$NON-NLS-1$
		// SummaryMethod types SummaryField.summaryType.
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.MINIMUM_LITERAL);
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.MAXIMUM_LITERAL);
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.AVERAGE_LITERAL);
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.SUM_LITERAL);
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.COUNT_LITERAL);
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.DISTINCT_COUNT_LITERAL);
		addEEnumLiteral(summaryMethodEEnum, SummaryMethod.STANDARD_DEVIATION_LITERAL);

		initEEnum(paperSizeTypeEEnum, PaperSizeType.class, "PaperSizeType"); //$NON-NLS-1$
		// PaperSizeType types ReportContainer.paperSizeType.
		addEEnumLiteral(paperSizeTypeEEnum, PaperSizeType.STANDARD_LITERAL);
		addEEnumLiteral(paperSizeTypeEEnum, PaperSizeType.CUSTOM_LITERAL);

		initEEnum(rowTypeEEnum, RowType.class, "RowType"); //$NON-NLS-1$
		// RowType must include DETAIL, the default of Row.rowType.
		addEEnumLiteral(rowTypeEEnum, RowType.HEADER_LITERAL);
		addEEnumLiteral(rowTypeEEnum, RowType.DETAIL_LITERAL);
		addEEnumLiteral(rowTypeEEnum, RowType.FOOTER_LITERAL);

		initEEnum(headingNumberingStyleEEnum, HeadingNumberingStyle.class, "HeadingNumberingStyle"); //$NON-NLS-1$
		// HeadingNumberingStyle must include NONE, the default of TextElement.numberingStyle.
		addEEnumLiteral(headingNumberingStyleEEnum, HeadingNumberingStyle.BULLET_LITERAL);
		addEEnumLiteral(headingNumberingStyleEEnum, HeadingNumberingStyle.NUMBER_LITERAL);
		addEEnumLiteral(headingNumberingStyleEEnum, HeadingNumberingStyle.NONE_LITERAL);

		initEEnum(formatterStyleEEnum, FormatterStyle.class, "FormatterStyle"); //$NON-NLS-1$
		// FormatterStyle has twenty-two literals covering all formatter kinds. It types
		// RegularFormatter.style, DateTimeFormatter.secondaryStyle and the getDateStyle and
		// getTimeStyle operations.
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.CUSTOM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_BRACKET_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BOOLEAN_CUSTOM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BOOLEAN_TRUE_FALSE_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BOOLEAN_TF_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BOOLEAN_YES_NO_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.BOOLEAN_YN_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DATE_CUSTOM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DATE_SHORT_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DATE_MEDIUM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DATE_LONG_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DATE_FULL_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.TIME_CUSTOM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.TIME_SHORT_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.TIME_MEDIUM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.TIME_LONG_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.TIME_FULL_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DATE_TIME_CUSTOM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DURATION_CUSTOM_FORMAT_LITERAL);
		addEEnumLiteral(formatterStyleEEnum, FormatterStyle.DURATION_DEFAULT_LITERAL);

		initEEnum(linearConverterTypeEEnum, LinearConverterType.class, "LinearConverterType"); //$NON-NLS-1$
		// LinearConverterType types LinearConverter.converterType.
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.CUSTOM_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.YEAR_TO_MILLISECOND_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.MONTH_TO_MILLISECOND_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.DAY_TO_MILLISECOND_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.HOUR_TO_MILLISECOND_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.MINUTE_TO_MILLISECOND_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.SECOND_TO_MILLISECOND_LITERAL);
		addEEnumLiteral(linearConverterTypeEEnum, LinearConverterType.MILLISECOND_TO_MILLISECOND_LITERAL);

		initEEnum(normalizationEEnum, Normalization.class, "Normalization"); //$NON-NLS-1$
		// Normalization types DurationFormatter.normalize.
		addEEnumLiteral(normalizationEEnum, Normalization.ISO_LITERAL);
		addEEnumLiteral(normalizationEEnum, Normalization.YEARS_LITERAL);
		addEEnumLiteral(normalizationEEnum, Normalization.MONTHS_LITERAL);
		addEEnumLiteral(normalizationEEnum, Normalization.DAYS_LITERAL);
		addEEnumLiteral(normalizationEEnum, Normalization.HOURS_LITERAL);
		addEEnumLiteral(normalizationEEnum, Normalization.MINUTES_LITERAL);
		addEEnumLiteral(normalizationEEnum, Normalization.SECONDS_LITERAL);

		// Initialize data types
		initEDataType(booleanEDataType, Boolean.class, "Boolean", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Each data type maps a Java class that is not generated from this model. IS_SERIALIZABLE
		// lets attribute values of that type be written to resources as strings, with the
		// conversion done by the package's factory.
		initEDataType(colorEDataType, Color.class, "Color", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Date wraps java.util.Date and types Report.DateCreated and lastDateModified.
		initEDataType(dateEDataType, Date.class, "Date", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(doubleEDataType, Double.class, "Double", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(floatEDataType, Float.class, "Float", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(integerEDataType, Integer.class, "Integer", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(objectEDataType, Object.class, "Object", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(stringEDataType, String.class, "String", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Vector wraps java.util.Vector.
		initEDataType(vectorEDataType, Vector.class, "Vector", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// SVG wraps the diagram subpackage's SVGDocument class.
		initEDataType(svgEDataType, SVGDocument.class, "SVG", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// EList wraps the EMF list interface and is used only as an operation result or parameter
		// type here.
		initEDataType(eListEDataType, EList.class, "EList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource("http:///com/ibm/btools/report/model.ecore"); //$NON-NLS-1$
	}

} //ModelPackageImpl
