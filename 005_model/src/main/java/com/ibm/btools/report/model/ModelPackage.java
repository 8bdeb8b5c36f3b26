package com.ibm.btools.report.model;

import com.ibm.btools.report.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains the ids of the classes, features, enums and data
 * types, and accessors for the meta objects that the model code uses.
 * @see com.ibm.btools.report.model.ModelFactory
 */
public interface ModelPackage extends EPackage {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

	/**
	 * The package name.
	 */
	String eNAME = "model"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http:///com/ibm/btools/report/model.ecore"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "com.ibm.btools.report.model"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

	/**
	 * The meta object id for the '<em>DataField</em>' class.
	 */
	int DATA_FIELD = 0;

	/**
	 * The meta object id for the '<em>Ellipse</em>' class.
	 */
	int ELLIPSE = 1;

	/**
	 * The meta object id for the '<em>Field</em>' class.
	 */
	int FIELD = 2;

	/**
	 * The meta object id for the '<em>FieldText</em>' class.
	 */
	int FIELD_TEXT = 3;

	/**
	 * The meta object id for the '<em>Font</em>' class.
	 */
	int FONT = 4;

	/**
	 * The meta object id for the '<em>GraphicElement</em>' class.
	 */
	int GRAPHIC_ELEMENT = 5;

	/**
	 * The meta object id for the '<em>Image</em>' class.
	 */
	int IMAGE = 6;

	/**
	 * The meta object id for the '<em>Line</em>' class.
	 */
	int LINE = 7;

	/**
	 * The meta object id for the '<em>PageFooter</em>' class.
	 */
	int PAGE_FOOTER = 8;

	/**
	 * The meta object id for the '<em>PageHeader</em>' class.
	 */
	int PAGE_HEADER = 9;

	/**
	 * The meta object id for the '<em>ParameterField</em>' class.
	 */
	int PARAMETER_FIELD = 10;

	/**
	 * The meta object id for the '<em>Rectangle</em>' class.
	 */
	int RECTANGLE = 11;

	/**
	 * The meta object id for the '<em>Report</em>' class.
	 */
	int REPORT = 12;

	/**
	 * The meta object id for the '<em>ReportContainer</em>' class.
	 */
	int REPORT_CONTAINER = 13;

	/**
	 * The meta object id for the '<em>FreeFlowReportElement</em>' class.
	 */
	int FREE_FLOW_REPORT_ELEMENT = 14;

	/**
	 * The meta object id for the '<em>ReportModel</em>' class.
	 */
	int REPORT_MODEL = 15;

	/**
	 * The meta object id for the '<em>Section</em>' class.
	 */
	int SECTION = 16;

	/**
	 * The meta object id for the '<em>SpecialField</em>' class.
	 */
	int SPECIAL_FIELD = 17;

	/**
	 * The meta object id for the '<em>StaticText</em>' class.
	 */
	int STATIC_TEXT = 18;

	/**
	 * The meta object id for the '<em>TextElement</em>' class.
	 */
	int TEXT_ELEMENT = 19;

	/**
	 * The meta object id for the '<em>VectorGraphics</em>' class.
	 */
	int VECTOR_GRAPHICS = 20;

	/**
	 * The meta object id for the '<em>ReportContext</em>' class.
	 */
	int REPORT_CONTEXT = 21;

	/**
	 * The meta object id for the '<em>Cell</em>' class.
	 */
	int CELL = 22;

	/**
	 * The meta object id for the '<em>Border</em>' class.
	 */
	int BORDER = 23;

	/**
	 * The meta object id for the '<em>BasicChart</em>' class.
	 */
	int BASIC_CHART = 24;

	/**
	 * The meta object id for the '<em>PieChart</em>' class.
	 */
	int PIE_CHART = 25;

	/**
	 * The meta object id for the '<em>BarChart</em>' class.
	 */
	int BAR_CHART = 26;

	/**
	 * The meta object id for the '<em>Legend</em>' class.
	 */
	int LEGEND = 27;

	/**
	 * The meta object id for the '<em>LegendOrientation</em>' class.
	 */
	int LEGEND_ORIENTATION = 28;

	/**
	 * The meta object id for the '<em>Series</em>' class.
	 */
	int SERIES = 29;

	/**
	 * The meta object id for the '<em>SubReport</em>' class.
	 */
	int SUB_REPORT = 30;

	/**
	 * The meta object id for the '<em>LineChart</em>' class.
	 */
	int LINE_CHART = 31;

	/**
	 * The meta object id for the '<em>AreaChart</em>' class.
	 */
	int AREA_CHART = 32;

	/**
	 * The meta object id for the '<em>SummaryField</em>' class.
	 */
	int SUMMARY_FIELD = 33;

	/**
	 * The meta object id for the '<em>IdentifiableObject</em>' class.
	 */
	int IDENTIFIABLE_OBJECT = 34;

	/**
	 * The meta object id for the '<em>Table</em>' class.
	 */
	int TABLE = 35;

	/**
	 * The meta object id for the '<em>Row</em>' class.
	 */
	int ROW = 36;

	/**
	 * The meta object id for the '<em>Column</em>' class.
	 */
	int COLUMN = 37;

	/**
	 * The meta object id for the '<em>ReportPage</em>' class.
	 */
	int REPORT_PAGE = 38;

	/**
	 * The meta object id for the '<em>PageDetail</em>' class.
	 */
	int PAGE_DETAIL = 39;

	/**
	 * The meta object id for the '<em>Group</em>' class.
	 */
	int GROUP = 40;

	/**
	 * The meta object id for the '<em>PageBreak</em>' class.
	 */
	int PAGE_BREAK = 41;

	/**
	 * The meta object id for the '<em>PageLeft</em>' class.
	 */
	int PAGE_LEFT = 42;

	/**
	 * The meta object id for the '<em>PageRight</em>' class.
	 */
	int PAGE_RIGHT = 43;

	/**
	 * The meta object id for the '<em>TableOfContent</em>' class.
	 */
	int TABLE_OF_CONTENT = 44;

	/**
	 * The meta object id for the '<em>TOCHeading</em>' class.
	 */
	int TOC_HEADING = 45;

	/**
	 * The meta object id for the '<em>ReportElement</em>' class.
	 */
	int REPORT_ELEMENT = 46;

