package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.VectorGraphics;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a VectorGraphics
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * This free-flow element represents Vector graphics
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateVectorGraphicsRPTCmd extends AddUpdateGraphicElementRPTCmd
{
  /**
   * intern() on a literal returns the same instance. Unlike most sibling commands, no constructor
   * here creates a VectorGraphics, so every command needs an existing value.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateVectorGraphicsRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateVectorGraphicsRPTCmd(VectorGraphics value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateVectorGraphicsRPTCmd for the specified object
   */
  public AddUpdateVectorGraphicsRPTCmd(VectorGraphics value)
  {
    // This form takes no parent or reference; only the value is handed to the superclass.
    super(value);
  }

  
  /**
   * Creates a new AddUpdateVectorGraphicsRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateVectorGraphicsRPTCmd(VectorGraphics value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
}
