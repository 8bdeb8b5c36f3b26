package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateDateTimeFormatterRPTCmd extends AddUpdateRegularFormatterRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param dateTimeFormatter Default formatter
	 * 
	 * @generated
	 */
	public AddUpdateDateTimeFormatterRPTCmd (com.ibm.btools.report.model.DateTimeFormatter dateTimeFormatter) {
		super (dateTimeFormatter);
	}
	
	/*
	 *  Add/Update DateTime Formatter to the target list. With proposed formatter properties
	 * @param dateTimeFormatter Default date time formatter
	 * @generated
	 */
	public AddUpdateDateTimeFormatterRPTCmd (com.ibm.btools.report.model.DateTimeFormatter dateTimeFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (dateTimeFormatter, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update DateTime Formatter to the targetListLocation list at the formatterLocation index. With proposed formatter properties
	 * @param dateTimeFormatter Default date time formatter
	 * @param formatterLocation the position to place the date time formatter in the date time formatters list.
	 * @generated
	 */
	public AddUpdateDateTimeFormatterRPTCmd (com.ibm.btools.report.model.DateTimeFormatter dateTimeFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (dateTimeFormatter, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new DateTimeFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDateTimeFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDateTimeFormatter(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new DateTimeFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDateTimeFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDateTimeFormatter(), targetContainer, listLocation, listPosition);
	}
	
	/**
	 * Sets the secondary style.
	 *
	 * @param secondaryStyle the new secondary style
	 * 
	 * @generated NOT
	 */
	public void setSecondaryStyle(com.ibm.btools.report.model.FormatterStyle secondaryStyle) {
		setAttribute(ModelPackage.eINSTANCE.getDateTimeFormatter_SecondaryStyle(), secondaryStyle);
	}
}
