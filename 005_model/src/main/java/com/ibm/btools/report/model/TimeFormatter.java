package com.ibm.btools.report.model;

/** 
 * <!-- begin-user-doc -->
 	 * Regular formatter for time data type.
 <!-- end-user-doc -->
 *
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getTimeFormatter()
 * @model
 * @generated
 */
public interface TimeFormatter extends RegularFormatter {
    final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

} // TimeFormatter
