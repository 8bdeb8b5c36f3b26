/*
 * Thin subclass of AddUpdateBasicChartRPTCmd whose sole constructor hands a BasicChart to super;
 * no method is overridden, and no field beyond the notice constant is declared.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.BasicChart;

/**
 * Update the basicchart.
 *
 *
 */
public class UpdateBasicChartRPTCmd extends AddUpdateBasicChartRPTCmd {
	
	/**
	 * Produced by a StringBuilder, so it is not a compile-time constant.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param basicChart the BasicChart that is updated
	 */
	public UpdateBasicChartRPTCmd(BasicChart basicChart) {
		// Delegates basicChart unchanged.
		super(basicChart);
	}
	
}
