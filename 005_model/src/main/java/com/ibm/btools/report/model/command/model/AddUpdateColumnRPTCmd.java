package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Column object.
 */
public abstract class AddUpdateColumnRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateColumnRPTCmd that updates the given Column.
	 */
	public AddUpdateColumnRPTCmd(Column column) {
		super(column);
	}

	/**
	 * Creates an AddUpdateColumnRPTCmd that adds the given Column to the reference of the parent.
	 */
	public AddUpdateColumnRPTCmd(Column column, EObject parent, EReference reference) {
		super(column, parent, reference);
	}

	/**
	 * Creates an AddUpdateColumnRPTCmd that adds the given Column to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateColumnRPTCmd(Column column, EObject parent, EReference reference, int index) {
		super(column, parent, reference, index);
	}

	/**
	 * Creates an AddUpdateColumnRPTCmd for a new Column.
	 */
	protected AddUpdateColumnRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createColumn(), parent, reference);
	}

	/**
	 * Creates an AddUpdateColumnRPTCmd for a new Column added at the given index.
	 */
	protected AddUpdateColumnRPTCmd(EObject parent, EReference reference, int index) {
		super(ModelFactory.eINSTANCE.createColumn(), parent, reference, index);
	}

	/**
	 * Sets the value of the index attribute.
	 */
	public void setIndex(Integer value) {
		setAttribute(ModelPackage.eINSTANCE.getColumn_Index(), value);
	}

	/**
	 * Adds a value to the cells reference.
	 */
	public void addCells(Cell value) {
		addReference(ModelPackage.eINSTANCE.getColumn_Cells(), value);
	}

	/**
	 * Adds a value to the cells reference at the given index.
	 */
	public void addCells(Cell value, int index) {
		addReference(ModelPackage.eINSTANCE.getColumn_Cells(), value, index);
	}

	/**
	 * Removes a value from the cells reference.
	 */
	public void removeCells(Cell value) {
		removeReference(ModelPackage.eINSTANCE.getColumn_Cells(), value);
	}

	/**
	 * Removes the value at the given index from the cells reference.
	 */
	public void removeCells(int index) {
		removeReference(ModelPackage.eINSTANCE.getColumn_Cells(), index);
	}
}
