package com.ibm.btools.report.model;

/**
 * Represents a sort field.
 */
public interface SortField extends IdentifiableObject {

	/**
	 * A sort field holds one sorting field and an index, and reaches its ReportContainer through
	 * getContainer and setContainer. getIndex returns an Integer, so unboxing a null index throws
	 * NullPointerException.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the sorting method
	 * 
	 * @return SortingMethod
	 */
	public SortingMethod getSortingMethod();

	/**
	 * Sets the sorting method
	 * 
	 * @param sortingMethod
	 */
	public void setSortingMethod(SortingMethod sortingMethod);

	/**
	 * Returns the index.
	 * 
	 * @return Integer
	 */
	public Integer getIndex();

	/**
	 * Sets the index.
	 * 
	 * @param index
	 */
	public void setIndex(Integer index);

	/**
	 * Returns the sorting field.
	 * 
	 * @return Field
	 */
	public Field getSortingField();

	/**
	 * Sets the sorting field.
	 * 
	 * @param sortingField the sorting field to set
	 */
	public void setSortingField(Field sortingField);

	/**
	 * Returns the report container containing the sort field.
	 * 
	 * @return ReportContainer
	 */
	public ReportContainer getContainer();

	/**
	 * Sets the report container containing the sort field.
	 * 
	 * @param container
	 */
	public void setContainer(ReportContainer container);

}
