package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.BarChart;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a BarChart object.
 */
public abstract class AddUpdateBarChartRPTCmd extends AddUpdateBasicChartRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateBarChartRPTCmd that updates the given BarChart.
	 */
	public AddUpdateBarChartRPTCmd(BarChart barChart) {
		super(barChart);
	}

	/**
	 * Creates an AddUpdateBarChartRPTCmd that adds the given BarChart to the reference of the parent.
	 */
	public AddUpdateBarChartRPTCmd(BarChart barChart, EObject parent, EReference reference) {
		super(barChart, parent, reference);
	}

	/**
	 * Creates an AddUpdateBarChartRPTCmd that adds the given BarChart to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateBarChartRPTCmd(BarChart barChart, EObject parent, EReference reference, int index) {
		super(barChart, parent, reference, index);
	}

	/**
	 * Creates an AddUpdateBarChartRPTCmd for a new BarChart.
	 */
	protected AddUpdateBarChartRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createBarChart(), parent, reference);
	}

	/**
	 * Creates an AddUpdateBarChartRPTCmd for a new BarChart added at the given index.
	 */
	protected AddUpdateBarChartRPTCmd(EObject parent, EReference reference, int index) {
		super(ModelFactory.eINSTANCE.createBarChart(), parent, reference, index);
	}

	/**
	 * Sets the value of the clusterWidth attribute.
	 */
	public void setClusterWidth(Integer value) {
		setAttribute(ModelPackage.eINSTANCE.getBarChart_ClusterWidth(), value);
	}

	/**
	 * Sets the value of the clusterOverLap attribute.
	 */
	public void setClusterOverLap(Integer value) {
		setAttribute(ModelPackage.eINSTANCE.getBarChart_ClusterOverLap(), value);
	}
}
