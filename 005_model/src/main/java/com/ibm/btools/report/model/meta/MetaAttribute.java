package com.ibm.btools.report.model.meta;

import com.ibm.btools.report.model.DataType;

import org.eclipse.emf.ecore.EObject;

/**
 * A meta attribute which is part of a meta class and represents a single attribute.
 * The full attribute which can be gotten via getFullName contains also the parent class
 * information. 
 */
public interface MetaAttribute extends EObject {

	/**
	 * getFullName combines the owning MetaClass chain with the attribute name so that it is unique
	 * within one MetaModel; IReportDataSource.getMetaAttributeByFullName finds attributes by that
	 * name. The metaClass reference is bidirectional, so setting it also updates
	 * MetaClass.getMetaAttributes. MetaPackage numbers the features in declaration order, from
	 * META_ATTRIBUTE__NAME = 0 to META_ATTRIBUTE__META_CLASS = 4, with
	 * META_ATTRIBUTE_FEATURE_COUNT = 5; new features must keep that order and count.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaAttribute#getName <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.btools.report.model.DataType}.
	 */
	DataType getType();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaAttribute#getType <em>Type</em>}' attribute.
	 */
	void setType(DataType value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaAttribute#getDescription <em>Description</em>}' attribute.
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Is Displayable</b></em>' attribute.
	 */
	Boolean getIsDisplayable();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaAttribute#getIsDisplayable <em>Is Displayable</em>}' attribute.
	 */
	void setIsDisplayable(Boolean value);

	/**
	 * Returns the value of the '<em><b>Meta Class</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.ibm.btools.report.model.meta.MetaClass#getMetaAttributes <em>Meta Attributes</em>}'.
	 * @return the value of the '<em>Meta Class</em>' reference.
	 */
	MetaClass getMetaClass();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.meta.MetaAttribute#getMetaClass <em>Meta Class</em>}' reference.
	 */
	void setMetaClass(MetaClass value);

	/**
	 * This method takes the MetaClass information to concatenate the
	 * parents information with this attribute to seem unique for all
	 * possible other MetaAttribute entries within the same MetaModel.
	 * @return the complete meta attribute name including the parents
	 */
	String getFullName();

}
