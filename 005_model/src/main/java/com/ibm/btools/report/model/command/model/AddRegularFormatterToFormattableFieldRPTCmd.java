package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.FormattableField;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.RegularFormatter;

/**
 * This mof command add a regular formatter object to the formattable field object
 *
 */
public class AddRegularFormatterToFormattableFieldRPTCmd extends
		AddUpdateRegularFormatterRPTCmd {
    /**
     * .intern() applies only to the last literal, so the field is not a compile-time constant and
     * is not copied into classes that read it.
     */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	/**
	 * Constructor
	 * @param context
	 */
	public AddRegularFormatterToFormattableFieldRPTCmd(
			FormattableField context) {
		super(context,
				ModelPackage.eINSTANCE.getFormattableField_Formatter());
		
        // Only this constructor assigns an id; the constructor taking a RegularFormatter sets no
        // id on it.
        setUid();

	}
	
	/**
	 * Constructor
	 * @param newElement
	 * @param context
	 */
	public AddRegularFormatterToFormattableFieldRPTCmd(
			RegularFormatter newElement, FormattableField context) {		
		super(newElement,context, ModelPackage.eINSTANCE.getFormattableField_Formatter());
	}
	
    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
