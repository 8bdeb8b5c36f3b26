package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Direction;
import com.ibm.btools.report.model.Line;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Line object.
 * 
 */
public abstract class AddUpdateLineRPTCmd
  extends AddUpdateVectorGraphicsRPTCmd {

  /**
   * Line command: adds only the direction on top of the vector-graphics command.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateLineRPTCmd.
   * 
   * @param line
   */
  public AddUpdateLineRPTCmd(final Line line) {
    super(line);
  }

  /**
   * Constructor for AddUpdateLineRPTCmd.
   * 
   * @param line
   * @param parent
   * @param cref
   */
  public AddUpdateLineRPTCmd(final Line line, final EObject parent, final EReference cref) {
    super(line, parent, cref);
  }

  /**
   * Constructor for AddUpdateLineRPTCmd.
   * 
   * @param line
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateLineRPTCmd(final Line line, final EObject parent, final EReference cref, final int pos) {
    super(line, parent, cref, pos);
  }

  /**
   * AddUpdateLineRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateLineRPTCmd(final EObject parent, final EReference cref) {
    // A new Line is created from the model factory for each command built this way.
    super(ModelFactory.eINSTANCE.createLine(), parent, cref);
  }

  /**
   * AddUpdateLineRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateLineRPTCmd(final EObject parent, final EReference cref, final int pos) {
    super(ModelFactory.eINSTANCE.createLine(), parent, cref, pos);
  }

  /**
   * Set the direction object for this line object.
   * 
   * @param direction
   */
  public void setDirection(final Direction direction) {
    // Bound to the Line direction feature, not the Legend one, even though both take the same
    // Direction type.
    this.setAttribute(ModelPackage.eINSTANCE.getLine_Direction(), direction);
  }

}
