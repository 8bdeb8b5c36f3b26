/*
 * A fixed two-value enumeration built on EMF's AbstractEnumerator, where each literal pairs an int
 * code with a name. The private constructor makes the two static literals the only instances, so
 * they can be compared by identity.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class PaperSizeType extends AbstractEnumerator
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public static final int STANDARD = 0;

	public static final int CUSTOM = 1;

	public static final PaperSizeType STANDARD_LITERAL = new PaperSizeType(STANDARD, "STANDARD");
	public static final PaperSizeType CUSTOM_LITERAL = new PaperSizeType(CUSTOM, "CUSTOM");
	private static final PaperSizeType[] VALUES_ARRAY =
		new PaperSizeType[] {
			STANDARD_LITERAL,
			CUSTOM_LITERAL,
		};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Matches names exactly and case-sensitively, so "custom" or null returns null rather than
	 * throwing.
	 */
	public static PaperSizeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PaperSizeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps an int code back to its literal; for example, 1 gives CUSTOM_LITERAL and 7 gives null.
	 */
	public static PaperSizeType get(int value) {
		switch (value) {
			case STANDARD: return STANDARD_LITERAL;
			case CUSTOM: return CUSTOM_LITERAL;
		}
		return null;
	}

	private PaperSizeType(int value, String name) { super(value, name); }

}
