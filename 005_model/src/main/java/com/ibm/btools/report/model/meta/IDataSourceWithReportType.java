package com.ibm.btools.report.model.meta;

/**
 * A data source that names the type of report and the type of model it serves.
 */
public interface IDataSourceWithReportType {
	String getReportType();

	String getModelType();
}
