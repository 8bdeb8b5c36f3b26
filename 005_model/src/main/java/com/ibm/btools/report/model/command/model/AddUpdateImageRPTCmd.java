package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.HAlign;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ScaleImage;
import com.ibm.btools.report.model.VAlign;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Image object.
 * 
 */
public abstract class AddUpdateImageRPTCmd
  extends AddUpdateGraphicElementRPTCmd {

  /**
   * Image command: covers scaling, alignment and two image sources, a URL string and a Field whose
   * value gives the location.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateImageRPTCmd.
   * 
   * @param image
   */
  public AddUpdateImageRPTCmd(final Image image) {
    super(image);
  }

  /**
   * Constructor for AddUpdateImageRPTCmd.
   * 
   * @param image
   * @param parent
   * @param cref
   */
  public AddUpdateImageRPTCmd(final Image image, final EObject parent, final EReference cref) {
    super(image, parent, cref);
  }

  /**
   * Constructor for AddUpdateImageRPTCmd.
   * 
   * @param image
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateImageRPTCmd(final Image image, final EObject parent, final EReference cref, final int pos) {
    super(image, parent, cref, pos);
  }

  /**
   * AddUpdateImageRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateImageRPTCmd(final EObject parent, final EReference cref) {
    // A new Image comes from the model factory for each command built this way.
    super(ModelFactory.eINSTANCE.createImage(), parent, cref);
  }

  /**
   * AddUpdateImageRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateImageRPTCmd(final EObject parent, final EReference cref, final int pos) {
    super(ModelFactory.eINSTANCE.createImage(), parent, cref, pos);
  }

  /**
   * Set the parameter that indicates how the image should be scaled.
   * 
   * @param scale
   */
  public void setScaleImage(final ScaleImage scale) {
    // ScaleImage, HAlign and VAlign values are passed as given, null included.
    this.setAttribute(ModelPackage.eINSTANCE.getImage_ScaleImage(), scale);
  }

  /**
   * Set the horizontal alignment of the image.
   * 
   * @param hAlign
   */
  public void setHAlign(final HAlign hAlign) {
    this.setAttribute(ModelPackage.eINSTANCE.getImage_HAlign(), hAlign);
  }

  /**
   * Set the vertical alignment of the image.
   * 
   * @param vAlign
   */
  public void setVAlign(final VAlign vAlign) {
    this.setAttribute(ModelPackage.eINSTANCE.getImage_VAlign(), vAlign);
  }

  /**
   * Set the reference to a URL that can provide image for the image element.
   * 
   * @param url
   */
  public void setUrl(final String url) {
    // The URL is stored as a plain string attribute and is not parsed or checked here.
    this.setAttribute(ModelPackage.eINSTANCE.getImage_Url(), url);
  }

  /**
   * Set the field object which provides an image location as its value.
   * 
   * @param field
   */
  public void setField(final Field field) {
    // The field is a model reference, so setReference is used. Setting it does not clear the URL,
    // so both sources can be set at once.
    this.setReference(ModelPackage.eINSTANCE.getImage_Field(), field);
  }

}
