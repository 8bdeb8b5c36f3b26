/*
 * Makes a remove command typed to ReportContainer. It only forwards constructor arguments, so
 * removing the container is handled by the inherited RemoveObjectCommand code.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.ReportContainer;

public class RemoveReportContainerRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rrc
     */
    public RemoveReportContainerRPTCmd(ReportContainer rrc) 	{
    	super(rrc);
    }
    
    public RemoveReportContainerRPTCmd(ReportContainer remRC ,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// The container parameter here is named remRC rather than rrc, but it is forwarded the
    	// same way, along with an EObject and an EReference, to the superclass.
    	super(remRC, remEObj, remEFeature);
    }

}