	/**
	 * The meta object id for the '<em>VerticalFlowReportElement</em>' class.
	 */
	int VERTICAL_FLOW_REPORT_ELEMENT = 47;

	/**
	 * The meta object id for the '<em>ReportMaster</em>' class.
	 */
	int REPORT_MASTER = 48;

	/**
	 * The meta object id for the '<em>SortCriteria</em>' class.
	 */
	int SORT_CRITERIA = 49;

	/**
	 * The meta object id for the '<em>GlobalParameter</em>' class.
	 */
	int GLOBAL_PARAMETER = 50;

	/**
	 * The meta object id for the '<em>RegularFormatter</em>' class.
	 */
	int REGULAR_FORMATTER = 51;

	/**
	 * The meta object id for the '<em>NumberFormatter</em>' class.
	 */
	int NUMBER_FORMATTER = 52;

	/**
	 * The meta object id for the '<em>IntegerFormatter</em>' class.
	 */
	int INTEGER_FORMATTER = 53;

	/**
	 * The meta object id for the '<em>DecimalFormatter</em>' class.
	 */
	int DECIMAL_FORMATTER = 54;

	/**
	 * The meta object id for the '<em>PercentageFormatter</em>' class.
	 */
	int PERCENTAGE_FORMATTER = 55;

	/**
	 * The meta object id for the '<em>CurrencyFormatter</em>' class.
	 */
	int CURRENCY_FORMATTER = 56;

	/**
	 * The meta object id for the '<em>BooleanFormatter</em>' class.
	 */
	int BOOLEAN_FORMATTER = 57;

	/**
	 * The meta object id for the '<em>DateFormatter</em>' class.
	 */
	int DATE_FORMATTER = 58;

	/**
	 * The meta object id for the '<em>TimeFormatter</em>' class.
	 */
	int TIME_FORMATTER = 59;

	/**
	 * The meta object id for the '<em>DurationFormatter</em>' class.
	 */
	int DURATION_FORMATTER = 60;

	/**
	 * The meta object id for the '<em>DateTimeFormatter</em>' class.
	 */
	int DATE_TIME_FORMATTER = 61;

	/**
	 * The meta object id for the '<em>Converter</em>' class.
	 */
	int CONVERTER = 62;

	/**
	 * The meta object id for the '<em>LinearConverter</em>' class.
	 */
	int LINEAR_CONVERTER = 63;

	/**
	 * The meta object id for the '<em>CustomFormatter</em>' class.
	 */
	int CUSTOM_FORMATTER = 64;

	/**
	 * The meta object id for the '<em>FieldMap</em>' class.
	 */
	int FIELD_MAP = 65;

	/**
	 * The meta object id for the '<em>Formatter</em>' class.
	 */
	int FORMATTER = 66;

	/**
	 * The meta object id for the '<em>FormattableField</em>' class.
	 */
	int FORMATTABLE_FIELD = 67;

	/**
	 * The meta object id for the '<em>Calculation</em>' enum.
	 */
	int CALCULATION = 68;

	/**
	 * The meta object id for the '<em>DataType</em>' enum.
	 */
	int DATA_TYPE = 69;

	/**
	 * The meta object id for the '<em>Direction</em>' enum.
	 */
	int DIRECTION = 70;

	/**
	 * The meta object id for the '<em>Fill</em>' enum.
	 */
	int FILL = 71;

	/**
	 * The meta object id for the '<em>HAlign</em>' enum.
	 */
	int H_ALIGN = 72;

	/**
	 * The meta object id for the '<em>LineSpacing</em>' enum.
	 */
	int LINE_SPACING = 73;

	/**
	 * The meta object id for the '<em>Mode</em>' enum.
	 */
	int MODE = 74;

	/**
	 * The meta object id for the '<em>Orientation</em>' enum.
	 */
	int ORIENTATION = 75;

	/**
	 * The meta object id for the '<em>Pen</em>' enum.
	 */
	int PEN = 76;

	/**
	 * The meta object id for the '<em>PositionType</em>' enum.
	 */
	int POSITION_TYPE = 77;

	/**
	 * The meta object id for the '<em>PrintOrder</em>' enum.
	 */
	int PRINT_ORDER = 78;

	/**
	 * The meta object id for the '<em>ReportStatus</em>' enum.
	 */
	int REPORT_STATUS = 79;

	/**
	 * The meta object id for the '<em>ReportType</em>' enum.
	 */
	int REPORT_TYPE = 80;

	/**
	 * The meta object id for the '<em>ResetType</em>' enum.
	 */
	int RESET_TYPE = 81;

	/**
	 * The meta object id for the '<em>ScaleImage</em>' enum.
	 */
	int SCALE_IMAGE = 82;

	/**
	 * The meta object id for the '<em>StretchType</em>' enum.
	 */
	int STRETCH_TYPE = 83;

	/**
	 * The meta object id for the '<em>TextAlign</em>' enum.
	 */
	int TEXT_ALIGN = 84;

	/**
	 * The meta object id for the '<em>VAlign</em>' enum.
	 */
	int V_ALIGN = 85;

	/**
	 * The meta object id for the '<em>WhenNoDataType</em>' enum.
	 */
	int WHEN_NO_DATA_TYPE = 86;

	/**
	 * The meta object id for the '<em>LineStyle</em>' enum.
	 */
	int LINE_STYLE = 87;

	/**
	 * The meta object id for the '<em>SortingMethod</em>' enum.
	 */
	int SORTING_METHOD = 88;

	/**
	 * The meta object id for the '<em>Threshold</em>' enum.
	 */
	int THRESHOLD = 89;

	/**
	 * The meta object id for the '<em>Location</em>' enum.
	 */
	int LOCATION = 90;

	/**
	 * The meta object id for the '<em>SummaryMethod</em>' enum.
	 */
	int SUMMARY_METHOD = 91;

	/**
	 * The meta object id for the '<em>PaperSizeType</em>' enum.
	 */
	int PAPER_SIZE_TYPE = 92;

	/**
	 * The meta object id for the '<em>RowType</em>' enum.
	 */
	int ROW_TYPE = 93;

	/**
	 * The meta object id for the '<em>HeadingNumberingStyle</em>' enum.
	 */
	int HEADING_NUMBERING_STYLE = 94;

	/**
	 * The meta object id for the '<em>FormatterStyle</em>' enum.
	 */
	int FORMATTER_STYLE = 95;

