package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PageDetail;

public class RemovePageDetailRPTCmd extends RemoveObjectCommand 	{
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	

    /**
     * Constructor
     * @param rpd
     */
    public RemovePageDetailRPTCmd(PageDetail rpd) 	{
    	super(rpd);
    }

    /**
     * This variant also hands the superclass an EObject and an EReference, unmodified and in the
     * same order.
     */
    public RemovePageDetailRPTCmd(PageDetail rpd, org.eclipse.emf.ecore.EObject remObj, org.eclipse.emf.ecore.EReference remRef)	{
    	super(rpd, remObj, remRef);
    }
}
