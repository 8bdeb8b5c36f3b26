/*
 * Adds no behaviour to RemoveObjectCommand: each constructor forwards its arguments unchanged to
 * the matching superclass constructor, and the ReportMaster type only narrows what callers may
 * pass.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.ReportMaster;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the reportmaster.
 * 
 */
public class RemoveReportMasterRPTCmd extends RemoveObjectCommand {
	
	/**
	 * Built by a StringBuilder at class initialization, so it is not a compile-time constant and
	 * is not inlined into callers.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param target
	 * @param reportMaster
	 */
	public RemoveReportMasterRPTCmd(ReportMaster parent, EObject target, EReference reportMaster) {
		// The arguments keep the order given, and no null or ownership check is made here.
		super(parent, target, reportMaster);
	}
	
	/**
	 * Constructor
	 * 
	 * @param reportMaster the reportmaster to be removed
	 */
	public RemoveReportMasterRPTCmd(ReportMaster reportMaster) {
		// Only the object itself reaches the one-argument superclass constructor.
		super(reportMaster);
	}
}
