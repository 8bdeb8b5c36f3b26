package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Direction;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.Location;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Legend object.
 * 
 */
public abstract class AddUpdateLegendRPTCmd
  extends AddUpdateIdentifiableObjectRPTCmd {

  /**
   * Legend command: covers location and direction, plus the id inherited from the identifiable
   * command.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateLegendRPTCmd.
   * 
   * @param legend
   */
  public AddUpdateLegendRPTCmd(final Legend legend) {
    super(legend);
  }

  /**
   * Constructor for AddUpdateLegendRPTCmd.
   * 
   * @param legend
   * @param parent
   * @param cref
   */
  public AddUpdateLegendRPTCmd(final Legend legend, final EObject parent, final EReference cref) {
    super(legend, parent, cref);
  }

  /**
   * Constructor for AddUpdateLegendRPTCmd.
   * 
   * @param legend
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateLegendRPTCmd(final Legend legend, final EObject parent, final EReference cref, final int pos) {
    super(legend, parent, cref, pos);
  }

  /**
   * AddUpdateLegendRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateLegendRPTCmd(final EObject parent, final EReference cref) {
    // A new Legend is created from the model factory for each command built this way.
    super(ModelFactory.eINSTANCE.createLegend(), parent, cref);
  }

  /**
   * AddUpdateLegendRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateLegendRPTCmd(final EObject parent, final EReference cref, final int pos) {
    super(ModelFactory.eINSTANCE.createLegend(), parent, cref, pos);
  }

  /**
   * Set the location for the Legend object.
   * 
   * @param location
   */
  public void setLocation(final Location location) {
    // The Location value is passed as given, null included.
    this.setAttribute(ModelPackage.eINSTANCE.getLegend_Location(), location);
  }

  /**
   * Set the Direction for the used Legend object.
   * 
   * @param direction
   */
  public void setDirection(final Direction direction) {
    // Bound to the Legend direction feature. The line command has a setDirection of the same shape
    // bound to the Line feature, so the two are not interchangeable.
    this.setAttribute(ModelPackage.eINSTANCE.getLegend_Direction(), direction);
  }

}
