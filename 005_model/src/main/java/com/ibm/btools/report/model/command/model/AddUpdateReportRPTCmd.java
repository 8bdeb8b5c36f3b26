package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.ReportStatus;
import com.ibm.btools.report.model.ReportType;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a Report. Scalar settings go through setAttribute, and the owning model goes
 * through setReference. AddUpdateReportMasterRPTCmd builds on this class.
 */
public abstract class AddUpdateReportRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateReportRPTCmd object with the given target objects.
	 *
	 * @param tobj Report object that is to be updated
	 */
	public AddUpdateReportRPTCmd(Report tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateReportRPTCmd object with the given target objects.
	 *
	 * @param tobj Report object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateReportRPTCmd(Report tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateReportRPTCmd object with the given target objects.
	 *
	 * @param tobj Report object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateReportRPTCmd(Report tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateReportRPTCmd object for a newly created Report.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateReportRPTCmd(EObject parent, EReference ref) {
		// This creates a plain Report. AddUpdateReportMasterRPTCmd does not reach this
		// constructor, because it passes its own ReportMaster to the public one.
		super(ModelFactory.eINSTANCE.createReport(), parent, ref);
	}

	/**
	 * Creates an AddUpdateReportRPTCmd object for a newly created Report.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateReportRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createReport(), parent, ref, index);
	}

		/**
		 * Sets the value of the author attribute.
		 * Report author 
		 * @param value
		 */
		public void setAuthor (String value){
			setAttribute(ModelPackage.eINSTANCE.getReport_Author(), value);
		} 

		/**
		 * Sets the value of the status attribute.
		 * Status of the report 
		 * @param value
		 */
		public void setStatus (ReportStatus value){
			setAttribute(ModelPackage.eINSTANCE.getReport_Status(), value);
		} 

		/**
		 * Sets the value of the reportType attribute.
		 * Type of the report 
		 * @param value
		 */
		public void setReportType (ReportType value){
			setAttribute(ModelPackage.eINSTANCE.getReport_ReportType(), value);
		} 

		/**
		 * Sets the value of the dateCreated attribute.
		 * When the report was created 
		 * @param value
		 */
		public void setDateCreated (Date value){
			// dateCreated and lastDateModified are set independently. Nothing here stops a
			// modified date from being earlier than the created date.
			setAttribute(ModelPackage.eINSTANCE.getReport_DateCreated(), value);
		} 

		/**
		 * Sets the value of the lastDateModified attribute.
		 * Last date and time that the report was modified 
		 * @param value
		 */
		public void setLastDateModified (Date value){
			setAttribute(ModelPackage.eINSTANCE.getReport_LastDateModified(), value);
		} 

		/**
		 * Sets the value of the description attribute.
		 * Description of the report 
		 * @param value
		 */
		public void setDescription (String value){
			setAttribute(ModelPackage.eINSTANCE.getReport_Description(), value);
		} 

		/**
		 * Sets the value of the name attribute.
		 * Name of the report 
		 * @param value
		 */
		public void setName (String value){
			setAttribute(ModelPackage.eINSTANCE.getReport_Name(), value);
		} 

		/**
		 * Sets the value of the isDeletable attribute.
		 * Whether the report can be deleted 
		 * @param value
		 */
		public void setIsDeletable (boolean value){
			// The boolean is boxed into a Boolean because the attribute value is handed on as an
			// object; the other flags below do the same. These flags are only stored, and no
			// method here consults them before changing the report.
			setAttribute(ModelPackage.eINSTANCE.getReport_IsDeletable(), new Boolean(value));
		} 

		/**
		 * Sets the value of the isModifiable attribute.
		 * Whether the report can be modified 
		 * @param value
		 */
		public void setIsModifiable (boolean value){
			setAttribute(ModelPackage.eINSTANCE.getReport_IsModifiable(), new Boolean(value));
		} 

		/**
		 * Sets the value of the isExecutable attribute.
		 * Whether the report can be executed 
		 * @param value
		 */
		public void setIsExecutable (boolean value){
			setAttribute(ModelPackage.eINSTANCE.getReport_IsExecutable(), new Boolean(value));
		} 

		/**
		 * Sets the value of the isPredefined attribute.
		 * Whether the report is predefined 
		 * @param value
		 */
		public void setIsPredefined (boolean value){
			setAttribute(ModelPackage.eINSTANCE.getReport_IsPredefined(), new Boolean(value));
		} 

		/**
		 * Sets the value of the title attribute.
		 * The title of the report, if any 
		 * @param value
		 */
		public void setTitle (String value){
			setAttribute(ModelPackage.eINSTANCE.getReport_Title(), value);
		} 
	
		/**
		 * Sets the value of the model reference.
		 * Report model to which this report belongs 
		 * @param value
		 */
		public void setModel (ReportModel value){
			// The owning ReportModel is set as a reference. This method does not call addReports
			// on that model.
			setReference(ModelPackage.eINSTANCE.getReport_Model(), value);
		} 
}
