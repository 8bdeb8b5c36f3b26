/*
 * Makes a remove command typed to IdentifiableObject. Its single constructor is the only thing it
 * adds, so its behavior comes entirely from RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.IdentifiableObject;

public class RemoveIdentifiableObjectRPTCmd extends RemoveObjectCommand 	{
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remBms
     */
    public RemoveIdentifiableObjectRPTCmd(IdentifiableObject remBms, org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature) 	{
    	// There is no one-argument constructor, so callers must always supply the EObject and the
    	// EReference. Both go to the superclass exactly as given.
    	super(remBms, remEObj, remEFeature);
    }

}
