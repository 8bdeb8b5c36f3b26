package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.IntegerFormatter;
import com.ibm.btools.report.model.ModelFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a IntegerFormatter object.
 * 
 */
public abstract class AddUpdateIntegerFormatterRPTCmd
  extends AddUpdateNumberFormatterRPTCmd {

  /**
   * Adds no setters. Every formatting feature comes from the number-formatter command it extends,
   * and this class only fixes the element type to IntegerFormatter.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateIntegerFormatterRPTCmd.
   * 
   * @param intFormatter
   */
  public AddUpdateIntegerFormatterRPTCmd(final IntegerFormatter intFormatter) {
    super(intFormatter);
  }

  /**
   * Constructor for AddUpdateIntegerFormatterRPTCmd.
   * 
   * @param intFormatter
   * @param parent
   * @param cref
   */
  public AddUpdateIntegerFormatterRPTCmd(final IntegerFormatter intFormatter, final EObject parent,
      final EReference cref) {
    super(intFormatter, parent, cref);
  }

  /**
   * Constructor for AddUpdateIntegerFormatterRPTCmd.
   * 
   * @param intFormatter
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateIntegerFormatterRPTCmd(final IntegerFormatter intFormatter, final EObject parent,
      final EReference cref, final int pos) {
    super(intFormatter, parent, cref, pos);
  }

  /**
   * AddUpdateIntegerFormatterRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateIntegerFormatterRPTCmd(final EObject parent, final EReference cref) {
    // Each command built this way creates its own new IntegerFormatter from the model factory.
    super(ModelFactory.eINSTANCE.createIntegerFormatter(), parent, cref);
  }

  /**
   * AddUpdateIntegerFormatterRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateIntegerFormatterRPTCmd(final EObject parent, final EReference cref, final int pos) {
    // pos is handed on unchanged together with the new formatter.
    super(ModelFactory.eINSTANCE.createIntegerFormatter(), parent, cref, pos);
  }

}
