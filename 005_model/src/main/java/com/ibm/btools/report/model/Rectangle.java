/*
 * A VectorGraphics subtype that declares no members of its own.
 */
package com.ibm.btools.report.model;

public interface Rectangle extends VectorGraphics
{
	static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

}
