package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @ingroup ReportModel.
 * The enumeration of data types.
 *  
 * <img src = "../images/report/graphical/ConverterpropertiesCls.png">

 */
public final class DataType extends AbstractEnumerator {
	/**
	 * Codes run from 0 to 16 with no gaps, and VALUES_ARRAY lists the literals in code order, so
	 * VALUES.get(n) has code n; for example, VALUES.get(10) is STRING_LITERAL, and VALUES.get(16)
	 * is DATETIME_LITERAL. A new type needs a new code, a literal, an array entry and a switch
	 * case together. Otherwise the name lookup or the code lookup will not find it.
	 */
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * 

<b>Description:</b> The enumeration value for object.
	 **/
	public final static int OBJECT = 0;

	/** 
	 * 
<b>Description:</b> The enumeration value for boolean.
	 **/
	public final static int BOOLEAN = 1;

	/** 
	 * 
<b>Description:</b> The enumeration value for byte.
	 **/
	public final static int BYTE = 2;

	/** 
	 * 
<b>Description:</b> The enumeration value for date.
	 **/
	public final static int DATE = 3;

	/** 
	 * 
<b>Description:</b> The enumeration value for double.
	 **/
	public final static int DOUBLE = 4;

	/** 
	 * 
<b>Description:</b> The enumeration value for float.
	 **/
	public final static int FLOAT = 5;

	/** 
	 * 
<b>Description:</b> The enumeration value for integer.
	 **/
	public final static int INTEGER = 6;

	/** 
	 * 
<b>Description:</b> The enumeration value for input stream.
	 **/
	public final static int INPUTSTREAM = 7;

	/** 
	 * 
<b>Description:</b> The enumeration value for long.
	 **/
	public final static int LONG = 8;

	/** 
	 * 
<b>Description:</b> The enumeration value for short.
	 **/
	public final static int SHORT = 9;

	/** 
	 * 
<b>Description:</b> The enumeration value for string.
	 **/
	public final static int STRING = 10;

	/** 
	 * 
<b>Description:</b> The enumeration value for imageurl.
	 **/
	public final static int IMAGEURL = 11;

	/** 
	 * 
<b>Description:</b> The enumeration value for svgsrc.
	 **/
	public final static int SVGSRC = 12;

	/** 
	 * 
	 * The enumeration value for complex.
	 */
	public final static int COMPLEX = 13;

	/**
	 *  
	 * The enumeration value for time
	 */
	public final static int TIME = 14; 

	/**
	 *  
	 * The enumeration value for duration
	 */
	public final static int DURATION = 15;

	/**
	 *  
	 * The enumeration value for date time
	 */
	public final static int DATETIME = 16; 

	/**
	 * The enumeration literal
	 */
	public static final DataType OBJECT_LITERAL = new DataType(OBJECT, "OBJECT");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType BOOLEAN_LITERAL = new DataType(BOOLEAN, "BOOLEAN");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType BYTE_LITERAL = new DataType(BYTE, "BYTE");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType DATE_LITERAL = new DataType(DATE, "DATE");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType DOUBLE_LITERAL = new DataType(DOUBLE, "DOUBLE");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType FLOAT_LITERAL = new DataType(FLOAT, "FLOAT");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType INTEGER_LITERAL = new DataType(INTEGER, "INTEGER");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType INPUTSTREAM_LITERAL = new DataType(INPUTSTREAM, "INPUTSTREAM");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType LONG_LITERAL = new DataType(LONG, "LONG");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType SHORT_LITERAL = new DataType(SHORT, "SHORT");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType STRING_LITERAL = new DataType(STRING, "STRING");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType IMAGEURL_LITERAL = new DataType(IMAGEURL, "IMAGEURL");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType SVGSRC_LITERAL = new DataType(SVGSRC, "SVGSRC");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType COMPLEX_LITERAL = new DataType(COMPLEX, "COMPLEX");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType TIME_LITERAL = new DataType(TIME, "TIME");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType DURATION_LITERAL = new DataType(DURATION, "DURATION");//$NON-NLS-1$

	/**
	 * The enumeration literal
	 */
	public static final DataType DATETIME_LITERAL = new DataType(DATETIME, "DATETIME");//$NON-NLS-1$

	/**
	 * The enumeration values
	 */
	private static final DataType[] VALUES_ARRAY = new DataType[] { OBJECT_LITERAL,
		BOOLEAN_LITERAL,BYTE_LITERAL,DATE_LITERAL,DOUBLE_LITERAL,FLOAT_LITERAL,
		INTEGER_LITERAL,INPUTSTREAM_LITERAL,LONG_LITERAL,SHORT_LITERAL,STRING_LITERAL,
		IMAGEURL_LITERAL,SVGSRC_LITERAL,COMPLEX_LITERAL,TIME_LITERAL,DURATION_LITERAL,
		DATETIME_LITERAL };

	/** Returns the value of the enumeration literal for the given name.
	 * 
	 * @param literal The literal to search.
	 * @return The corresponding enumeration value. 
	 */
	public static DataType get(String literal) {
		// Linear, case-sensitive scan over the 17 entries; "DATETIME" finds DATETIME_LITERAL, but
		// "DateTime" and "DATE_TIME" do not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			DataType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
				return result;
		}
		// An unknown name or a null argument reaches this line and returns null instead of
		// throwing an exception.
		return null;
	}

	/** Returns the value of the enumeration literal for the given value.
	 * 
	 * @param value The integer representation of the literal to find.
	 * @return The corresponding enumeration value.
	 */
	public static DataType get(int value) {
		// The cases are listed in descending code order, but the order has no effect because each
		// case returns at once.
		switch (value) {
			case DATETIME :
				return DATETIME_LITERAL;
			case DURATION :
				return DURATION_LITERAL;
			case TIME :
				return TIME_LITERAL;
			case COMPLEX :
				return COMPLEX_LITERAL;
			case SVGSRC :
				return SVGSRC_LITERAL;
			case IMAGEURL :
				return IMAGEURL_LITERAL;
			case STRING:
				return STRING_LITERAL;
			case SHORT:
				return SHORT_LITERAL;
			case LONG:
				return LONG_LITERAL;
			case INPUTSTREAM:
				return INPUTSTREAM_LITERAL;
			case INTEGER:
				return INTEGER_LITERAL;
			case FLOAT:
				return FLOAT_LITERAL;
			case DOUBLE:
				return DOUBLE_LITERAL;
			case DATE:
				return DATE_LITERAL;
			case BYTE:
				return BYTE_LITERAL;
			case BOOLEAN:
				return BOOLEAN_LITERAL;
			case OBJECT:
				return OBJECT_LITERAL;
		
		
		}
		// Codes outside 0 to 16, such as 17 or -1, match no case and return null.
		return null;
	}

	/** All value as list.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Constructor for the enumeration.
	 * 
	 * @param value the intern value
	 * @param name the public literal
	 */
	private DataType(int value, String name) {
		// Because the constructor is private, the 17 literals declared above are the only
		// instances this class creates.
		super(value, name);
	}
}
