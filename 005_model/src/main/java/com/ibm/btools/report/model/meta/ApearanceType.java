package com.ibm.btools.report.model.meta;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Typesafe enumeration class which encodes the different Appearance values
 */

public final class ApearanceType extends AbstractEnumerator {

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
	public static final ApearanceType ROOT_LITERAL = new ApearanceType(ROOT,
			"ROOT");

	/**
	 * The 'Sequence' Appearance
	 */
	public static final ApearanceType SEQUENCE_LITERAL = new ApearanceType(
			SEQUENCE, "SEQUENCE");

	/**
	 * The 'Choice' Appearance
	 */
	public static final ApearanceType CHOICE_LITERAL = new ApearanceType(
			CHOICE, "CHOICE");

	/**
	 * The 'All' Appearance
	 */
	public static final ApearanceType ALL_LITERAL = new ApearanceType(ALL,
			"ALL");

	/**
	 * Array that contains all Appearance values
	 */
	private static final ApearanceType[] VALUES_ARRAY = new ApearanceType[] {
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
	 * @return ApearanceType
	 */
	public static ApearanceType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ApearanceType result = VALUES_ARRAY[i];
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
	 * @return ApearanceType
	 * @generated
	 */
	public static ApearanceType get(int value) {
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
	 * ApearanceType constructor
	 * 
	 * @param value
	 * @param name
	 */
	private ApearanceType(int value, String name) {
		super(value, name);
	}

} // ApearanceType
