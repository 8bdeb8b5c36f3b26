/*
 * Declares a grouping node within a section. It holds a grouped-by field, a breakable flag, an
 * EList of report elements and a tree of groups linked through getChildren and a settable parent.
 * The two lists have no setters, so this interface changes them only through the returned list.
 * Page, container, context, report and table of contents are read-only here.
 */
package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

public interface Group extends IdentifiableObject {
	static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	Boolean getIsBreakable();

	void setIsBreakable(Boolean value);

	Field getGroupedBy();

	void setGroupedBy(Field value);

	Section getSection();

	void setSection(Section value);

	/**
	 * Raw EList, so element types are not checked at compile time, and callers cast what they
	 * read.
	 */
	EList getReportElements();

	EList getChildren();

	Group getParent();

	void setParent(Group value);

	ReportPage getPage();

	ReportContainer getReportContainer();

	ReportContext getReportContext();

	Report getReport();

	TableOfContent getTableOfContent();

	Boolean hasTOC();

} // Group
