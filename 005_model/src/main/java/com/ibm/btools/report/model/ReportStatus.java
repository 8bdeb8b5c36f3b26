/*
 * A two-value status enumeration with WORKING as code 0 and FINISHED as code 1. It is built on
 * EMF's AbstractEnumerator, and the private constructor keeps these two literals as the only
 * instances.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ReportStatus extends AbstractEnumerator
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public static final int WORKING = 0;

	public static final int FINISHED = 1;

	public static final ReportStatus WORKING_LITERAL = new ReportStatus(WORKING, "WORKING");
	public static final ReportStatus FINISHED_LITERAL = new ReportStatus(FINISHED, "FINISHED");
	private static final ReportStatus[] VALUES_ARRAY =
		new ReportStatus[] {
			WORKING_LITERAL,
			FINISHED_LITERAL,
		};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Returns the literal whose name matches exactly, or null for any other string.
	 */
	public static ReportStatus get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ReportStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps a code to its literal; 1 gives FINISHED_LITERAL, and 2 or -1 gives null.
	 */
	public static ReportStatus get(int value) {
		switch (value) {
			case WORKING: return WORKING_LITERAL;
			case FINISHED: return FINISHED_LITERAL;
		}
		return null;
	}

	private ReportStatus(int value, String name) { super(value, name); }

}
