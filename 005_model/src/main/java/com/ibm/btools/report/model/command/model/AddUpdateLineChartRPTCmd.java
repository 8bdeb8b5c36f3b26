package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.LineChart;
import com.ibm.btools.report.model.ModelFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a LineChart object.
 * 
 */

public abstract class AddUpdateLineChartRPTCmd
  extends AddUpdateBasicChartRPTCmd {

  /**
   * Adds no setters. The chart features come from the basic-chart command, and this class only
   * fixes the element type to LineChart.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateLineChartRPTCmd.
   * 
   * @param individualLineChart
   */
  public AddUpdateLineChartRPTCmd(final LineChart individualLineChart) {
    super(individualLineChart);
  }

  /**
   * Constructor for AddUpdateLineChartRPTCmd.
   * 
   * @param individualLineChart
   * @param parent
   * @param cref
   */
  public AddUpdateLineChartRPTCmd(final LineChart individualLineChart, final EObject parent, final EReference cref) {
    super(individualLineChart, parent, cref);
  }

  /**
   * Constructor for AddUpdateLineChartRPTCmd.
   * 
   * @param individualLineChart
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateLineChartRPTCmd(final LineChart individualLineChart, final EObject parent, final EReference cref,
      final int pos) {
    super(individualLineChart, parent, cref, pos);
  }

  /**
   * AddUpdateLineChartRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateLineChartRPTCmd(final EObject parent, final EReference cref) {
    // Each command built this way creates a new LineChart from the model factory.
    super(ModelFactory.eINSTANCE.createLineChart(), parent, cref);
  }

  /**
   * AddUpdateLineChartRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateLineChartRPTCmd(final EObject parent, final EReference cref, final int pos) {
    // pos is handed on unchanged together with the new chart.
    super(ModelFactory.eINSTANCE.createLineChart(), parent, cref, pos);
  }
}
