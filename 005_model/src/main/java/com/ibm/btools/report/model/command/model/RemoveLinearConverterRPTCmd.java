/*
 * Specialises RemoveObjectCommand for LinearConverter values. Its only addition is the
 * compile-time parameter type, since both constructors simply delegate.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.LinearConverter;

public class RemoveLinearConverterRPTCmd extends RemoveObjectCommand 	{
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remLc
     */
    public RemoveLinearConverterRPTCmd(LinearConverter remLc) 	{
    	super(remLc);
    }
    
    /**
     * Passes the converter, the EObject and the EReference straight to the superclass. Any
     * checking of these arguments happens there, if at all.
     */
    public RemoveLinearConverterRPTCmd(LinearConverter remLc,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(remLc, remEObj, remEFeature);
    }

}
