package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateDataFieldRPTCmd extends AddUpdateFormattableFieldRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param dataField Default dataField
	 * 
	 * @generated
	 */
	public AddUpdateDataFieldRPTCmd (com.ibm.btools.report.model.DataField dataField) {
		super (dataField);
	}
	
	/*
	 *  Add/Update Data Field to the target list. With proposed dataField properties
	 * @param dataField Default dataField
	 * @generated
	 */
	public AddUpdateDataFieldRPTCmd (com.ibm.btools.report.model.DataField dataField
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (dataField, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Data Field to the targetListLocation list at the formatterLocation index. With proposed dataField properties
	 * @param dataField Default dataField
	 * @param formatterLocation the position to place the data field in the list.
	 * @generated
	 */
	public AddUpdateDataFieldRPTCmd (com.ibm.btools.report.model.DataField dataField
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (dataField, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new DataField Command.  The command can be executed from the CommandStack.
    	 * <p>
    	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDataFieldRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
	    	super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDataField(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new Data Field Command.  The command can be executed from the CommandStack.
    	 * <p>
    	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDataFieldRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDataField(), targetContainer, listLocation, listPosition);
	}

	/**
	 * Set the metaAttributeFullName.
	 *
	 * @param metaAttributeFullName the meta attribute full name to set
	 * 
	 * @generated NOT 
	 */
	public void setMetaAttributeFullName(String metaAttributeFullName) {
		setAttribute(ModelPackage.eINSTANCE.getDataField_MetaAttributeFullName(), metaAttributeFullName);
	}
}
