package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.ModelFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a GlobalParameter object.
 * 
 */
public abstract class AddUpdateGlobalParameterRPTCmd
  extends AddUpdateParameterFieldRPTCmd {

  /**
   * Command for a GlobalParameter. It adds no setters of its own and relies on the parameter-field
   * command it extends.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateGlobalParameterRPTCmd.
   * 
   * @param globalParameter
   */
  public AddUpdateGlobalParameterRPTCmd(final GlobalParameter globalParameter) {
    super(globalParameter);
  }

  /**
   * Constructor for AddUpdateGlobalParameterRPTCmd.
   * 
   * @param globalParameter
   * @param parent
   * @param cref
   */
  public AddUpdateGlobalParameterRPTCmd(final GlobalParameter globalParameter, final EObject parent,
      final EReference cref) {
    super(globalParameter, parent, cref);
  }

  /**
   * Constructor for AddUpdateGlobalParameterRPTCmd.
   * 
   * @param globalParameter
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateGlobalParameterRPTCmd(final GlobalParameter globalParameter, final EObject parent,
      final EReference cref, final int pos) {
    super(globalParameter, parent, cref, pos);
  }

  /**
   * AddUpdateGlobalParameterRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateGlobalParameterRPTCmd(final EObject parent, final EReference cref) {
    // Creates a fresh GlobalParameter from the model factory for each command. Two commands built
    // this way never share the object they add to parent under cref.
    super(ModelFactory.eINSTANCE.createGlobalParameter(), parent, cref);
  }

  /**
   * AddUpdateGlobalParameterRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateGlobalParameterRPTCmd(final EObject parent, final EReference cref, final int pos) {
    // Same as the two-argument form, with pos handed on unchanged.
    super(ModelFactory.eINSTANCE.createGlobalParameter(), parent, cref, pos);
  }

}
