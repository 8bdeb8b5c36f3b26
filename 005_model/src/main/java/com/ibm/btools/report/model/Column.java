package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/**
 * @ingroup ReportModel
 * An instance of a column and a row models a cell of a table or a grid. This is also called a cell then.

<img alt = "" src = "../images/specification/reference/report/StandardReport2.8Tableelementsgrouping.png">

 */
public interface Column extends FreeFlowReportElement{

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The index is a boxed Integer, so it can be null as well as a number.
	 */
	public abstract Integer getIndex();

	public abstract void setIndex(Integer value);

	public abstract Table getTable();

	public abstract void setTable(Table value);

	/**
	 * Cells come back as a raw EList with no setter; callers cast the elements they read.
	 */
	public abstract EList getCells();

}
