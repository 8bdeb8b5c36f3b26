package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a ReportElement. It adds only the group reference; its constructors follow the
 * same pattern as the other report commands.
 */
public abstract class AddUpdateReportElementRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateReportElementRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportElement object that is to be updated
	 */
	public AddUpdateReportElementRPTCmd(ReportElement tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateReportElementRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportElement object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateReportElementRPTCmd(ReportElement tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateReportElementRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportElement object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateReportElementRPTCmd(ReportElement tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateReportElementRPTCmd object for a newly created ReportElement.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateReportElementRPTCmd(EObject parent, EReference ref) {
		// Every command built this way creates its own ReportElement, so two such commands never
		// share the new object.
		super(ModelFactory.eINSTANCE.createReportElement(), parent, ref);
	}

	/**
	 * Creates an AddUpdateReportElementRPTCmd object for a newly created ReportElement.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateReportElementRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createReportElement(), parent, ref, index);
	}

		/**
		 * Sets the value of the group reference.
		 * The group to which this element belongs. 
		 * @param value
		 */
		public void setGroup (Group value){
			// Group is a model object, so it goes through setReference rather than setAttribute.
			// Nothing here checks that the group belongs to the same report.
			setReference(ModelPackage.eINSTANCE.getReportElement_Group(), value);
		} 
}
