package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.BooleanFormatter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This Command is used remove the specified BooleanFormatter from the Master
 * Report Model.
 *
 */
public class RemoveBooleanFormatterRPTCmd
		extends RemoveObjectCommand

{

	/**
	 * Because of the intern() call this is not a compile-time constant, so it is built when the
	 * class loads and is never inlined into classes that read it.
	 */
	static final public String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011."//$NON-NLS-1$
			+ " All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."//$NON-NLS-1$
			.intern();

	/**
	 * Constructor.
	 * @param boolFormatter
	 */
	public RemoveBooleanFormatterRPTCmd(BooleanFormatter boolFormatter) {
		// The owner and containing reference are left for RemoveObjectCommand to work out.
		super(boolFormatter);

	}

	/**
	 * Constructor.
	 * @param boolFormatter
	 * @param owner
	 * @param reference
	 */
	public RemoveBooleanFormatterRPTCmd(BooleanFormatter boolFormatter, EObject owner, EReference reference) {
		// Removes the formatter from the given owner through the given reference.
		super(boolFormatter, owner, reference);

	}

}
