package com.ibm.btools.report.model;

/**
 * Represents a sorting criteria.
 */
public interface SortCriteria extends IdentifiableObject {

	/**
	 * getCriteriaOrder returns an Integer, so unboxing a null order throws NullPointerException.
	 * SortingMethod.get returns null for an unknown code or name, so a method obtained that way
	 * can be null. The sort field and the showing field are set separately.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Returns the criteria order.
	 * 
	 * @return Integer
	 */
	public Integer getCriteriaOrder();

	/**
	 * Sets the criteria order.
	 * 
	 * @param criteriaOrder
	 */
	public void setCriteriaOrder(Integer criteriaOrder);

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
	 * Returns the field used to show the result of sorting.
	 * 
	 * @return Field
	 */
	public Field getShowingField();

	/**
	 * Sets the field used to show the result of sorting.
	 * 
	 * @param showingField
	 */
	public void setShowingField(Field showingField);

	/**
	 * Returns the field used to sort.
	 * 
	 * @return Field
	 */
	public Field getSortField();

	/**
	 * Sets the field used to sort.
	 * 
	 * @param sortField
	 */
	public void setSortField(Field sortField);

}
