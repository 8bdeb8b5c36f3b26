package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/**
 * A folder of reports. Report models nest through parent and children; the reports list is the
 * opposite of Report#getModel.
 */
public interface ReportModel extends IdentifiableObject {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	EList getReports();

	EList getChildren();

	ReportModel getParent();

	void setParent(ReportModel value);

	String getName();

	void setName(String value);

} // ReportModel
