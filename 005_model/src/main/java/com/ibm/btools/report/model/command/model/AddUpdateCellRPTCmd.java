package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Cell object.
 */
public abstract class AddUpdateCellRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateCellRPTCmd that updates the given Cell.
	 */
	public AddUpdateCellRPTCmd(Cell cell) {
		super(cell);
	}

	/**
	 * Creates an AddUpdateCellRPTCmd that adds the given Cell to the reference of the parent.
	 */
	public AddUpdateCellRPTCmd(Cell cell, EObject parent, EReference reference) {
		super(cell, parent, reference);
	}

	/**
	 * Creates an AddUpdateCellRPTCmd that adds the given Cell to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateCellRPTCmd(Cell cell, EObject parent, EReference reference, int index) {
		super(cell, parent, reference, index);
	}

	/**
	 * Creates an AddUpdateCellRPTCmd for a new Cell.
	 */
	protected AddUpdateCellRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createCell(), parent, reference);
	}

	/**
	 * Creates an AddUpdateCellRPTCmd for a new Cell added at the given index.
	 */
	protected AddUpdateCellRPTCmd(EObject parent, EReference reference, int index) {
		super(ModelFactory.eINSTANCE.createCell(), parent, reference, index);
	}

	/**
	 * Sets the value of the element reference.
	 */
	public void setElement(FreeFlowReportElement value) {
		setReference(ModelPackage.eINSTANCE.getCell_Element(), value);
	}

	/**
	 * Sets the value of the column reference.
	 */
	public void setColumn(Column value) {
		setReference(ModelPackage.eINSTANCE.getCell_Column(), value);
	}

	/**
	 * Sets the value of the field reference.
	 */
	public void setField(Field value) {
		setReference(ModelPackage.eINSTANCE.getCell_Field(), value);
	}
}
