package com.ibm.btools.report.model;

import com.ibm.btools.report.model.meta.IReportDataSource;

import org.eclipse.emf.common.util.EList;

/**
 * @ingroup ReportModel
 * The basic chart models the basic feature needed by almost all chart types.
 * 
 * <img alt = "" src = "../images/specification/reference/report/StandardReport2.82.01Chartadaptersproperties.png">

 */
public interface BasicChart extends GraphicElement {
	/**
	 * Basic chart properties shared by the chart types. Series and observation fields are returned
	 * as raw EList with no setter, so callers change them through the returned list and must cast
	 * the elements they read. The chart-labels flag is a boxed Boolean and can be null as well as
	 * true or false. The text labels are plain Strings. Execution takes a path and a data source
	 * together, and nothing in this interface requires any label or the legend to be set first.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
	+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Returns the header label.
	 * 
	 * @return
	 */
	public abstract String getHeaderLabel();

	/**
	 * Sets the header label.
	 * 
	 * @param label
	 */
	public abstract void setHeaderLabel(String label);
	
	/**
	 * Returns the footer label.
	 * 
	 * @return
	 */
	public abstract String getFooterLabel();

	/**
	 * Sets the footer label.
	 * 
	 * @param label
	 */
	public abstract void setFooterLabel(String label);

	/**
	 * Defines, whether the labels of a chart should be displayed.
	 * 
	 * @return
	 */
	public abstract Boolean getChartLabels();

	/**
	 * Describes if the labels on the chart are displayed or not.
	 * 
	 * @param value
	 */
	public abstract void setChartLabels(Boolean value);

	/**
	 * Returns the observation axis label.
	 * 
	 * @return
	 */
	public abstract String getObservationAxisLabel();

	/**
	 * Sets the observation axis label.
	 * 
	 * @param value
	 */
	public abstract void setObservationAxisLabel(String value);

	/**
	 * Returns the primary value axis label.
	 * 
	 * @return
	 */
	public abstract String getPrimaryValueAxisLabel();

	/**
	 * Sets the primary value axis label.
	 * 
	 * @param value
	 */
	public abstract void setPrimaryValueAxisLabel(String value);

	/**
	 * Returns the secondary value axis label.
	 * 
	 * @return
	 */
	public abstract String getSecondaryValueAxisLabel();

	/**
	 * Sets the secondary value axis label.
	 * 
	 * @param value
	 */
	public abstract void setSecondaryValueAxisLabel(String value);

	/**
	 * Returns the chart title.
	 * 
	 * @return
	 */
	public abstract String getChartTitle();

	/**
	 * Sets the chart title.
	 * 
	 * @param value
	 */
	public abstract void setChartTitle(String value);

	/**
	 * The series that belongs to a chart. A chart could be drawn with one or more series in the same chart. 
	 * 
	 * @return
	 */
	public abstract EList getSeries();

	/**
	 * The legend to be used for generating the labels on a chart
	 * 
	 * @return
	 */
	public abstract Legend getLegend();

	/**
	 * Sets the legend.
	 * 
	 * @param value
	 */
	public abstract void setLegend(Legend value);

	/**
	 * The list of observation fields
	 * 
	 * @return
	 */
	public abstract EList getObservationFields();

	/**
	 * Executes a chart.
	 * 
	 * @param path
	 * @param context
	 */
	public abstract void execute(String path,IReportDataSource context);
}
