package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.AddUpdateObjectCommand;
import com.ibm.btools.report.model.LegendOrientation;
import com.ibm.btools.report.model.ModelFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a LegendOrientation object.
 * 
 */
public abstract class AddUpdateLegendOrientationRPTCmd
  extends AddUpdateObjectCommand {

  /**
   * Extends AddUpdateObjectCommand directly rather than the identifiable command. As a result it
   * has no setId and no setters of its own at all.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateLegendOrientationRPTCmd.
   * 
   * @param legendOrientation
   */
  public AddUpdateLegendOrientationRPTCmd(final LegendOrientation legendOrientation) {
    super(legendOrientation);
  }

  /**
   * Constructor for AddUpdateLegendOrientationRPTCmd.
   * 
   * @param legendOrientation
   * @param parent
   * @param cref
   */
  public AddUpdateLegendOrientationRPTCmd(
      final LegendOrientation legendOrientation,
      final EObject parent,
      final EReference cref) {
    super(legendOrientation, parent, cref);
  }

  /**
   * Constructor for AddUpdateLegendOrientationRPTCmd.
   * 
   * @param legendOrientation
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateLegendOrientationRPTCmd(final LegendOrientation legendOrientation, final EObject parent,
      final EReference cref, final int pos) {
    super(legendOrientation, parent, cref, pos);
  }

  /**
   * AddUpdateLegendOrientationRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateLegendOrientationRPTCmd(final EObject parent, final EReference cref) {
    // A new LegendOrientation is created from the model factory for each command built this way.
    super(ModelFactory.eINSTANCE.createLegendOrientation(), parent, cref);
  }

  /**
   * AddUpdateLegendOrientationRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateLegendOrientationRPTCmd(final EObject parent, final EReference cref, final int pos) {
    // pos is handed on unchanged with the newly created object.
    super(ModelFactory.eINSTANCE.createLegendOrientation(), parent, cref, pos);
  }

}
