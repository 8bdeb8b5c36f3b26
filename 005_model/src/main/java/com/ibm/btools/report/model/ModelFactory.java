/*
 * Extends EMF's EFactory, so alongside generic creation by EClass it offers one typed creator per
 * report model class. The creators are grouped by area: basic report elements, cells and borders,
 * charts and subreports, tables, page and report structure, sorting and parameters, formatters and
 * converters, and field maps.
 */
package com.ibm.btools.report.model;

import com.ibm.btools.report.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each
 * model class and the singleton instance of the factory
 */
public interface ModelFactory
  extends EFactory
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	/**
	 * Interface fields are implicitly public, static and final, so this single ModelFactoryImpl is
	 * built once, during initialization of this interface, and every caller shares it.
	 */
	static final ModelFactory eINSTANCE = new ModelFactoryImpl();
	
	DataField createDataField();
	Ellipse createEllipse();
	FieldText createFieldText();
	Font createFont();
	Image createImage();
	Line createLine();
	PageFooter createPageFooter();
	PageHeader createPageHeader();
	ParameterField createParameterField();
	Rectangle createRectangle();
	Report createReport();
	ReportContainer createReportContainer();
	ReportModel createReportModel();
	SpecialField createSpecialField();
	StaticText createStaticText();
	ReportContext createReportContext();

	Cell createCell();
	Border createBorder();

	PieChart createPieChart();
	BarChart createBarChart();
	Legend createLegend();
	LegendOrientation createLegendOrientation();
	Series createSeries();
	SubReport createSubReport();
	LineChart createLineChart();
	AreaChart createAreaChart();

	SummaryField createSummaryField();
	
	IdentifiableObject createIdentifiableObject();

	Table createTable();
	Row createRow();
	Column createColumn();

	ReportPage createReportPage();
	PageDetail createPageDetail();
	Group createGroup();
	PageBreak createPageBreak();
	PageLeft createPageLeft();
	PageRight createPageRight();
	TableOfContent createTableOfContent();
	TOCHeading createTOCHeading();
	ReportElement createReportElement();
	VerticalFlowReportElement createVerticalFlowReportElement();
	ReportMaster createReportMaster();
	
	SortCriteria createSortCriteria();

	GlobalParameter createGlobalParameter();

	/**
	 * NumberFormatter extends RegularFormatter and LinearConverter extends Converter. The factory
	 * therefore offers creators for both the base types and the derived types, and callers pick
	 * the most specific one they need.
	 */
	RegularFormatter createRegularFormatter();
	Formatter createFormatter();
	FormattableField createFormattableField();
	NumberFormatter createNumberFormatter();
	IntegerFormatter createIntegerFormatter();
	DecimalFormatter createDecimalFormatter();
	PercentageFormatter createPercentageFormatter();
	CurrencyFormatter createCurrencyFormatter();
	BooleanFormatter createBooleanFormatter();
	DateFormatter createDateFormatter();
	TimeFormatter createTimeFormatter();
	DurationFormatter createDurationFormatter();
	DateTimeFormatter createDateTimeFormatter();
	Converter createConverter();
	LinearConverter createLinearConverter();
	CustomFormatter createCustomFormatter();
	
	FieldMap createFieldMap();

	ModelPackage getModelPackage();
}
