/*
 * Binds RemoveObjectCommand to LineChart arguments. The class adds only constructors, and each one
 * makes a single direct call to super.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.LineChart;

public class RemoveLineChartRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rlc
     */
    public RemoveLineChartRPTCmd(LineChart rlc) 	{
    	super(rlc);
    }
    
    /**
     * This three-argument form passes the LineChart, the given EObject and the EReference to the
     * superclass, with no checks of its own.
     */
    public RemoveLineChartRPTCmd(LineChart rlc,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(rlc, remEObj, remEFeature);
    }

}
