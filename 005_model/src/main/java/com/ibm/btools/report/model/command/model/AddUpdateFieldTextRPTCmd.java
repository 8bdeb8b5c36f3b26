package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateFieldTextRPTCmd extends AddUpdateTextElementRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param fieldText Default Field Text
	 * 
	 * @generated
	 */
	public AddUpdateFieldTextRPTCmd (com.ibm.btools.report.model.FieldText fieldText) {
		super (fieldText);
	}
	
	/*
	 *  Add/Update Field Text to the target list. With proposed fieldText properties
	 * @param fieldText Default fieldText
	 * @generated
	 */
	public AddUpdateFieldTextRPTCmd (com.ibm.btools.report.model.FieldText fieldText
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (fieldText, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Field Text to the targetListLocation list at the chunksLocation index. With proposed fieldText properties
	 * @param fieldText Default fieldText
	 * @param chunksLocation the position to place the fieldText in the fieldText list.
	 * @generated
	 */
	public AddUpdateFieldTextRPTCmd (com.ibm.btools.report.model.FieldText fieldText
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int chunksLocation) {
		super (fieldText, targetContainer, targetListLocation, chunksLocation);
	}
	
    	/**
    	 * Create a new FieldText Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFieldTextRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFieldText(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new FieldText Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFieldTextRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFieldText(), targetContainer, listLocation, listPosition);
	}

	/**
	 * Set the field.
	 *
	 * @param field the field to set
	 * 
	 * @generated NOT 
	 */
	public void setField(com.ibm.btools.report.model.Field field) {
		setReference(ModelPackage.eINSTANCE.getFieldText_Field(), field);
	}
}
