/*
 * Binds RemoveObjectCommand to PieChart arguments. The class has no state or overrides, and its
 * constructors only delegate.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PieChart;

public class RemovePieChartRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rpc
     */
    public RemovePieChartRPTCmd(PieChart rpc) 	{
    	super(rpc);
    }
    
    public RemovePieChartRPTCmd(PieChart rpc,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// This three-argument form forwards the PieChart with the given EObject and EReference,
    	// leaving any use of them to the superclass.
    	super(rpc, remEObj, remEFeature);
    }

}
