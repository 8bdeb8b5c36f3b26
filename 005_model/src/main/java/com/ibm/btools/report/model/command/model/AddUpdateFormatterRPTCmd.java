package com.ibm.btools.report.model.command.model;

public abstract class AddUpdateFormatterRPTCmd extends AddUpdateIdentifiableObjectRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param formatter Default formatter
	 * 
	 * @generated
	 */
	public AddUpdateFormatterRPTCmd (com.ibm.btools.report.model.Formatter formatter) {
		super (formatter);
	}
	
	/*
	 *  Add/Update Formatter to the target list. With proposed formatter properties
	 * @param formatter Default formatter
	 * @generated
	 */
	public AddUpdateFormatterRPTCmd (com.ibm.btools.report.model.Formatter formatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (formatter, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Formatter to the targetListLocation list at the formatterLocation index. With proposed formatter properties
	 * @param formatter Default formatter
	 * @param formatterLocation the position to place the formatter in the formatters list.
	 * @generated
	 */
	public AddUpdateFormatterRPTCmd (com.ibm.btools.report.model.Formatter formatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (formatter, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new Formatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFormatter(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new Formatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFormatter(), targetContainer, listLocation, listPosition);
	}
}
