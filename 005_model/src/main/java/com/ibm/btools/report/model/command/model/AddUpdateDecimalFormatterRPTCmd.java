package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateDecimalFormatterRPTCmd extends AddUpdateNumberFormatterRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param decimalFormatter Default formatter
	 * 
	 * @generated
	 */
	public AddUpdateDecimalFormatterRPTCmd (com.ibm.btools.report.model.DecimalFormatter decimalFormatter) {
		super (decimalFormatter);
	}
	
	/*
	 *  Add/Update Decimal Formatter to the target list. With proposed formatter properties
	 * @param decimalFormatter Default formatter
	 * @generated
	 */
	public AddUpdateDecimalFormatterRPTCmd (com.ibm.btools.report.model.DecimalFormatter decimalFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (decimalFormatter, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Decimal Formatter to the targetListLocation list at the formatterLocation index. With proposed formatter properties
	 * @param decimalFormatter Default decimal formatter
	 * @param formatterLocation the position to place the decimal formatter in the decimal formatter list.
	 * @generated
	 */
	public AddUpdateDecimalFormatterRPTCmd (com.ibm.btools.report.model.DecimalFormatter decimalFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (decimalFormatter, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new DecimalFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDecimalFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDecimalFormatter(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new DecimalFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDecimalFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDecimalFormatter(), targetContainer, listLocation, listPosition);
	}
	
	/**
	 * Sets the decimal place.
	 *
	 * @param decimalPlace the new decimal place
	 * 
	 * @generated NOT
	 */
	public void setDecimalPlace(int decimalPlace) {
		setAttribute(ModelPackage.eINSTANCE.getDecimalFormatter_DecimalPlace(), new Integer(decimalPlace));
	}
}