	/**
	 * The meta object id for the '<em>LinearConverterType</em>' enum.
	 */
	int LINEAR_CONVERTER_TYPE = 96;

	/**
	 * The meta object id for the '<em>Normalization</em>' enum.
	 */
	int NORMALIZATION = 97;

	/**
	 * The meta object id for the '<em>Boolean</em>' data type.
	 */
	int BOOLEAN = 98;

	/**
	 * The meta object id for the '<em>Color</em>' data type.
	 */
	int COLOR = 99;

	/**
	 * The meta object id for the '<em>Date</em>' data type.
	 */
	int DATE = 100;

	/**
	 * The meta object id for the '<em>Double</em>' data type.
	 */
	int DOUBLE = 101;

	/**
	 * The meta object id for the '<em>Float</em>' data type.
	 */
	int FLOAT = 102;

	/**
	 * The meta object id for the '<em>Integer</em>' data type.
	 */
	int INTEGER = 103;

	/**
	 * The meta object id for the '<em>Object</em>' data type.
	 */
	int OBJECT = 104;

	/**
	 * The meta object id for the '<em>String</em>' data type.
	 */
	int STRING = 105;

	/**
	 * The meta object id for the '<em>Vector</em>' data type.
	 */
	int VECTOR = 106;

	/**
	 * The meta object id for the '<em>SVG</em>' data type.
	 */
	int SVG = 107;

	/**
	 * The meta object id for the '<em>EList</em>' data type.
	 */
	int E_LIST = 108;

	/**
	 * The feature ids of the '<em>Font</em>' class, inherited features first.
	 */
	int FONT__ID = 0;

	int FONT__NAME = 1;

	int FONT__FONT_NAME = 2;

	int FONT__SIZE = 3;

	int FONT__BOLD = 4;

	int FONT__ITALIC = 5;

	int FONT__UNDERLINE = 6;

	int FONT__STRIKE_THROUGH = 7;

	/**
	 * The feature ids of the '<em>Field Text</em>' class, inherited features first.
	 */
	int FIELD_TEXT__ID = 0;

	int FIELD_TEXT__GROUP = 1;

	int FIELD_TEXT__Y = 2;

	int FIELD_TEXT__MODE = 3;

	int FIELD_TEXT__X = 4;

	int FIELD_TEXT__WIDTH = 5;

	int FIELD_TEXT__HEIGHT = 6;

	int FIELD_TEXT__FORECOLOR = 7;

	int FIELD_TEXT__BACKCOLOR = 8;

	int FIELD_TEXT__LEFT_PADDING = 9;

	int FIELD_TEXT__RIGHT_PADDING = 10;

	int FIELD_TEXT__TOP_PADDING = 11;

	int FIELD_TEXT__BOTTOM_PADDING = 12;

	int FIELD_TEXT__CELL = 13;

	int FIELD_TEXT__RIGHT_BORDER = 14;

	int FIELD_TEXT__LEFT_BORDER = 15;

	int FIELD_TEXT__UPPER_BORDER = 16;

	int FIELD_TEXT__BOTTOM_BORDER = 17;

	int FIELD_TEXT__SECTION = 18;

	int FIELD_TEXT__HORIZONTAL_ALIGNMENT = 19;

	int FIELD_TEXT__VERTICAL_ALIGNMENT = 20;

	int FIELD_TEXT__IS_WRAPPED = 21;

	int FIELD_TEXT__IS_HEADING = 22;

	int FIELD_TEXT__HEADING_LEVEL = 23;

	int FIELD_TEXT__NUMBERING_STYLE = 24;

	int FIELD_TEXT__FONT = 25;

	int FIELD_TEXT__HEADING = 26;

	int FIELD_TEXT__FIELD = 27;

	/**
	 * Returns the meta object for '<em>DataField</em>'.
	 */
	EClass getDataField();

	/**
	 * Returns the meta object for the attribute '<em>MetaAttributeFullName</em>' of '<em>DataField</em>'.
	 */
	EAttribute getDataField_MetaAttributeFullName();

	/**
	 * Returns the meta object for '<em>Ellipse</em>'.
	 */
	EClass getEllipse();

	/**
	 * Returns the meta object for '<em>Field</em>'.
	 */
	EClass getField();

	/**
	 * Returns the meta object for the attribute '<em>FieldClass</em>' of '<em>Field</em>'.
	 */
	EAttribute getField_FieldClass();

	/**
	 * Returns the meta object for the attribute '<em>Name</em>' of '<em>Field</em>'.
	 */
	EAttribute getField_Name();

	/**
	 * Returns the meta object for the attribute '<em>Description</em>' of '<em>Field</em>'.
	 */
	EAttribute getField_Description();

	/**
	 * Returns the meta object for the attribute '<em>Value</em>' of '<em>Field</em>'.
	 */
	EAttribute getField_Value();

	/**
	 * Returns the meta object for '<em>FieldText</em>'.
	 */
	EClass getFieldText();

	/**
	 * Returns the meta object for the reference '<em>Field</em>' of '<em>FieldText</em>'.
	 */
	EReference getFieldText_Field();

	/**
	 * Returns the meta object for '<em>Font</em>'.
	 */
	EClass getFont();

	/**
	 * Returns the meta object for the attribute '<em>Name</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_Name();

	/**
	 * Returns the meta object for the attribute '<em>FontName</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_FontName();

	/**
	 * Returns the meta object for the attribute '<em>Size</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_Size();

	/**
	 * Returns the meta object for the attribute '<em>Bold</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_Bold();

	/**
	 * Returns the meta object for the attribute '<em>Italic</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_Italic();

	/**
	 * Returns the meta object for the attribute '<em>Underline</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_Underline();

	/**
	 * Returns the meta object for the attribute '<em>StrikeThrough</em>' of '<em>Font</em>'.
	 */
	EAttribute getFont_StrikeThrough();

	/**
	 * Returns the meta object for '<em>GraphicElement</em>'.
	 */
	EClass getGraphicElement();

	/**
	 * Returns the meta object for '<em>Image</em>'.
	 */
	EClass getImage();

	/**
	 * Returns the meta object for the attribute '<em>ScaleImage</em>' of '<em>Image</em>'.
	 */
	EAttribute getImage_ScaleImage();

	/**
	 * Returns the meta object for the attribute '<em>HAlign</em>' of '<em>Image</em>'.
	 */
	EAttribute getImage_HAlign();

