/*
 * A two-value enumeration with HORIZONTAL as code 0 and VERTICAL as code 1. It is built on EMF's
 * AbstractEnumerator, so each shared literal carries both its code and its name.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class PrintOrder extends AbstractEnumerator
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public static final int HORIZONTAL = 0;

	public static final int VERTICAL = 1;

	public static final PrintOrder HORIZONTAL_LITERAL = new PrintOrder(HORIZONTAL, "HORIZONTAL");
	public static final PrintOrder VERTICAL_LITERAL = new PrintOrder(VERTICAL, "VERTICAL");
	private static final PrintOrder[] VALUES_ARRAY =
		new PrintOrder[] {
			HORIZONTAL_LITERAL,
			VERTICAL_LITERAL,
		};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Finds a literal by exact name and returns null when none matches, including for null input.
	 */
	public static PrintOrder get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PrintOrder result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps a code to its literal; 0 gives HORIZONTAL_LITERAL, and any code other than 0 or 1 gives
	 * null.
	 */
	public static PrintOrder get(int value) {
		switch (value) {
			case HORIZONTAL: return HORIZONTAL_LITERAL;
			case VERTICAL: return VERTICAL_LITERAL;
		}
		return null;
	}

	private PrintOrder(int value, String name) { super(value, name); }

}
