package com.ibm.btools.report.model;

/**
 * A Section subtype that declares no members of its own.
 */
public interface PageDetails extends Section
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

}