	/**
	 * Returns the meta object for the attribute '<em>VAlign</em>' of '<em>Image</em>'.
	 */
	EAttribute getImage_VAlign();

	/**
	 * Returns the meta object for the attribute '<em>Url</em>' of '<em>Image</em>'.
	 */
	EAttribute getImage_Url();

	/**
	 * Returns the meta object for the reference '<em>Field</em>' of '<em>Image</em>'.
	 */
	EReference getImage_Field();

	/**
	 * Returns the meta object for '<em>Line</em>'.
	 */
	EClass getLine();

	/**
	 * Returns the meta object for the attribute '<em>Direction</em>' of '<em>Line</em>'.
	 */
	EAttribute getLine_Direction();

	/**
	 * Returns the meta object for '<em>PageFooter</em>'.
	 */
	EClass getPageFooter();

	/**
	 * Returns the meta object for '<em>PageHeader</em>'.
	 */
	EClass getPageHeader();

	/**
	 * Returns the meta object for '<em>ParameterField</em>'.
	 */
	EClass getParameterField();

	/**
	 * Returns the meta object for the attribute '<em>ForPrompting</em>' of '<em>ParameterField</em>'.
	 */
	EAttribute getParameterField_ForPrompting();

	/**
	 * Returns the meta object for '<em>Rectangle</em>'.
	 */
	EClass getRectangle();

	/**
	 * Returns the meta object for '<em>Report</em>'.
	 */
	EClass getReport();

	/**
	 * Returns the meta object for the reference '<em>Context</em>' of '<em>Report</em>'.
	 */
	EReference getReport_Context();

	/**
	 * Returns the meta object for the reference '<em>Container</em>' of '<em>Report</em>'.
	 */
	EReference getReport_Container();

	/**
	 * Returns the meta object for the reference '<em>Model</em>' of '<em>Report</em>'.
	 */
	EReference getReport_Model();

	/**
	 * Returns the meta object for the attribute '<em>Author</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_Author();

	/**
	 * Returns the meta object for the attribute '<em>Status</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_Status();

	/**
	 * Returns the meta object for the attribute '<em>ReportType</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_ReportType();

	/**
	 * Returns the meta object for the attribute '<em>DateCreated</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_DateCreated();

	/**
	 * Returns the meta object for the attribute '<em>LastDateModified</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_LastDateModified();

	/**
	 * Returns the meta object for the attribute '<em>Description</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_Description();

	/**
	 * Returns the meta object for the attribute '<em>Name</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_Name();

	/**
	 * Returns the meta object for the attribute '<em>IsDeletable</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_IsDeletable();

	/**
	 * Returns the meta object for the attribute '<em>IsModifiable</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_IsModifiable();

	/**
	 * Returns the meta object for the attribute '<em>IsExecutable</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_IsExecutable();

	/**
	 * Returns the meta object for the attribute '<em>IsPredefined</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_IsPredefined();

	/**
	 * Returns the meta object for the attribute '<em>Title</em>' of '<em>Report</em>'.
	 */
	EAttribute getReport_Title();

	/**
	 * Returns the meta object for the reference '<em>SubReport</em>' of '<em>Report</em>'.
	 */
	EReference getReport_SubReport();

	/**
	 * Returns the meta object for '<em>ReportContainer</em>'.
	 */
	EClass getReportContainer();

	/**
	 * Returns the meta object for the attribute '<em>PaperSizeType</em>' of '<em>ReportContainer</em>'.
	 */
	EAttribute getReportContainer_PaperSizeType();

	/**
	 * Returns the meta object for the attribute '<em>PaperWidth</em>' of '<em>ReportContainer</em>'.
	 */
	EAttribute getReportContainer_PaperWidth();

	/**
	 * Returns the meta object for the attribute '<em>PaperHeight</em>' of '<em>ReportContainer</em>'.
	 */
	EAttribute getReportContainer_PaperHeight();

	/**
	 * Returns the meta object for the attribute '<em>PaperSizeName</em>' of '<em>ReportContainer</em>'.
	 */
	EAttribute getReportContainer_PaperSizeName();

	/**
	 * Returns the meta object for the attribute '<em>ReportMasterVersionId</em>' of '<em>ReportContainer</em>'.
	 */
	EAttribute getReportContainer_ReportMasterVersionId();

	/**
	 * Returns the meta object for the attribute '<em>AutoSizeWhenApplyMaster</em>' of '<em>ReportContainer</em>'.
	 */
	EAttribute getReportContainer_AutoSizeWhenApplyMaster();

	/**
	 * Returns the meta object for the reference '<em>ReportPages</em>' of '<em>ReportContainer</em>'.
	 */
	EReference getReportContainer_ReportPages();

	/**
	 * Returns the meta object for the reference '<em>TableOfContent</em>' of '<em>ReportContainer</em>'.
	 */
	EReference getReportContainer_TableOfContent();

	/**
	 * Returns the meta object for the reference '<em>ReportMaster</em>' of '<em>ReportContainer</em>'.
	 */
	EReference getReportContainer_ReportMaster();

	/**
	 * Returns the meta object for '<em>FreeFlowReportElement</em>'.
	 */
	EClass getFreeFlowReportElement();

	/**
	 * Returns the meta object for the attribute '<em>Mode</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_Mode();

	/**
	 * Returns the meta object for the attribute '<em>X</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_X();

	/**
	 * Returns the meta object for the attribute '<em>Width</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_Width();

	/**
	 * Returns the meta object for the attribute '<em>Height</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_Height();

	/**
	 * Returns the meta object for the attribute '<em>Forecolor</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_Forecolor();

	/**
	 * Returns the meta object for the attribute '<em>Backcolor</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_Backcolor();

	/**
	 * Returns the meta object for the attribute '<em>LeftPadding</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_LeftPadding();

	/**
	 * Returns the meta object for the attribute '<em>RightPadding</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_RightPadding();

	/**
	 * Returns the meta object for the attribute '<em>TopPadding</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_TopPadding();

	/**
	 * Returns the meta object for the attribute '<em>BottomPadding</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EAttribute getFreeFlowReportElement_BottomPadding();

	/**
	 * Returns the meta object for the reference '<em>Cell</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EReference getFreeFlowReportElement_Cell();

	/**
	 * Returns the meta object for the reference '<em>RightBorder</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EReference getFreeFlowReportElement_RightBorder();

	/**
	 * Returns the meta object for the reference '<em>LeftBorder</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EReference getFreeFlowReportElement_LeftBorder();

	/**
	 * Returns the meta object for the reference '<em>UpperBorder</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EReference getFreeFlowReportElement_UpperBorder();

	/**
	 * Returns the meta object for the reference '<em>BottomBorder</em>' of '<em>FreeFlowReportElement</em>'.
	 */
	EReference getFreeFlowReportElement_BottomBorder();

