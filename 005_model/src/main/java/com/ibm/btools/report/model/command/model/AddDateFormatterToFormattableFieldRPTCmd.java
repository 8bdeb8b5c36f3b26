package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.DateFormatter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.FormattableField;

/**
 * This command adds a DateFormatter object to the FormattableField object.
 */
public class AddDateFormatterToFormattableFieldRPTCmd extends AddUpdateDateFormatterRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Adds a new DateFormatter, with a new id, to the context.
	 */
	public AddDateFormatterToFormattableFieldRPTCmd(FormattableField context) {
		super(context, ModelPackage.eINSTANCE.getFormattableField_Formatter());
		setUid();
	}

	/**
	 * Assigns a newly generated report id to the element.
	 */
	protected void setUid() {
		setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT")); //$NON-NLS-1$
	}
}
