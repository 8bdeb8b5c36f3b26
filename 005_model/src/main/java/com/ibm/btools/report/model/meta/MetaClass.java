package com.ibm.btools.report.model.meta;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A meta class which is part of a meta model and which consists of an array 
 * of meta attributes. The concept is like the one from UML with a relation
 * from a class to an array of attributes. One meta class represents one entity
 * with its corresponding attributes. 
 */
public interface MetaClass extends EObject {

	/**
	 * Classes form a tree. Top-level classes are held in MetaModel.getMetaClasses and nested ones
	 * in a parent's getSubClasses; the opposites of these are getMetaModel and getParent. Both
	 * lists are containments, so adding a class to one container removes it from its previous one.
	 * MetaAttribute.getFullName relies on this parent chain to build unique names. MetaPackage
	 * numbers the features in declaration order: name 0, roleName 1, description 2, isDisplayable
	 * 3, metaAttributes 4, metaModel 5, subClasses 6, parent 7, so META_CLASS_FEATURE_COUNT is 8.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaClass#getName <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em>Role Name</em>' attribute.
	 */
	String getRoleName();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaClass#getRoleName <em>Role Name</em>}' attribute.
	 */
	void setRoleName(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaClass#getDescription <em>Description</em>}' attribute.
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Is Displayable</b></em>' attribute.
	 */
	Boolean getIsDisplayable();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaClass#getIsDisplayable <em>Is Displayable</em>}' attribute.
	 */
	void setIsDisplayable(Boolean value);

	/**
	 * Returns the value of the '<em><b>Meta Attributes</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.btools.report.model.meta.MetaAttribute}.
	 * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.meta.MetaAttribute#getMetaClass <em>Meta Class</em>}'.
	 * @return the value of the '<em>Meta Attributes</em>' containment reference list.
	 */
	EList getMetaAttributes();

	/**
	 * Returns the value of the '<em><b>Meta Model</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.meta.MetaModel#getMetaClasses <em>Meta Classes</em>}'.
	 * @return the value of the '<em>Meta Model</em>' reference.
	 */
	MetaModel getMetaModel();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaClass#getMetaModel <em>Meta Model</em>}' reference.
	 */
	void setMetaModel(MetaModel value);

	/**
	 * Returns the value of the '<em><b>Sub Classes</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.btools.report.model.meta.MetaClass}.
	 * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.meta.MetaClass#getParent <em>Parent</em>}'.
	 * @return the value of the '<em>Sub Classes</em>' containment reference list.
	 */
	EList getSubClasses();

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.meta.MetaClass#getSubClasses <em>Sub Classes</em>}'.
	 * @return the value of the '<em>Parent</em>' reference.
	 */
	MetaClass getParent();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaClass#getParent <em>Parent</em>}' reference.
	 */
	void setParent(MetaClass value);

}
