package com.ibm.btools.report.model.meta;

import org.eclipse.emf.ecore.EObject;

/**
 * The extension to IEMFDataSource. It adds the capability of providing a DisplayName function for an EObject 
 */
public interface IControlledDataSource extends IEMFDataSource {

	/**
	 * Adds per-object display rules on top of IEMFDataSource; IDependentDataSource and
	 * INavigableDataSource inherit both methods below.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * get the display name for the given eObject.
	 * @param eObject
	 * @return String
	 */
	String getDisplayName(EObject eObject);

	/**
	 * get if the given eObject is displayable. 
	 * @param eObject
	 * @return boolean
	 */
	boolean isDisplayable(EObject eObject);
}
