/*
 * Makes a command for removing a PageLeft. It adds no fields or overrides, so everything after
 * construction is inherited from RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PageLeft;

public class RemovePageLeftRPTCmd extends RemoveObjectCommand	{

	
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rpl
     */
    public RemovePageLeftRPTCmd(PageLeft rpl) 	{
    	super(rpl);
    }

    /**
     * This form also supplies the superclass with an EObject and an EReference, passed through
     * exactly as received.
     */
    public RemovePageLeftRPTCmd(PageLeft rpl, org.eclipse.emf.ecore.EObject remObj, org.eclipse.emf.ecore.EReference remRef)	{
    	super(rpl, remObj, remRef);
    }
}
