package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.SubReport;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a SubReport
 * The created object is loaded in the specified property of the specified object.
 */
public abstract class AddUpdateSubReportRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd
{
  /**
   * As in the sibling commands, intern() on a literal returns the same instance and only keeps the
   * field from being a compile-time constant. This class declares no setters; it only ties the
   * command to SubReport values.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateSubReportRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateSubReportRPTCmd(SubReport value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateSubReportRPTCmd for the specified object
   */
  public AddUpdateSubReportRPTCmd(SubReport value)
  {
    super(value);
  }

  
  /**
   * Creates a new AddUpdateSubReportRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateSubReportRPTCmd(SubReport value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateSubReportRPTCmd object that creates and loads a new sub report to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateSubReportRPTCmd(EObject parent, EReference reference)
  {
    // A fresh SubReport is made on every call, so no two commands built this way share the object
    // they load.
    this(ModelFactory.eINSTANCE.createSubReport(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateSubReportRPTCmd object that creates and loads a new sub report to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateSubReportRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as the two-argument form, but the new SubReport is placed at the given index within the
    // feature.
    this(ModelFactory.eINSTANCE.createSubReport(), parent, reference, index);
  }

  
}
