package com.ibm.btools.report.model.command.model;

public abstract class AddUpdateDateFormatterRPTCmd extends AddUpdateRegularFormatterRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param dateFormatter Default formatter
	 * 
	 * @generated
	 */
	public AddUpdateDateFormatterRPTCmd (com.ibm.btools.report.model.DateFormatter dateFormatter) {
		super (dateFormatter);
	}
	
	/*
	 *  Add/Update Date Formatter to the target list. With proposed dateFormatter properties
	 * @param dateFormatter Default dateFormatter
	 * @generated
	 */
	public AddUpdateDateFormatterRPTCmd (com.ibm.btools.report.model.DateFormatter dateFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (dateFormatter, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Date Formatter to the targetListLocation list at the formatterLocation index. With proposed formatter properties
	 * @param dateFormatter Default date formatter
	 * @param formatterLocation the position to place the date formatter in the date formatters list.
	 * @generated
	 */
	public AddUpdateDateFormatterRPTCmd (com.ibm.btools.report.model.DateFormatter dateFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (dateFormatter, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new DateFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDateFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDateFormatter(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new DateFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDateFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDateFormatter(), targetContainer, listLocation, listPosition);
	}
}
