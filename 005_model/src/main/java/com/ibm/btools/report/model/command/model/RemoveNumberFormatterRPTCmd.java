/*
 * Makes a remove command typed to NumberFormatter. Its two constructors only delegate, so the
 * removal itself is implemented by RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.NumberFormatter;

public class RemoveNumberFormatterRPTCmd extends RemoveObjectCommand 	{
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	

    /**
     * Constructor
     * @param nf
     */
    public RemoveNumberFormatterRPTCmd(NumberFormatter nf) 	{
    	super(nf);
    }

    
    /**
     * This extended form also forwards an EObject and an EReference. The argument order matches
     * the three-argument superclass constructor.
     */
    public RemoveNumberFormatterRPTCmd(NumberFormatter nf, org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(nf, remEObj, remEFeature);
    }

}
