package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelPackage;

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
	 * Sets the value of the field reference.
	 */
	public void setField(Field value) {
		setReference(ModelPackage.eINSTANCE.getCell_Field(), value);
	}
}
