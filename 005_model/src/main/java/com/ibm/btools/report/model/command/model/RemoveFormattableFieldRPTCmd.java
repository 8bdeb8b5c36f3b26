package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.FormattableField;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This Command is used remove the specified FormattableField from the Master
 * Report Model.
 *
 */
public class RemoveFormattableFieldRPTCmd
		extends RemoveObjectCommand

{

	/**
	 * The intern() call keeps this from being a compile-time constant, so it is built at class
	 * load and not inlined into reading classes.
	 */
	static final public String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011."//$NON-NLS-1$
			+ " All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."//$NON-NLS-1$
			.intern();

	/**
	 * Constructor.
	 * @param formattableField
	 */
	public RemoveFormattableFieldRPTCmd(FormattableField formattableField) {
		// RemoveObjectCommand works out where the formattable field is held.
		super(formattableField);

	}

	/**
	 * Constructor.
	 * @param formattableField
	 * @param owner
	 * @param reference
	 */
	public RemoveFormattableFieldRPTCmd(FormattableField formattableField, EObject owner, EReference reference) {
		// Removes the formattable field from this owner through this reference.
		super(formattableField, owner, reference);

	}

}
