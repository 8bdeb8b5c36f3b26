package com.ibm.btools.report.model;

import com.ibm.btools.report.model.meta.MetaAttribute;

/**
 * @ingroup ReportModel
 * A data field models a reference to some data that might appear in some part of the report. Every element that has a format 
 * instance references data. The a data field objects help to structure the data contained in a report.
 * 
 * It is referencing a MOF Importer attribute.
 * 
<img src = "../images/report/Report.png">

 */
public interface DataField extends FormattableField{

	/**
	 * Describes the copyright message.
	 **/
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This is a field whose value is the can contain sums if this field will be used in tables.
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

	/**
	 * This is the full name of the referenced MOF attribute, the value of this field will be 
	 * calculated based on the metamodel starting from the metaobject that appears in the 
	 * context of the report.
	 * 
	 * @return
	 */
	public abstract String getMetaAttributeFullName();

	/** 
	 * Sets the meta attribute full name.
	 * 
	 * @param value
	 */
	public abstract void setMetaAttributeFullName(String value);

	/**
	 * Returns the meta data representation of the MOF attribute, referenced by this data field.
	 *   
	 * @param fullName
	 * @return
	 */
	public abstract MetaAttribute getMetaAttribute(String fullName);
	
	
	/**
	 * Returns the description for this data field, if defined.
	 * 
	 * @param locale
	 * @return
	 */
	public abstract String getDescription(String locale);
}
