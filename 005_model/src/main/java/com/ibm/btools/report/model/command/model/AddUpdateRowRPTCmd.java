package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.RowType;

import java.awt.Color;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a Row. It builds on the free-flow report element command, so a Row must be
 * acceptable to that command's constructors.
 */
public abstract class AddUpdateRowRPTCmd
extends AddUpdateFreeFlowReportElementRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateRowRPTCmd object with the given target objects.
	 *
	 * @param tobj Row object that is to be updated
	 */
	public AddUpdateRowRPTCmd(Row tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateRowRPTCmd object with the given target objects.
	 *
	 * @param tobj Row object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateRowRPTCmd(Row tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateRowRPTCmd object with the given target objects.
	 *
	 * @param tobj Row object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateRowRPTCmd(Row tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateRowRPTCmd object for a newly created Row.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateRowRPTCmd(EObject parent, EReference ref) {
		super(ModelFactory.eINSTANCE.createRow(), parent, ref);
	}

	/**
	 * Creates an AddUpdateRowRPTCmd object for a newly created Row.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateRowRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createRow(), parent, ref, index);
	}

		/**
		 * Sets the value of the alternateBackColor attribute.
		 * In reports where the rows of data have alternating background colors, this attribute contains the alternate
		 color 
		 * @param value
		 */
		public void setAlternateBackColor (Color value){
			// The java.awt.Color is passed straight through as the attribute value, with no
			// conversion.
			setAttribute(ModelPackage.eINSTANCE.getRow_AlternateBackColor(), value);
		} 

		/**
		 * Sets the value of the index attribute.
		 * @param value
		 */
		public void setIndex (int value){
			// This index is a stored attribute of the row and is separate from the insertion index
			// given to the constructor. Setting one does not change the other here: a row inserted
			// at position 2 keeps its index attribute until this is called.
			setAttribute(ModelPackage.eINSTANCE.getRow_Index(), new Integer(value));
		} 

		/**
		 * Sets the value of the rowType attribute.
		 * @param value
		 */
		public void setRowType (RowType value){
			setAttribute(ModelPackage.eINSTANCE.getRow_RowType(), value);
		} 
	
		/**
		 * Sets the value of the groupField reference.
		 * The group field represented by this row, when grouping is used
		 * @param value
		 */
		public void setGroupField (Field value){
			// Nothing here checks rowType before setting this, so a group field can be set on any
			// kind of row.
			setReference(ModelPackage.eINSTANCE.getRow_GroupField(), value);
		} 
}
