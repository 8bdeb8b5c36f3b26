/*
 * Gives RemoveObjectCommand a ReportPage-typed entry point and nothing more: one constructor takes
 * parent, target and reference, the other takes just the page, and both delegate straight to
 * super.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.ReportPage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the reportpage.
 * 
 */
public class RemoveReportPageRPTCmd extends RemoveObjectCommand {
	
	/**
	 * Computed once when the class initializes; because it is assembled at run time, its value is
	 * read from this class instead of being copied into users.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentReportPage
	 * @param targetReportPage
	 * @param contentFeature
	 */
	public RemoveReportPageRPTCmd(ReportPage parentReportPage, EObject targetReportPage, EReference contentFeature) {
		// Only the parent is typed; target and feature accept any EMF object and reference.
		super(parentReportPage, targetReportPage, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param reportPage the reportpage to be removed
	 */
	public RemoveReportPageRPTCmd(ReportPage reportPage) {
		// Delegates the page alone to the single-argument superclass constructor.
		super(reportPage);
	}
}
