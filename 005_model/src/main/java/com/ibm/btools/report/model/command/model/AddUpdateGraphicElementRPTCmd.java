package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.GraphicElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a GraphicElement object.
 * 
 */
public abstract class AddUpdateGraphicElementRPTCmd
  extends AddUpdateFreeFlowReportElementRPTCmd {

  /**
   * Adds no features or factory constructors. It only narrows the element type to GraphicElement,
   * so subclasses such as the image command inherit the free-flow setters.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateGraphicElementRPTCmd.
   * 
   * @param graphicElement
   */
  public AddUpdateGraphicElementRPTCmd(final GraphicElement graphicElement) {
    super(graphicElement);
  }

  /**
   * Constructor for AddUpdateGraphicElementRPTCmd.
   * 
   * @param graphicElement
   * @param parent
   * @param cref
   */
  public AddUpdateGraphicElementRPTCmd(final GraphicElement graphicElement, final EObject parent,
      final EReference cref) {
    super(graphicElement, parent, cref);
  }

  /**
   * Constructor for AddUpdateGraphicElementRPTCmd.
   * 
   * @param graphicElement
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateGraphicElementRPTCmd(final GraphicElement graphicElement, final EObject parent,
      final EReference cref, final int pos) {
    // pos is handed on unchanged to the free-flow command.
    super(graphicElement, parent, cref, pos);
  }

}
