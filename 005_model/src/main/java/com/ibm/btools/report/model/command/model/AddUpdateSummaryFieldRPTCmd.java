package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.SummaryMethod;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A command that updates the value of a SummaryField
 * The created object is loaded in the specified property of the specified object.
 * <!-- begin-model-doc -->
 * Summary field
 * <!-- end-model-doc -->
 */
public abstract class AddUpdateSummaryFieldRPTCmd extends AddUpdateFormattableFieldRPTCmd
{
  /**
   * intern() on a literal returns the same instance; it only keeps the field from being inlined
   * into other classes as a constant.
   */
  public final static String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

  /**
   * Creates a new AddUpdateSummaryFieldRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  public AddUpdateSummaryFieldRPTCmd(SummaryField value, EObject parent, EReference reference)
  {
    super(value, parent, reference);
  }

  /**
   * Creates a new AddUpdateSummaryFieldRPTCmd for the specified object
   */
  public AddUpdateSummaryFieldRPTCmd(SummaryField value)
  {
    super(value);
  }
  /**
   * Creates a new AddUpdateSummaryFieldRPTCmd object that adds the specified object to the model under the specified parent
   *
   * @param value the object to be added to the model
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  public AddUpdateSummaryFieldRPTCmd(SummaryField value, EObject parent, EReference reference, int index)
  {
    super(value, parent, reference, index);
  }
  /**
   *  Creates a new AddUpdateSummaryFieldRPTCmd object that creates and loads a new field to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   */
  protected AddUpdateSummaryFieldRPTCmd(EObject parent, EReference reference)
  {
    // A fresh SummaryField is made on every call, so each command built this way loads its own new
    // object.
    this(ModelFactory.eINSTANCE.createSummaryField(), parent, reference);
  }

  /**
   *  Creates a new AddUpdateSummaryFieldRPTCmd object that creates and loads a new field to the model under the specified parent
   *
   * @param parent the parent of the object
   * @param reference the feature on the parent where the object will be loaded
   * @param index a valid index within the specified feature, which will be the position of the object after it has been loaded
   */
  protected AddUpdateSummaryFieldRPTCmd(EObject parent, EReference reference, int index)
  {
    // Same as above, with the new SummaryField placed at the given index.
    this(ModelFactory.eINSTANCE.createSummaryField(), parent, reference, index);
  }

  /**
   * Sets the metaAttributeFullName of the SummaryField.
   *
   * @param newMetaAttributeFullName of type String
   */
  public void setMetaAttributeFullName(String newMetaAttributeFullName)
  {
    this.setAttribute(ModelPackage.eINSTANCE.getSummaryField_MetaAttributeFullName(), newMetaAttributeFullName);
  }

  /**
   * Sets the summaryType of the SummaryField.
   *
   * @param newSummaryType of type SummaryMethod
   */
  public void setSummaryType(SummaryMethod newSummaryType)
  {
    // The SummaryMethod value is stored as given; this class does not check it.
    this.setAttribute(ModelPackage.eINSTANCE.getSummaryField_SummaryType(), newSummaryType);
  }

  /**
   * Sets the isForGroup of the SummaryField.
   *
   * @param newIsForGroup of type boolean
   */
  public void setIsForGroup(boolean newIsForGroup)
  {
    // setAttribute takes an object, so the boolean is boxed first. new Boolean allocates a new
    // wrapper on each call instead of reusing Boolean.TRUE or Boolean.FALSE.
    this.setAttribute(ModelPackage.eINSTANCE.getSummaryField_IsForGroup(), new Boolean(newIsForGroup));
  }

  
}
