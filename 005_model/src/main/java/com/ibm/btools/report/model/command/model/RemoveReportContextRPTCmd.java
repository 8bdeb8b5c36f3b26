/*
 * Makes a remove command for a ReportContext. The class keeps no state and overrides no methods,
 * so all behavior after construction comes from RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.ReportContext;

public class RemoveReportContextRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rrc
     */
    public RemoveReportContextRPTCmd(ReportContext rrc) 	{
    	super(rrc);
    }
    
    public RemoveReportContextRPTCmd(ReportContext remRC ,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// This overload also hands the superclass an EObject and an EReference, exactly as
    	// received and without validation.
    	super(remRC, remEObj, remEFeature);
    }
}
