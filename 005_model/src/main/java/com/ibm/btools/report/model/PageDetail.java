/*
 * A Section type whose page breaks are read through an EList, with no setter declared.
 */
package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

public interface PageDetail extends Section
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	EList getPageBreaks();
}
