package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Border;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This Command is used remove the specified Border from the Master Report
 * Model.
 *
 */
public class RemoveBorderRPTCmd
		extends RemoveObjectCommand

{

	/**
	 * The intern() call keeps this from being a compile-time constant, so its value is built at
	 * class load rather than copied into reading classes.
	 */
	static final public String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011."//$NON-NLS-1$
			+ " All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."//$NON-NLS-1$
			.intern();

	/**
	 * Constructor.
	 * @param border
	 */
	public RemoveBorderRPTCmd(Border border) {
		// RemoveObjectCommand works out where the border is held.
		super(border);

	}

	/**
	 * Constructor.
	 * @param border
	 * @param owner
	 * @param reference
	 */
	public RemoveBorderRPTCmd(Border border, EObject owner, EReference reference) {
		// Removes the border from this owner through this reference.
		super(border, owner, reference);

	}

}
