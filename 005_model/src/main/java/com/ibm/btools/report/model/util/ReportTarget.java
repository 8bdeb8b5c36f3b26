package com.ibm.btools.report.model.util;

/**
 * The resource a report is run against: the id of a resource in a project.
 */
public class ReportTarget {
	private final String projectName;
	private final String id;

	public ReportTarget(String projectName, String id) {
		this.projectName = projectName;
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getId() {
		return id;
	}

	/**
	 * A target is valid when it names both a project and a resource.
	 */
	public boolean isValid() {
		return projectName != null && projectName.length() > 0 && id != null && id.length() > 0;
	}
}
