/*
 * A mutable holder for one chart series, keeping a label, a y-field name, a line colour, a symbol
 * colour and two DataField references. Each value is stored and returned as given, with no
 * validation, so null is accepted and a getter returns null until its setter has been called. The
 * label, y-field name and colour accessors emit LogHelper entry and exit traces when tracing is
 * enabled, while the two DataField accessors never trace. No call order is required between
 * setters and getters.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

import java.awt.Color;

public class SeriesData {
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Plain display text for the series; nothing here checks it for null or emptiness.
	 */
	private String seriesLabel;
	private String yFieldName;
	/**
	 * Colour references are shared with the caller rather than copied, though java.awt.Color
	 * objects are immutable anyway.
	 */
	private Color lineColor;
	private Color symbolColor;
	private DataField seriesField;
	private DataField valueField;

	/**
	 * Tracing is checked twice, once before the entry trace and once before the exit trace, so the
	 * returned field is read the same way whether or not tracing is on.
	 */
	public java.awt.Color getLineColor() {
		//		 start good message trace
		final String signature = "getLineColor";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		//		 end good message trace
		// start good message trace
		if (LogHelper.isTraceEnabled()) {
			// String concatenation turns an unset field into the text "Return Value= null" instead
			// of throwing.
			String retInfo = "Return Value= " + this.lineColor;
			LogHelper.traceExit(ModelPlugin.getDefault(), this, signature, retInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		return this.lineColor;
	}

	public java.lang.String getSeriesLabel() {
		// start good message trace
		final String signature = "getSeriesLabel";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		// start good message trace
		if (LogHelper.isTraceEnabled()) {
			String retInfo = "Return Value= " + this.seriesLabel;
			LogHelper.traceExit(ModelPlugin.getDefault(), this, signature, retInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		return this.seriesLabel;
	}

	public java.awt.Color getSymbolColor() {
		//		 start good message trace
		final String signature = "getSymbolColor";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		//		 end good message trace
		// start good message trace
		if (LogHelper.isTraceEnabled()) {
			String retInfo = "Return Value= " + this.symbolColor;
			LogHelper.traceExit(ModelPlugin.getDefault(), this, signature, retInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		return this.symbolColor;
	}

	public java.lang.String getYFieldName() {
		// start good message trace
		final String signature = "getYFieldName";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = "";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		// start good message trace
		if (LogHelper.isTraceEnabled()) {
			String retInfo = "Return Value= " + this.yFieldName;
			LogHelper.traceExit(ModelPlugin.getDefault(), this, signature, retInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		return this.yFieldName;
	}

	/**
	 * Setters trace only on entry and log the incoming argument; there is no matching exit trace
	 * as in the getters.
	 */
	public void setLineColor(java.awt.Color color) {
		final String signature = "setLineColor";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = " [color = " + color + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		this.lineColor = color;
	}

	/**
	 * The previous label is overwritten without any check, so passing null clears it.
	 */
	public void setSeriesLabel(java.lang.String string) {
		final String signature = "setSeriesLabel";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = " [string = " + string + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		this.seriesLabel = string;
	}

	public void setSymbolColor(java.awt.Color color) {
		//		 start good message trace
		final String signature = "setSymbolColor";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = " [color = " + color + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		//		 end good message trace
		this.symbolColor = color;
	}

	public void setYFieldName(java.lang.String string) {
		//		 start good message trace
		final String signature = "setYFieldName";
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = " [string = " + string + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo, "com.ibm.btools.report.model");
		}
		// end good message trace
		this.yFieldName = string;
	}

	/**
	 * Unlike the other accessors, the DataField pair has no tracing, so calls to it never appear
	 * in the trace log.
	 */
	public DataField getSeriesField() {
		return seriesField;
	}

	public void setSeriesField(DataField seriesField) {
		this.seriesField = seriesField;
	}

	public DataField getValueField() {
		return valueField;
	}

	public void setValueField(DataField valueField) {
		this.valueField = valueField;
	}
}