	/**
	 * Returns the meta object for '<em>ReportElement</em>'.
	 */
	EClass getReportElement();

	/**
	 * Returns the meta object for the reference '<em>Group</em>' of '<em>ReportElement</em>'.
	 */
	EReference getReportElement_Group();

	/**
	 * Returns the meta object for '<em>VerticalFlowReportElement</em>'.
	 */
	EClass getVerticalFlowReportElement();

	/**
	 * Returns the meta object for the attribute '<em>Y</em>' of '<em>VerticalFlowReportElement</em>'.
	 */
	EAttribute getVerticalFlowReportElement_Y();

	/**
	 * Returns the meta object for '<em>ReportMaster</em>'.
	 */
	EClass getReportMaster();

	/**
	 * Returns the meta object for the attribute '<em>VersionId</em>' of '<em>ReportMaster</em>'.
	 */
	EAttribute getReportMaster_VersionId();

	/**
	 * Returns the meta object for '<em>SortCriteria</em>'.
	 */
	EClass getSortCriteria();

	/**
	 * Returns the meta object for the attribute '<em>CriteriaOrder</em>' of '<em>SortCriteria</em>'.
	 */
	EAttribute getSortCriteria_CriteriaOrder();

	/**
	 * Returns the meta object for the attribute '<em>SortingMethod</em>' of '<em>SortCriteria</em>'.
	 */
	EAttribute getSortCriteria_SortingMethod();

	/**
	 * Returns the meta object for '<em>GlobalParameter</em>'.
	 */
	EClass getGlobalParameter();

	/**
	 * Returns the meta object for '<em>RegularFormatter</em>'.
	 */
	EClass getRegularFormatter();

	/**
	 * Returns the meta object for the attribute '<em>Style</em>' of '<em>RegularFormatter</em>'.
	 */
	EAttribute getRegularFormatter_Style();

	/**
	 * Returns the meta object for the attribute '<em>Custom</em>' of '<em>RegularFormatter</em>'.
	 */
	EAttribute getRegularFormatter_Custom();

	/**
	 * Returns the meta object for '<em>Formatter</em>'.
	 */
	EClass getFormatter();

	/**
	 * Returns the meta object for '<em>FormattableField</em>'.
	 */
	EClass getFormattableField();

	/**
	 * Returns the meta object for the reference '<em>Formatter</em>' of '<em>FormattableField</em>'.
	 */
	EReference getFormattableField_Formatter();

	/**
	 * Returns the meta object for the reference '<em>Converter</em>' of '<em>FormattableField</em>'.
	 */
	EReference getFormattableField_Converter();

	/**
	 * Returns the meta object for '<em>NumberFormatter</em>'.
	 */
	EClass getNumberFormatter();

	/**
	 * Returns the meta object for the attribute '<em>IncludeThousandSeparator</em>' of '<em>NumberFormatter</em>'.
	 */
	EAttribute getNumberFormatter_IncludeThousandSeparator();

	/**
	 * Returns the meta object for '<em>IntegerFormatter</em>'.
	 */
	EClass getIntegerFormatter();

	/**
	 * Returns the meta object for '<em>DecimalFormatter</em>'.
	 */
	EClass getDecimalFormatter();

	/**
	 * Returns the meta object for the attribute '<em>DecimalPlace</em>' of '<em>DecimalFormatter</em>'.
	 */
	EAttribute getDecimalFormatter_DecimalPlace();

	/**
	 * Returns the meta object for '<em>PercentageFormatter</em>'.
	 */
	EClass getPercentageFormatter();

	/**
	 * Returns the meta object for the attribute '<em>ApplySymbol</em>' of '<em>PercentageFormatter</em>'.
	 */
	EAttribute getPercentageFormatter_ApplySymbol();

	/**
	 * Returns the meta object for '<em>CurrencyFormatter</em>'.
	 */
	EClass getCurrencyFormatter();

	/**
	 * Returns the meta object for '<em>BooleanFormatter</em>'.
	 */
	EClass getBooleanFormatter();

	/**
	 * Returns the meta object for '<em>DateFormatter</em>'.
	 */
	EClass getDateFormatter();

	/**
	 * Returns the meta object for '<em>TimeFormatter</em>'.
	 */
	EClass getTimeFormatter();

	/**
	 * Returns the meta object for '<em>DurationFormatter</em>'.
	 */
	EClass getDurationFormatter();

	/**
	 * Returns the meta object for the attribute '<em>RemoveZeros</em>' of '<em>DurationFormatter</em>'.
	 */
	EAttribute getDurationFormatter_RemoveZeros();

	/**
	 * Returns the meta object for the attribute '<em>Normalize</em>' of '<em>DurationFormatter</em>'.
	 */
	EAttribute getDurationFormatter_Normalize();

	/**
	 * Returns the meta object for '<em>DateTimeFormatter</em>'.
	 */
	EClass getDateTimeFormatter();

	/**
	 * Returns the meta object for the attribute '<em>SecondaryStyle</em>' of '<em>DateTimeFormatter</em>'.
	 */
	EAttribute getDateTimeFormatter_SecondaryStyle();

	/**
	 * Returns the meta object for '<em>Converter</em>'.
	 */
	EClass getConverter();

	/**
	 * Returns the meta object for '<em>LinearConverter</em>'.
	 */
	EClass getLinearConverter();

	/**
	 * Returns the meta object for the attribute '<em>Scale</em>' of '<em>LinearConverter</em>'.
	 */
	EAttribute getLinearConverter_Scale();

	/**
	 * Returns the meta object for the attribute '<em>ConverterType</em>' of '<em>LinearConverter</em>'.
	 */
	EAttribute getLinearConverter_ConverterType();

	/**
	 * Returns the meta object for '<em>CustomFormatter</em>'.
	 */
	EClass getCustomFormatter();

	/**
	 * Returns the meta object for the attribute '<em>SyleName</em>' of '<em>CustomFormatter</em>'.
	 */
	EAttribute getCustomFormatter_SyleName();

