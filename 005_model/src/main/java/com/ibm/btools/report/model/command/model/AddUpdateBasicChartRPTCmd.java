package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.BasicChart;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a BasicChart object.
 */
public abstract class AddUpdateBasicChartRPTCmd extends AddUpdateGraphicElementRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateBasicChartRPTCmd that updates the given BasicChart.
	 */
	public AddUpdateBasicChartRPTCmd(BasicChart basicChart) {
		super(basicChart);
	}

	/**
	 * Creates an AddUpdateBasicChartRPTCmd that adds the given BasicChart to the reference of the parent.
	 */
	public AddUpdateBasicChartRPTCmd(BasicChart basicChart, EObject parent, EReference reference) {
		super(basicChart, parent, reference);
	}

	/**
	 * Creates an AddUpdateBasicChartRPTCmd that adds the given BasicChart to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateBasicChartRPTCmd(BasicChart basicChart, EObject parent, EReference reference, int index) {
		super(basicChart, parent, reference, index);
	}
}
