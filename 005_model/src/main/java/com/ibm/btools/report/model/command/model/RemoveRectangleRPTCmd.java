package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Rectangle;

public class RemoveRectangleRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rr
     */
    public RemoveRectangleRPTCmd(Rectangle rr) 	{
    	super(rr);
    }
    
    public RemoveRectangleRPTCmd(Rectangle rr,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// This overload also passes an EObject and an EReference straight to the superclass,
    	// unchecked and in the same order.
    	super(rr, remEObj, remEFeature);
    }

}
