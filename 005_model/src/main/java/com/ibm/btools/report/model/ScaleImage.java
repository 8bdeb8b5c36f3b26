/*
 * Lists three image scaling modes as singleton enumerator objects with codes 0, 1 and 2. Callers
 * convert stored names or codes back to these instances with the two get methods. Both return null
 * rather than a default on unknown input.
 */
package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the scale image.
 */
public final class ScaleImage extends AbstractEnumerator {

	public static final String copyright =

	"Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75 " +

	"(C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S." +

	" Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	public static final int CLIP = 0;

	public static final int FILLFRAME = 1;

	public static final int RETAINSHAPE = 2;

	public static final ScaleImage CLIP_LITERAL = new ScaleImage(CLIP, "CLIP");

	public static final ScaleImage FILLFRAME_LITERAL = new ScaleImage(FILLFRAME, "FILLFRAME");

	public static final ScaleImage RETAINSHAPE_LITERAL = new ScaleImage(RETAINSHAPE, "RETAINSHAPE");

	/**
	 * Holds the literals in code order. It must be declared after them, because static fields
	 * initialize top to bottom.
	 */
	private static final ScaleImage[] VALUES_ARRAY = new ScaleImage[] { CLIP_LITERAL, FILLFRAME_LITERAL,
		RETAINSHAPE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the specified literal.
	 * 
	 * @param  literal
	 * @return ScaleImage
	 */
	public static ScaleImage get(String literal) {

		// Scans linearly in array order. With three entries this costs at most three string
		// comparisons, and a name such as "RETAINSHAPE" matches only on the last one.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {

			ScaleImage result = VALUES_ARRAY[i];

			if (result.toString().equals(literal)) return result;
		}

		return null;
	}

	/**
	 * Returns the ScaleImage corresponding to the given value.
	 * 
	 * @param  value
	 * @return ScaleImage
	 */
	public static ScaleImage get(int value) {

		switch (value) {

			case CLIP: return CLIP_LITERAL;

			case FILLFRAME: return FILLFRAME_LITERAL;

			case RETAINSHAPE: return RETAINSHAPE_LITERAL;
		}

		return null;
	}

	private ScaleImage(int value, String name) {

		super(value, name);
	}

}
