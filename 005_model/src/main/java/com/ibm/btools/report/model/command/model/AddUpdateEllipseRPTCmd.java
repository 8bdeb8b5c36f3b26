package com.ibm.btools.report.model.command.model;

public abstract class AddUpdateEllipseRPTCmd extends AddUpdateVectorGraphicsRPTCmd{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param ellipse Default ellipse
	 * 
	 * @generated
	 */
	public AddUpdateEllipseRPTCmd (com.ibm.btools.report.model.Ellipse ellipse) {
		super (ellipse);
	}
	
	/*
	 * Add/Update Ellipse to the target list. With proposed ellipse properties
	 * @param ellipse Default ellipse
	 * @generated
	 */
	public AddUpdateEllipseRPTCmd (com.ibm.btools.report.model.Ellipse ellipse
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (ellipse, targetContainer, targetRef);
	}
	
	/*
	 *  Add/Update Ellipse to the targetListLocation list at the graphicsLocation index. With proposed ellipse properties
	 * @param ellipse Default ellipse
	 * @param graphicsLocation the position to place the ellipse in the vector graphics list.
	 * @generated
	 */
	public AddUpdateEllipseRPTCmd (com.ibm.btools.report.model.Ellipse ellipse
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int graphicsLocation) {
		super (ellipse, targetContainer, targetListLocation, graphicsLocation);
	}
	
    	/**
    	 * Create a new Ellipse Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateEllipseRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createEllipse(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new Ellipse Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateEllipseRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createEllipse(), targetContainer, listLocation, listPosition);
	}
}
