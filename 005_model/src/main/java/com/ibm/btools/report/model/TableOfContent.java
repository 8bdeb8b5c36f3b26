package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/** 
 * <!-- begin-user-doc -->
 	 * Table of content definition element.
 <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.TableOfContent#getHeadings <em>Headings</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getTableOfContent()
 * @model
 * @generated
 */
public interface TableOfContent extends FreeFlowReportElement {
    final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Headings</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.btools.report.model.TOCHeading}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Headings</em>' containment reference list.
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTableOfContent_Headings()
	 * @model type="com.ibm.btools.report.model.TOCHeading" containment="true"
	 * @generated
	 */
	EList getHeadings();

} // TableOfContent
