/*
 * Supplies SortCriteria-typed constructors for RemoveObjectCommand and no other behaviour; a
 * caller picks either the parent-target-feature form or the single-object form, and the arguments
 * reach the superclass untouched.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.SortCriteria;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the sortcriteria.
 * 
 */
public class RemoveSortCriteriaRPTCmd extends RemoveObjectCommand {
	
	/**
	 * The literal suffix is interned and then appended, and the finished string stays fixed once
	 * the class is initialized.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentSortCriteria
	 * @param targetSortCriteria
	 * @param contentFeature
	 */
	public RemoveSortCriteriaRPTCmd(SortCriteria parentSortCriteria, EObject targetSortCriteria, EReference contentFeature) {
		// The parent must be a SortCriteria at compile time, while target and feature have only
		// EObject and EReference typing.
		super(parentSortCriteria, targetSortCriteria, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param sortCriteria
	 */
	public RemoveSortCriteriaRPTCmd(SortCriteria sortCriteria) {
		// Passes the sort criteria object to the one-argument super constructor.
		super(sortCriteria);
	}
}
