/*
 * Narrows RemoveObjectCommand to PageBreak objects without adding any behavior. Each constructor
 * consists of a single call to super.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PageBreak;

public class RemovePageBreakRPTCmd extends RemoveObjectCommand 	{
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
    /**
     * Constructor
     * @param rpb
     */
    public RemovePageBreakRPTCmd(PageBreak rpb) 	{
    	super(rpb);
    }

    /**
     * Forwards the PageBreak, together with an EObject and an EReference, to the superclass.
     * Nothing is stored or checked in this class.
     */
    public RemovePageBreakRPTCmd(PageBreak rpb, org.eclipse.emf.ecore.EObject remObj, org.eclipse.emf.ecore.EReference remRef)	{
    	super(rpb, remObj, remRef);
    }
}
