package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportMaster;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This extends the Report command, so every Report setter also applies to a ReportMaster. This
 * class adds only the versionId attribute.
 */
public abstract class AddUpdateReportMasterRPTCmd
extends AddUpdateReportRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateReportMasterRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportMaster object that is to be updated
	 */
	public AddUpdateReportMasterRPTCmd(ReportMaster tobj) {
		// A ReportMaster is passed where the parent constructor takes a Report, which compiles
		// only because a ReportMaster is a Report.
		super(tobj);
	}

	/**
	 * Creates an AddUpdateReportMasterRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportMaster object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateReportMasterRPTCmd(ReportMaster tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateReportMasterRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportMaster object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateReportMasterRPTCmd(ReportMaster tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateReportMasterRPTCmd object for a newly created ReportMaster.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateReportMasterRPTCmd(EObject parent, EReference ref) {
		// The factory creates a ReportMaster, not a plain Report, so the inherited Report setters
		// act on the more specific type.
		super(ModelFactory.eINSTANCE.createReportMaster(), parent, ref);
	}

	/**
	 * Creates an AddUpdateReportMasterRPTCmd object for a newly created ReportMaster.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateReportMasterRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createReportMaster(), parent, ref, index);
	}

		/**
		 * Sets the value of the versionId attribute.
		 * @param value
		 */
		public void setVersionId (String value){
			// The version id is a plain string, and no format is checked here.
			setAttribute(ModelPackage.eINSTANCE.getReportMaster_VersionId(), value);
		} 
}
