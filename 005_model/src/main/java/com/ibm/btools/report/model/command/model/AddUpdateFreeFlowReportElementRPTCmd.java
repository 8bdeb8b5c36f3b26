package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;

import java.awt.Color;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a FreeFlowReportElement object.
 * 
 */
public abstract class AddUpdateFreeFlowReportElementRPTCmd
  extends AddUpdateVerticalFlowReportElementRPTCmd {

  /**
   * Adds free-flow layout features (mode, x position, size, colors and padding) on top of the
   * vertical-flow command. Each setter records one feature change on the wrapped element.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateFreeFlowReportElementRPTCmd.
   * 
   * @param freeFlowReportElement
   */
  public AddUpdateFreeFlowReportElementRPTCmd(final FreeFlowReportElement freeFlowReportElement) {
    // Only wraps an existing element. No parent or containment reference is given, so this form
    // does not place the element in any container.
    super(freeFlowReportElement);
  }

  /**
   * Constructor for AddUpdateFreeFlowReportElementRPTCmd.
   * 
   * @param freeFlowReportElement
   * @param parent
   * @param cref
   */
  public AddUpdateFreeFlowReportElementRPTCmd(final FreeFlowReportElement freeFlowReportElement, final EObject parent,
      final EReference cref) {
    super(freeFlowReportElement, parent, cref);
  }

  /**
   * Constructor for AddUpdateFreeFlowReportElementRPTCmd.
   * 
   * @param freeFlowReportElement
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateFreeFlowReportElementRPTCmd(final FreeFlowReportElement freeFlowReportElement, final EObject parent,
      final EReference cref, final int pos) {
    // pos is handed on unchanged. This class does not check it against the size of the parent's
    // list.
    super(freeFlowReportElement, parent, cref, pos);
  }

  /**
   * Set the mode for this FreeFlowReportElement.
   * 
   * @param mode
   */
  public void setMode(final Mode mode) {
    // The Mode value is passed as given, null included.
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_Mode(), mode);
  }

  /**
   * Set the xPosition for this FreeFlowReportElement.
   * 
   * @param xPosition
   */
  public void setX(final int xPosition) {
    // The int is boxed into an Integer because the feature value is passed as an object. Width,
    // height and the four paddings below are boxed the same way.
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_X(), new Integer(xPosition));
  }

  /**
   * Set the width for this FreeFlowReportElement.
   * 
   * @param width
   */
  public void setWidth(final int width) {
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_Width(), new Integer(width));
  }

  /**
   * Set the height for this FreeFlowReportElement.
   * 
   * @param height
   */
  public void setHeight(final int height) {
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_Height(), new Integer(height));
  }

  /**
   * Set the foreground color for this FreeFlowReportElement.
   * 
   * @param foreColor
   */
  public void setForecolor(final Color foreColor) {
    // Color objects are passed as given, so a null color goes through unchanged. The same holds
    // for the background color.
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_Forecolor(), foreColor);
  }

  /**
   * Set the background color for this FreeFlowReportElement.
   * 
   * @param backColor
   */
  public void setBackcolor(final Color backColor) {
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_Backcolor(), backColor);
  }

  /**
   * Set the leftPadding for this FreeFlowReportElement.
   * 
   * @param leftPadding
   */
  public void setLeftPadding(final int leftPadding) {
    // Each side of the padding is its own feature. Setting one side leaves the other three as they
    // were.
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_LeftPadding(), new Integer(leftPadding));
  }

  /**
   * Set the rightPadding for this FreeFlowReportElement.
   * 
   * @param rightPadding
   */
  public void setRightPadding(final int rightPadding) {
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_RightPadding(), new Integer(rightPadding));
  }

  /**
   * Set the topPadding for this FreeFlowReportElement.
   * 
   * @param topPadding
   */
  public void setTopPadding(final int topPadding) {
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_TopPadding(), new Integer(topPadding));
  }

  /**
   * Set the bottomPadding for this FreeFlowReportElement.
   * 
   * @param bottomPadding
   */
  public void setBottomPadding(final int bottomPadding) {
    this.setAttribute(ModelPackage.eINSTANCE.getFreeFlowReportElement_BottomPadding(), new Integer(bottomPadding));
  }

}
