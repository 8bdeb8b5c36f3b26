package com.ibm.btools.report.model.meta;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The XSDModel interface.
 */
public interface XSDModel extends EObject {
	
	/**
	 * Copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. " //$NON-NLS-1$
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Return the value of the '<em><b>RootElements</b></em>' list.
	 * 
	 * @return the value of the '<em>RootElements</em>' list.
	 */
	EList getRootElements();

}
