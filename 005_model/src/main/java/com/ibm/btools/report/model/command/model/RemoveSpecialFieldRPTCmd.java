package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.SpecialField;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the special field.
 * 
 */
public class RemoveSpecialFieldRPTCmd extends RemoveObjectCommand {
	
	/**
	 * Evaluated during static initialization, so its value exists before any constructor runs.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentSpecialField
	 * @param targetSpecialField
	 * @param contentFeature
	 */
	public RemoveSpecialFieldRPTCmd(SpecialField parentSpecialField, EObject targetSpecialField, EReference contentFeature) {
		// Forwards the arguments in declared order without null checks or validation of the
		// feature.
		super(parentSpecialField, targetSpecialField, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param specialField
	 */
	public RemoveSpecialFieldRPTCmd(SpecialField specialField) {
		// Only the special field is handed on.
		super(specialField);
	}
}
