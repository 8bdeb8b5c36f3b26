package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * A field map is used to assign a value to a nested field. It maps the value of a data source attribute (here this 
 * is the data source field) to a local field, where the value is used. For example, if the average cycle time of a 
 * model element should be used as a field in a report, one will have to do the following: Create a reference to a 
 * data field, say Field1. Create a data source relation, that defines how this field's value could be acquired. 
 * The data source defines, that the value of the field "Field1" could be acquired by calling 
 * getIntegrator("MCT").getAverageCycletime(). All required information has to be retrieved as parameters. This means, 
 * that MCT is considered to be a parameter of the data source. Create a field map that will design the value of the 
 * data source to the value of the data field. This is what the field map does. In order to identify the part of the 
 * metadata of the data source, that identifies the attribute's value in the result object set, the metadata attribute 
 * full name (which is already in use for any other field, that refers to a MDR/UML/MOF value) is used.

<img src = "../images/report/Report.png">

 */
public interface FieldMap extends IdentifiableObject{
	/**
	 * The target is named only by a String through getFieldName, while the source is a Field
	 * object through getField. The two are set independently, and nothing in this interface ties
	 * the name to an existing field. A mapping can therefore name a field that is not present in
	 * the report.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This is the field name to which the value of the attribute shall be assigned.
	 * 
	 * @return
	 */
	public abstract String getFieldName();

	/**
	 * Sets the field name.
	 * 
	 * @param value
	 */
	public abstract void setFieldName(String value);

	/**
	 * This is the name of the field that assignes a value to the field name.
	 * 
	 * @return
	 */
	public abstract Field getField();

	/**
	 * Sets the field.
	 * 
	 * @param value
	 */
	public abstract void setField(Field value);
}
