package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.BasicChart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Command to remove a BasicChart.
 * This command should be used if you want to undo or redo the removal of the object.
 */
public class RemoveBasicChartRPTCmd extends RemoveObjectCommand
{
  /**
   * intern() on a literal returns the same instance and only keeps the field from being a
   * compile-time constant.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new RemoveObjectCommand to remove the specified object from the model.
   *
   * @param valueToRemove the object to be removed
   */
  public RemoveBasicChartRPTCmd(BasicChart valueToRemove)
  {
    super(valueToRemove);
  }

  /**
   * Unlike the one-argument form, this one also names the parent and the reference that holds the
   * chart.
   */
  public RemoveBasicChartRPTCmd(BasicChart valueToRemove, EObject parent, EReference reference)
  {
    super(valueToRemove, parent, reference);
  }
}
