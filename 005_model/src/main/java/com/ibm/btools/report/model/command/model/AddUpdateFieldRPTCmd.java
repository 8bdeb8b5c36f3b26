package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateFieldRPTCmd extends AddUpdateIdentifiableObjectRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param field Default field
	 * 
	 * @generated
	 */
	public AddUpdateFieldRPTCmd (com.ibm.btools.report.model.Field field) {
		super (field);
	}
	
	/*
	 *  Add/Update Field to the target list. With proposed field properties
	 * @param field Default field
	 * @generated
	 */
	public AddUpdateFieldRPTCmd (com.ibm.btools.report.model.Field field
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (field, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Field to the targetListLocation list at the fieldLocation index. With proposed field properties
	 * @param field Default field
	 * @param fieldLocation the position to place the field in the fields list.
	 * @generated
	 */
	public AddUpdateFieldRPTCmd (com.ibm.btools.report.model.Field field
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int fieldLocation) {
		super (field, targetContainer, targetListLocation, fieldLocation);
	}


	/**
	 * Set the fieldClass.
	 *
	 * @param fieldClass the fieldClass to set
	 * 
	 * @generated NOT 
	 */
	public void setFieldClass(com.ibm.btools.report.model.DataType fieldClass) {
		setAttribute(ModelPackage.eINSTANCE.getField_FieldClass(), fieldClass);
	}

	/**
	 * Set the name.
	 *
	 * @param name the name to set
	 * 
	 * @generated NOT 
	 */
	public void setName(String name) {
		setAttribute(ModelPackage.eINSTANCE.getField_Name(), name);
	}

	/**
	 * Set the description.
	 *
	 * @param description the description to set
	 * 
	 * @generated NOT 
	 */
	public void setDescription(String description) {
		setAttribute(ModelPackage.eINSTANCE.getField_Description(), description);
	}
	
	/**
	 * Set the value.
	 *
	 * @param fieldValue the value to set
	 * 
	 * @generated NOT 
	 */
	public void setValue(String fieldValue) {
		setAttribute(ModelPackage.eINSTANCE.getField_Value(), fieldValue);
	}
}
