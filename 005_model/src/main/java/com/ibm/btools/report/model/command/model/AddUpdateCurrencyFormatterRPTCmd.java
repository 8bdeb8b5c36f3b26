package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.CurrencyFormatter;
import com.ibm.btools.report.model.ModelFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a CurrencyFormatter object.
 */
public abstract class AddUpdateCurrencyFormatterRPTCmd extends AddUpdateDecimalFormatterRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateCurrencyFormatterRPTCmd for a new CurrencyFormatter.
	 */
	protected AddUpdateCurrencyFormatterRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createCurrencyFormatter(), parent, reference);
	}
}
