/*
 * Makes a remove command typed to PageRight. Its two constructors are single super calls, and
 * RemoveObjectCommand supplies all other behavior.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PageRight;

public class RemovePageRightRPTCmd extends RemoveObjectCommand	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rpr
     */
    public RemovePageRightRPTCmd(PageRight rpr) 	{
    	super(rpr);
    }

    /**
     * Besides the PageRight, this overload forwards an EObject and an EReference to the superclass
     * without checks or copies.
     */
    public RemovePageRightRPTCmd(PageRight rpr, org.eclipse.emf.ecore.EObject remObj, org.eclipse.emf.ecore.EReference remRef)	{
    	super(rpr, remObj, remRef);
    }
}
