/*
 * Builds report model objects and converts model data type values to and from text. create maps
 * each class ID of ModelPackage to a fresh instance of the matching Impl class. createFromString
 * maps stored text to enum values or to a java.awt.Color, and convertToString writes colours as
 * hex while handing every other type to EFactoryImpl. All three dispatch on the classifier ID that
 * ModelPackage assigns, so a new class or data type needs a case in the right switch as well as
 * its own method. The factory keeps no state of its own, and getModelPackage only casts the
 * package that EFactoryImpl holds.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.AreaChart;
import com.ibm.btools.report.model.BarChart;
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
import com.ibm.btools.report.model.FieldMap;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.Fill;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.FormattableField;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.GlobalParameter;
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
import com.ibm.btools.report.model.Threshold;
import com.ibm.btools.report.model.TimeFormatter;
import com.ibm.btools.report.model.VAlign;
import com.ibm.btools.report.model.VerticalFlowReportElement;
import com.ibm.btools.report.model.WhenNoDataType;

import java.awt.Color;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {

	/**
	 * Interned string constant carrying a licence notice. No method of the factory reads it, so it
	 * has no effect on creation or conversion.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

	/**
	 * Creates an instance of the factory.
	 */
	public ModelFactoryImpl() {
		// Nothing needs initialising. The class declares no instance fields, and its link to its
		// package lives in EFactoryImpl, where getModelPackage reads it.
		super();
	}

	/**
	 * Creates an instance of the specified class. Loading a resource creates
	 * its objects through this method.
	 */
	public EObject create(EClass eClass) {
		// Classifier IDs are numbered per EPackage, so the caller must pass an EClass of
		// ModelPackage; an ID from another package would still be matched against these constants.
		// Every case calls the create method for that class and so returns a new object, never a
		// shared one.
		switch (eClass.getClassifierID()) {
			case ModelPackage.DATA_FIELD: return createDataField();
			case ModelPackage.ELLIPSE: return createEllipse();
			case ModelPackage.FIELD_TEXT: return createFieldText();
			case ModelPackage.FONT: return createFont();
			case ModelPackage.IMAGE: return createImage();
			case ModelPackage.LINE: return createLine();
			case ModelPackage.PAGE_FOOTER: return createPageFooter();
			case ModelPackage.PAGE_HEADER: return createPageHeader();
			case ModelPackage.PARAMETER_FIELD: return createParameterField();
			case ModelPackage.RECTANGLE: return createRectangle();
			case ModelPackage.REPORT: return createReport();
			case ModelPackage.REPORT_CONTAINER: return createReportContainer();
			case ModelPackage.REPORT_MODEL: return createReportModel();
			case ModelPackage.SPECIAL_FIELD: return createSpecialField();
			case ModelPackage.STATIC_TEXT: return createStaticText();
			case ModelPackage.REPORT_CONTEXT: return createReportContext();
			case ModelPackage.CELL: return createCell();
			case ModelPackage.BORDER: return createBorder();
			case ModelPackage.PIE_CHART: return createPieChart();
			case ModelPackage.BAR_CHART: return createBarChart();
			case ModelPackage.LEGEND: return createLegend();
			// LEGEND_ORIENTATION is a class and gets a LegendOrientationImpl. ORIENTATION, handled
			// in createFromString, is a separate data type parsed from text.
			case ModelPackage.LEGEND_ORIENTATION: return createLegendOrientation();
			case ModelPackage.SERIES: return createSeries();
			case ModelPackage.SUB_REPORT: return createSubReport();
			case ModelPackage.LINE_CHART: return createLineChart();
			case ModelPackage.AREA_CHART: return createAreaChart();
			case ModelPackage.SUMMARY_FIELD: return createSummaryField();
			// IDENTIFIABLE_OBJECT, REPORT_ELEMENT, VERTICAL_FLOW_REPORT_ELEMENT,
			// REGULAR_FORMATTER, NUMBER_FORMATTER, CONVERTER, FORMATTER and FORMATTABLE_FIELD all
			// have cases here, so create accepts each of them directly and builds a plain instance
			// of it.
			case ModelPackage.IDENTIFIABLE_OBJECT: return createIdentifiableObject();
			case ModelPackage.TABLE: return createTable();
			case ModelPackage.ROW: return createRow();
			case ModelPackage.COLUMN: return createColumn();
			case ModelPackage.REPORT_PAGE: return createReportPage();
			case ModelPackage.PAGE_DETAIL: return createPageDetail();
			case ModelPackage.GROUP: return createGroup();
			case ModelPackage.PAGE_BREAK: return createPageBreak();
			case ModelPackage.PAGE_LEFT: return createPageLeft();
			case ModelPackage.PAGE_RIGHT: return createPageRight();
			case ModelPackage.TABLE_OF_CONTENT: return createTableOfContent();
			case ModelPackage.TOC_HEADING: return createTOCHeading();
			case ModelPackage.REPORT_ELEMENT: return createReportElement();
			case ModelPackage.VERTICAL_FLOW_REPORT_ELEMENT: return createVerticalFlowReportElement();
			case ModelPackage.REPORT_MASTER: return createReportMaster();
			case ModelPackage.SORT_CRITERIA: return createSortCriteria();
			case ModelPackage.GLOBAL_PARAMETER: return createGlobalParameter();
			case ModelPackage.REGULAR_FORMATTER: return createRegularFormatter();
			case ModelPackage.NUMBER_FORMATTER: return createNumberFormatter();
			case ModelPackage.INTEGER_FORMATTER: return createIntegerFormatter();
			case ModelPackage.DECIMAL_FORMATTER: return createDecimalFormatter();
			case ModelPackage.PERCENTAGE_FORMATTER: return createPercentageFormatter();
			case ModelPackage.CURRENCY_FORMATTER: return createCurrencyFormatter();
			case ModelPackage.BOOLEAN_FORMATTER: return createBooleanFormatter();
			case ModelPackage.DATE_FORMATTER: return createDateFormatter();
			case ModelPackage.TIME_FORMATTER: return createTimeFormatter();
			case ModelPackage.DURATION_FORMATTER: return createDurationFormatter();
			case ModelPackage.DATE_TIME_FORMATTER: return createDateTimeFormatter();
			// CONVERTER and LINEAR_CONVERTER each get their own Impl. The LINEAR_CONVERTER_TYPE
			// enum with a similar name is parsed separately in createFromString.
			case ModelPackage.CONVERTER: return createConverter();
			case ModelPackage.LINEAR_CONVERTER: return createLinearConverter();
			case ModelPackage.CUSTOM_FORMATTER: return createCustomFormatter();
			case ModelPackage.FIELD_MAP: return createFieldMap();
			case ModelPackage.FORMATTER: return createFormatter();
			case ModelPackage.FORMATTABLE_FIELD: return createFormattableField();
			// Reached for any class ID without a case, for example a class added to ModelPackage
			// but not to this switch. The message gives the class name only, not its package.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Creates a value of the enum or data type from its string form, as read from a resource.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Uses the same per-package ID dispatch as create, here for data types. Each enum type
		// goes to its createXFromString method and COLOR goes to createColorFromString. The enum
		// cases hand back a value held by the enum type rather than building a new object, and the
		// order of the cases does not matter because each ID selects exactly one.
		switch (eDataType.getClassifierID()) {
			case ModelPackage.CALCULATION:
				return createCalculationFromString(eDataType, initialValue);
			case ModelPackage.DATA_TYPE:
				return createDataTypeFromString(eDataType, initialValue);
			case ModelPackage.DIRECTION:
				return createDirectionFromString(eDataType, initialValue);
			case ModelPackage.FILL:
				return createFillFromString(eDataType, initialValue);
			case ModelPackage.H_ALIGN:
				return createHAlignFromString(eDataType, initialValue);
			case ModelPackage.LINE_SPACING:
				return createLineSpacingFromString(eDataType, initialValue);
			case ModelPackage.MODE:
				return createModeFromString(eDataType, initialValue);
			case ModelPackage.ORIENTATION:
				return createOrientationFromString(eDataType, initialValue);
			case ModelPackage.PEN:
				return createPenFromString(eDataType, initialValue);
			case ModelPackage.POSITION_TYPE:
				return createPositionTypeFromString(eDataType, initialValue);
			case ModelPackage.PRINT_ORDER:
				return createPrintOrderFromString(eDataType, initialValue);
			case ModelPackage.REPORT_STATUS:
				return createReportStatusFromString(eDataType, initialValue);
			case ModelPackage.REPORT_TYPE:
				return createReportTypeFromString(eDataType, initialValue);
			case ModelPackage.RESET_TYPE:
				return createResetTypeFromString(eDataType, initialValue);
			case ModelPackage.SCALE_IMAGE:
				return createScaleImageFromString(eDataType, initialValue);
			case ModelPackage.STRETCH_TYPE:
				return createStretchTypeFromString(eDataType, initialValue);
			case ModelPackage.TEXT_ALIGN:
				return createTextAlignFromString(eDataType, initialValue);
			case ModelPackage.V_ALIGN:
				return createVAlignFromString(eDataType, initialValue);
			case ModelPackage.WHEN_NO_DATA_TYPE:
				return createWhenNoDataTypeFromString(eDataType, initialValue);
			case ModelPackage.LINE_STYLE:
				return createLineStyleFromString(eDataType, initialValue);
			case ModelPackage.SORTING_METHOD:
				return createSortingMethodFromString(eDataType, initialValue);
			case ModelPackage.THRESHOLD:
				return createThresholdFromString(eDataType, initialValue);
			case ModelPackage.LOCATION:
				return createLocationFromString(eDataType, initialValue);
			case ModelPackage.SUMMARY_METHOD:
				return createSummaryMethodFromString(eDataType, initialValue);
			case ModelPackage.PAPER_SIZE_TYPE:
				return createPaperSizeTypeFromString(eDataType, initialValue);
			case ModelPackage.ROW_TYPE:
				return createRowTypeFromString(eDataType, initialValue);
			case ModelPackage.HEADING_NUMBERING_STYLE:
				return createHeadingNumberingStyleFromString(eDataType, initialValue);
			case ModelPackage.FORMATTER_STYLE:
				return createFormatterStyleFromString(eDataType, initialValue);
			case ModelPackage.LINEAR_CONVERTER_TYPE:
				return createLinearConverterTypeFromString(eDataType, initialValue);
			case ModelPackage.NORMALIZATION:
				return createNormalizationFromString(eDataType, initialValue);
			// COLOR is the only type in this switch that is not an enum. Its text is decoded into
			// a java.awt.Color.
			case ModelPackage.COLOR:
				return createColorFromString(eDataType, initialValue);
			default:
				// Unlike create, an unlisted ID does not throw here but falls back to
				// EFactoryImpl's own conversion.
				return super.createFromString(eDataType, initialValue);
		}
	}

	/**
	 * Returns the string form of a colour, as written to a resource; enum values are written by
	 * EFactoryImpl as their literal.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// COLOR is the only data type this class writes itself. A colour therefore round-trips
		// through convertColorToString and createColorFromString: pure blue is written as #0000FF
		// and read back as red 0, green 0, blue 255.
		if (eDataType.getClassifierID() == ModelPackage.COLOR)
			return convertColorToString(eDataType, instanceValue);
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Each createX method for a class, from here to createFormattableField, builds a new Impl on
	 * every call with no caching, and the factory sets none of its features. create depends on
	 * this to hand out distinct objects.
	 */
	public DataField createDataField() {
		DataFieldImpl dataField = new DataFieldImpl();
		return dataField;
	}

	public Ellipse createEllipse() {
		EllipseImpl ellipse = new EllipseImpl();
		return ellipse;
	}

	public FieldText createFieldText() {
		FieldTextImpl fieldText = new FieldTextImpl();
		return fieldText;
	}

	public Font createFont() {
		FontImpl font = new FontImpl();
		return font;
	}

	public Image createImage() {
		ImageImpl image = new ImageImpl();
		return image;
	}

	public Line createLine() {
		LineImpl line = new LineImpl();
		return line;
	}

	public PageFooter createPageFooter() {
		PageFooterImpl pageFooter = new PageFooterImpl();
		return pageFooter;
	}

	public PageHeader createPageHeader() {
		PageHeaderImpl pageHeader = new PageHeaderImpl();
		return pageHeader;
	}

	public ParameterField createParameterField() {
		ParameterFieldImpl parameterField = new ParameterFieldImpl();
		return parameterField;
	}

	public Rectangle createRectangle() {
		RectangleImpl rectangle = new RectangleImpl();
		return rectangle;
	}

	public Report createReport() {
		ReportImpl report = new ReportImpl();
		return report;
	}

	public ReportContainer createReportContainer() {
		ReportContainerImpl reportContainer = new ReportContainerImpl();
		return reportContainer;
	}

	public ReportModel createReportModel() {
		ReportModelImpl reportModel = new ReportModelImpl();
		return reportModel;
	}

	public SpecialField createSpecialField() {
		SpecialFieldImpl specialField = new SpecialFieldImpl();
		return specialField;
	}

	public StaticText createStaticText() {
		StaticTextImpl staticText = new StaticTextImpl();
		return staticText;
	}

	public ReportContext createReportContext() {
		ReportContextImpl reportContext = new ReportContextImpl();
		return reportContext;
	}

	public Cell createCell() {
		CellImpl cell = new CellImpl();
		return cell;
	}

	public Border createBorder() {
		BorderImpl border = new BorderImpl();
		return border;
	}

	public PieChart createPieChart() {
		PieChartImpl pieChart = new PieChartImpl();
		return pieChart;
	}

	public BarChart createBarChart() {
		BarChartImpl barChart = new BarChartImpl();
		return barChart;
	}

	public Legend createLegend() {
		LegendImpl legend = new LegendImpl();
		return legend;
	}

	public LegendOrientation createLegendOrientation() {
		LegendOrientationImpl legendOrientation = new LegendOrientationImpl();
		return legendOrientation;
	}

	public Series createSeries() {
		SeriesImpl series = new SeriesImpl();
		return series;
	}

	public SubReport createSubReport() {
		SubReportImpl subReport = new SubReportImpl();
		return subReport;
	}

	public LineChart createLineChart() {
		LineChartImpl lineChart = new LineChartImpl();
		return lineChart;
	}

	public AreaChart createAreaChart() {
		AreaChartImpl areaChart = new AreaChartImpl();
		return areaChart;
	}

	public SummaryField createSummaryField() {
		SummaryFieldImpl summaryField = new SummaryFieldImpl();
		return summaryField;
	}

	/**
	 * No id is assigned here. Commands that need one, such as
	 * AddTimeFormatterToFormattableFieldRPTCmd, set it themselves through setUid.
	 */
	public IdentifiableObject createIdentifiableObject() {
		IdentifiableObjectImpl identifiableObject = new IdentifiableObjectImpl();
		return identifiableObject;
	}

	public Table createTable() {
		TableImpl table = new TableImpl();
		return table;
	}

	public Row createRow() {
		RowImpl row = new RowImpl();
		return row;
	}

	public Column createColumn() {
		ColumnImpl column = new ColumnImpl();
		return column;
	}

	public ReportPage createReportPage() {
		ReportPageImpl reportPage = new ReportPageImpl();
		return reportPage;
	}

	public PageDetail createPageDetail() {
		PageDetailImpl pageDetail = new PageDetailImpl();
		return pageDetail;
	}

	public Group createGroup() {
		GroupImpl group = new GroupImpl();
		return group;
	}

	public PageBreak createPageBreak() {
		PageBreakImpl pageBreak = new PageBreakImpl();
		return pageBreak;
	}

	public PageLeft createPageLeft() {
		PageLeftImpl pageLeft = new PageLeftImpl();
		return pageLeft;
	}

	public PageRight createPageRight() {
		PageRightImpl pageRight = new PageRightImpl();
		return pageRight;
	}

	public TableOfContent createTableOfContent() {
		TableOfContentImpl tableOfContent = new TableOfContentImpl();
		return tableOfContent;
	}

	public TOCHeading createTOCHeading() {
		TOCHeadingImpl tocHeading = new TOCHeadingImpl();
		return tocHeading;
	}

	public ReportElement createReportElement() {
		ReportElementImpl reportElement = new ReportElementImpl();
		return reportElement;
	}

	public VerticalFlowReportElement createVerticalFlowReportElement() {
		VerticalFlowReportElementImpl verticalFlowReportElement = new VerticalFlowReportElementImpl();
		return verticalFlowReportElement;
	}

	public ReportMaster createReportMaster() {
		ReportMasterImpl reportMaster = new ReportMasterImpl();
		return reportMaster;
	}

	public SortCriteria createSortCriteria() {
		SortCriteriaImpl sortCriteria = new SortCriteriaImpl();
		return sortCriteria;
	}

	public GlobalParameter createGlobalParameter() {
		GlobalParameterImpl globalParameter = new GlobalParameterImpl();
		return globalParameter;
	}

	public RegularFormatter createRegularFormatter() {
		RegularFormatterImpl regularFormatter = new RegularFormatterImpl();
		return regularFormatter;
	}

	public NumberFormatter createNumberFormatter() {
		NumberFormatterImpl numberFormatter = new NumberFormatterImpl();
		return numberFormatter;
	}

	public IntegerFormatter createIntegerFormatter() {
		IntegerFormatterImpl integerFormatter = new IntegerFormatterImpl();
		return integerFormatter;
	}

	public DecimalFormatter createDecimalFormatter() {
		DecimalFormatterImpl decimalFormatter = new DecimalFormatterImpl();
		return decimalFormatter;
	}

	public PercentageFormatter createPercentageFormatter() {
		PercentageFormatterImpl percentageFormatter = new PercentageFormatterImpl();
		return percentageFormatter;
	}

	public CurrencyFormatter createCurrencyFormatter() {
		CurrencyFormatterImpl currencyFormatter = new CurrencyFormatterImpl();
		return currencyFormatter;
	}

	public BooleanFormatter createBooleanFormatter() {
		BooleanFormatterImpl booleanFormatter = new BooleanFormatterImpl();
		return booleanFormatter;
	}

	public DateFormatter createDateFormatter() {
		DateFormatterImpl dateFormatter = new DateFormatterImpl();
		return dateFormatter;
	}

	public TimeFormatter createTimeFormatter() {
		TimeFormatterImpl timeFormatter = new TimeFormatterImpl();
		return timeFormatter;
	}

	public DurationFormatter createDurationFormatter() {
		DurationFormatterImpl durationFormatter = new DurationFormatterImpl();
		return durationFormatter;
	}

	public DateTimeFormatter createDateTimeFormatter() {
		DateTimeFormatterImpl dateTimeFormatter = new DateTimeFormatterImpl();
		return dateTimeFormatter;
	}

	public Converter createConverter() {
		ConverterImpl converter = new ConverterImpl();
		return converter;
	}

	public LinearConverter createLinearConverter() {
		LinearConverterImpl linearConverter = new LinearConverterImpl();
		return linearConverter;
	}

	public CustomFormatter createCustomFormatter() {
		CustomFormatterImpl customFormatter = new CustomFormatterImpl();
		return customFormatter;
	}

	public FieldMap createFieldMap() {
		FieldMapImpl fieldMap = new FieldMapImpl();
		return fieldMap;
	}

	/**
	 * Formatter has its own case in create and its own method. A plain Formatter can therefore
	 * exist alongside RegularFormatter, NumberFormatter and the other formatter classes above.
	 */
	public Formatter createFormatter() {
		FormatterImpl formatter = new FormatterImpl();
		return formatter;
	}

	/**
	 * Last of the class creators. A class added to ModelPackage needs a method like this and a
	 * case in create, otherwise create throws IllegalArgumentException for it.
	 */
	public FormattableField createFormattableField() {
		FormattableFieldImpl formattableField = new FormattableFieldImpl();
		return formattableField;
	}

	/**
	 * Every createXFromString method below follows this shape. The enum type's static get(String)
	 * looks up the text, and a null result means no value matched. That null becomes an
	 * IllegalArgumentException naming both the text and the data type, so unknown text is reported
	 * rather than stored as null.
	 */
	public Calculation createCalculationFromString(EDataType eDataType, String initialValue) {
		Calculation result = Calculation.get(initialValue);
		// The three NON-NLS markers cover the three string literals in the message, marking them
		// as not meant for translation.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public DataType createDataTypeFromString(EDataType eDataType, String initialValue) {
		DataType result = DataType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public Direction createDirectionFromString(EDataType eDataType, String initialValue) {
		Direction result = Direction.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public Fill createFillFromString(EDataType eDataType, String initialValue) {
		Fill result = Fill.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public HAlign createHAlignFromString(EDataType eDataType, String initialValue) {
		HAlign result = HAlign.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public LineSpacing createLineSpacingFromString(EDataType eDataType, String initialValue) {
		LineSpacing result = LineSpacing.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public Mode createModeFromString(EDataType eDataType, String initialValue) {
		Mode result = Mode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * Parses the ORIENTATION data type, which is unrelated to the LegendOrientation class that
	 * create builds. Unmatched text throws, as in the other parsers.
	 */
	public Orientation createOrientationFromString(EDataType eDataType, String initialValue) {
		Orientation result = Orientation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public Pen createPenFromString(EDataType eDataType, String initialValue) {
		Pen result = Pen.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public PositionType createPositionTypeFromString(EDataType eDataType, String initialValue) {
		PositionType result = PositionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public PrintOrder createPrintOrderFromString(EDataType eDataType, String initialValue) {
		PrintOrder result = PrintOrder.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public ReportStatus createReportStatusFromString(EDataType eDataType, String initialValue) {
		ReportStatus result = ReportStatus.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public ReportType createReportTypeFromString(EDataType eDataType, String initialValue) {
		ReportType result = ReportType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public ResetType createResetTypeFromString(EDataType eDataType, String initialValue) {
		ResetType result = ResetType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public ScaleImage createScaleImageFromString(EDataType eDataType, String initialValue) {
		ScaleImage result = ScaleImage.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public StretchType createStretchTypeFromString(EDataType eDataType, String initialValue) {
		StretchType result = StretchType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public TextAlign createTextAlignFromString(EDataType eDataType, String initialValue) {
		TextAlign result = TextAlign.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public VAlign createVAlignFromString(EDataType eDataType, String initialValue) {
		VAlign result = VAlign.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * Same rule for WHEN_NO_DATA_TYPE: get(String) either finds a value or the text is rejected
	 * with IllegalArgumentException. It is never swapped for a default.
	 */
	public WhenNoDataType createWhenNoDataTypeFromString(EDataType eDataType, String initialValue) {
		WhenNoDataType result = WhenNoDataType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public LineStyle createLineStyleFromString(EDataType eDataType, String initialValue) {
		LineStyle result = LineStyle.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public SortingMethod createSortingMethodFromString(EDataType eDataType, String initialValue) {
		SortingMethod result = SortingMethod.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public Threshold createThresholdFromString(EDataType eDataType, String initialValue) {
		Threshold result = Threshold.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public Location createLocationFromString(EDataType eDataType, String initialValue) {
		Location result = Location.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * SUMMARY_METHOD text is checked the same way. A value the enum does not know stops conversion
	 * with an exception that names the text.
	 */
	public SummaryMethod createSummaryMethodFromString(EDataType eDataType, String initialValue) {
		SummaryMethod result = SummaryMethod.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public PaperSizeType createPaperSizeTypeFromString(EDataType eDataType, String initialValue) {
		PaperSizeType result = PaperSizeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public RowType createRowTypeFromString(EDataType eDataType, String initialValue) {
		RowType result = RowType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public HeadingNumberingStyle createHeadingNumberingStyleFromString(EDataType eDataType, String initialValue) {
		HeadingNumberingStyle result = HeadingNumberingStyle.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * Parses FORMATTER_STYLE, an enum type, unlike the Formatter classes whose instances are
	 * created above.
	 */
	public FormatterStyle createFormatterStyleFromString(EDataType eDataType, String initialValue) {
		FormatterStyle result = FormatterStyle.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * Parses LINEAR_CONVERTER_TYPE, which is independent of the LinearConverter class that
	 * createLinearConverter builds.
	 */
	public LinearConverterType createLinearConverterTypeFromString(EDataType eDataType, String initialValue) {
		LinearConverterType result = LinearConverterType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * Last enum parser, reached only from the NORMALIZATION case. A new enum type needs both a
	 * method like this and a case in createFromString, or its text goes to EFactoryImpl instead.
	 */
	public Normalization createNormalizationFromString(EDataType eDataType, String initialValue) {
		Normalization result = Normalization.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * A colour is written as #RRGGBB.
	 */
	public Color createColorFromString(EDataType eDataType, String initialValue) {
		// Null text gives a null colour without calling decode. Color.decode reads the text as an
		// integer by Integer.decode rules, so #0000FF and 0x0000FF both give pure blue, and text
		// it cannot read throws NumberFormatException. The result is always opaque, since decode
		// sets only the 24 RGB bits.
		return initialValue == null ? null : Color.decode(initialValue);
	}

	public String convertColorToString(EDataType eDataType, Object instanceValue) {
		// Null maps to null, matching createColorFromString, so an unset colour stays unset
		// through a save and reload.
		if (instanceValue == null) return null;
		// Masking with 0xFFFFFF drops alpha, and OR-ing in 0x1000000 forces a seventh hex digit so
		// that substring(1) keeps leading zeros. For pure blue, getRGB() is 0xFF0000FF. Masked,
		// that is 0xFF; OR-ed, 0x10000FF; in hex, 10000ff; cut, 0000ff. The result is #0000FF,
		// where toHexString alone would give just ff. A value that is not a Color throws
		// ClassCastException at the cast.
		return "#" + Integer.toHexString(0x1000000 | (((Color) instanceValue).getRGB() & 0xFFFFFF)).substring(1).toUpperCase(); //$NON-NLS-1$
	}

	/**
	 * Casts the package held by EFactoryImpl to ModelPackage, the package whose IDs the switches
	 * above use. A package of any other type fails the cast with ClassCastException.
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage) getEPackage();
	}

} //ModelFactoryImpl
