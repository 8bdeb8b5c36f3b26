package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.PageFooter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Abstract, so only subclasses are instantiated. This level fixes PageFooter as the section type
 * and adds no setters.
 */
public abstract class AddUpdatePageFooterRPTCmd extends AddUpdateSectionRPTCmd {

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 */
	public AddUpdatePageFooterRPTCmd(PageFooter newObj) {
		// Wraps an existing PageFooter without a parent or feature.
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
	public AddUpdatePageFooterRPTCmd(PageFooter newObj, EObject newParent, EReference newFNtifier) {
		// The page footer is placed into newParent through the newFNtifier reference.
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
	public AddUpdatePageFooterRPTCmd(PageFooter newObj, EObject newParent, EReference newFNtifier, int newIndex) {
		// newIndex goes to the superclass as given, with no range check here.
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
	protected AddUpdatePageFooterRPTCmd(EObject newParent, EReference newFNtifier) {
		// Each call creates a new PageFooter before the superclass sees it, so no two commands
		// share one.
		super(ModelFactory.eINSTANCE.createPageFooter(), newParent, newFNtifier);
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
	protected AddUpdatePageFooterRPTCmd(EObject newParent, EReference newFNtifier, int newIndex) {
		// Same as above, with the index passed on unchecked.
		super(ModelFactory.eINSTANCE.createPageFooter(), newParent, newFNtifier, newIndex);
	}

}
