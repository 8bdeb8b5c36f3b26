package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a Section. Unlike the other commands here, it only offers constructors that
 * take an existing Section, so it never creates one itself.
 */
public abstract class AddUpdateSectionRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateSectionRPTCmd object with the given target objects.
	 *
	 * @param tobj Section object that is to be updated
	 */
	public AddUpdateSectionRPTCmd(Section tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateSectionRPTCmd object with the given target objects.
	 *
	 * @param tobj Section object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateSectionRPTCmd(Section tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateSectionRPTCmd object with the given target objects.
	 *
	 * @param tobj Section object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateSectionRPTCmd(Section tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

		/**
		 * Sets the value of the y attribute.
		 * Y coordinate of the section 
		 * @param value
		 */
		public void setY (int value){
			// x and y are set by separate calls, so a move needs both. Each int is boxed and
			// passed on with no range check.
			setAttribute(ModelPackage.eINSTANCE.getSection_Y(), new Integer(value));
		} 

		/**
		 * Sets the value of the x attribute.
		 * X coordinate of the section 
		 * @param value
		 */
		public void setX (int value){
			setAttribute(ModelPackage.eINSTANCE.getSection_X(), new Integer(value));
		} 

		/**
		 * Sets the value of the name attribute.
		 * Name of the section 
		 * @param value
		 */
		public void setName (String value){
			setAttribute(ModelPackage.eINSTANCE.getSection_Name(), value);
		} 
}
