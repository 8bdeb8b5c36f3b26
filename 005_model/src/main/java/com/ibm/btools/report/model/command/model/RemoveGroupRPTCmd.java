/*
 * Makes a remove command that accepts only a report Group. The class declares no state and
 * overrides nothing, so everything it does after construction comes from RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Group;

public class RemoveGroupRPTCmd extends RemoveObjectCommand 	{
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remGroup
     */
    public RemoveGroupRPTCmd(Group remGroup) 	{
    	super(remGroup);
    }
    
    /**
     * This overload also hands an EObject and an EReference to the superclass, in the order
     * received. They are not checked here.
     */
    public RemoveGroupRPTCmd(Group remGroup,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(remGroup, remEObj, remEFeature);
    }

}
