/*
 * Gives the removal of an IntegerFormatter its own command type. Both constructors only delegate,
 * so everything beyond construction comes from RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.IntegerFormatter;

public class RemoveIntegerFormatterRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remI
     */
    public RemoveIntegerFormatterRPTCmd(IntegerFormatter remI) 	{
    	super(remI);
    }

    
    /**
     * Works like the one-argument form, but also passes an EObject and an EReference through to
     * the superclass in the order they are received.
     */
    public RemoveIntegerFormatterRPTCmd(IntegerFormatter remI, org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(remI, remEObj, remEFeature);
    }
}
