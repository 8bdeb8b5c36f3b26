package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Image;

public class RemoveImageRPTCmd extends RemoveObjectCommand 	{
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Constructor
     * @param remImage
     */
    public RemoveImageRPTCmd(Image remImage) 	{
    	super(remImage);
    }
    
    /**
     * The extra EObject and EReference go straight to the matching superclass constructor. Nothing
     * is validated at this level.
     */
    public RemoveImageRPTCmd(Image remImage,  org.eclipse.emf.ecore.EObject remEObj, org.eclipse.emf.ecore.EReference remEFeature)	{
    	super(remImage, remEObj, remEFeature);
    }

}
