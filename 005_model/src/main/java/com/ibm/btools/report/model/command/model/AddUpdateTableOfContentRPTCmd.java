package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.TOCHeading;
import com.ibm.btools.report.model.TableOfContent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a TableOfContent
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * A free flow-element that holds a list of headings.
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateTableOfContentRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd
{
  /**
   * intern() on a literal returns the same instance; it only keeps the field from being a
   * compile-time constant.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateTableOfContentRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateTableOfContentRPTCmd(TableOfContent value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateTableOfContentRPTCmd for the specified object
   */
  public AddUpdateTableOfContentRPTCmd(TableOfContent value)
  {
    super(value);
  }
  
  /**
   * Creates a new AddUpdateTableOfContentRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateTableOfContentRPTCmd(TableOfContent value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateTableOfContentRPTCmd object that creates and loads a new table of content to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateTableOfContentRPTCmd(EObject parent, EReference reference)
  {
    // A fresh TableOfContent is made on every call, so each command built this way starts from its
    // own new object.
    this(ModelFactory.eINSTANCE.createTableOfContent(), parent, reference);
  }
  /**
   *  Creates a new AddUpdateTableOfContentRPTCmd object that creates and loads a new table of content to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateTableOfContentRPTCmd(EObject parent, EReference reference, int index)
  {
    this(ModelFactory.eINSTANCE.createTableOfContent(), parent, reference, index);
  }

  /**
   * Adds the specified TOCHeading to the list of headings
   *
   * @param newHeading of type TOCHeading
   */
  public void addHeadings(TOCHeading newHeading)
  {
    // Headings is a list reference, so this goes through addReference and adds one heading rather
    // than replacing the list.
    this.addReference(ModelPackage.eINSTANCE.getTableOfContent_Headings(), newHeading);
  }
  /**
   * Removes the specified TOCHeading from the list of headings
   *
   * @param newHeading of type TOCHeading
   */
  public void removeHeadings(TOCHeading newHeading)
  {
    // Removes by object. A TOCHeading argument always selects this overload, never the int one
    // below.
    this.removeReference(ModelPackage.eINSTANCE.getTableOfContent_Headings(), newHeading);
  }

  /**
   * Adds the specified TOCHeading to the list of headings
   *
   * @param newHeading of type TOCHeading
   * @param index the index at which the object has to be added.
   */
  public void addHeadings(TOCHeading newHeading, int index)
  {
    // The index is the heading's position after insertion; for example, 0 puts it first in the
    // list.
    this.addReference(ModelPackage.eINSTANCE.getTableOfContent_Headings(), newHeading, index);
  }
  /**
   * Removes the TOCHeading at the specified index from the list of headings
   *
   * @param index the index at which the object should be removed.
   */
  public void removeHeadings(int index)
  {
    // Removes by position. For example, with three headings, index 1 removes the middle one.
    this.removeReference(ModelPackage.eINSTANCE.getTableOfContent_Headings(), index);
  }

  
}
