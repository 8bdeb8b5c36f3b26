package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.SpecialField;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a SpecialField
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * Special Field
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateSpecialFieldRPTCmd extends AddUpdateFieldRPTCmd
{
  /**
   * String literals are already interned, so intern() hands back this same instance. The call only
   * stops the field from being a compile-time constant, so other classes read it at run time
   * instead of copying the text into themselves.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateSpecialFieldRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateSpecialFieldRPTCmd(SpecialField value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateSpecialFieldRPTCmd for the specified object
   */
  public AddUpdateSpecialFieldRPTCmd(SpecialField value)
  {
    super(value);
  }

  /**
   * Creates a new AddUpdateSpecialFieldRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateSpecialFieldRPTCmd(SpecialField value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateSpecialFieldRPTCmd object that creates and loads a new field to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateSpecialFieldRPTCmd(EObject parent, EReference reference)
  {
    // Each call makes a fresh SpecialField through the model factory. Two commands built this way
    // therefore never load the same object.
    this(ModelFactory.eINSTANCE.createSpecialField(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateSpecialFieldRPTCmd object that creates and loads a new field to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateSpecialFieldRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as the three-argument form, but the new SpecialField is placed at the given index
    // within the feature.
    this(ModelFactory.eINSTANCE.createSpecialField(), parent, reference, index);
  }

  /**
   * Sets the type of the SpecialField.
   *
   * @param newType of type String
   */
  public void setType(String newType)
  {
    // The ModelPackage feature picks which attribute of the SpecialField is written. The string
    // goes through unchanged, with no check in this class.
    this.setAttribute(ModelPackage.eINSTANCE.getSpecialField_Type(), newType);
  }

  
}
