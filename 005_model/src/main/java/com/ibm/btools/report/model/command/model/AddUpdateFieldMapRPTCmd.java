package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateFieldMapRPTCmd extends AddUpdateIdentifiableObjectRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param fieldMap Default field map
	 * 
	 * @generated
	 */
	public AddUpdateFieldMapRPTCmd (com.ibm.btools.report.model.FieldMap fieldMap) {
		super (fieldMap);
	}
	
	/*
	 * Add/Update Field Map to the target list. With proposed field map properties
	 * @param fieldMap Default field map
	 * @generated
	 */
	public AddUpdateFieldMapRPTCmd (com.ibm.btools.report.model.FieldMap fieldMap
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (fieldMap, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Field Map to the targetListLocation list at the fieldMapLocation index. With proposed field map properties
	 * @param fieldMap Default field map
	 * @param fieldMapLocation the position to place the field map in the field maps list.
	 * @generated
	 */
	public AddUpdateFieldMapRPTCmd (com.ibm.btools.report.model.FieldMap fieldMap
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int fieldMapLocation) {
		super (fieldMap, targetContainer, targetListLocation, fieldMapLocation);
	}
	
    	/**
    	 * Create a new FieldMap Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFieldMapRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFieldMap(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new FieldMap Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFieldMapRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFieldMap(), targetContainer, listLocation, listPosition);
	}
	
	/**
	 * Set the field name.
	 *
	 * @param fieldName the field name to set
	 * 
	 * @generated NOT 
	 */
	public void setFieldName(String fieldName) {
		setAttribute(ModelPackage.eINSTANCE.getFieldMap_FieldName(), fieldName);
	}
}
