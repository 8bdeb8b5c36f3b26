package com.ibm.btools.report.model;

import com.ibm.btools.report.model.meta.MetaAttribute;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a summary field.
 */
public interface SummaryField extends FormattableField {

	/**
	 * calculate returns a plain Object, so callers must test or cast the result. getIsForGroup
	 * returns Boolean, so unboxing a null throws NullPointerException. getMetaAttribute takes the
	 * full name as an argument rather than reading getMetaAttributeFullName.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the full name of meta attribute of the summary field.
	 * 
	 * @return String
	 */
	public String getMetaAttributeFullName();

	/**
	 * Sets the full name of meta attribute of the summary field.
	 * 
	 * @param metaAttributeFullName
	 */
	public void setMetaAttributeFullName(String metaAttributeFullName);

	/**
	 * Returns the method used to calculate the summary field.
	 * 
	 * @return SummaryMethod
	 */
	public SummaryMethod getSummaryType();

	/**
	 * Sets the method used to calculate the summary field.
	 * 
	 * @param summaryType
	 */
	public void setSummaryType(SummaryMethod summaryType);

	/**
	 * Returns true if this summary field resets for each group.
	 * 
	 * @return Boolean
	 */
	public Boolean getIsForGroup();

	/**
	 * Sets true if this summary field resets for each group.
	 * 
	 * @param isForGroup
	 */
	public void setIsForGroup(Boolean isForGroup);

	/**
	 * Returns the meta attribute of the summary field.
	 * 
	 * @param metaAttributeFullName
	 * @return MetaAttribute
	 */
	public MetaAttribute getMetaAttribute(String metaAttributeFullName);

	/**
	 * Returns the result of executing the summary field.
	 * 
	 * @param elements
	 * @param metaAttr
	 * @return Object
	 */
	public Object calculate(EList elements, String metaAttr);

}
