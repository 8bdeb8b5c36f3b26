package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.StaticText;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a StaticText
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * Static text (i.e. not dependent on a field)
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateStaticTextRPTCmd extends AddUpdateTextElementRPTCmd
{
  /**
   * String literals are already interned, so intern() returns this same instance. It only keeps
   * the field from being inlined as a compile-time constant.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateStaticTextRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateStaticTextRPTCmd(StaticText value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateStaticTextRPTCmd for the specified object
   */
  public AddUpdateStaticTextRPTCmd(StaticText value)
  {
    super(value);
  }
  
  /**
   * Creates a new AddUpdateStaticTextRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateStaticTextRPTCmd(StaticText value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateStaticTextRPTCmd object that creates and loads a new static text to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateStaticTextRPTCmd(EObject parent, EReference reference)
  {
    // A fresh StaticText is made on every call, so each command built this way owns its own new
    // object. No index is given, so placement within the feature is left to the superclass
    // constructor.
    this(ModelFactory.eINSTANCE.createStaticText(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateStaticTextRPTCmd object that creates and loads a new static text to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateStaticTextRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as above, but the new StaticText ends up at the given index.
    this(ModelFactory.eINSTANCE.createStaticText(), parent, reference, index);
  }

  /**
   * Sets the text of the StaticText.
   *
   * @param newText of type String
   */
  public void setText(String newText)
  {
    // Only the text attribute is written here. Alignment, wrapping and heading settings come from
    // the text element command this class extends.
    this.setAttribute(ModelPackage.eINSTANCE.getStaticText_Text(), newText);
  }

  
}
