/*
 * Subclasses AddUpdateAreaChartRPTCmd and only forwards an AreaChart to its constructor, so every
 * behaviour comes from that parent class.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.AreaChart;

/**
 * Update the areachart.
 * 
 */
public class UpdateAreaChartRPTCmd extends AddUpdateAreaChartRPTCmd {
	
	/**
	 * Built with StringBuilder at class initialization, so it is not inlined into other classes.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param areachart the AreaChart that is updated
	 */
	public UpdateAreaChartRPTCmd(AreaChart areachart) {
		// The chart is passed on unchanged, with no null check here.
		super(areachart);
	}
	
}
