package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.HeadingNumberingStyle;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.TextAlign;
import com.ibm.btools.report.model.TextElement;
import com.ibm.btools.report.model.VAlign;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a TextElement
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * This element represents the element which contains the text(property).
It is a parent for all elements wanting to make use of text in the report
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateTextElementRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd
{
  /**
   * intern() on a literal returns the same instance and only keeps the field from being a
   * compile-time constant. No constructor here creates a TextElement, so callers always supply the
   * value.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateTextElementRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateTextElementRPTCmd(TextElement value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateTextElementRPTCmd for the specified object
   */
  public AddUpdateTextElementRPTCmd(TextElement value)
  {
    super(value);
  }

  
  /**
   * Creates a new AddUpdateTextElementRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateTextElementRPTCmd(TextElement value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }

  /**
   * Sets the horizontalAlignment of the TextElement.
   *
   * @param newHorizontalAlignment of type TextAlign
   */
  public void setHorizontalAlignment(TextAlign newHorizontalAlignment)
  {
    // TextAlign and VAlign values are stored as given, with no check in this class.
    this.setAttribute(ModelPackage.eINSTANCE.getTextElement_HorizontalAlignment(), newHorizontalAlignment);
  }

  /**
   * Sets the verticalAlignment of the TextElement.
   *
   * @param newVerticalAlignment of type VAlign
   */
  public void setVerticalAlignment(VAlign newVerticalAlignment)
  {
    this.setAttribute(ModelPackage.eINSTANCE.getTextElement_VerticalAlignment(), newVerticalAlignment);
  }

  /**
   * Sets the isWrapped of the TextElement.
   *
   * @param newIsWrapped of type boolean
   */
  public void setIsWrapped(boolean newIsWrapped)
  {
    // The boolean is boxed into a new Boolean, since setAttribute takes an object.
    this.setAttribute(ModelPackage.eINSTANCE.getTextElement_IsWrapped(), new Boolean(newIsWrapped));
  }

  /**
   * Sets the isHeading of the TextElement.
   *
   * @param newIsHeading of type boolean
   */
  public void setIsHeading(boolean newIsHeading)
  {
    this.setAttribute(ModelPackage.eINSTANCE.getTextElement_IsHeading(), new Boolean(newIsHeading));
  }

  /**
   * Sets the headingLevel of the TextElement.
   *
   * @param newHeadingLevel of type int
   */
  public void setHeadingLevel(int newHeadingLevel)
  {
    // The level is boxed into a new Integer. Nothing here checks its range or ties it to
    // isHeading, so each must be set on its own.
    this.setAttribute(ModelPackage.eINSTANCE.getTextElement_HeadingLevel(), new Integer(newHeadingLevel));
  }

  /**
   * Sets the numberingStyle of the TextElement.
   *
   * @param newNumberingStyle of type HeadingNumberingStyle
   */
  public void setNumberingStyle(HeadingNumberingStyle newNumberingStyle)
  {
    this.setAttribute(ModelPackage.eINSTANCE.getTextElement_NumberingStyle(), newNumberingStyle);
  }

  
}
