/*
 * Provides SubReport-typed construction for RemoveObjectCommand and inherits everything else; a
 * caller chooses between supplying the full parent, target and feature triple or the SubReport by
 * itself.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.SubReport;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the subreport.
 * 
 */
public class RemoveSubReportRPTCmd extends RemoveObjectCommand {
	
	/**
	 * Set once at class initialization from a plain prefix and an interned suffix.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentSubReport
	 * @param targetSubReport
	 * @param contentFeature
	 */
	public RemoveSubReportRPTCmd(SubReport parentSubReport, EObject targetSubReport, EReference contentFeature) {
		// Passes the triple on unchanged, so a mismatched target or feature is not detected here.
		super(parentSubReport, targetSubReport, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param subReport
	 */
	public RemoveSubReportRPTCmd(SubReport subReport) {
		// Delegates the sub-report alone.
		super(subReport);
	}
}
