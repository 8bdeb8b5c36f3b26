/*
 * Implements the legend orientation model object as a bare EMF object with no features of its own;
 * apart from naming its class, all of its behaviour comes from EObjectImpl.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.LegendOrientation;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Legend Orientation</b></em>'.
 */
public class LegendOrientationImpl 
    extends EObjectImpl 
    implements LegendOrientation {
    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     */
    protected LegendOrientationImpl() {
        super();
    }

    protected EClass eStaticClass() {
        // Ties instances to the LegendOrientation class in the package singleton, which eClass
        // reports and which reflective access relies on.
        return ModelPackage.eINSTANCE.getLegendOrientation();
    }

} //LegendOrientationImpl
