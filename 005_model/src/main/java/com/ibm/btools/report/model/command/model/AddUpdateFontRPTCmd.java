package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;

public abstract class AddUpdateFontRPTCmd extends AddUpdateIdentifiableObjectRPTCmd {
	public static final String copyright =
		"Licensed Material - Property of Examplesoft  5724-I74, 5724-I75 " + //$NON-NLS-1$ 
		"(C) Copyright Examplesoft Ltd. 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$ 
		"U.S. Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern (); //$NON-NLS-1$
	
	/**
	 * @param font Default Font
	 * 
	 * @generated
	 */
	public AddUpdateFontRPTCmd (com.ibm.btools.report.model.Font font) {
		super (font);
	}
	
	/**
	 * Add/Update Font to the target list. With proposed font properties
	 * @param font Default Font
	 * @generated
	 */
	public AddUpdateFontRPTCmd (com.ibm.btools.report.model.Font font
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetRef) {
		super (font, targetContainer, targetRef);
	}
	
	/**
	 *  Add/Update Font to the targetListLocation list at the given index. With proposed font properties
	 * @param font Default Font
	 * @param index the position to place the font in the fonts list.
	 * @generated
	 */
	public AddUpdateFontRPTCmd (com.ibm.btools.report.model.Font font
		, org.eclipse.emf.ecore.EObject targetContainer
		, org.eclipse.emf.ecore.EReference targetListLocation
		, int index) {
		super (font, targetContainer, targetListLocation, index);
	}
	
    	/**
    	 * Create a new Font Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFontRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFont(), targetContainer, listLocation);
	}
	
    	/**
    	 * Create a new Font Command.  The command can be executed from the CommandStack.
    	 * <p>
     	 * @param targetContainer EObjectContainer where the added concrete object is to be placed
    	 * @param listLocation &nbsp;&nbsp;EReference list where the concrete object is to be added in the
    	 * targetContainer
    	 * @param listPosition the position in the list
    	 * <p>
    	 * @generated
    	 */
	protected AddUpdateFontRPTCmd (org.eclipse.emf.ecore.EObject targetContainer, org.eclipse.emf.ecore.EReference listLocation, int listPosition) {
		super (com.ibm.btools.report.model.ModelFactory.eINSTANCE.createFont(), targetContainer, listLocation, listPosition);
	}
	
	/**
	 * Set the name.
	 *
	 * @param name the name to set
	 * 
	 * @generated NOT 
	 */
	public void setName(String name) {
		setAttribute(ModelPackage.eINSTANCE.getFont_Name(), name);
	}

	/**
	 * Set the font name.
	 *
	 * @param fontName the font name to set
	 * 
	 * @generated NOT 
	 */
	public void setFontName(String fontName) {
		setAttribute(ModelPackage.eINSTANCE.getFont_FontName(), fontName);
	}

	/**
	 * Sets the size.
	 *
	 * @param size the new size
	 * 
	 * @generated NOT
	 */
	public void setSize(int size) {
		setAttribute(ModelPackage.eINSTANCE.getFont_Size(), new Integer(size));
	}
	
	/**
	 * Sets the bold.
	 *
	 * @param bold the new bold
	 * 
	 * @generated NOT
	 */
	public void setBold(boolean bold) {
		setAttribute(ModelPackage.eINSTANCE.getFont_Bold(), new Boolean(bold));
	}
	
	/**
	 * Sets the italic.
	 *
	 * @param italic the new italic
	 * 
	 * @generated NOT
	 */
	public void setItalic(boolean italic) {
		setAttribute(ModelPackage.eINSTANCE.getFont_Italic(), new Boolean(italic));
	}
	
	/**
	 * Sets the underline.
	 *
	 * @param underline the new underline
	 * 
	 * @generated NOT
	 */
	public void setUnderline(boolean underline) {
		setAttribute(ModelPackage.eINSTANCE.getFont_Underline(), new Boolean(underline));
	}
	
	/**
	 * Sets the strike through.
	 *
	 * @param strikeThrough the new strike through
	 * 
	 * @generated NOT
	 */
	public void setStrikeThrough(boolean strikeThrough) {
		setAttribute(ModelPackage.eINSTANCE.getFont_StrikeThrough(), new Boolean(strikeThrough));
	}
}
