/*
 * Makes a remove command typed to LegendOrientation. It only forwards its constructor arguments
 * and leaves the removal itself to RemoveObjectCommand.
 */
package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.LegendOrientation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class RemoveLegendOrientationRPTCmd extends RemoveObjectCommand 	{

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     */
    public RemoveLegendOrientationRPTCmd(LegendOrientation remCO, EObject remObj, EReference remRef) 	{
    	// This is the only constructor, so an EObject and an EReference are always required. They
    	// are passed to the superclass untouched.
    	super(remCO, remObj, remRef);
    }

}
