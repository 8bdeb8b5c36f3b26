/*
 * Makes a command for removing a Legend. It holds no state of its own and overrides no methods, so
 * all of its behavior is inherited from RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Legend;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class RemoveLegendRPTCmd extends RemoveObjectCommand 	{
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor
	 * @param l
	 */
	public RemoveLegendRPTCmd(Legend l) 	{
		super(l);
	}

	/**
	 * This overload also forwards an EObject and an EReference, in that order, to the superclass
	 * constructor.
	 */
	public RemoveLegendRPTCmd(Legend l, EObject eObj, EReference ref) 	{
		super(l, eObj, ref);
	}

}
