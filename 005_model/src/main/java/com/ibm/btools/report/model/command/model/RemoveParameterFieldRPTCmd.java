/*
 * Specialises RemoveObjectCommand for ParameterField values. The typed parameter is its only
 * contribution, because each constructor simply delegates to the superclass.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.ParameterField;

public class RemoveParameterFieldRPTCmd extends RemoveObjectCommand 	{
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remParam
     */
    public RemoveParameterFieldRPTCmd(ParameterField remParam) 	{
    	super(remParam);
    }
    
    public RemoveParameterFieldRPTCmd(ParameterField remParam,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	// Forwards the parameter field, the EObject and the EReference to the three-argument
    	// superclass constructor. Nothing is validated or stored at this level.
    	super(remParam, remEObj, remEFeature);
    }
    

}
