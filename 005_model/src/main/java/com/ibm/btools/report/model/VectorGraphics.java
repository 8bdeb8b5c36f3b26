package com.ibm.btools.report.model;

/** 
 * <!-- begin-user-doc -->
 	 * A drawing (svg, eps, ...) associated with this report.
 <!-- end-user-doc -->
 *
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getVectorGraphics()
 * @model
 * @generated
 */
public interface VectorGraphics extends GraphicElement {
    final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

} // VectorGraphics
