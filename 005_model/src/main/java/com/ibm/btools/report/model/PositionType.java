/*
 * Enumerates three positioning modes as EMF AbstractEnumerator literals with int codes 0, 1 and 2
 * and names that match the constant identifiers. The private constructor limits instances to these
 * three. The get overloads return one of them for a matching name or code and return null
 * otherwise.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class PositionType extends AbstractEnumerator
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public static final int FLOAT = 0;

	public static final int FIXRELATIVETOTOP = 1;

	public static final int FIXRELATIVETOBOTTOM = 2;

	public static final PositionType FLOAT_LITERAL = new PositionType(FLOAT, "FLOAT");
	public static final PositionType FIXRELATIVETOTOP_LITERAL = new PositionType(FIXRELATIVETOTOP, "FIXRELATIVETOTOP");
	public static final PositionType FIXRELATIVETOBOTTOM_LITERAL = new PositionType(FIXRELATIVETOBOTTOM, "FIXRELATIVETOBOTTOM");
	private static final PositionType[] VALUES_ARRAY =
		new PositionType[] {
			FLOAT_LITERAL,
			FIXRELATIVETOTOP_LITERAL,
			FIXRELATIVETOBOTTOM_LITERAL,
		};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Compares against each literal's toString name exactly, so "FLOAT" matches while "Float" or
	 * null gives null.
	 */
	public static PositionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PositionType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Resolves an int code; for example, 2 returns FIXRELATIVETOBOTTOM_LITERAL, and any value
	 * outside 0 to 2 returns null.
	 */
	public static PositionType get(int value) {
		switch (value) {
			case FLOAT: return FLOAT_LITERAL;
			case FIXRELATIVETOTOP: return FIXRELATIVETOTOP_LITERAL;
			case FIXRELATIVETOBOTTOM: return FIXRELATIVETOBOTTOM_LITERAL;
		}
		return null;
	}

	private PositionType(int value, String name) { super(value, name); }

}
