package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.FormatterStyle;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.RegularFormatter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * The Class AddUpdateRegularFormatterRPTCmd.
 */
public abstract class AddUpdateRegularFormatterRPTCmd extends AddUpdateFormatterRPTCmd {
	
	 /**
 	 * Instantiates a new AddUpdateRegularFormatterRPTCmd.
 	 * 
 	 * @param newObj the new obj
 	 */
	public AddUpdateRegularFormatterRPTCmd(RegularFormatter newObj){
		// Wraps an existing RegularFormatter with no parent or feature. The object is handed to
		// the superclass unchanged.
		super(newObj);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	public AddUpdateRegularFormatterRPTCmd(RegularFormatter newObj, EObject newParent, EReference newFNtifier) {
		// Use this form when the formatter is to be placed into newParent through the newFNtifier
		// reference.
		super(newObj, newParent, newFNtifier);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	public AddUpdateRegularFormatterRPTCmd(RegularFormatter newObj, EObject newParent, EReference newFNtifier, int newIndex) {
		// newIndex is forwarded as given. Nothing here checks its range, so any value reaches the
		// superclass.
		super(newObj, newParent, newFNtifier, newIndex);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	protected AddUpdateRegularFormatterRPTCmd(EObject newParent, EReference newFNtifier){
		// The factory makes a new RegularFormatter on every call, before the superclass
		// constructor runs, so each command holds its own instance.
		super(ModelFactory.eINSTANCE.createRegularFormatter(), newParent, newFNtifier);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	protected AddUpdateRegularFormatterRPTCmd(EObject newParent, EReference newFNtifier, int newIndex){
		// Same as the form above, plus an index that is forwarded unchecked.
		super(ModelFactory.eINSTANCE.createRegularFormatter(), newParent, newFNtifier, newIndex);
	}


	/**
	 * This function set style of a RegularFormatter
	 * object.
	 * 
	 * @param style the new style
	 */
	public void setStyle(FormatterStyle style){
		// The style is passed through as given. A null style is not rejected at this level.
		setAttribute(ModelPackage.eINSTANCE.getRegularFormatter_Style(), style);
	}
	
	/**
	 * This function set custom attribute of a RegularFormatter
	 * object.
	 * 
	 * @param custom the new custom
	 */
	public void setCustom(String custom){
		// The custom string is not checked here, so null or empty values are set exactly as
		// received.
		setAttribute(ModelPackage.eINSTANCE.getRegularFormatter_Custom(), custom);
	}
	
}
