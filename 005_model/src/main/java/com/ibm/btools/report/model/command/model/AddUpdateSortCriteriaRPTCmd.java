package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.SortingMethod;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a SortCriteria. It covers the criteria's order among a report's sort criteria
 * and its sorting method.
 */
public abstract class AddUpdateSortCriteriaRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateSortCriteriaRPTCmd object with the given target objects.
	 *
	 * @param tobj SortCriteria object that is to be updated
	 */
	public AddUpdateSortCriteriaRPTCmd(SortCriteria tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateSortCriteriaRPTCmd object with the given target objects.
	 *
	 * @param tobj SortCriteria object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateSortCriteriaRPTCmd(SortCriteria tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateSortCriteriaRPTCmd object with the given target objects.
	 *
	 * @param tobj SortCriteria object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateSortCriteriaRPTCmd(SortCriteria tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateSortCriteriaRPTCmd object for a newly created SortCriteria.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateSortCriteriaRPTCmd(EObject parent, EReference ref) {
		super(ModelFactory.eINSTANCE.createSortCriteria(), parent, ref);
	}

	/**
	 * Creates an AddUpdateSortCriteriaRPTCmd object for a newly created SortCriteria.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateSortCriteriaRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createSortCriteria(), parent, ref, index);
	}

		/**
		 * Sets the value of the criteriaOrder attribute.
		 * Order of this criteria among the sort criteria of a report. 
		 * @param value
		 */
		public void setCriteriaOrder (int value){
			// criteriaOrder is only stored. Nothing here renumbers the other criteria, so two
			// criteria can end up with the same order. It is also separate from the list index
			// given to the constructor.
			setAttribute(ModelPackage.eINSTANCE.getSortCriteria_CriteriaOrder(), new Integer(value));
		} 

		/**
		 * Sets the value of the sortingMethod attribute.
		 * The sorting method to use while sorting. 
		 * @param value
		 */
		public void setSortingMethod (SortingMethod value){
			// The sorting method is passed on as given, and nothing here checks that it fits the
			// data being sorted.
			setAttribute(ModelPackage.eINSTANCE.getSortCriteria_SortingMethod(), value);
		} 
}
