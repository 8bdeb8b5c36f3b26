package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.TimeFormatter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a TimeFormatter
 * The created object is loaded in the specified property of the specified object.
 */
public abstract class AddUpdateTimeFormatterRPTCmd extends AddUpdateRegularFormatterRPTCmd
{
  /**
   * intern() on a literal returns the same instance and only keeps the field from being a
   * compile-time constant. This class adds no setters; it only ties the command to TimeFormatter
   * values.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateTimeFormatterRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateTimeFormatterRPTCmd(TimeFormatter value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateTimeFormatterRPTCmd for the specified object
   */
  public AddUpdateTimeFormatterRPTCmd(TimeFormatter value)
  {
    super(value);
  }
  
  /**
   * Creates a new AddUpdateTimeFormatterRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateTimeFormatterRPTCmd(TimeFormatter value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateTimeFormatterRPTCmd object that creates and loads a new time formatter to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateTimeFormatterRPTCmd(EObject parent, EReference reference)
  {
    // A fresh TimeFormatter is made on every call, so each command built this way owns its own new
    // formatter.
    this(ModelFactory.eINSTANCE.createTimeFormatter(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateTimeFormatterRPTCmd object that creates and loads a new time formatter to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateTimeFormatterRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as above, with the new TimeFormatter placed at the given index.
    this(ModelFactory.eINSTANCE.createTimeFormatter(), parent, reference, index);
  }

  
}
