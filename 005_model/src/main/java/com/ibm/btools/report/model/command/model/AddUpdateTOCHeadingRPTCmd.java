package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.TOCHeading;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a TOCHeading
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * Heading in a Table of Content 
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateTOCHeadingRPTCmd extends AddUpdateTextElementRPTCmd
{
  /**
   * intern() on a literal returns the same instance and only keeps the field from being a
   * compile-time constant. Because this class extends the text element command, its alignment and
   * heading setters apply to headings too.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateTOCHeadingRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateTOCHeadingRPTCmd(TOCHeading value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateTOCHeadingRPTCmd for the specified object
   */
  public AddUpdateTOCHeadingRPTCmd(TOCHeading value)
  {
    super(value);
  }

  /**
   * Creates a new AddUpdateTOCHeadingRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateTOCHeadingRPTCmd(TOCHeading value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateTOCHeadingRPTCmd object that creates and loads a new heading to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateTOCHeadingRPTCmd(EObject parent, EReference reference)
  {
    // A fresh TOCHeading is made on every call, so each command built this way owns its own new
    // heading.
    this(ModelFactory.eINSTANCE.createTOCHeading(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateTOCHeadingRPTCmd object that creates and loads a new heading to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateTOCHeadingRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as above, with the new heading placed at the given index.
    this(ModelFactory.eINSTANCE.createTOCHeading(), parent, reference, index);
  }

  /**
   * Sets the indent of the TOCHeading.
   *
   * @param newIndent of type int
   */
  public void setIndent(int newIndent)
  {
    // The int is boxed into a new Integer because setAttribute takes an object. There is no range
    // check here, so zero or negative indents reach the model unchanged.
    this.setAttribute(ModelPackage.eINSTANCE.getTOCHeading_Indent(), new Integer(newIndent));
  }

  
}
