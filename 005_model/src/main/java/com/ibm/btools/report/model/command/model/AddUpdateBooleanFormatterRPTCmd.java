package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.BooleanFormatter;
import com.ibm.btools.report.model.ModelFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a BooleanFormatter object.
 */
public abstract class AddUpdateBooleanFormatterRPTCmd extends AddUpdateRegularFormatterRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateBooleanFormatterRPTCmd that updates the given BooleanFormatter.
	 */
	public AddUpdateBooleanFormatterRPTCmd(BooleanFormatter booleanFormatter) {
		super(booleanFormatter);
	}

	/**
	 * Creates an AddUpdateBooleanFormatterRPTCmd for a new BooleanFormatter.
	 */
	protected AddUpdateBooleanFormatterRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createBooleanFormatter(), parent, reference);
	}
}
