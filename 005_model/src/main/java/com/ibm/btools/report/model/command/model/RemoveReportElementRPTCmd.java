/*
 * Specialises RemoveObjectCommand for ReportElement values. Its two constructors delegate
 * directly, so the command's execution is defined entirely by the superclass.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.ReportElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class RemoveReportElementRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param rre
     */
    public RemoveReportElementRPTCmd(ReportElement rre) 	{
    	super(rre);
    }
    
    public RemoveReportElementRPTCmd(ReportElement rre ,  EObject remEObj, EReference remEFeature)	{
    	// Besides the element, this form forwards an EObject and an EReference, imported here by
    	// their short names, to the three-argument superclass constructor.
    	super(rre, remEObj, remEFeature);
    }

}
