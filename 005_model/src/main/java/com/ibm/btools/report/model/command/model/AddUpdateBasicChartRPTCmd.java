package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.BasicChart;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.Legend;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Series;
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

	/**
	 * Sets the value of the headerLabel attribute.
	 */
	public void setHeaderLabel(String value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_HeaderLabel(), value);
	}

	/**
	 * Sets the value of the footerLabel attribute.
	 */
	public void setFooterLabel(String value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_FooterLabel(), value);
	}

	/**
	 * Sets the value of the chartLabels attribute.
	 */
	public void setChartLabels(Boolean value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_ChartLabels(), value);
	}

	/**
	 * Sets the value of the observationAxisLabel attribute.
	 */
	public void setObservationAxisLabel(String value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_ObservationAxisLabel(), value);
	}

	/**
	 * Sets the value of the primaryValueAxisLabel attribute.
	 */
	public void setPrimaryValueAxisLabel(String value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_PrimaryValueAxisLabel(), value);
	}

	/**
	 * Sets the value of the secondaryValueAxisLabel attribute.
	 */
	public void setSecondaryValueAxisLabel(String value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_SecondaryValueAxisLabel(), value);
	}

	/**
	 * Sets the value of the chartTitle attribute.
	 */
	public void setChartTitle(String value) {
		setAttribute(ModelPackage.eINSTANCE.getBasicChart_ChartTitle(), value);
	}

	/**
	 * Adds a value to the series reference.
	 */
	public void addSeries(Series value) {
		addReference(ModelPackage.eINSTANCE.getBasicChart_Series(), value);
	}

	/**
	 * Adds a value to the series reference at the given index.
	 */
	public void addSeries(Series value, int index) {
		addReference(ModelPackage.eINSTANCE.getBasicChart_Series(), value, index);
	}

	/**
	 * Removes a value from the series reference.
	 */
	public void removeSeries(Series value) {
		removeReference(ModelPackage.eINSTANCE.getBasicChart_Series(), value);
	}

	/**
	 * Removes the value at the given index from the series reference.
	 */
	public void removeSeries(int index) {
		removeReference(ModelPackage.eINSTANCE.getBasicChart_Series(), index);
	}

	/**
	 * Sets the value of the legend reference.
	 */
	public void setLegend(Legend value) {
		setReference(ModelPackage.eINSTANCE.getBasicChart_Legend(), value);
	}

	/**
	 * Adds a value to the observationFields reference.
	 */
	public void addObservationFields(DataField value) {
		addReference(ModelPackage.eINSTANCE.getBasicChart_ObservationFields(), value);
	}

	/**
	 * Adds a value to the observationFields reference at the given index.
	 */
	public void addObservationFields(DataField value, int index) {
		addReference(ModelPackage.eINSTANCE.getBasicChart_ObservationFields(), value, index);
	}

	/**
	 * Removes a value from the observationFields reference.
	 */
	public void removeObservationFields(DataField value) {
		removeReference(ModelPackage.eINSTANCE.getBasicChart_ObservationFields(), value);
	}

	/**
	 * Removes the value at the given index from the observationFields reference.
	 */
	public void removeObservationFields(int index) {
		removeReference(ModelPackage.eINSTANCE.getBasicChart_ObservationFields(), index);
	}
}