	/**
	 * Returns the meta object for the attribute '<em>PrimaryFormatString</em>' of '<em>CustomFormatter</em>'.
	 */
	EAttribute getCustomFormatter_PrimaryFormatString();

	/**
	 * Returns the meta object for the attribute '<em>SecondaryFormatString</em>' of '<em>CustomFormatter</em>'.
	 */
	EAttribute getCustomFormatter_SecondaryFormatString();

	/**
	 * Returns the meta object for '<em>FieldMap</em>'.
	 */
	EClass getFieldMap();

	/**
	 * Returns the meta object for the attribute '<em>FieldName</em>' of '<em>FieldMap</em>'.
	 */
	EAttribute getFieldMap_FieldName();

	/**
	 * Returns the meta object for '<em>ReportModel</em>'.
	 */
	EClass getReportModel();

	/**
	 * Returns the meta object for the reference '<em>Reports</em>' of '<em>ReportModel</em>'.
	 */
	EReference getReportModel_Reports();

	/**
	 * Returns the meta object for the reference '<em>Children</em>' of '<em>ReportModel</em>'.
	 */
	EReference getReportModel_Children();

	/**
	 * Returns the meta object for the reference '<em>Parent</em>' of '<em>ReportModel</em>'.
	 */
	EReference getReportModel_Parent();

	/**
	 * Returns the meta object for the attribute '<em>Name</em>' of '<em>ReportModel</em>'.
	 */
	EAttribute getReportModel_Name();

	/**
	 * Returns the meta object for '<em>Section</em>'.
	 */
	EClass getSection();

	/**
	 * Returns the meta object for the attribute '<em>Y</em>' of '<em>Section</em>'.
	 */
	EAttribute getSection_Y();

	/**
	 * Returns the meta object for the attribute '<em>X</em>' of '<em>Section</em>'.
	 */
	EAttribute getSection_X();

	/**
	 * Returns the meta object for the attribute '<em>Name</em>' of '<em>Section</em>'.
	 */
	EAttribute getSection_Name();

	/**
	 * Returns the meta object for the reference '<em>ReportElements</em>' of '<em>Section</em>'.
	 */
	EReference getSection_ReportElements();

	/**
	 * Returns the meta object for '<em>SpecialField</em>'.
	 */
	EClass getSpecialField();

	/**
	 * Returns the meta object for the attribute '<em>Type</em>' of '<em>SpecialField</em>'.
	 */
	EAttribute getSpecialField_Type();

	/**
	 * Returns the meta object for '<em>StaticText</em>'.
	 */
	EClass getStaticText();

	/**
	 * Returns the meta object for the attribute '<em>Text</em>' of '<em>StaticText</em>'.
	 */
	EAttribute getStaticText_Text();

	/**
	 * Returns the meta object for '<em>TextElement</em>'.
	 */
	EClass getTextElement();

	/**
	 * Returns the meta object for the attribute '<em>HorizontalAlignment</em>' of '<em>TextElement</em>'.
	 */
	EAttribute getTextElement_HorizontalAlignment();

	/**
	 * Returns the meta object for the attribute '<em>VerticalAlignment</em>' of '<em>TextElement</em>'.
	 */
	EAttribute getTextElement_VerticalAlignment();

	/**
	 * Returns the meta object for the attribute '<em>IsWrapped</em>' of '<em>TextElement</em>'.
	 */
	EAttribute getTextElement_IsWrapped();

	/**
	 * Returns the meta object for the attribute '<em>IsHeading</em>' of '<em>TextElement</em>'.
	 */
	EAttribute getTextElement_IsHeading();

	/**
	 * Returns the meta object for the attribute '<em>HeadingLevel</em>' of '<em>TextElement</em>'.
	 */
	EAttribute getTextElement_HeadingLevel();

	/**
	 * Returns the meta object for the attribute '<em>NumberingStyle</em>' of '<em>TextElement</em>'.
	 */
	EAttribute getTextElement_NumberingStyle();

	/**
	 * Returns the meta object for the reference '<em>Font</em>' of '<em>TextElement</em>'.
	 */
	EReference getTextElement_Font();

	/**
	 * Returns the meta object for the reference '<em>Heading</em>' of '<em>TextElement</em>'.
	 */
	EReference getTextElement_Heading();

	/**
	 * Returns the meta object for '<em>VectorGraphics</em>'.
	 */
	EClass getVectorGraphics();

	/**
	 * Returns the meta object for '<em>ReportContext</em>'.
	 */
	EClass getReportContext();

	/**
	 * Returns the meta object for the reference '<em>Fields</em>' of '<em>ReportContext</em>'.
	 */
	EReference getReportContext_Fields();

	/**
	 * Returns the meta object for the attribute '<em>DataSourceProviderName</em>' of '<em>ReportContext</em>'.
	 */
	EAttribute getReportContext_DataSourceProviderName();

	/**
	 * Returns the meta object for the attribute '<em>DataSourceID</em>' of '<em>ReportContext</em>'.
	 */
	EAttribute getReportContext_DataSourceID();

	/**
	 * Returns the meta object for the attribute '<em>ProjectName</em>' of '<em>ReportContext</em>'.
	 */
	EAttribute getReportContext_ProjectName();

	/**
	 * Returns the meta object for the attribute '<em>ReportPath</em>' of '<em>ReportContext</em>'.
	 */
	EAttribute getReportContext_ReportPath();

	/**
	 * Returns the meta object for '<em>Cell</em>'.
	 */
	EClass getCell();

	/**
	 * Returns the meta object for the reference '<em>Element</em>' of '<em>Cell</em>'.
	 */
	EReference getCell_Element();

	/**
	 * Returns the meta object for the reference '<em>Row</em>' of '<em>Cell</em>'.
	 */
	EReference getCell_Row();

	/**
	 * Returns the meta object for the reference '<em>Column</em>' of '<em>Cell</em>'.
	 */
	EReference getCell_Column();

	/**
	 * Returns the meta object for the reference '<em>Field</em>' of '<em>Cell</em>'.
	 */
	EReference getCell_Field();

	/**
	 * Returns the meta object for '<em>Border</em>'.
	 */
	EClass getBorder();

	/**
	 * Returns the meta object for the attribute '<em>Color</em>' of '<em>Border</em>'.
	 */
	EAttribute getBorder_Color();

