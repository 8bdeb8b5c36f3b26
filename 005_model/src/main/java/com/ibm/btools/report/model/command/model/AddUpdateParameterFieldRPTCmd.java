package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ParameterField;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Abstract, so only subclasses are instantiated. Adds the forPrompting setter to the field
 * commands it inherits.
 */
public abstract class AddUpdateParameterFieldRPTCmd extends AddUpdateFieldRPTCmd {

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 */
	public AddUpdateParameterFieldRPTCmd(ParameterField newObj) {
		// Wraps an existing ParameterField without a parent or feature.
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
	public AddUpdateParameterFieldRPTCmd(ParameterField newObj, EObject newParent, EReference newFNtifier) {
		// The field is placed into newParent through the newFNtifier reference.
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
	public AddUpdateParameterFieldRPTCmd(ParameterField newObj, EObject newParent, EReference newFNtifier,
			int newIndex) {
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
	protected AddUpdateParameterFieldRPTCmd(EObject newParent, EReference newFNtifier) {
		// Each call creates a new ParameterField before the superclass sees it, so no two commands
		// share one.
		super(ModelFactory.eINSTANCE.createParameterField(), newParent, newFNtifier);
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
	protected AddUpdateParameterFieldRPTCmd(EObject newParent, EReference newFNtifier, int newIndex) {
		// Same as above, with the index passed on unchecked.
		super(ModelFactory.eINSTANCE.createParameterField(), newParent, newFNtifier, newIndex);
	}

	/**
	 * This function set forPrompting attribute to a ParameterField object.
	 * 
	 * @param forPrompting
	 */
	public void setForPrompting(boolean forPrompting) {
		// The boolean is boxed because the value is passed as an object, keyed by the feature from
		// the model package.
		setAttribute(ModelPackage.eINSTANCE.getParameterField_ForPrompting(), new Boolean(forPrompting));
	}
}
