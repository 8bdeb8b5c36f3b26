package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a ReportModel. It covers a name, a parent model, and two lists, reports and
 * children. Each list can be added to or removed from by value or by position.
 */
public abstract class AddUpdateReportModelRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateReportModelRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportModel object that is to be updated
	 */
	public AddUpdateReportModelRPTCmd(ReportModel tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateReportModelRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportModel object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateReportModelRPTCmd(ReportModel tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateReportModelRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportModel object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateReportModelRPTCmd(ReportModel tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateReportModelRPTCmd object for a newly created ReportModel.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateReportModelRPTCmd(EObject parent, EReference ref) {
		super(ModelFactory.eINSTANCE.createReportModel(), parent, ref);
	}

	/**
	 * Creates an AddUpdateReportModelRPTCmd object for a newly created ReportModel.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateReportModelRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createReportModel(), parent, ref, index);
	}

		/**
		 * Sets the value of the name attribute.
		 * @param value
		 */
		public void setName (String value){
			setAttribute(ModelPackage.eINSTANCE.getReportModel_Name(), value);
		} 
	
		/**
		 * Sets the value of the parent reference.
		 * Each report model can have a parent report model 
		 * @param value
		 */
		public void setParent (ReportModel value){
			// Nothing in this class links setParent to addChildren. Moving a model between parents
			// takes separate calls for the parent reference and for each children list.
			setReference(ModelPackage.eINSTANCE.getReportModel_Parent(), value);
		} 
	
		/**
		 * Adds the value to the reports list.
		 * Multiple report definitions in the same model
		 * @param value
		 */
		public void addReports (Report value){
			// The report is added at the end of the list. Use the overload with an index to place
			// it elsewhere.
			addReference(ModelPackage.eINSTANCE.getReportModel_Reports(), value);
		} 

		/**
		 * Removes the value from the reports list.
		 * Multiple report definitions in the same model
		 * @param value
		 */
		public void removeReports (Report value){
			// This removes by value. The int overload removes by position instead.
			removeReference(ModelPackage.eINSTANCE.getReportModel_Reports(), value);
		} 

		/**
		 * Adds the value at the specified index to the reports list.
		 * Multiple report definitions in the same model
		 * @param value
		 */
		public void addReports (Report value, int index){
			// The index is the position in the reports list at which the value is inserted, not an
			// identifier of the report.
			addReference(ModelPackage.eINSTANCE.getReportModel_Reports(), value, index);
		} 

		/**
		 * Removes the value from the specified index in the reports list.
		 * Multiple report definitions in the same model
		 * @param index
		 */
		public void removeReports (int index){
			// The index is a position in the reports list. Positions after it shift once the entry
			// is removed.
			removeReference(ModelPackage.eINSTANCE.getReportModel_Reports(), index);
		} 
	
		/**
		 * Adds the value to the children list.
		 * Each report model might have child report models 
		 * @param value
		 */
		public void addChildren (ReportModel value){
			addReference(ModelPackage.eINSTANCE.getReportModel_Children(), value);
		} 

		/**
		 * Removes the value from the children list.
		 * Each report model might have child report models 
		 * @param value
		 */
		public void removeChildren (ReportModel value){
			// This removes by value. The int overload removes by position instead.
			removeReference(ModelPackage.eINSTANCE.getReportModel_Children(), value);
		} 

		/**
		 * Adds the value at the specified index to the children list.
		 * Each report model might have child report models 
		 * @param value
		 */
		public void addChildren (ReportModel value, int index){
			// The index is the position in the children list at which the model is inserted.
			addReference(ModelPackage.eINSTANCE.getReportModel_Children(), value, index);
		} 

		/**
		 * Removes the value from the specified index in the children list.
		 * Each report model might have child report models 
		 * @param index
		 */
		public void removeChildren (int index){
			removeReference(ModelPackage.eINSTANCE.getReportModel_Children(), index);
		} 
}
