package com.ibm.btools.report.model.command.model;

public abstract class AddUpdateFormattableFieldRPTCmd extends AddUpdateFieldRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param formattableField Default formattableField
	 * 
	 * @generated
	 */
	public AddUpdateFormattableFieldRPTCmd (com.ibm.btools.report.model.FormattableField formattableField) {
		super (formattableField);
	}
	
	/*
	 *  Add/Update Formattable Field to the target list. With proposed formattableField properties
	 * @param formattableField Default formattableField
	 * @generated
	 */
	public AddUpdateFormattableFieldRPTCmd (com.ibm.btools.report.model.FormattableField formattableField
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (formattableField, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Formattable Field to the targetListLocation list at the formatterLocation index. With proposed formattableField properties
	 * @param formattableField Default formattableField
	 * @param formatterLocation the position to place the formattable field in the formattable fields list.
	 * @generated
	 */
	public AddUpdateFormattableFieldRPTCmd (com.ibm.btools.report.model.FormattableField formattableField
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (formattableField, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new FormattableField Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFormattableFieldRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
	    	super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFormattableField(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new FormattableField Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFormattableFieldRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFormattableField(), targetContainer, listLocation, listPosition);
	}
}
