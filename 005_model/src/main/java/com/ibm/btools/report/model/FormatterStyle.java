/*
 * Fixed set of 22 formatting styles as EMF enumerator singletons, each pairing an int code with a
 * string literal. Codes 0 to 21 fall into groups: a general custom format, business-number styles,
 * then boolean, date, time, date-time and duration styles. Lookups go by literal through a linear
 * scan of VALUES_ARRAY or by code through a switch, and both return the same shared instance, so
 * == comparison works. The private constructor keeps the set closed.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FormatterStyle extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Examplecorp  5724-I74, 5724-I75 (C) Copyright Examplecorp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Codes run from 0 to 21 with no gaps, and each equals the index of its literal in
	 * VALUES_ARRAY. A new style needs a code, a literal, an array entry and a switch case, or one
	 * of the two lookups will miss it.
	 */
	public static final int CUSTOM_FORMAT = 0;

	/**
	 * Codes 1 to 3 form the business-number group, which has no custom variant of its own.
	 */
	public static final int BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN = 1;

	public static final int BUSINESS_NUMBER_NEGATIVE_USING_BRACKET = 2;

	public static final int BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR = 3;

	/**
	 * Codes 4 to 8 form the boolean group, led by its custom variant at 4.
	 */
	public static final int BOOLEAN_CUSTOM_FORMAT = 4;

	public static final int BOOLEAN_TRUE_FALSE = 5;

	public static final int BOOLEAN_TF = 6;

	public static final int BOOLEAN_YES_NO = 7;

	public static final int BOOLEAN_YN = 8;

	/**
	 * Codes 9 to 13 form the date group and 14 to 18 the time group; each group starts with its
	 * custom variant.
	 */
	public static final int DATE_CUSTOM_FORMAT = 9;

	public static final int DATE_SHORT_FORMAT = 10;

	public static final int DATE_MEDIUM_FORMAT = 11;

	public static final int DATE_LONG_FORMAT = 12;

	public static final int DATE_FULL_FORMAT = 13;

	public static final int TIME_CUSTOM_FORMAT = 14;

	public static final int TIME_SHORT_FORMAT = 15;

	public static final int TIME_MEDIUM_FORMAT = 16;

	public static final int TIME_LONG_FORMAT = 17;

	public static final int TIME_FULL_FORMAT = 18;

	/**
	 * Code 19 is the only date-time style, and 20 and 21 are the duration styles.
	 */
	public static final int DATE_TIME_CUSTOM_FORMAT = 19;

	public static final int DURATION_CUSTOM_FORMAT = 20;

	public static final int DURATION_DEFAULT = 21;

	/**
	 * Each literal is built once at class load from its code and a mixed-case name. toString()
	 * returns that name, so CUSTOM_FORMAT_LITERAL.toString() is "CustomFormat", and get(String)
	 * matches against it.
	 */
	public static final FormatterStyle CUSTOM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.CUSTOM_FORMAT, "CustomFormat"); //$NON-NLS-1$

	public static final FormatterStyle BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN_LITERAL = new FormatterStyle(FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN, "BusinessNumberNegativeUsingNegativeSign"); //$NON-NLS-1$

	public static final FormatterStyle BUSINESS_NUMBER_NEGATIVE_USING_BRACKET_LITERAL = new FormatterStyle(FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_BRACKET, "BusinessNumberNegativeUsingBracket"); //$NON-NLS-1$

	public static final FormatterStyle BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR_LITERAL = new FormatterStyle(FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR, "BusinessNumberNegativeUsingRedColor"); //$NON-NLS-1$

	public static final FormatterStyle BOOLEAN_CUSTOM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.BOOLEAN_CUSTOM_FORMAT, "BooleanCustomFormat"); //$NON-NLS-1$

	public static final FormatterStyle BOOLEAN_TRUE_FALSE_LITERAL = new FormatterStyle(FormatterStyle.BOOLEAN_TRUE_FALSE, "BooleanTrueFalse"); //$NON-NLS-1$

	public static final FormatterStyle BOOLEAN_TF_LITERAL = new FormatterStyle(FormatterStyle.BOOLEAN_TF, "BooleanTF"); //$NON-NLS-1$

	public static final FormatterStyle BOOLEAN_YES_NO_LITERAL = new FormatterStyle(FormatterStyle.BOOLEAN_YES_NO, "BooleanYesNo"); //$NON-NLS-1$

	public static final FormatterStyle BOOLEAN_YN_LITERAL = new FormatterStyle(FormatterStyle.BOOLEAN_YN, "BooleanYN"); //$NON-NLS-1$

	public static final FormatterStyle DATE_CUSTOM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DATE_CUSTOM_FORMAT, "DateCustomFormat"); //$NON-NLS-1$

	public static final FormatterStyle DATE_SHORT_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DATE_SHORT_FORMAT, "DateShortFormat"); //$NON-NLS-1$

	public static final FormatterStyle DATE_MEDIUM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DATE_MEDIUM_FORMAT, "DateMediumFormat"); //$NON-NLS-1$

	public static final FormatterStyle DATE_LONG_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DATE_LONG_FORMAT, "DateLongFormat"); //$NON-NLS-1$

	public static final FormatterStyle DATE_FULL_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DATE_FULL_FORMAT, "DateFullFormat"); //$NON-NLS-1$

	public static final FormatterStyle TIME_CUSTOM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.TIME_CUSTOM_FORMAT, "TimeCustomFormat"); //$NON-NLS-1$

	public static final FormatterStyle TIME_SHORT_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.TIME_SHORT_FORMAT, "TimeShortFormat"); //$NON-NLS-1$

	public static final FormatterStyle TIME_MEDIUM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.TIME_MEDIUM_FORMAT, "TimeMediumFormat"); //$NON-NLS-1$

	public static final FormatterStyle TIME_LONG_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.TIME_LONG_FORMAT, "TimeLongFormat"); //$NON-NLS-1$

	public static final FormatterStyle TIME_FULL_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.TIME_FULL_FORMAT, "TimeFullFormat"); //$NON-NLS-1$

	public static final FormatterStyle DATE_TIME_CUSTOM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DATE_TIME_CUSTOM_FORMAT, "DateTimeCustomFormat"); //$NON-NLS-1$

	public static final FormatterStyle DURATION_CUSTOM_FORMAT_LITERAL = new FormatterStyle(FormatterStyle.DURATION_CUSTOM_FORMAT, "DurationCustomFormat"); //$NON-NLS-1$

	public static final FormatterStyle DURATION_DEFAULT_LITERAL = new FormatterStyle(FormatterStyle.DURATION_DEFAULT, "DurationDefault"); //$NON-NLS-1$

	/**
	 * Entries are listed in code order, so VALUES_ARRAY[i].getValue() == i; index 9, for example,
	 * holds DATE_CUSTOM_FORMAT_LITERAL. Static fields initialise top to bottom, so this array must
	 * stay below the literal fields, or the qualified forward references would capture nulls.
	 */
	private static final FormatterStyle[] VALUES_ARRAY = new FormatterStyle[] { FormatterStyle.CUSTOM_FORMAT_LITERAL, FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN_LITERAL, FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_BRACKET_LITERAL, FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR_LITERAL, FormatterStyle.BOOLEAN_CUSTOM_FORMAT_LITERAL, FormatterStyle.BOOLEAN_TRUE_FALSE_LITERAL, FormatterStyle.BOOLEAN_TF_LITERAL, FormatterStyle.BOOLEAN_YES_NO_LITERAL,
			FormatterStyle.BOOLEAN_YN_LITERAL, FormatterStyle.DATE_CUSTOM_FORMAT_LITERAL, FormatterStyle.DATE_SHORT_FORMAT_LITERAL, FormatterStyle.DATE_MEDIUM_FORMAT_LITERAL, FormatterStyle.DATE_LONG_FORMAT_LITERAL, FormatterStyle.DATE_FULL_FORMAT_LITERAL, FormatterStyle.TIME_CUSTOM_FORMAT_LITERAL, FormatterStyle.TIME_SHORT_FORMAT_LITERAL, FormatterStyle.TIME_MEDIUM_FORMAT_LITERAL, FormatterStyle.TIME_LONG_FORMAT_LITERAL, FormatterStyle.TIME_FULL_FORMAT_LITERAL, FormatterStyle.DATE_TIME_CUSTOM_FORMAT_LITERAL,
			FormatterStyle.DURATION_CUSTOM_FORMAT_LITERAL, FormatterStyle.DURATION_DEFAULT_LITERAL };

	/**
	 * Read-only view of the array for callers. Calling add, set or remove on it throws
	 * UnsupportedOperationException, so callers cannot reorder or replace the shared literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(FormatterStyle.VALUES_ARRAY));

	/**
	 * Compares the argument with each name in array order using equals, so the match is exact and
	 * case-sensitive. "DateShortFormat" returns DATE_SHORT_FORMAT_LITERAL, while "dateshortformat"
	 * returns null, and so does a null argument, because equals(null) is false.
	 */
	public static FormatterStyle get(String literal) {
		for (int i = 0; i < FormatterStyle.VALUES_ARRAY.length; ++i) {
			FormatterStyle result = FormatterStyle.VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Reached only after all 22 names have failed to match, so callers must handle null.
		return null;
	}

	/**
	 * Maps a code straight to its shared literal; 12, for example, returns
	 * DATE_LONG_FORMAT_LITERAL. The case labels are legal because the code fields are compile-time
	 * int constants.
	 */
	public static FormatterStyle get(int value) {
		switch (value) {
		case FormatterStyle.CUSTOM_FORMAT:
			return FormatterStyle.CUSTOM_FORMAT_LITERAL;
		case FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN:
			return FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_NEGATIVE_SIGN_LITERAL;
		case FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_BRACKET:
			return FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_BRACKET_LITERAL;
		case FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR:
			return FormatterStyle.BUSINESS_NUMBER_NEGATIVE_USING_RED_COLOR_LITERAL;
		case FormatterStyle.BOOLEAN_CUSTOM_FORMAT:
			return FormatterStyle.BOOLEAN_CUSTOM_FORMAT_LITERAL;
		case FormatterStyle.BOOLEAN_TRUE_FALSE:
			return FormatterStyle.BOOLEAN_TRUE_FALSE_LITERAL;
		case FormatterStyle.BOOLEAN_TF:
			return FormatterStyle.BOOLEAN_TF_LITERAL;
		case FormatterStyle.BOOLEAN_YES_NO:
			return FormatterStyle.BOOLEAN_YES_NO_LITERAL;
		case FormatterStyle.BOOLEAN_YN:
			return FormatterStyle.BOOLEAN_YN_LITERAL;
		case FormatterStyle.DATE_CUSTOM_FORMAT:
			return FormatterStyle.DATE_CUSTOM_FORMAT_LITERAL;
		case FormatterStyle.DATE_SHORT_FORMAT:
			return FormatterStyle.DATE_SHORT_FORMAT_LITERAL;
		case FormatterStyle.DATE_MEDIUM_FORMAT:
			return FormatterStyle.DATE_MEDIUM_FORMAT_LITERAL;
		case FormatterStyle.DATE_LONG_FORMAT:
			return FormatterStyle.DATE_LONG_FORMAT_LITERAL;
		case FormatterStyle.DATE_FULL_FORMAT:
			return FormatterStyle.DATE_FULL_FORMAT_LITERAL;
		case FormatterStyle.TIME_CUSTOM_FORMAT:
			return FormatterStyle.TIME_CUSTOM_FORMAT_LITERAL;
		case FormatterStyle.TIME_SHORT_FORMAT:
			return FormatterStyle.TIME_SHORT_FORMAT_LITERAL;
		case FormatterStyle.TIME_MEDIUM_FORMAT:
			return FormatterStyle.TIME_MEDIUM_FORMAT_LITERAL;
		case FormatterStyle.TIME_LONG_FORMAT:
			return FormatterStyle.TIME_LONG_FORMAT_LITERAL;
		case FormatterStyle.TIME_FULL_FORMAT:
			return FormatterStyle.TIME_FULL_FORMAT_LITERAL;
		case FormatterStyle.DATE_TIME_CUSTOM_FORMAT:
			return FormatterStyle.DATE_TIME_CUSTOM_FORMAT_LITERAL;
		case FormatterStyle.DURATION_CUSTOM_FORMAT:
			return FormatterStyle.DURATION_CUSTOM_FORMAT_LITERAL;
		case FormatterStyle.DURATION_DEFAULT:
			return FormatterStyle.DURATION_DEFAULT_LITERAL;
		}
		// Any code outside 0 to 21, such as -1 or 22, falls through the switch and ends here.
		return null;
	}

	/**
	 * Private, so the 22 literals above are the only instances. The superclass stores the code and
	 * name, which getValue(), getName() and toString() later return.
	 */
	private FormatterStyle(int value, String name) {
		super(value, name);
	}

} // FormatterStyle
