package com.ibm.btools.report.model.meta;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A meta model which contains several meta class entries and represents the overall
 * available table model which can be addressed from a data source. 
 */
public interface MetaModel extends EObject {

	/**
	 * Root of the meta tree. It contains the top-level MetaClass entries, and because the
	 * reference is bidirectional, setting a class's metaModel adds the class to this list.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * Returns the value of the '<em><b>Meta Classes</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.btools.report.model.meta.MetaClass}.
	 * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.meta.MetaClass#getMetaModel <em>Meta Model</em>}'.
	 * @return the value of the '<em>Meta Classes</em>' containment reference list.
	 */
	EList getMetaClasses();

}
