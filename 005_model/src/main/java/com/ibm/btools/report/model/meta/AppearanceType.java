package com.ibm.btools.report.model.meta;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Typesafe enumeration class which encodes the different Appearance values
 */
public final class AppearanceType extends AbstractEnumerator {

	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();

	/**
	 * The 'Root' Appearance value
	 */
	public static final int ROOT = 0;

	/**
	 * The 'Sequence' Appearance value
	 */
	public static final int SEQUENCE = 1;

	/**
	 * The 'Choice' Appearance value
	 */
	public static final int CHOICE = 2;

	/**
	 * The 'All' Appearance value
	 */
	public static final int ALL = 3;

	/**
	 * The 'Root' Appearance
	 */
	public static final AppearanceType ROOT_LITERAL = new AppearanceType(ROOT,
			"ROOT");

	/**
	 * The 'Sequence' Appearance
	 */
	public static final AppearanceType SEQUENCE_LITERAL = new AppearanceType(
			SEQUENCE, "SEQUENCE");

	/**
	 * The 'Choice' Appearance
	 */
	public static final AppearanceType CHOICE_LITERAL = new AppearanceType(
			CHOICE, "CHOICE");

	/**
	 * The 'All' Appearance
	 */
	public static final AppearanceType ALL_LITERAL = new AppearanceType(ALL,
			"ALL");

	/**
	 * Array that contains all Appearance values
	 */
	private static final AppearanceType[] VALUES_ARRAY = new AppearanceType[] {
			ROOT_LITERAL, SEQUENCE_LITERAL, CHOICE_LITERAL, ALL_LITERAL, };

	/**
	 * List of the Appearance values, represented as a List the immutable.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * This method retrieves the literal for the given value.
	 * 
	 * @param literal
	 * @return AppearanceType
	 */
	public static AppearanceType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AppearanceType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * This method retrieves the literal for the given value.
	 * 
	 * @param value
	 * @return AppearanceType
	 * @generated 1
	 */
	public static AppearanceType get(int value) {
		switch (value) {
		case ROOT:
			return ROOT_LITERAL;
		case SEQUENCE:
			return SEQUENCE_LITERAL;
		case CHOICE:
			return CHOICE_LITERAL;
		case ALL:
			return ALL_LITERAL;
		}
		return null;
	}

	/**
	 * AppearanceType constructor
	 * 
	 * @param value
	 * @param name
	 */
	private AppearanceType(int value, String name) {
		super(value, name);
	}

} // AppearanceType
