package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.AreaChart;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a AreaChart object.
 */
public abstract class AddUpdateAreaChartRPTCmd extends AddUpdateBasicChartRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateAreaChartRPTCmd that updates the given AreaChart.
	 */
	public AddUpdateAreaChartRPTCmd(AreaChart areaChart) {
		super(areaChart);
	}

	/**
	 * Creates an AddUpdateAreaChartRPTCmd that adds the given AreaChart to the reference of the parent.
	 */
	public AddUpdateAreaChartRPTCmd(AreaChart areaChart, EObject parent, EReference reference) {
		super(areaChart, parent, reference);
	}

	/**
	 * Creates an AddUpdateAreaChartRPTCmd that adds the given AreaChart to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateAreaChartRPTCmd(AreaChart areaChart, EObject parent, EReference reference, int index) {
		super(areaChart, parent, reference, index);
	}

	/**
	 * Creates an AddUpdateAreaChartRPTCmd for a new AreaChart.
	 */
	protected AddUpdateAreaChartRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createAreaChart(), parent, reference);
	}

	/**
	 * Creates an AddUpdateAreaChartRPTCmd for a new AreaChart added at the given index.
	 */
	protected AddUpdateAreaChartRPTCmd(EObject parent, EReference reference, int index) {
		super(ModelFactory.eINSTANCE.createAreaChart(), parent, reference, index);
	}
}
