package com.ibm.btools.report.model;

import org.eclipse.emf.common.util.EList;

/**
 * @ingroup ReportModel
 * A field could be a single value field or multi value field. This means that a field could hold a value or could hold a list
 * of values, defined at some point before it has to be resolved. An example for a field is "month". This field contains the month,
 * the report is related to. One could have more fields, like amount, step name, etc.
<img src = "../images/report/importer/Fields.png">
 */
public interface Field extends IdentifiableObject{

	/**
	 * Describes the copyright message.
	 **/
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * A field could refer to another field, that has the values to be used.
	 * 
	 * @return
	 */
	public abstract EList getDataFields();

	/**
	 * Returns the parameter fields of this field (the field which are needed to resolve this 'QUERY_FIELD').
	 * 
	 * @return
	 */
	public abstract EList getParameterFields();

	/**
	 * The context the field is using.
	 * 
	 * @return
	 */
	public abstract ReportContext getContext();

	/**
	 * Links the field to the housing context.
	 * 
	 * @param value
	 */
	public abstract void setContext(ReportContext value);

	/**
	 * Returns the class of the field.
	 * 
	 * @return
	 */
	public abstract DataType getFieldClass();

	/**
	 * Sets the field class.
	 * 
	 * @param value
	 */
	public abstract void setFieldClass(DataType value);

	/**
	 * Returns the name of the field.
	 * 
	 * @return
	 */
	public abstract String getName();

	/**
	 * Sets the field name.
	 * 
	 * @param value
	 */
	public abstract void setName(String value);

	/**
	 * Description of the field.
	 * 
	 * @return
	 */
	public abstract String getDescription();

	/**
	 * Sets the description.
	 * 
	 * @param value
	 */
	public abstract void setDescription(String value);

	/**
	 * This is an expression to evaluate the field. This expression could contain other fields, as value and the result of the
	 * expression is the value of the field.
	 * 
	 * @return
	 */
	public abstract String getValue();

	/**
	 * Sets the value.
	 * 
	 * @param value
	 */
	public abstract void setValue(String value);

	/**
	 * This is the list of nested field sort criteria. When nested fields are used,they will be sorted 
	 * by an expression. Field map to a field and this field is sorted by using the value of an 
	 * sort criteria.
	 * 
	 * @return
	 */
	public abstract EList getSortCriteria();

	/**
	 * The used or default sort criteria.
	 * 
	 * @return
	 */
	public abstract SortCriteria getCriteria();

	/**
	 * Sets the criteria.
	 * 
	 * @param value
	 */
	public abstract void setCriteria(SortCriteria value);
}
