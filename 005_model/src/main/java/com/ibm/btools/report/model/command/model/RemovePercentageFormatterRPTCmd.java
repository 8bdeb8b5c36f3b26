package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PercentageFormatter;

public class RemovePercentageFormatterRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remP
     */
    public RemovePercentageFormatterRPTCmd(PercentageFormatter remP) 	{
    	super(remP);
    }
    
    public RemovePercentageFormatterRPTCmd(PercentageFormatter remP, org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// This extended form also passes an EObject and an EReference to the superclass, keeping
    	// the same order as the parameters.
    	super(remP, remEObj, remEFeature);
    }

}
