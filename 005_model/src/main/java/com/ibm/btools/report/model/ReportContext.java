/*
 * Declares a report's data-source settings as string properties and exposes its fields through
 * several EList accessors, none of which has a setter.
 */
package com.ibm.btools.report.model;

import com.ibm.btools.report.model.meta.IReportDataSource;

import org.eclipse.emf.common.util.EList;

public interface ReportContext extends IdentifiableObject
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	EList getFields();

	String getDataSourceProviderName();

	void setDataSourceProviderName(String value);

	String getDataSourceID();

	void setDataSourceID(String value);

	String getProjectName();

	void setProjectName(String value);

	String getReportPath();

	void setReportPath(String value);

	/**
	 * Unlike the string accessors, this takes a cmId argument and returns an IReportDataSource
	 * from the meta package.
	 */
	IReportDataSource getDataSource(String cmId);

	EList getParameterFields();

	EList getDataFields();

	EList getSpecialFields();

	EList getGlobalParameterFields();
}
