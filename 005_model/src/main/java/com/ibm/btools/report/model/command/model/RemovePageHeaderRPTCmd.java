/*
 * Makes a remove command restricted to PageHeader arguments. It contains only forwarding
 * constructors, so its behavior is defined by RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PageHeader;

public class RemovePageHeaderRPTCmd extends RemoveObjectCommand	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rph
     */
    public RemovePageHeaderRPTCmd(PageHeader rph) 	{
    	super(rph);
    }

    /**
     * This overload also forwards an EObject and an EReference to the superclass, untouched and in
     * the order received.
     */
    public RemovePageHeaderRPTCmd(PageHeader rph, org.eclipse.emf.ecore.EObject remObj, org.eclipse.emf.ecore.EReference remRef)	{
    	super(rph, remObj, remRef);
    }
}
