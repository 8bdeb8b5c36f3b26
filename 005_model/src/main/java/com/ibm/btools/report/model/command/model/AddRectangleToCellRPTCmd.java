/*
 * Builds a command that places a Rectangle into a Cell's element feature, either making a new
 * rectangle from the cell alone or using one supplied by the caller. Only the cell-only
 * constructor calls setUid to assign a fresh id.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Rectangle;

public class AddRectangleToCellRPTCmd
	extends AddUpdateRectangleRPTCmd {
	
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
		"(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	public AddRectangleToCellRPTCmd( Cell context ){
		super(context, ModelPackage.eINSTANCE.getCell_Element());
		
		setUid();
	}

	/**
	 * Constructor
	 * @param newElement
	 * @param context
	 */
	public AddRectangleToCellRPTCmd(Rectangle newElement, Cell context) {
		// A supplied rectangle keeps whatever id it already has, since setUid is not called here.
		super(newElement, context, ModelPackage.eINSTANCE.getCell_Element());
	}
	
	/**
	 * Assigns a newly generated report id to the element.
	 */
	protected void setUid() {
		// Each call asks UIDGenerator for a new id under the "RPT" key.
		setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator
				.getUID("RPT"));

	}

}