	/**
	 * Returns the meta object for the attribute '<em>Thinckness</em>' of '<em>Border</em>'.
	 */
	EAttribute getBorder_Thinckness();

	/**
	 * Returns the meta object for the attribute '<em>LineStyle</em>' of '<em>Border</em>'.
	 */
	EAttribute getBorder_LineStyle();

	/**
	 * Returns the meta object for '<em>BasicChart</em>'.
	 */
	EClass getBasicChart();

	/**
	 * Returns the meta object for the attribute '<em>HeaderLabel</em>' of '<em>BasicChart</em>'.
	 */
	EAttribute getBasicChart_HeaderLabel();

	/**
	 * Returns the meta object for the attribute '<em>FooterLabel</em>' of '<em>BasicChart</em>'.
	 */
	EAttribute getBasicChart_FooterLabel();

	/**
	 * Returns the meta object for the attribute '<em>ChartLabels</em>' of '<em>BasicChart</em>'.
	 */
	EAttribute getBasicChart_ChartLabels();

	/**
	 * Returns the meta object for the attribute '<em>ChartTitle</em>' of '<em>BasicChart</em>'.
	 */
	EAttribute getBasicChart_ChartTitle();

	/**
	 * Returns the meta object for the reference '<em>Series</em>' of '<em>BasicChart</em>'.
	 */
	EReference getBasicChart_Series();

	/**
	 * Returns the meta object for the reference '<em>Legend</em>' of '<em>BasicChart</em>'.
	 */
	EReference getBasicChart_Legend();

	/**
	 * Returns the meta object for '<em>PieChart</em>'.
	 */
	EClass getPieChart();

	/**
	 * Returns the meta object for the attribute '<em>SortingMethod</em>' of '<em>PieChart</em>'.
	 */
	EAttribute getPieChart_SortingMethod();

	/**
	 * Returns the meta object for the attribute '<em>Threshold</em>' of '<em>PieChart</em>'.
	 */
	EAttribute getPieChart_Threshold();

	/**
	 * Returns the meta object for '<em>BarChart</em>'.
	 */
	EClass getBarChart();

	/**
	 * Returns the meta object for '<em>Legend</em>'.
	 */
	EClass getLegend();

	/**
	 * Returns the meta object for the attribute '<em>Location</em>' of '<em>Legend</em>'.
	 */
	EAttribute getLegend_Location();

	/**
	 * Returns the meta object for the attribute '<em>Direction</em>' of '<em>Legend</em>'.
	 */
	EAttribute getLegend_Direction();

	/**
	 * Returns the meta object for '<em>LegendOrientation</em>'.
	 */
	EClass getLegendOrientation();

	/**
	 * Returns the meta object for '<em>Series</em>'.
	 */
	EClass getSeries();

	/**
	 * Returns the meta object for the attribute '<em>SeriesLabel</em>' of '<em>Series</em>'.
	 */
	EAttribute getSeries_SeriesLabel();

	/**
	 * Returns the meta object for the attribute '<em>LineColor</em>' of '<em>Series</em>'.
	 */
	EAttribute getSeries_LineColor();

	/**
	 * Returns the meta object for the attribute '<em>SymbolColor</em>' of '<em>Series</em>'.
	 */
	EAttribute getSeries_SymbolColor();

	/**
	 * Returns the meta object for the reference '<em>SeriesField</em>' of '<em>Series</em>'.
	 */
	EReference getSeries_SeriesField();

	/**
	 * Returns the meta object for the reference '<em>ValueFields</em>' of '<em>Series</em>'.
	 */
	EReference getSeries_ValueFields();

	/**
	 * Returns the meta object for '<em>SubReport</em>'.
	 */
	EClass getSubReport();

	/**
	 * Returns the meta object for the reference '<em>Report</em>' of '<em>SubReport</em>'.
	 */
	EReference getSubReport_Report();

	/**
	 * Returns the meta object for '<em>LineChart</em>'.
	 */
	EClass getLineChart();

	/**
	 * Returns the meta object for '<em>AreaChart</em>'.
	 */
	EClass getAreaChart();

	/**
	 * Returns the meta object for '<em>SummaryField</em>'.
	 */
	EClass getSummaryField();

	/**
	 * Returns the meta object for the attribute '<em>MetaAttributeFullName</em>' of '<em>SummaryField</em>'.
	 */
	EAttribute getSummaryField_MetaAttributeFullName();

	/**
	 * Returns the meta object for the attribute '<em>SummaryType</em>' of '<em>SummaryField</em>'.
	 */
	EAttribute getSummaryField_SummaryType();

	/**
	 * Returns the meta object for the attribute '<em>IsForGroup</em>' of '<em>SummaryField</em>'.
	 */
	EAttribute getSummaryField_IsForGroup();

	/**
	 * Returns the meta object for '<em>IdentifiableObject</em>'.
	 */
	EClass getIdentifiableObject();

	/**
	 * Returns the meta object for the attribute '<em>Id</em>' of '<em>IdentifiableObject</em>'.
	 */
	EAttribute getIdentifiableObject_Id();

	/**
	 * Returns the meta object for '<em>Table</em>'.
	 */
	EClass getTable();

	/**
	 * Returns the meta object for the attribute '<em>IsBreakable</em>' of '<em>Table</em>'.
	 */
	EAttribute getTable_IsBreakable();

	/**
	 * Returns the meta object for the reference '<em>Columns</em>' of '<em>Table</em>'.
	 */
	EReference getTable_Columns();

	/**
	 * Returns the meta object for the reference '<em>Rows</em>' of '<em>Table</em>'.
	 */
	EReference getTable_Rows();

	/**
	 * Returns the meta object for the reference '<em>Header</em>' of '<em>Table</em>'.
	 */
	EReference getTable_Header();

	/**
	 * Returns the meta object for the reference '<em>Footer</em>' of '<em>Table</em>'.
	 */
	EReference getTable_Footer();

	/**
	 * Returns the meta object for the reference '<em>GroupField</em>' of '<em>Table</em>'.
	 */
	EReference getTable_GroupField();

	/**
	 * Returns the meta object for '<em>Row</em>'.
	 */
	EClass getRow();

	/**
	 * Returns the meta object for the attribute '<em>AlternateBackColor</em>' of '<em>Row</em>'.
	 */
	EAttribute getRow_AlternateBackColor();

