package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.Table;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a Table
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * A free flow-element that shows tabular data.
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateTableRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd
{
  /**
   * intern() on a literal returns the same instance and only keeps the field from being inlined
   * into other classes as a constant.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateTableRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateTableRPTCmd(Table value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateTableRPTCmd for the specified object
   */
  public AddUpdateTableRPTCmd(Table value)
  {
    super(value);
  }

  /**
   * Creates a new AddUpdateTableRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateTableRPTCmd(Table value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateTableRPTCmd object that creates and loads a new table to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateTableRPTCmd(EObject parent, EReference reference)
  {
    // A fresh Table is made on every call, so each command built this way loads its own new
    // object.
    this(ModelFactory.eINSTANCE.createTable(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateTableRPTCmd object that creates and loads a new table to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateTableRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as above, with the new Table placed at the given index.
    this(ModelFactory.eINSTANCE.createTable(), parent, reference, index);
  }

  /**
   * Sets the isBreakable of the Table.
   *
   * @param newIsBreakable of type boolean
   */
  public void setIsBreakable(boolean newIsBreakable)
  {
    // The boolean is boxed into a new Boolean, since setAttribute takes an object.
    this.setAttribute(ModelPackage.eINSTANCE.getTable_IsBreakable(), new Boolean(newIsBreakable));
  }

  /**
   * Sets the header of the Table.
   *
   * @param newHeader of type Row
   */
  public void setHeader(Row newHeader)
  {
    // The header is another model object, a Row, so it is written with setReference rather than
    // setAttribute. Header and footer are separate features, so setting one leaves the other as it
    // was.
    this.setReference(ModelPackage.eINSTANCE.getTable_Header(), newHeader);
  }

  /**
   * Sets the footer of the Table.
   *
   * @param newFooter of type Row
   */
  public void setFooter(Row newFooter)
  {
    this.setReference(ModelPackage.eINSTANCE.getTable_Footer(), newFooter);
  }

  /**
   * Sets the groupField of the Table.
   *
   * @param newGroupField of type Field
   */
  public void setGroupField(Field newGroupField)
  {
    // The group field points at an existing Field and is written as a reference, like header and
    // footer.
    this.setReference(ModelPackage.eINSTANCE.getTable_GroupField(), newGroupField);
  }

  
}
