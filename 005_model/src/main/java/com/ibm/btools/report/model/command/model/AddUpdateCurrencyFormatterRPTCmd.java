package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.CurrencyFormatter;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a CurrencyFormatter object.
 */
public abstract class AddUpdateCurrencyFormatterRPTCmd extends AddUpdateDecimalFormatterRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateCurrencyFormatterRPTCmd that updates the given CurrencyFormatter.
	 */
	public AddUpdateCurrencyFormatterRPTCmd(CurrencyFormatter currencyFormatter) {
		super(currencyFormatter);
	}

	/**
	 * Creates an AddUpdateCurrencyFormatterRPTCmd that adds the given CurrencyFormatter to the reference of the parent.
	 */
	public AddUpdateCurrencyFormatterRPTCmd(CurrencyFormatter currencyFormatter, EObject parent, EReference reference) {
		super(currencyFormatter, parent, reference);
	}

	/**
	 * Creates an AddUpdateCurrencyFormatterRPTCmd that adds the given CurrencyFormatter to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateCurrencyFormatterRPTCmd(CurrencyFormatter currencyFormatter, EObject parent, EReference reference, int index) {
		super(currencyFormatter, parent, reference, index);
	}

	/**
	 * Creates an AddUpdateCurrencyFormatterRPTCmd for a new CurrencyFormatter.
	 */
	protected AddUpdateCurrencyFormatterRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createCurrencyFormatter(), parent, reference);
	}

	/**
	 * Creates an AddUpdateCurrencyFormatterRPTCmd for a new CurrencyFormatter added at the given index.
	 */
	protected AddUpdateCurrencyFormatterRPTCmd(EObject parent, EReference reference, int index) {
		super(ModelFactory.eINSTANCE.createCurrencyFormatter(), parent, reference, index);
	}

	/**
	 * Sets the value of the applySymbol attribute.
	 */
	public void setApplySymbol(Boolean value) {
		setAttribute(ModelPackage.eINSTANCE.getCurrencyFormatter_ApplySymbol(), value);
	}

	/**
	 * Sets the value of the applyISOCode attribute.
	 */
	public void setApplyISOCode(Boolean value) {
		setAttribute(ModelPackage.eINSTANCE.getCurrencyFormatter_ApplyISOCode(), value);
	}

	/**
	 * Sets the value of the useDefaultDecimalPlaces attribute.
	 */
	public void setUseDefaultDecimalPlaces(Boolean value) {
		setAttribute(ModelPackage.eINSTANCE.getCurrencyFormatter_UseDefaultDecimalPlaces(), value);
	}

	/**
	 * Sets the value of the currencyPath attribute.
	 */
	public void setCurrencyPath(String value) {
		setAttribute(ModelPackage.eINSTANCE.getCurrencyFormatter_CurrencyPath(), value);
	}
}
