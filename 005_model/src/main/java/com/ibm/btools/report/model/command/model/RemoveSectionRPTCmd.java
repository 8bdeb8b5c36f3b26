/*
 * Narrows RemoveObjectCommand to Section arguments and otherwise leaves it untouched: both
 * constructors delegate directly, and the class holds no state or logic of its own.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Remove the section.
 * 
 */
public class RemoveSectionRPTCmd extends RemoveObjectCommand {
	
	/**
	 * Built at run time from two literal pieces, so code that reads it triggers initialization of
	 * this class.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param parentSection
	 * @param targetSection
	 * @param contentFeature
	 */
	public RemoveSectionRPTCmd(Section parentSection, EObject targetSection, EReference contentFeature) {
		// Argument order matters: parent first, then target, then the feature, matching the
		// superclass signature.
		super(parentSection, targetSection, contentFeature);
	}
	
	/**
	 * Constructor
	 * 
	 * @param section the section to be removed
	 */
	public RemoveSectionRPTCmd(Section section) {
		// Overload taking only the section, which is passed straight to super.
		super(section);
	}
}
