package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.LinearConverter;
import com.ibm.btools.report.model.LinearConverterType;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a LinearConverter object.
 * 
 */
public abstract class AddUpdateLinearConverterRPTCmd
  extends AddUpdateConverterRPTCmd {

  /**
   * LinearConverter command: covers the scale factor and the converter type, on top of the
   * converter command.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateLinearConverterRPTCmd.
   * 
   * @param linearConverter
   */
  public AddUpdateLinearConverterRPTCmd(final LinearConverter linearConverter) {
    super(linearConverter);
  }

  /**
   * Constructor for AddUpdateLinearConverterRPTCmd.
   * 
   * @param linearConverter
   * @param parent
   * @param cref
   */
  public AddUpdateLinearConverterRPTCmd(final LinearConverter linearConverter, final EObject parent,
      final EReference cref) {
    super(linearConverter, parent, cref);
  }

  /**
   * Constructor for AddUpdateLinearConverterRPTCmd.
   * 
   * @param linearConverter
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateLinearConverterRPTCmd(final LinearConverter linearConverter, final EObject parent,
      final EReference cref, final int pos) {
    super(linearConverter, parent, cref, pos);
  }

  /**
   * AddUpdateLinearConverterRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateLinearConverterRPTCmd(final EObject parent, final EReference cref) {
    // A new LinearConverter is created from the model factory for each command built this way.
    super(ModelFactory.eINSTANCE.createLinearConverter(), parent, cref);
  }

  /**
   * AddUpdateLinearConverterRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateLinearConverterRPTCmd(final EObject parent, final EReference cref, final int pos) {
    super(ModelFactory.eINSTANCE.createLinearConverter(), parent, cref, pos);
  }

  /**
   * Set the scaling to apply in this LinearConverter.
   * 
   * @param scale
   */
  public void setScale(final double scale) {
    // The double is boxed as a Double because the feature value is passed as an object. Nothing
    // here checks its range, so NaN, infinities and zero pass through. For example, setScale(0.5)
    // records the Double 0.5.
    this.setAttribute(ModelPackage.eINSTANCE.getLinearConverter_Scale(), new Double(scale));
  }

  /**
   * Set the conversion type to perform in this LinearConverter.
   * 
   * @param convType
   */
  public void setConverterType(final LinearConverterType convType) {
    // convType is passed as given, null included.
    this.setAttribute(ModelPackage.eINSTANCE.getLinearConverter_ConverterType(), convType);
  }

}
