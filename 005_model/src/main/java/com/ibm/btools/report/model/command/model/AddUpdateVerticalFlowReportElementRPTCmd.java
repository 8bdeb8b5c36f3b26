package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.VerticalFlowReportElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a VerticalFlowReportElement
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * A report element that can occur in a vertical flow layout, e.g. a free flow element
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateVerticalFlowReportElementRPTCmd extends AddUpdateReportElementRPTCmd
{
  /**
   * intern() on a literal returns the same instance and only keeps the field from being inlined
   * into other classes as a constant.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateVerticalFlowReportElementRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateVerticalFlowReportElementRPTCmd(VerticalFlowReportElement value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateVerticalFlowReportElementRPTCmd for the specified object
   */
  public AddUpdateVerticalFlowReportElementRPTCmd(VerticalFlowReportElement value)
  {
    super(value);
  }

  
  /**
   * Creates a new AddUpdateVerticalFlowReportElementRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateVerticalFlowReportElementRPTCmd(VerticalFlowReportElement value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  
  /**
   *  Creates a new AddUpdateVerticalFlowReportElementRPTCmd object that creates and loads a new element to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateVerticalFlowReportElementRPTCmd(EObject parent, EReference reference)
  {
    // A fresh VerticalFlowReportElement is made on every call, so each command built this way
    // loads its own new object.
    this(ModelFactory.eINSTANCE.createVerticalFlowReportElement(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateVerticalFlowReportElementRPTCmd object that creates and loads a new element to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateVerticalFlowReportElementRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as above, with the new element placed at the given index.
    this(ModelFactory.eINSTANCE.createVerticalFlowReportElement(), parent, reference, index);
  }

  /**
   * Sets the y of the VerticalFlowReportElement.
   *
   * @param newY of type int
   */
  public void setY(int newY)
  {
    // The int is boxed into a new Integer for setAttribute. There is no range check here, so
    // negative values reach the model unchanged.
    this.setAttribute(ModelPackage.eINSTANCE.getVerticalFlowReportElement_Y(), new Integer(newY));
  }

  
}