	/**
	 * Returns the meta object for the attribute '<em>Index</em>' of '<em>Row</em>'.
	 */
	EAttribute getRow_Index();

	/**
	 * Returns the meta object for the attribute '<em>RowType</em>' of '<em>Row</em>'.
	 */
	EAttribute getRow_RowType();

	/**
	 * Returns the meta object for the reference '<em>Cells</em>' of '<em>Row</em>'.
	 */
	EReference getRow_Cells();

	/**
	 * Returns the meta object for the reference '<em>GroupField</em>' of '<em>Row</em>'.
	 */
	EReference getRow_GroupField();

	/**
	 * Returns the meta object for '<em>Column</em>'.
	 */
	EClass getColumn();

	/**
	 * Returns the meta object for the reference '<em>Cells</em>' of '<em>Column</em>'.
	 */
	EReference getColumn_Cells();

	/**
	 * Returns the meta object for '<em>ReportPage</em>'.
	 */
	EClass getReportPage();

	/**
	 * Returns the meta object for the attribute '<em>PageWidth</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_PageWidth();

	/**
	 * Returns the meta object for the attribute '<em>PageHeight</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_PageHeight();

	/**
	 * Returns the meta object for the attribute '<em>LeftMargin</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_LeftMargin();

	/**
	 * Returns the meta object for the attribute '<em>RightMargin</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_RightMargin();

	/**
	 * Returns the meta object for the attribute '<em>TopMargin</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_TopMargin();

	/**
	 * Returns the meta object for the attribute '<em>BottomMargin</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_BottomMargin();

	/**
	 * Returns the meta object for the attribute '<em>Orientation</em>' of '<em>ReportPage</em>'.
	 */
	EAttribute getReportPage_Orientation();

	/**
	 * Returns the meta object for the reference '<em>Sections</em>' of '<em>ReportPage</em>'.
	 */
	EReference getReportPage_Sections();

	/**
	 * Returns the meta object for '<em>PageDetail</em>'.
	 */
	EClass getPageDetail();

	/**
	 * Returns the meta object for '<em>Group</em>'.
	 */
	EClass getGroup();

	/**
	 * Returns the meta object for the attribute '<em>IsBreakable</em>' of '<em>Group</em>'.
	 */
	EAttribute getGroup_IsBreakable();

	/**
	 * Returns the meta object for the reference '<em>GroupedBy</em>' of '<em>Group</em>'.
	 */
	EReference getGroup_GroupedBy();

	/**
	 * Returns the meta object for the reference '<em>ReportElements</em>' of '<em>Group</em>'.
	 */
	EReference getGroup_ReportElements();

	/**
	 * Returns the meta object for the reference '<em>Children</em>' of '<em>Group</em>'.
	 */
	EReference getGroup_Children();

	/**
	 * Returns the meta object for '<em>PageBreak</em>'.
	 */
	EClass getPageBreak();

	/**
	 * Returns the meta object for '<em>PageLeft</em>'.
	 */
	EClass getPageLeft();

	/**
	 * Returns the meta object for '<em>PageRight</em>'.
	 */
	EClass getPageRight();

	/**
	 * Returns the meta object for '<em>TableOfContent</em>'.
	 */
	EClass getTableOfContent();

	/**
	 * Returns the meta object for the reference '<em>Headings</em>' of '<em>TableOfContent</em>'.
	 */
	EReference getTableOfContent_Headings();

	/**
	 * Returns the meta object for '<em>TOCHeading</em>'.
	 */
	EClass getTOCHeading();

	/**
	 * Returns the meta object for the attribute '<em>Indent</em>' of '<em>TOCHeading</em>'.
	 */
	EAttribute getTOCHeading_Indent();

	/**
	 * Returns the meta object for '<em>DataType</em>'.
	 */
	EEnum getDataType();

	/**
	 * Returns the meta object for '<em>Direction</em>'.
	 */
	EEnum getDirection();

	/**
	 * Returns the meta object for '<em>HAlign</em>'.
	 */
	EEnum getHAlign();

	/**
	 * Returns the meta object for '<em>Mode</em>'.
	 */
	EEnum getMode();

	/**
	 * Returns the meta object for '<em>Orientation</em>'.
	 */
	EEnum getOrientation();

	/**
	 * Returns the meta object for '<em>ReportType</em>'.
	 */
	EEnum getReportType();

	/**
	 * Returns the meta object for '<em>ScaleImage</em>'.
	 */
	EEnum getScaleImage();

	/**
	 * Returns the meta object for '<em>TextAlign</em>'.
	 */
	EEnum getTextAlign();

	/**
	 * Returns the meta object for '<em>VAlign</em>'.
	 */
	EEnum getVAlign();

	/**
	 * Returns the meta object for '<em>WhenNoDataType</em>'.
	 */
	EEnum getWhenNoDataType();

	/**
	 * Returns the meta object for '<em>LineStyle</em>'.
	 */
	EEnum getLineStyle();

	/**
	 * Returns the meta object for '<em>SortingMethod</em>'.
	 */
	EEnum getSortingMethod();

	/**
	 * Returns the meta object for '<em>Threshold</em>'.
	 */
	EEnum getThreshold();

	/**
	 * Returns the meta object for '<em>Location</em>'.
	 */
	EEnum getLocation();

	/**
	 * Returns the meta object for '<em>PaperSizeType</em>'.
	 */
	EEnum getPaperSizeType();

	/**
	 * Returns the meta object for '<em>RowType</em>'.
	 */
	EEnum getRowType();

	/**
	 * Returns the meta object for '<em>Boolean</em>'.
	 */
	EDataType getBoolean();

	/**
	 * Returns the meta object for '<em>Color</em>'.
	 */
	EDataType getColor();

	/**
	 * Returns the meta object for '<em>Double</em>'.
	 */
	EDataType getDouble();

	/**
	 * Returns the meta object for '<em>Integer</em>'.
	 */
	EDataType getInteger();

	/**
	 * Returns the meta object for '<em>Object</em>'.
	 */
	EDataType getObject();

	/**
	 * Returns the meta object for '<em>String</em>'.
	 */
	EDataType getString();

	/**
	 * Returns the meta object for '<em>SVG</em>'.
	 */
	EDataType getSVG();

	/**
	 * Returns the meta object for '<em>EList</em>'.
	 */
	EDataType getEList();

} //ModelPackage
