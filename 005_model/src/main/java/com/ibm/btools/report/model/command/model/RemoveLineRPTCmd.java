package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Line;

public class RemoveLineRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rl
     */
    public RemoveLineRPTCmd(Line rl) 	{
    	super(rl);
    }
    
    /**
     * This form also forwards an EObject and an EReference, unchanged, to the matching superclass
     * constructor.
     */
    public RemoveLineRPTCmd(Line rl,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(rl, remEObj, remEFeature);
    }

}
