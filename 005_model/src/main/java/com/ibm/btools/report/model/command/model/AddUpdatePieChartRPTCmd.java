package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PieChart;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.report.model.Threshold;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Abstract, so only subclasses are instantiated. Adds sorting method and threshold setters to the
 * basic chart commands.
 */
public abstract class AddUpdatePieChartRPTCmd extends AddUpdateBasicChartRPTCmd {

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 */
	public AddUpdatePieChartRPTCmd(PieChart newObj) {
		// Wraps an existing PieChart without a parent or feature.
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
	public AddUpdatePieChartRPTCmd(PieChart newObj, EObject newParent, EReference newFNtifier) {
		// The chart is placed into newParent through the newFNtifier reference.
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
	public AddUpdatePieChartRPTCmd(PieChart newObj, EObject newParent, EReference newFNtifier, int newIndex) {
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
	protected AddUpdatePieChartRPTCmd(EObject newParent, EReference newFNtifier) {
		// Each call creates a new PieChart before the superclass sees it, so no two commands share
		// one.
		super(ModelFactory.eINSTANCE.createPieChart(), newParent, newFNtifier);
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
	protected AddUpdatePieChartRPTCmd(EObject newParent, EReference newFNtifier, int newIndex) {
		// Same as above, with the index passed on unchecked.
		super(ModelFactory.eINSTANCE.createPieChart(), newParent, newFNtifier, newIndex);
	}

	/**
	 * This function set sortingMethod of a PieChart object.
	 * 
	 * @param sortingMethod
	 */
	public void setSortingMethod(SortingMethod sortingMethod) {
		// The value is handed over as given. This method does no null check, so a null sorting
		// method reaches setAttribute.
		setAttribute(ModelPackage.eINSTANCE.getPieChart_SortingMethod(), sortingMethod);
	}

	/**
	 * This function set threshold of a PieChart object.
	 * 
	 * @param threshold
	 */
	public void setThreshold(Threshold threshold) {
		// Threshold goes through setAttribute with the PieChart threshold feature. A null
		// threshold is passed on unchecked.
		setAttribute(ModelPackage.eINSTANCE.getPieChart_Threshold(), threshold);
	}

}
