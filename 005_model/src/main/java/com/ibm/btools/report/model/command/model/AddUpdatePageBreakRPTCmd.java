package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.PageBreak;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Abstract, so only subclasses are instantiated. This level fixes PageBreak as the element type
 * and adds no setters.
 */
public abstract class AddUpdatePageBreakRPTCmd extends AddUpdateVerticalFlowReportElementRPTCmd {

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 */
	public AddUpdatePageBreakRPTCmd(PageBreak newObj) {
		// Wraps an existing PageBreak without a parent or feature.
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
	public AddUpdatePageBreakRPTCmd(PageBreak newObj, EObject newParent, EReference newFNtifier) {
		// The page break is placed into newParent through the newFNtifier reference.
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
	public AddUpdatePageBreakRPTCmd(PageBreak newObj, EObject newParent, EReference newFNtifier, int newIndex) {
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
	protected AddUpdatePageBreakRPTCmd(EObject newParent, EReference newFNtifier) {
		// Each call creates a new PageBreak before the superclass sees it, so no two commands
		// share one.
		super(ModelFactory.eINSTANCE.createPageBreak(), newParent, newFNtifier);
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
	protected AddUpdatePageBreakRPTCmd(EObject newParent, EReference newFNtifier, int newIndex) {
		// Same as above, with the index passed on unchecked.
		super(ModelFactory.eINSTANCE.createPageBreak(), newParent, newFNtifier, newIndex);
	}

}
