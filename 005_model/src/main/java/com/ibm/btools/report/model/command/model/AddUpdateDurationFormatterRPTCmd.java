package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateDurationFormatterRPTCmd extends AddUpdateRegularFormatterRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param durationFormatter Default formatter
	 * 
	 * @generated
	 */
	public AddUpdateDurationFormatterRPTCmd (com.ibm.btools.report.model.DurationFormatter durationFormatter) {
		super (durationFormatter);
	}
	
	/*
	 *  Add/Update Duration Formatter to the target list. With proposed formatter properties
	 * @param durationFormatter Default formatter
	 * @generated
	 */
	public AddUpdateDurationFormatterRPTCmd (com.ibm.btools.report.model.DurationFormatter durationFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (durationFormatter, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Duration Formatter to the targetListLocation list at the formatterLocation index. With proposed formatter properties
	 * @param durationFormatter Default duration formatter
	 * @param formatterLocation the position to place the duration formatter in the duration formatter list.
	 * @generated
	 */
	public AddUpdateDurationFormatterRPTCmd (com.ibm.btools.report.model.DurationFormatter durationFormatter
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int formatterLocation) {
		super (durationFormatter, targetContainer, targetListLocation, formatterLocation);
	}
	
    	/**
    	 * Create a new DurationFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDurationFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDurationFormatter(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new DurationFormatter Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateDurationFormatterRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createDurationFormatter(), targetContainer, listLocation, listPosition);
	}
	
	/**
	 * Sets whether zeros are removed.
	 *
	 * @param removeZeros whether zeros are removed
	 * 
	 * @generated NOT
	 */
	public void setRemoveZeros(boolean removeZeros) {
		setAttribute(ModelPackage.eINSTANCE.getDurationFormatter_RemoveZeros(), new Boolean(removeZeros));
	}
	
	/**
	 * Sets the normalization.
	 *
	 * @param normalize the new normalization
	 * 
	 * @generated NOT
	 */
	public void setNormalize(com.ibm.btools.report.model.Normalization normalize) {
		setAttribute(ModelPackage.eINSTANCE.getDurationFormatter_Normalize(), normalize);
	}
}
