package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Series;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the series.
 *
 *
 */
public class RemoveSeriesRPTCmd extends RemoveObjectCommand {
	
	/**
	 * A public static constant assembled with StringBuilder, so the compiler cannot fold it into
	 * referencing classes.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentSeries
	 * @param targetSeries
	 * @param contentFeature
	 */
	public RemoveSeriesRPTCmd(Series parentSeries, EObject targetSeries, EReference contentFeature) {
		// Nothing is stored locally; the three values go straight to the superclass.
		super(parentSeries, targetSeries, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param series the series to be removed
	 */
	public RemoveSeriesRPTCmd(Series series) {
		// The series alone goes to super.
		super(series);
	}
}
