/*
 * Adds a per-object isNavigable check to IDependentDataSource, so an implementer also supplies
 * display names, displayability, dependency registration and the EMF data-filling methods.
 */
package com.ibm.btools.report.model.meta;

import org.eclipse.emf.ecore.EObject;

public interface INavigableDataSource extends IDependentDataSource {
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();
    boolean isNavigable(EObject eObject);
}
