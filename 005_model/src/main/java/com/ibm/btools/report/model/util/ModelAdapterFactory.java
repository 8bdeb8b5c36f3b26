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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.btools.report.model.ModelPackage
 */
public class ModelAdapterFactory
  extends AdapterFactoryImpl
  {
  /**
   * Generic copyright statement.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2008, 2011. All Rights Reserved.";
  /**
   * The cached model package.
   */
  protected static ModelPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   */
  public ModelAdapterFactory()
    {
    // The package instance is cached in a static field shared by every factory, and is assigned on
    // the first construction only.
    if (modelPackage == null)
      modelPackage = ModelPackage.eINSTANCE;

  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * @return whether this factory is applicable for the type of the object.
   */
  public boolean isFactoryForType(Object object)
    {
    // The package object itself counts as a type this factory handles, matched by identity.
    if (object == modelPackage)
      return true;
    // Only EObjects whose EClass belongs to this exact package match; subclasses from other
    // packages and plain Notifiers return false.
    if (object instanceof EObject)
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    else
      return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   */
  protected ModelSwitch modelSwitch =
    new ModelSwitch()
    {
      // Each case ignores its argument and delegates to the matching create method, so the adapter
      // chosen can depend only on the object's type, never on its state.
      public Object caseDataField(DataField object)
      {
        return createDataFieldAdapter();
      }
      public Object caseEllipse(Ellipse object)
      {
        return createEllipseAdapter();
      }
      public Object caseField(Field object)
      {
        return createFieldAdapter();
      }
      public Object caseFieldText(FieldText object)
      {
        return createFieldTextAdapter();
      }
      public Object caseFont(Font object)
      {
        return createFontAdapter();
      }
      public Object caseGraphicElement(GraphicElement object)
      {
        return createGraphicElementAdapter();
      }
      public Object caseImage(Image object)
      {
        return createImageAdapter();
      }
      public Object caseLine(Line object)
      {
        return createLineAdapter();
      }
      public Object casePageFooter(PageFooter object)
      {
        return createPageFooterAdapter();
      }
      public Object casePageHeader(PageHeader object)
      {
        return createPageHeaderAdapter();
      }
      public Object caseParameterField(ParameterField object)
      {
        return createParameterFieldAdapter();
      }
      public Object caseRectangle(Rectangle object)
      {
        return createRectangleAdapter();
      }
      public Object caseReport(Report object)
      {
        return createReportAdapter();
      }
      public Object caseReportContainer(ReportContainer object)
      {
        return createReportContainerAdapter();
      }
      public Object caseFreeFlowReportElement(FreeFlowReportElement object)
      {
        return createFreeFlowReportElementAdapter();
      }
      public Object caseReportModel(ReportModel object)
      {
        return createReportModelAdapter();
      }
      public Object caseSection(Section object)
      {
        return createSectionAdapter();
      }
      public Object caseSpecialField(SpecialField object)
      {
        return createSpecialFieldAdapter();
      }
      public Object caseStaticText(StaticText object)
      {
        return createStaticTextAdapter();
      }
      public Object caseTextElement(TextElement object)
      {
        return createTextElementAdapter();
      }
      public Object caseVectorGraphics(VectorGraphics object)
      {
        return createVectorGraphicsAdapter();
      }
      public Object caseReportContext(ReportContext object)
      {
        return createReportContextAdapter();
      }
      public Object caseCell(Cell object)
      {
        return createCellAdapter();
      }
      public Object caseBorder(Border object)
      {
        return createBorderAdapter();
      }
      public Object caseBasicChart(BasicChart object)
      {
        return createBasicChartAdapter();
      }
      public Object casePieChart(PieChart object)
      {
        return createPieChartAdapter();
      }
      public Object caseBarChart(BarChart object)
      {
        return createBarChartAdapter();
      }
      public Object caseLegend(Legend object)
      {
        return createLegendAdapter();
      }
      public Object caseLegendOrientation(LegendOrientation object)
      {
        return createLegendOrientationAdapter();
      }
      public Object caseSeries(Series object)
      {
        return createSeriesAdapter();
      }
      public Object caseSubReport(SubReport object)
      {
        return createSubReportAdapter();
      }
      public Object caseLineChart(LineChart object)
      {
        return createLineChartAdapter();
      }
      public Object caseAreaChart(AreaChart object)
      {
        return createAreaChartAdapter();
      }
      public Object caseSummaryField(SummaryField object)
      {
        return createSummaryFieldAdapter();
      }
      // A null from this case lets the switch move on to the remaining cases for the object,
      // ending at defaultCase.
      public Object caseIdentifiableObject(IdentifiableObject object)
      {
        return createIdentifiableObjectAdapter();
      }
      public Object caseTable(Table object)
      {
        return createTableAdapter();
      }
      public Object caseRow(Row object)
      {
        return createRowAdapter();
      }
      public Object caseColumn(Column object)
      {
        return createColumnAdapter();
      }
      public Object caseReportPage(ReportPage object)
      {
        return createReportPageAdapter();
      }
      public Object casePageDetail(PageDetail object)
      {
        return createPageDetailAdapter();
      }
      public Object caseGroup(Group object)
      {
        return createGroupAdapter();
      }
      public Object casePageBreak(PageBreak object)
      {
        return createPageBreakAdapter();
      }
      public Object casePageLeft(PageLeft object)
      {
        return createPageLeftAdapter();
      }
      public Object casePageRight(PageRight object)
      {
        return createPageRightAdapter();
      }
      public Object caseTableOfContent(TableOfContent object)
      {
        return createTableOfContentAdapter();
      }
      public Object caseTOCHeading(TOCHeading object)
      {
        return createTOCHeadingAdapter();
      }
      public Object caseReportElement(ReportElement object)
      {
        return createReportElementAdapter();
      }
      public Object caseVerticalFlowReportElement(VerticalFlowReportElement object)
      {
        return createVerticalFlowReportElementAdapter();
      }
      public Object caseReportMaster(ReportMaster object)
      {
        return createReportMasterAdapter();
      }
      public Object caseSortCriteria(SortCriteria object)
      {
        return createSortCriteriaAdapter();
      }
      public Object caseGlobalParameter(GlobalParameter object)
      {
        return createGlobalParameterAdapter();
      }
      public Object caseFormatter(Formatter object)
      {
        return createFormatterAdapter();
      }
      public Object caseNumberFormatter(NumberFormatter object)
      {
        return createNumberFormatterAdapter();
      }
      public Object caseIntegerFormatter(IntegerFormatter object)
      {
        return createIntegerFormatterAdapter();
      }
      public Object caseDecimalFormatter(DecimalFormatter object)
      {
        return createDecimalFormatterAdapter();
      }
      public Object casePercentageFormatter(PercentageFormatter object)
      {
        return createPercentageFormatterAdapter();
      }
      public Object caseCurrencyFormatter(CurrencyFormatter object)
      {
        return createCurrencyFormatterAdapter();
      }
      public Object caseBooleanFormatter(BooleanFormatter object)
      {
        return createBooleanFormatterAdapter();
      }
      public Object caseDateFormatter(DateFormatter object)
      {
        return createDateFormatterAdapter();
      }
      public Object caseTimeFormatter(TimeFormatter object)
      {
        return createTimeFormatterAdapter();
      }
      public Object caseDurationFormatter(DurationFormatter object)
      {
        return createDurationFormatterAdapter();
      }
      public Object caseDateTimeFormatter(DateTimeFormatter object)
      {
        return createDateTimeFormatterAdapter();
      }
      public Object caseConverter(Converter object)
      {
        return createConverterAdapter();
      }
      public Object caseLinearConverter(LinearConverter object)
      {
        return createLinearConverterAdapter();
      }
      // Reached when every case tried for the object returned null; its result then becomes the
      // result of createAdapter.
      public Object defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * Creates an adapter for the <code>target</code>.
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   */
  public Adapter createAdapter(Notifier target)
    {
    // The target must be an EObject; any other Notifier throws ClassCastException. A null result
    // means no adapter is attached to the target.
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.DataField <em>Data Field</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.DataField
   */
  public Adapter createDataFieldAdapter()
    {
    // Returning non-null here stops the switch for DataField objects, so the cases for their
    // supertypes are not tried.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Ellipse <em>Ellipse</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Ellipse
   */
  public Adapter createEllipseAdapter()
    {
    // An adapter returned here applies to Ellipse objects and to any subtype whose own create
    // method still returns null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Field <em>Field</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Field
   */
  public Adapter createFieldAdapter()
    {
    // Returning non-null here stops the switch at Field, so the more general cases and defaultCase
    // are skipped for it.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.FieldText <em>Field Text</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.FieldText
   */
  public Adapter createFieldTextAdapter()
    {
    // An adapter returned here applies to FieldText objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Font <em>Font</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Font
   */
  public Adapter createFontAdapter()
    {
    // Returning non-null here ends the switch for Font objects before any supertype case is tried.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.GraphicElement <em>Graphic Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.GraphicElement
   */
  public Adapter createGraphicElementAdapter()
    {
    // An adapter returned here covers GraphicElement objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Image <em>Image</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Image
   */
  public Adapter createImageAdapter()
    {
    // Returning non-null here stops the switch at Image, so no supertype case is tried for it.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Line <em>Line</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Line
   */
  public Adapter createLineAdapter()
    {
    // An adapter returned here covers Line objects unless a more specific create method returns
    // one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PageFooter <em>Page Footer</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PageFooter
   */
  public Adapter createPageFooterAdapter()
    {
    // Returning non-null here ends the switch for PageFooter objects before the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PageHeader <em>Page Header</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PageHeader
   */
  public Adapter createPageHeaderAdapter()
    {
    // An adapter returned here covers PageHeader objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ParameterField <em>Parameter Field</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ParameterField
   */
  public Adapter createParameterFieldAdapter()
    {
    // Returning non-null here stops the switch at ParameterField, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Rectangle <em>Rectangle</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Rectangle
   */
  public Adapter createRectangleAdapter()
    {
    // An adapter returned here covers Rectangle objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Report <em>Report</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Report
   */
  public Adapter createReportAdapter()
    {
    // Returning non-null here ends the switch for Report objects before any supertype case is
    // tried.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ReportContainer <em>Report Container</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ReportContainer
   */
  public Adapter createReportContainerAdapter()
    {
    // An adapter returned here covers ReportContainer objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.FreeFlowReportElement <em>Free Flow Report Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.FreeFlowReportElement
   */
  public Adapter createFreeFlowReportElementAdapter()
    {
    // Returning non-null here stops the switch at FreeFlowReportElement, skipping the supertype
    // cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ReportElement <em>Report Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ReportElement
   */
  public Adapter createReportElementAdapter()
    {
    // An adapter returned here covers ReportElement objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.VerticalFlowReportElement <em>Vertical Flow Report Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.VerticalFlowReportElement
   */
  public Adapter createVerticalFlowReportElementAdapter()
    {
    // Returning non-null here ends the switch for VerticalFlowReportElement objects before the
    // supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ReportMaster <em>Report Master</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ReportMaster
   */
  public Adapter createReportMasterAdapter()
    {
    // An adapter returned here covers ReportMaster objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.SortCriteria <em>Sort Criteria</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.SortCriteria
   */
  public Adapter createSortCriteriaAdapter()
    {
    // Returning non-null here stops the switch at SortCriteria, so defaultCase is not reached for
    // it.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.GlobalParameter <em>Global Parameter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.GlobalParameter
   */
  public Adapter createGlobalParameterAdapter()
    {
    // An adapter returned here covers GlobalParameter objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Formatter <em>Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Formatter
   */
  public Adapter createFormatterAdapter()
    {
    // An adapter returned here covers Formatter objects and every formatter subtype whose own
    // create method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.NumberFormatter <em>Number Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.NumberFormatter
   */
  public Adapter createNumberFormatterAdapter()
    {
    // Returning non-null here stops the switch at NumberFormatter, ahead of the Formatter case.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.IntegerFormatter <em>Integer Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.IntegerFormatter
   */
  public Adapter createIntegerFormatterAdapter()
    {
    // An adapter returned here covers IntegerFormatter objects unless a more specific create
    // method returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.DecimalFormatter <em>Decimal Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.DecimalFormatter
   */
  public Adapter createDecimalFormatterAdapter()
    {
    // Returning non-null here ends the switch for DecimalFormatter objects before the supertype
    // cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PercentageFormatter <em>Percentage Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PercentageFormatter
   */
  public Adapter createPercentageFormatterAdapter()
    {
    // An adapter returned here covers PercentageFormatter objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.CurrencyFormatter <em>Currency Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.CurrencyFormatter
   */
  public Adapter createCurrencyFormatterAdapter()
    {
    // Returning non-null here stops the switch at CurrencyFormatter, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.BooleanFormatter <em>Boolean Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.BooleanFormatter
   */
  public Adapter createBooleanFormatterAdapter()
    {
    // An adapter returned here covers BooleanFormatter objects unless a more specific create
    // method returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.DateFormatter <em>Date Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.DateFormatter
   */
  public Adapter createDateFormatterAdapter()
    {
    // Returning non-null here ends the switch for DateFormatter objects before the supertype
    // cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.TimeFormatter <em>Time Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.TimeFormatter
   */
  public Adapter createTimeFormatterAdapter()
    {
    // An adapter returned here covers TimeFormatter objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.DurationFormatter <em>Duration Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.DurationFormatter
   */
  public Adapter createDurationFormatterAdapter()
    {
    // Returning non-null here stops the switch at DurationFormatter, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.DateTimeFormatter <em>Date Time Formatter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.DateTimeFormatter
   */
  public Adapter createDateTimeFormatterAdapter()
    {
    // An adapter returned here covers DateTimeFormatter objects unless a more specific create
    // method returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Converter <em>Converter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Converter
   */
  public Adapter createConverterAdapter()
    {
    // An adapter returned here covers Converter objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.LinearConverter <em>Linear Converter</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.LinearConverter
   */
  public Adapter createLinearConverterAdapter()
    {
    // Returning non-null here stops the switch at LinearConverter, ahead of the Converter case.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ReportModel <em>Report Model</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ReportModel
   */
  public Adapter createReportModelAdapter()
    {
    // Returning non-null here ends the switch for ReportModel objects before any supertype case is
    // tried.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Section <em>Section</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Section
   */
  public Adapter createSectionAdapter()
    {
    // An adapter returned here covers Section objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.SpecialField <em>Special Field</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.SpecialField
   */
  public Adapter createSpecialFieldAdapter()
    {
    // Returning non-null here stops the switch at SpecialField, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.StaticText <em>Static Text</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.StaticText
   */
  public Adapter createStaticTextAdapter()
    {
    // An adapter returned here covers StaticText objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.TextElement <em>Text Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.TextElement
   */
  public Adapter createTextElementAdapter()
    {
    // Returning non-null here ends the switch for TextElement objects before the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.VectorGraphics <em>Vector Graphics</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.VectorGraphics
   */
  public Adapter createVectorGraphicsAdapter()
    {
    // An adapter returned here covers VectorGraphics objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ReportContext <em>Context</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ReportContext
   */
  public Adapter createReportContextAdapter()
    {
    // Returning non-null here stops the switch at ReportContext, so defaultCase is not reached for
    // it.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Cell <em>Cell</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Cell
   */
  public Adapter createCellAdapter()
    {
    // An adapter returned here covers Cell objects unless a more specific create method returns
    // one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Border <em>Border</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Border
   */
  public Adapter createBorderAdapter()
    {
    // Returning non-null here ends the switch for Border objects before any supertype case is
    // tried.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.BasicChart <em>Basic Chart</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.BasicChart
   */
  public Adapter createBasicChartAdapter()
    {
    // An adapter returned here covers BasicChart objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PieChart <em>Pie Chart</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PieChart
   */
  public Adapter createPieChartAdapter()
    {
    // Returning non-null here stops the switch at PieChart, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.BarChart <em>Bar Chart</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.BarChart
   */
  public Adapter createBarChartAdapter()
    {
    // An adapter returned here covers BarChart objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Legend <em>Legend</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Legend
   */
  public Adapter createLegendAdapter()
    {
    // Returning non-null here ends the switch for Legend objects before the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.LegendOrientation <em>Legend Orientation</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.LegendOrientation
   */
  public Adapter createLegendOrientationAdapter()
    {
    // An adapter returned here covers LegendOrientation objects and any subtype whose own create
    // method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Series <em>Series</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Series
   */
  public Adapter createSeriesAdapter()
    {
    // Returning non-null here stops the switch at Series, so defaultCase is not reached for it.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.SubReport <em>Sub Report</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.SubReport
   */
  public Adapter createSubReportAdapter()
    {
    // An adapter returned here covers SubReport objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.LineChart <em>Line Chart</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.LineChart
   */
  public Adapter createLineChartAdapter()
    {
    // Returning non-null here ends the switch for LineChart objects before the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.AreaChart <em>Area Chart</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.AreaChart
   */
  public Adapter createAreaChartAdapter()
    {
    // An adapter returned here covers AreaChart objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.SummaryField <em>Summary Field</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.SummaryField
   */
  public Adapter createSummaryFieldAdapter()
    {
    // Returning non-null here stops the switch at SummaryField, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.IdentifiableObject <em>Identifiable Object</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.IdentifiableObject
   */
  public Adapter createIdentifiableObjectAdapter()
    {
    // An adapter returned here covers IdentifiableObject objects and every subtype whose own
    // create method stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Table <em>Table</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Table
   */
  public Adapter createTableAdapter()
    {
    // Returning non-null here ends the switch for Table objects before any supertype case is
    // tried.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Row <em>Row</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Row
   */
  public Adapter createRowAdapter()
    {
    // An adapter returned here covers Row objects unless a more specific create method returns one
    // first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Column <em>Column</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Column
   */
  public Adapter createColumnAdapter()
    {
    // Returning non-null here stops the switch at Column, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.ReportPage <em>Page</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.ReportPage
   */
  public Adapter createReportPageAdapter()
    {
    // An adapter returned here covers ReportPage objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PageDetail <em>Page Detail</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PageDetail
   */
  public Adapter createPageDetailAdapter()
    {
    // Returning non-null here ends the switch for PageDetail objects before the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.Group <em>Group</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.Group
   */
  public Adapter createGroupAdapter()
    {
    // An adapter returned here covers Group objects unless a more specific create method returns
    // one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PageBreak <em>Page Break</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PageBreak
   */
  public Adapter createPageBreakAdapter()
    {
    // Returning non-null here stops the switch at PageBreak, so defaultCase is not reached for it.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PageLeft <em>Page Left</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PageLeft
   */
  public Adapter createPageLeftAdapter()
    {
    // An adapter returned here covers PageLeft objects and any subtype whose own create method
    // stays null.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.PageRight <em>Page Right</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.PageRight
   */
  public Adapter createPageRightAdapter()
    {
    // Returning non-null here ends the switch for PageRight objects before the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.TableOfContent <em>Table Of Content</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.TableOfContent
   */
  public Adapter createTableOfContentAdapter()
    {
    // An adapter returned here covers TableOfContent objects unless a more specific create method
    // returns one first.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.TOCHeading <em>TOC Heading</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.btools.report.model.TOCHeading
   */
  public Adapter createTOCHeadingAdapter()
    {
    // Returning non-null here stops the switch at TOCHeading, skipping the supertype cases.
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * This default implementation returns null.
   * @return the new adapter.
   */
  public Adapter createEObjectAdapter()
    {
    // This is the last fallback, so with every method here returning null, createAdapter attaches
    // no adapter to any object.
    return null;
  }

}
