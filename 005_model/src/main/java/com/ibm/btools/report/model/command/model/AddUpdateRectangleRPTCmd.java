package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.Rectangle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public abstract class AddUpdateRectangleRPTCmd extends AddUpdateVectorGraphicsRPTCmd {

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 */
	public AddUpdateRectangleRPTCmd(Rectangle newObj) {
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
	public AddUpdateRectangleRPTCmd(Rectangle newObj, EObject newParent, EReference newFNtifier) {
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
	public AddUpdateRectangleRPTCmd(Rectangle newObj, EObject newParent, EReference newFNtifier, int newIndex) {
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
	protected AddUpdateRectangleRPTCmd(EObject newParent, EReference newFNtifier) {
		super(ModelFactory.eINSTANCE.createRectangle(), newParent, newFNtifier);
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
	protected AddUpdateRectangleRPTCmd(EObject newParent, EReference newFNtifier, int newIndex) {
		super(ModelFactory.eINSTANCE.createRectangle(), newParent, newFNtifier, newIndex);
	}

}
