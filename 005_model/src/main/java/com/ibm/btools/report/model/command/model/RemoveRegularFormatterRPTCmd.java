/*
 * Narrows RemoveObjectCommand to RegularFormatter values. Both constructors are plain super calls,
 * so the class adds compile-time typing and nothing else.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.RegularFormatter;

public class RemoveRegularFormatterRPTCmd extends RemoveObjectCommand 	{
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remRF
     */
    public RemoveRegularFormatterRPTCmd(RegularFormatter remRF) 	{
    	super(remRF);
    }
    
    public RemoveRegularFormatterRPTCmd(RegularFormatter remRF,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// Passes the formatter, the EObject and the EReference to the matching superclass
    	// constructor. Any checking of them happens there, if at all.
    	super(remRF, remEObj, remEFeature);
    }
    

}
