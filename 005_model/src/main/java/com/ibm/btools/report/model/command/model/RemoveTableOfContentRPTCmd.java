/*
 * Adapts RemoveObjectCommand to TableOfContent arguments without altering its behaviour: one
 * constructor forwards a parent, target and containing reference, the other forwards the
 * TableOfContent alone.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.TableOfContent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the ToC.
 * 
 */
public class RemoveTableOfContentRPTCmd extends RemoveObjectCommand {
	
	/**
	 * StringBuilder assembly makes this a value computed at class initialization rather than a
	 * compile-time constant.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentTableOfContent
	 * @param targetTableOfContent
	 * @param contentFeature
	 */
	public RemoveTableOfContentRPTCmd(TableOfContent parentTableOfContent, EObject targetTableOfContent,
			EReference contentFeature) {
		// Forwards the three values in order; only the parent's static type is narrowed, and the
		// others stay general.
		super(parentTableOfContent, targetTableOfContent, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param tableOfContent
	 */
	public RemoveTableOfContentRPTCmd(TableOfContent tableOfContent) {
		// Hands the table of contents alone to the superclass.
		super(tableOfContent);
	}
}
