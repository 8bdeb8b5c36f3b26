package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateCustomFormatterRPTCmd extends AddUpdateFormatterRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param customFormatter Default formatter
	 * 
	 * @generated
	 */
	public AddUpdateCustomFormatterRPTCmd (com.ibm.btools.report.model.CustomFormatter customFormatter) {
		super (customFormatter);
	}
	
	/*
	 *  Add/Update Custom Formatter to the target list. With proposed customFormatter properties
	 * @param customFormatter Default customFormatter
	 * @generated
	 */
	public AddUpdateCustomFormatterRPTCmd (com.ibm.btools.report.model.CustomFormatter customFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (customFormatter, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Custom Formatter to the targetListLocation list at the formatterLocation index. With proposed formatter properties
	 * @param customFormatter Default custom formatter
	 * @param formatterLocation the position to place the formatter in the list.
	 * @generated
	 */
	public AddUpdateCustomFormatterRPTCmd (com.ibm.btools.report.model.CustomFormatter customFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (customFormatter, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new CustomFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
    	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateCustomFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createCustomFormatter(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new CustomFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
    	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateCustomFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createCustomFormatter(), targetContainer, listLocation, listPosition);
	}


	/**
	 * Set the sylename.
	 *
	 * @param sylename of the formatter
	 * 
	 * @generated NOT 
	 */
	public void setSyleName(String sylename) {
		setAttribute(ModelPackage.eINSTANCE.getCustomFormatter_SyleName(), sylename);
	}

	/**
	 * Set the primary format string.
	 *
	 * @param primaryFormatString the primary format string to set
	 * 
	 * @generated NOT 
	 */
	public void setPrimaryFormatString(String primaryFormatString) {
		setAttribute(ModelPackage.eINSTANCE.getCustomFormatter_PrimaryFormatString(), primaryFormatString);
	}
	
	/**
	 * Set the secondary format string.
	 *
	 * @param secondaryFormatString the secondary format string to set
	 * 
	 * @generated NOT 
	 */
	public void setSecondaryFormatString(String secondaryFormatString) {
		setAttribute(ModelPackage.eINSTANCE.getCustomFormatter_SecondaryFormatString(), secondaryFormatString);
	}
}
