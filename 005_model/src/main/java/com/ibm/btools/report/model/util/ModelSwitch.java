package com.ibm.btools.report.model.util;

import com.ibm.btools.report.model.AreaChart;
import com.ibm.btools.report.model.BarChart;
import com.ibm.btools.report.model.BasicChart;
import com.ibm.btools.report.model.BooleanFormatter;
import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.Converter;
import com.ibm.btools.report.model.CurrencyFormatter;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.DateFormatter;
import com.ibm.btools.report.model.DateTimeFormatter;
import com.ibm.btools.report.model.DecimalFormatter;
import com.ibm.btools.report.model.DurationFormatter;
import com.ibm.btools.report.model.Ellipse;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.GraphicElement;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.IntegerFormatter;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.LegendOrientation;
import com.ibm.btools.report.model.Line;
import com.ibm.btools.report.model.LineChart;
import com.ibm.btools.report.model.LinearConverter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.NumberFormatter;
import com.ibm.btools.report.model.PageBreak;
import com.ibm.btools.report.model.PageDetail;
import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.PageLeft;
import com.ibm.btools.report.model.PageRight;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.PercentageFormatter;
import com.ibm.btools.report.model.PieChart;
import com.ibm.btools.report.model.Rectangle;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportElement;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.Series;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.SpecialField;
import com.ibm.btools.report.model.StaticText;
import com.ibm.btools.report.model.SubReport;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.TOCHeading;
import com.ibm.btools.report.model.Table;
import com.ibm.btools.report.model.TableOfContent;
import com.ibm.btools.report.model.TextElement;
import com.ibm.btools.report.model.TimeFormatter;
import com.ibm.btools.report.model.VectorGraphics;
import com.ibm.btools.report.model.VerticalFlowReportElement;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * <p>The Switch for the model's inheritance hierarchy. It supports
 * the call {@link #doSwitch(EObject) doSwitch(object)} to invoke
 * the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.btools.report.model.ModelPackage
 */
public class ModelSwitch {
	
		public static final String copyright = "Licensed Material - Property of Examplesoft  " //$NON-NLS-1$
			+ "5724-I74, 5724-I75 (C) Copyright Examplesoft 2008, 2011. All Rights Reserved." //$NON-NLS-1$
			+ " U.S. Government Users Restricted Rights - Use, duplication or disclosure "  //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$
	
	/**
	 * The cached model package
	 */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ModelSwitch() {
		// The package is cached in a static field shared by every switch instance. This
		// constructor only ever stores ModelPackage.eINSTANCE there, so repeated or concurrent
		// first constructions write the same value.
		if (modelPackage == null)
		{
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null
	 * result; it yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, because eClass() is called on it directly and a null throws
		// NullPointerException before any case runs. Calling through here keeps the ID and the
		// object's type in step, since both come from the same eClass().
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null
	 * result; it yields that result.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		
		// The route is chosen by reference identity with the cached package. Classifier IDs are
		// numbered separately in each package, so only a class owned directly by this package may
		// use the switch below. An ID from another package would land on an unrelated case.
		if (theEClass.eContainer() == modelPackage) {
			// The ID is meaningful here because the class belongs to this package. The object's
			// runtime type must match that ID, or the cast in the matching case throws
			// ClassCastException.
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// A class from another package, such as a subclass defined elsewhere, climbs to its
			// first supertype and tries again. Supertypes after index 0 are never visited on this
			// route, so their caseXXX methods are not called for such objects.
			List eSuperTypes = theEClass.getESuperTypes();
			// With no supertype left, the class maps to no case and defaultCase decides the
			// result. Each recursive call moves one level up the supertype chain.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null
	 * result; it yields that result. First it tries to use the class derived
	 * from the ecore classifier ID, as indicated by the implementation. And
	 * then it proceeds up the super class chain.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each case casts to the type of its ID and then calls caseXXX from the most specific type
		// upward. The first non-null result is returned, and the more general methods after it are
		// not called. IDs with no case here (2, 5, 14, 16, 19, 20, 24, 51, 64, 65) and any unknown
		// ID go straight to defaultCase without calling any caseXXX.
		switch (classifierID) {
			// The field chain runs DataField, then Field, then IdentifiableObject.
			case 0: {
				DataField dataField = (DataField)theEObject;
				Object result = caseDataField(dataField);
				if (result == null) result = caseField(dataField);
				if (result == null) result = caseIdentifiableObject(dataField);
				// This is reached only when every typed case returned null. defaultCase receives
				// the original, uncast object.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ellipse passes VectorGraphics and GraphicElement before the three report-element
			// levels. An override of caseGraphicElement therefore answers for an ellipse ahead of
			// caseReportElement.
			case 1: {
				Ellipse ellipse = (Ellipse)theEObject;
				Object result = caseEllipse(ellipse);
				if (result == null) result = caseVectorGraphics(ellipse);
				if (result == null) result = caseGraphicElement(ellipse);
				if (result == null) result = caseFreeFlowReportElement(ellipse);
				if (result == null) result = caseVerticalFlowReportElement(ellipse);
				if (result == null) result = caseReportElement(ellipse);
				if (result == null) result = caseIdentifiableObject(ellipse);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Field text is tried as a TextElement before the flow and report-element levels. It
			// never reaches caseField, which only the field types of cases 0, 10, 17, 33 and 50
			// pass.
			case 3: {
				FieldText fieldText = (FieldText)theEObject;
				Object result = caseFieldText(fieldText);
				if (result == null) result = caseTextElement(fieldText);
				if (result == null) result = caseFreeFlowReportElement(fieldText);
				if (result == null) result = caseVerticalFlowReportElement(fieldText);
				if (result == null) result = caseReportElement(fieldText);
				if (result == null) result = caseIdentifiableObject(fieldText);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				Font font = (Font)theEObject;
				Object result = caseFont(font);
				if (result == null) result = caseIdentifiableObject(font);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Images skip VectorGraphics and go from caseImage directly to caseGraphicElement.
			case 6: {
				Image image = (Image)theEObject;
				Object result = caseImage(image);
				if (result == null) result = caseGraphicElement(image);
				if (result == null) result = caseFreeFlowReportElement(image);
				if (result == null) result = caseVerticalFlowReportElement(image);
				if (result == null) result = caseReportElement(image);
				if (result == null) result = caseIdentifiableObject(image);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A line takes the same chain as an ellipse and a rectangle.
			case 7: {
				Line line = (Line)theEObject;
				Object result = caseLine(line);
				if (result == null) result = caseVectorGraphics(line);
				if (result == null) result = caseGraphicElement(line);
				if (result == null) result = caseFreeFlowReportElement(line);
				if (result == null) result = caseVerticalFlowReportElement(line);
				if (result == null) result = caseReportElement(line);
				if (result == null) result = caseIdentifiableObject(line);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Page footer, header, detail, left and right all share the chain Section, then
			// IdentifiableObject. caseSection covers all five.
			case 8: {
				PageFooter pageFooter = (PageFooter)theEObject;
				Object result = casePageFooter(pageFooter);
				if (result == null) result = caseSection(pageFooter);
				if (result == null) result = caseIdentifiableObject(pageFooter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A page header takes the shared Section chain.
			case 9: {
				PageHeader pageHeader = (PageHeader)theEObject;
				Object result = casePageHeader(pageHeader);
				if (result == null) result = caseSection(pageHeader);
				if (result == null) result = caseIdentifiableObject(pageHeader);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// ParameterField continues to Field. GlobalParameter (50) also passes through
			// caseParameterField before Field, so an override here covers both.
			case 10: {
				ParameterField parameterField = (ParameterField)theEObject;
				Object result = caseParameterField(parameterField);
				if (result == null) result = caseField(parameterField);
				if (result == null) result = caseIdentifiableObject(parameterField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A rectangle takes the same chain as an ellipse and a line.
			case 11: {
				Rectangle rectangle = (Rectangle)theEObject;
				Object result = caseRectangle(rectangle);
				if (result == null) result = caseVectorGraphics(rectangle);
				if (result == null) result = caseGraphicElement(rectangle);
				if (result == null) result = caseFreeFlowReportElement(rectangle);
				if (result == null) result = caseVerticalFlowReportElement(rectangle);
				if (result == null) result = caseReportElement(rectangle);
				if (result == null) result = caseIdentifiableObject(rectangle);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An override of caseReport also answers for ReportMaster objects (48) whenever
			// caseReportMaster returns null.
			case 12: {
				Report report = (Report)theEObject;
				Object result = caseReport(report);
				if (result == null) result = caseIdentifiableObject(report);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				ReportContainer reportContainer = (ReportContainer)theEObject;
				Object result = caseReportContainer(reportContainer);
				if (result == null) result = caseIdentifiableObject(reportContainer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				ReportModel reportModel = (ReportModel)theEObject;
				Object result = caseReportModel(reportModel);
				if (result == null) result = caseIdentifiableObject(reportModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A special field takes the plain field chain.
			case 17: {
				SpecialField specialField = (SpecialField)theEObject;
				Object result = caseSpecialField(specialField);
				if (result == null) result = caseField(specialField);
				if (result == null) result = caseIdentifiableObject(specialField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Static text takes the same TextElement chain as field text.
			case 18: {
				StaticText staticText = (StaticText)theEObject;
				Object result = caseStaticText(staticText);
				if (result == null) result = caseTextElement(staticText);
				if (result == null) result = caseFreeFlowReportElement(staticText);
				if (result == null) result = caseVerticalFlowReportElement(staticText);
				if (result == null) result = caseReportElement(staticText);
				if (result == null) result = caseIdentifiableObject(staticText);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				ReportContext reportContext = (ReportContext)theEObject;
				Object result = caseReportContext(reportContext);
				if (result == null) result = caseIdentifiableObject(reportContext);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A cell is neither a GraphicElement nor a TextElement and goes straight to
			// FreeFlowReportElement. Sub reports, tables, rows, columns and tables of contents
			// follow the same shape.
			case 22: {
				Cell cell = (Cell)theEObject;
				Object result = caseCell(cell);
				if (result == null) result = caseFreeFlowReportElement(cell);
				if (result == null) result = caseVerticalFlowReportElement(cell);
				if (result == null) result = caseReportElement(cell);
				if (result == null) result = caseIdentifiableObject(cell);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				Border border = (Border)theEObject;
				Object result = caseBorder(border);
				if (result == null) result = caseIdentifiableObject(border);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// All four chart types (pie, bar, line, area) pass caseBasicChart and then
			// caseGraphicElement. A caseBasicChart override handles every chart whose own case
			// returns null.
			case 25: {
				PieChart pieChart = (PieChart)theEObject;
				Object result = casePieChart(pieChart);
				if (result == null) result = caseBasicChart(pieChart);
				if (result == null) result = caseGraphicElement(pieChart);
				if (result == null) result = caseFreeFlowReportElement(pieChart);
				if (result == null) result = caseVerticalFlowReportElement(pieChart);
				if (result == null) result = caseReportElement(pieChart);
				if (result == null) result = caseIdentifiableObject(pieChart);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A bar chart takes the shared chart chain through BasicChart.
			case 26: {
				BarChart barChart = (BarChart)theEObject;
				Object result = caseBarChart(barChart);
				if (result == null) result = caseBasicChart(barChart);
				if (result == null) result = caseGraphicElement(barChart);
				if (result == null) result = caseFreeFlowReportElement(barChart);
				if (result == null) result = caseVerticalFlowReportElement(barChart);
				if (result == null) result = caseReportElement(barChart);
				if (result == null) result = caseIdentifiableObject(barChart);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				Legend legend = (Legend)theEObject;
				Object result = caseLegend(legend);
				if (result == null) result = caseIdentifiableObject(legend);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// This is the one case with no caseIdentifiableObject step. A null from
			// caseLegendOrientation goes directly to defaultCase.
			case 28: {
				LegendOrientation legendOrientation = (LegendOrientation)theEObject;
				Object result = caseLegendOrientation(legendOrientation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				Series series = (Series)theEObject;
				Object result = caseSeries(series);
				if (result == null) result = caseIdentifiableObject(series);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A sub report is not tried as a Report. caseReport is never called for it.
			case 30: {
				SubReport subReport = (SubReport)theEObject;
				Object result = caseSubReport(subReport);
				if (result == null) result = caseFreeFlowReportElement(subReport);
				if (result == null) result = caseVerticalFlowReportElement(subReport);
				if (result == null) result = caseReportElement(subReport);
				if (result == null) result = caseIdentifiableObject(subReport);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A line chart takes the shared chart chain through BasicChart. It never reaches
			// caseLine, which belongs to the vector-graphics chain.
			case 31: {
				LineChart lineChart = (LineChart)theEObject;
				Object result = caseLineChart(lineChart);
				if (result == null) result = caseBasicChart(lineChart);
				if (result == null) result = caseGraphicElement(lineChart);
				if (result == null) result = caseFreeFlowReportElement(lineChart);
				if (result == null) result = caseVerticalFlowReportElement(lineChart);
				if (result == null) result = caseReportElement(lineChart);
				if (result == null) result = caseIdentifiableObject(lineChart);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An area chart takes the shared chart chain through BasicChart.
			case 32: {
				AreaChart areaChart = (AreaChart)theEObject;
				Object result = caseAreaChart(areaChart);
				if (result == null) result = caseBasicChart(areaChart);
				if (result == null) result = caseGraphicElement(areaChart);
				if (result == null) result = caseFreeFlowReportElement(areaChart);
				if (result == null) result = caseVerticalFlowReportElement(areaChart);
				if (result == null) result = caseReportElement(areaChart);
				if (result == null) result = caseIdentifiableObject(areaChart);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A summary field takes the plain field chain.
			case 33: {
				SummaryField summaryField = (SummaryField)theEObject;
				Object result = caseSummaryField(summaryField);
				if (result == null) result = caseField(summaryField);
				if (result == null) result = caseIdentifiableObject(summaryField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Only objects whose exact class is IdentifiableObject land here. Subclasses reach
			// caseIdentifiableObject through their own case.
			case 34: {
				IdentifiableObject identifiableObject = (IdentifiableObject)theEObject;
				Object result = caseIdentifiableObject(identifiableObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A table goes directly to FreeFlowReportElement. Its rows and columns dispatch
			// separately under their own IDs.
			case 35: {
				Table table = (Table)theEObject;
				Object result = caseTable(table);
				if (result == null) result = caseFreeFlowReportElement(table);
				if (result == null) result = caseVerticalFlowReportElement(table);
				if (result == null) result = caseReportElement(table);
				if (result == null) result = caseIdentifiableObject(table);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 36: {
				Row row = (Row)theEObject;
				Object result = caseRow(row);
				if (result == null) result = caseFreeFlowReportElement(row);
				if (result == null) result = caseVerticalFlowReportElement(row);
				if (result == null) result = caseReportElement(row);
				if (result == null) result = caseIdentifiableObject(row);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 37: {
				Column column = (Column)theEObject;
				Object result = caseColumn(column);
				if (result == null) result = caseFreeFlowReportElement(column);
				if (result == null) result = caseVerticalFlowReportElement(column);
				if (result == null) result = caseReportElement(column);
				if (result == null) result = caseIdentifiableObject(column);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 38: {
				ReportPage reportPage = (ReportPage)theEObject;
				Object result = caseReportPage(reportPage);
				if (result == null) result = caseIdentifiableObject(reportPage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A page detail takes the shared Section chain.
			case 39: {
				PageDetail pageDetail = (PageDetail)theEObject;
				Object result = casePageDetail(pageDetail);
				if (result == null) result = caseSection(pageDetail);
				if (result == null) result = caseIdentifiableObject(pageDetail);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 40: {
				Group group = (Group)theEObject;
				Object result = caseGroup(group);
				if (result == null) result = caseIdentifiableObject(group);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A page break passes through VerticalFlowReportElement but skips
			// FreeFlowReportElement. An override of caseFreeFlowReportElement therefore never sees
			// page breaks.
			case 41: {
				PageBreak pageBreak = (PageBreak)theEObject;
				Object result = casePageBreak(pageBreak);
				if (result == null) result = caseVerticalFlowReportElement(pageBreak);
				if (result == null) result = caseReportElement(pageBreak);
				if (result == null) result = caseIdentifiableObject(pageBreak);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A page left takes the shared Section chain.
			case 42: {
				PageLeft pageLeft = (PageLeft)theEObject;
				Object result = casePageLeft(pageLeft);
				if (result == null) result = caseSection(pageLeft);
				if (result == null) result = caseIdentifiableObject(pageLeft);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A page right takes the shared Section chain.
			case 43: {
				PageRight pageRight = (PageRight)theEObject;
				Object result = casePageRight(pageRight);
				if (result == null) result = caseSection(pageRight);
				if (result == null) result = caseIdentifiableObject(pageRight);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A table of contents takes the same flow chain as a table.
			case 44: {
				TableOfContent tableOfContent = (TableOfContent)theEObject;
				Object result = caseTableOfContent(tableOfContent);
				if (result == null) result = caseFreeFlowReportElement(tableOfContent);
				if (result == null) result = caseVerticalFlowReportElement(tableOfContent);
				if (result == null) result = caseReportElement(tableOfContent);
				if (result == null) result = caseIdentifiableObject(tableOfContent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A TOC heading takes the TextElement chain, not the TableOfContent one.
			// caseTableOfContent is never called for headings.
			case 45: {
				TOCHeading tocHeading = (TOCHeading)theEObject;
				Object result = caseTOCHeading(tocHeading);
				if (result == null) result = caseTextElement(tocHeading);
				if (result == null) result = caseFreeFlowReportElement(tocHeading);
				if (result == null) result = caseVerticalFlowReportElement(tocHeading);
				if (result == null) result = caseReportElement(tocHeading);
				if (result == null) result = caseIdentifiableObject(tocHeading);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Only objects whose exact class is ReportElement land here. They skip both flow
			// levels.
			case 46: {
				ReportElement reportElement = (ReportElement)theEObject;
				Object result = caseReportElement(reportElement);
				if (result == null) result = caseIdentifiableObject(reportElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Only objects whose exact class is VerticalFlowReportElement land here. Like
			// PageBreak, they skip caseFreeFlowReportElement.
			case 47: {
				VerticalFlowReportElement verticalFlowReportElement = (VerticalFlowReportElement)theEObject;
				Object result = caseVerticalFlowReportElement(verticalFlowReportElement);
				if (result == null) result = caseReportElement(verticalFlowReportElement);
				if (result == null) result = caseIdentifiableObject(verticalFlowReportElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// ReportMaster is tried before Report, so the more specific handler wins.
			case 48: {
				ReportMaster reportMaster = (ReportMaster)theEObject;
				Object result = caseReportMaster(reportMaster);
				if (result == null) result = caseReport(reportMaster);
				if (result == null) result = caseIdentifiableObject(reportMaster);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 49: {
				SortCriteria sortCriteria = (SortCriteria)theEObject;
				Object result = caseSortCriteria(sortCriteria);
				if (result == null) result = caseIdentifiableObject(sortCriteria);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The order is GlobalParameter, ParameterField, Field. This is the only three-level
			// field chain.
			case 50: {
				GlobalParameter globalParameter = (GlobalParameter)theEObject;
				Object result = caseGlobalParameter(globalParameter);
				if (result == null) result = caseParameterField(globalParameter);
				if (result == null) result = caseField(globalParameter);
				if (result == null) result = caseIdentifiableObject(globalParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// NumberFormatter continues to Formatter. Integer, decimal, percentage and currency
			// formatters all pass caseNumberFormatter too.
			case 52: {
				NumberFormatter numberFormatter = (NumberFormatter)theEObject;
				Object result = caseNumberFormatter(numberFormatter);
				if (result == null) result = caseFormatter(numberFormatter);
				if (result == null) result = caseIdentifiableObject(numberFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An integer formatter goes IntegerFormatter, NumberFormatter, Formatter.
			case 53: {
				IntegerFormatter integerFormatter = (IntegerFormatter)theEObject;
				Object result = caseIntegerFormatter(integerFormatter);
				if (result == null) result = caseNumberFormatter(integerFormatter);
				if (result == null) result = caseFormatter(integerFormatter);
				if (result == null) result = caseIdentifiableObject(integerFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// DecimalFormatter is shared by the percentage and currency formatters. An override
			// here answers for both unless their own case returns non-null.
			case 54: {
				DecimalFormatter decimalFormatter = (DecimalFormatter)theEObject;
				Object result = caseDecimalFormatter(decimalFormatter);
				if (result == null) result = caseNumberFormatter(decimalFormatter);
				if (result == null) result = caseFormatter(decimalFormatter);
				if (result == null) result = caseIdentifiableObject(decimalFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A percentage formatter goes PercentageFormatter, DecimalFormatter, NumberFormatter,
			// Formatter.
			case 55: {
				PercentageFormatter percentageFormatter = (PercentageFormatter)theEObject;
				Object result = casePercentageFormatter(percentageFormatter);
				if (result == null) result = caseDecimalFormatter(percentageFormatter);
				if (result == null) result = caseNumberFormatter(percentageFormatter);
				if (result == null) result = caseFormatter(percentageFormatter);
				if (result == null) result = caseIdentifiableObject(percentageFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A currency formatter takes the same four-step chain as a percentage formatter.
			case 56: {
				CurrencyFormatter currencyFormatter = (CurrencyFormatter)theEObject;
				Object result = caseCurrencyFormatter(currencyFormatter);
				if (result == null) result = caseDecimalFormatter(currencyFormatter);
				if (result == null) result = caseNumberFormatter(currencyFormatter);
				if (result == null) result = caseFormatter(currencyFormatter);
				if (result == null) result = caseIdentifiableObject(currencyFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Boolean, date, time, duration and date-time formatters go straight to Formatter and
			// never reach caseNumberFormatter.
			case 57: {
				BooleanFormatter booleanFormatter = (BooleanFormatter)theEObject;
				Object result = caseBooleanFormatter(booleanFormatter);
				if (result == null) result = caseFormatter(booleanFormatter);
				if (result == null) result = caseIdentifiableObject(booleanFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 58: {
				DateFormatter dateFormatter = (DateFormatter)theEObject;
				Object result = caseDateFormatter(dateFormatter);
				if (result == null) result = caseFormatter(dateFormatter);
				if (result == null) result = caseIdentifiableObject(dateFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 59: {
				TimeFormatter timeFormatter = (TimeFormatter)theEObject;
				Object result = caseTimeFormatter(timeFormatter);
				if (result == null) result = caseFormatter(timeFormatter);
				if (result == null) result = caseIdentifiableObject(timeFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 60: {
				DurationFormatter durationFormatter = (DurationFormatter)theEObject;
				Object result = caseDurationFormatter(durationFormatter);
				if (result == null) result = caseFormatter(durationFormatter);
				if (result == null) result = caseIdentifiableObject(durationFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// DateTimeFormatter is not tried as a DateFormatter or TimeFormatter. Each of the
			// three has its own case.
			case 61: {
				DateTimeFormatter dateTimeFormatter = (DateTimeFormatter)theEObject;
				Object result = caseDateTimeFormatter(dateTimeFormatter);
				if (result == null) result = caseFormatter(dateTimeFormatter);
				if (result == null) result = caseIdentifiableObject(dateTimeFormatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 62: {
				Converter converter = (Converter)theEObject;
				Object result = caseConverter(converter);
				if (result == null) result = caseIdentifiableObject(converter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A linear converter falls back to caseConverter before IdentifiableObject.
			case 63: {
				LinearConverter linearConverter = (LinearConverter)theEObject;
				Object result = caseLinearConverter(linearConverter);
				if (result == null) result = caseConverter(linearConverter);
				if (result == null) result = caseIdentifiableObject(linearConverter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Only objects whose exact class is Formatter land here. Every formatter subclass
			// reaches caseFormatter through its own case.
			case 66: {
				Formatter formatter = (Formatter)theEObject;
				Object result = caseFormatter(formatter);
				if (result == null) result = caseIdentifiableObject(formatter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID with no case above returns defaultCase directly, with no typed caseXXX call.
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseDataField(DataField object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ellipse</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseEllipse(Ellipse object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseField(Field object) {
		// This is reached by data, parameter, special, summary and global-parameter fields.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Field Text</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseFieldText(FieldText object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Font</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseFont(Font object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Graphic Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseGraphicElement(GraphicElement object) {
		// This is reached by shapes, images and charts, but never by text elements, cells, tables
		// or sub reports.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Image</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseImage(Image object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Line</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseLine(Line object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Footer</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePageFooter(PageFooter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Header</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePageHeader(PageHeader object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameter Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseParameterField(ParameterField object) {
		// This is called for parameter fields and, as a fallback, for global parameters.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Rectangle</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseRectangle(Rectangle object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReport(Report object) {
		// This is called for reports and, as a fallback, for report masters.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report Container</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReportContainer(ReportContainer object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Free Flow Report Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseFreeFlowReportElement(FreeFlowReportElement object) {
		// This is called for every report element except PageBreak and objects of exact type
		// VerticalFlowReportElement or ReportElement.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReportElement(ReportElement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Vertical Flow Report Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseVerticalFlowReportElement(VerticalFlowReportElement object) {
		// Every report element reaches this except objects of exact type ReportElement.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report Master</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReportMaster(ReportMaster object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sort Criteria</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseSortCriteria(SortCriteria object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Global Parameter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseGlobalParameter(GlobalParameter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseFormatter(Formatter object) {
		// This is the common fallback for every formatter type before IdentifiableObject.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Number Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseNumberFormatter(NumberFormatter object) {
		// This is called for number, integer, decimal, percentage and currency formatters.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Integer Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseIntegerFormatter(IntegerFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Decimal Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseDecimalFormatter(DecimalFormatter object) {
		// This is called for decimal, percentage and currency formatters.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Percentage Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePercentageFormatter(PercentageFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Currency Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseCurrencyFormatter(CurrencyFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Boolean Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseBooleanFormatter(BooleanFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Date Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseDateFormatter(DateFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Time Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseTimeFormatter(TimeFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Duration Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseDurationFormatter(DurationFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Date Time Formatter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseDateTimeFormatter(DateTimeFormatter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Converter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseConverter(Converter object) {
		// This is called for converters and, when caseLinearConverter returns null, for linear
		// converters.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Linear Converter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseLinearConverter(LinearConverter object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report Model</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReportModel(ReportModel object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Section</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseSection(Section object) {
		// This is the shared fallback for the five page section types.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Special Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseSpecialField(SpecialField object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Static Text</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseStaticText(StaticText object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Text Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseTextElement(TextElement object) {
		// This is reached by field text, static text and TOC headings only.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Vector Graphics</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseVectorGraphics(VectorGraphics object) {
		// This is reached by ellipse, line and rectangle. Images and charts bypass it.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report Context</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReportContext(ReportContext object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cell</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseCell(Cell object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Border</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseBorder(Border object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Basic Chart</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseBasicChart(BasicChart object) {
		// This is called for pie, bar, line and area charts after their own case returns null.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Pie Chart</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePieChart(PieChart object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bar Chart</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseBarChart(BarChart object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Legend</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseLegend(Legend object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Legend Orientation</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseLegendOrientation(LegendOrientation object) {
		// This is the only typed case for LegendOrientation. A null here leads straight to
		// defaultCase.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Series</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseSeries(Series object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sub Report</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseSubReport(SubReport object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Line Chart</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseLineChart(LineChart object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Area Chart</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseAreaChart(AreaChart object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Summary Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseSummaryField(SummaryField object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Identifiable Object</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseIdentifiableObject(IdentifiableObject object) {
		// This is the final typed step for every case except LegendOrientation (28). A non-null
		// return here keeps defaultCase from running for all those types.
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Table</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseTable(Table object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Row</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseRow(Row object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Column</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseColumn(Column object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report Page</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseReportPage(ReportPage object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Detail</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePageDetail(PageDetail object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Group</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseGroup(Group object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Break</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePageBreak(PageBreak object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Left</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePageLeft(PageLeft object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Right</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object casePageRight(PageRight object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Table Of Content</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseTableOfContent(TableOfContent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>TOC Heading</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 */
	public Object caseTOCHeading(TOCHeading object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// This is the last step of every path. Returning null here makes doSwitch return null, so
		// callers must read null as "no case matched". Overriding it gives a fallback for every
		// type, including the IDs that have no case.
		return null;
	}

} //ModelSwitch
