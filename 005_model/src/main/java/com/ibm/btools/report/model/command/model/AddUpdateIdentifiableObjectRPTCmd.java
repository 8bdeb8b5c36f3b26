package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.AddUpdateObjectCommand;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for an IdentifiableObject object.
 * 
 */
public abstract class AddUpdateIdentifiableObjectRPTCmd
  extends AddUpdateObjectCommand {

  /**
   * Base for the identifiable commands in this package. Its only setter is the id, which
   * subclasses such as the group and legend commands inherit.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateIdentifiableObjectRPTCmd.
   * 
   * @param identifiableObject
   */
  public AddUpdateIdentifiableObjectRPTCmd(final IdentifiableObject identifiableObject) {
    super(identifiableObject);
  }

  /**
   * Constructor for AddUpdateIdentifiableObjectRPTCmd.
   * 
   * @param identifiableObject
   * @param parent
   * @param cref
   */
  public AddUpdateIdentifiableObjectRPTCmd(final IdentifiableObject identifiableObject, final EObject parent,
      final EReference cref) {
    super(identifiableObject, parent, cref);
  }

  /**
   * Constructor for AddUpdateIdentifiableObjectRPTCmd.
   * 
   * @param identifiableObject
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateIdentifiableObjectRPTCmd(final IdentifiableObject identifiableObject, final EObject parent,
      final EReference cref, final int pos) {
    super(identifiableObject, parent, cref, pos);
  }

  /**
   * AddUpdateIdentifiableObjectRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateIdentifiableObjectRPTCmd(final EObject parent, final EReference cref) {
    // Creates a plain IdentifiableObject from the model factory. The group and legend commands
    // call their own factory methods instead, so this form yields only the base type.
    super(ModelFactory.eINSTANCE.createIdentifiableObject(), parent, cref);
  }

  /**
   * AddUpdateIdentifiableObjectRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateIdentifiableObjectRPTCmd(final EObject parent, final EReference cref, final int pos) {
    super(ModelFactory.eINSTANCE.createIdentifiableObject(), parent, cref, pos);
  }

  /**
   * Set the string ID for the Identifiable Object.
   * 
   * @param id
   */
  public void setId(final String id) {
    // The id string is stored as given. This class does not check for null, empty or duplicate
    // ids.
    this.setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), id);
  }

}
