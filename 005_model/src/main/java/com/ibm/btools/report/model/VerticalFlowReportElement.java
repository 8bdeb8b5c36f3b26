package com.ibm.btools.report.model;

/** 
 * <!-- begin-user-doc -->
 	 * Element allowing elements to stack vertically. It defines the y position within that stack.
 <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.VerticalFlowReportElement#getY <em>Y</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getVerticalFlowReportElement()
 * @model
 * @generated
 */
public interface VerticalFlowReportElement extends ReportElement {
    final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Y</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Y</em>' attribute.
	 * @see #setY(Integer)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getVerticalFlowReportElement_Y()
	 * @model
	 * @generated
	 */
		Integer getY();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.VerticalFlowReportElement#getY <em>Y</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Y</em>' attribute.
	 * @see #getY()
	 * @generated
	 */
		void setY(Integer value);

} // VerticalFlowReportElement
