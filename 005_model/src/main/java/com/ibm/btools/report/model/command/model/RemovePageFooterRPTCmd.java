/*
 * Makes a remove command typed to PageFooter. Its constructors delegate directly, so execution is
 * handled entirely by RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.PageFooter;

public class RemovePageFooterRPTCmd extends RemoveObjectCommand	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rpf
     */
    public RemovePageFooterRPTCmd(PageFooter rpf) 	{
    	super(rpf);
    }

    /**
     * Besides the footer, this form passes an EObject and an EReference to the superclass. Neither
     * is inspected here.
     */
    public RemovePageFooterRPTCmd(PageFooter rpf, org.eclipse.emf.ecore.EObject remObj, org.eclipse.emf.ecore.EReference remRef)	{
    	super(rpf, remObj, remRef);
    }
}
