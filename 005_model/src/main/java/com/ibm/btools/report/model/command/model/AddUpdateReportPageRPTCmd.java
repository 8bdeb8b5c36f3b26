package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Orientation;
import com.ibm.btools.report.model.ReportPage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a ReportPage. It covers page size, four margins and orientation, each set by
 * its own call.
 */
public abstract class AddUpdateReportPageRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateReportPageRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportPage object that is to be updated
	 */
	public AddUpdateReportPageRPTCmd(ReportPage tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateReportPageRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportPage object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateReportPageRPTCmd(ReportPage tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateReportPageRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportPage object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateReportPageRPTCmd(ReportPage tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateReportPageRPTCmd object for a newly created ReportPage.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateReportPageRPTCmd(EObject parent, EReference ref) {
		super(ModelFactory.eINSTANCE.createReportPage(), parent, ref);
	}

	/**
	 * Creates an AddUpdateReportPageRPTCmd object for a newly created ReportPage.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateReportPageRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createReportPage(), parent, ref, index);
	}

		/**
		 * Sets the value of the pageWidth attribute.
		 * Width of the page 
		 * @param value
		 */
		public void setPageWidth (int value){
			// The int is boxed into an Integer because the attribute value is handed on as an
			// object; every int setter below does the same. No range check is made, so negative
			// sizes are passed on as given.
			setAttribute(ModelPackage.eINSTANCE.getReportPage_PageWidth(), new Integer(value));
		} 

		/**
		 * Sets the value of the pageHeight attribute.
		 * Height of the page 
		 * @param value
		 */
		public void setPageHeight (int value){
			setAttribute(ModelPackage.eINSTANCE.getReportPage_PageHeight(), new Integer(value));
		} 

		/**
		 * Sets the value of the leftMargin attribute.
		 * Left side offset for content to appear within pages 
		 * @param value
		 */
		public void setLeftMargin (int value){
			// Margins are set independently of the page size. Nothing here ensures the margins fit
			// the page: for example, a width of 600 with left and right margins of 350 and 300 is
			// accepted.
			setAttribute(ModelPackage.eINSTANCE.getReportPage_LeftMargin(), new Integer(value));
		} 

		/**
		 * Sets the value of the rightMargin attribute.
		 * Right side offset for content to appear within pages 
		 * @param value
		 */
		public void setRightMargin (int value){
			setAttribute(ModelPackage.eINSTANCE.getReportPage_RightMargin(), new Integer(value));
		} 

		/**
		 * Sets the value of the topMargin attribute.
		 * Top offset for content to appear within pages 
		 * @param value
		 */
		public void setTopMargin (int value){
			setAttribute(ModelPackage.eINSTANCE.getReportPage_TopMargin(), new Integer(value));
		} 

		/**
		 * Sets the value of the bottomMargin attribute.
		 * Lower offset for content to appear within pages 
		 * @param value
		 */
		public void setBottomMargin (int value){
			setAttribute(ModelPackage.eINSTANCE.getReportPage_BottomMargin(), new Integer(value));
		} 

		/**
		 * Sets the value of the orientation attribute.
		 * Orientation of the page layout. 
		 * @param value
		 */
		public void setOrientation (Orientation value){
			// Orientation is set on its own and is not derived from width and height here. A page
			// whose width exceeds its height keeps whatever orientation was last set.
			setAttribute(ModelPackage.eINSTANCE.getReportPage_Orientation(), value);
		} 
}
