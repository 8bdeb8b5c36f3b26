/*
 * A closed set of six line styles as EMF AbstractEnumerator literals, each pairing an int code
 * from 0 to 5 with its name. Callers turn stored codes or names back into the shared instances
 * through the two get overloads, which return null for anything they do not recognize. The private
 * constructor keeps these six as the only instances.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Pen extends AbstractEnumerator
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public static final int NONE = 0;

	public static final int THIN = 1;

	public static final int ONE_POINT = 2;

	public static final int TWO_POINTS = 3;

	public static final int FOUR_POINTS = 4;

	public static final int DOTTED = 5;

	public static final Pen NONE_LITERAL = new Pen(NONE, "NONE");
	public static final Pen THIN_LITERAL = new Pen(THIN, "THIN");
	public static final Pen ONE_POINT_LITERAL = new Pen(ONE_POINT, "ONE_POINT");
	public static final Pen TWO_POINTS_LITERAL = new Pen(TWO_POINTS, "TWO_POINTS");
	public static final Pen FOUR_POINTS_LITERAL = new Pen(FOUR_POINTS, "FOUR_POINTS");
	public static final Pen DOTTED_LITERAL = new Pen(DOTTED, "DOTTED");
	/**
	 * The array follows code order, so VALUES_ARRAY[i] holds the literal whose code is i.
	 */
	private static final Pen[] VALUES_ARRAY =
		new Pen[] {
			NONE_LITERAL,
			THIN_LITERAL,
			ONE_POINT_LITERAL,
			TWO_POINTS_LITERAL,
			FOUR_POINTS_LITERAL,
			DOTTED_LITERAL,
		};
	/**
	 * A read-only list view over the private array, in the same code order.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Scans linearly by exact name; "DOTTED" returns DOTTED_LITERAL, but "dotted" returns null.
	 */
	public static Pen get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Pen result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Looks up by int code; 3 returns TWO_POINTS_LITERAL, while -1 or 6 falls past the switch and
	 * returns null.
	 */
	public static Pen get(int value) {
		switch (value) {
			case NONE: return NONE_LITERAL;
			case THIN: return THIN_LITERAL;
			case ONE_POINT: return ONE_POINT_LITERAL;
			case TWO_POINTS: return TWO_POINTS_LITERAL;
			case FOUR_POINTS: return FOUR_POINTS_LITERAL;
			case DOTTED: return DOTTED_LITERAL;
		}
		return null;
	}

	private Pen(int value, String name) { super(value, name); }

}
