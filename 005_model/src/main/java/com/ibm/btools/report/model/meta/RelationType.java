package com.ibm.btools.report.model.meta;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The RelationType class.
 */
public final class RelationType extends AbstractEnumerator {
	
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. " //$NON-NLS-1$
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	public static final int ASSOCIATION = 0;

	public static final int AGGREGIATION = 1;

	/**
	 * The name "AGGREGIATION" is the exact text get(String) matches, so it must stay spelled as it
	 * is.
	 */
	public static final RelationType ASSOCIATION_LITERAL = new RelationType(RelationType.ASSOCIATION, "ASSOCIATION"); //$NON-NLS-1$

	public static final RelationType AGGREGIATION_LITERAL = new RelationType(RelationType.AGGREGIATION, "AGGREGIATION"); //$NON-NLS-1$

	private static final RelationType[] VALUES_ARRAY = new RelationType[]{
			ASSOCIATION_LITERAL, AGGREGIATION_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Get the RelationType from the literal string.
	 * 
	 * @param literal
	 * @return result
	 */
	public static RelationType get(String literal) {
		// Matching is exact and case-sensitive; a null or unknown literal returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RelationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Get the RelationType based on int value.
	 * 
	 * @param value
	 * @return literal
	 */
	public static RelationType get(int value) {
		// Only 0 and 1 map to a literal; any other int returns null.
		switch (value) {
		case ASSOCIATION:
			return ASSOCIATION_LITERAL;
		case AGGREGIATION:
			return AGGREGIATION_LITERAL;
		}
		return null;
	}

	/**
	 * RelationType Constructor.
	 * 
	 * @param value
	 * @param name
	 */
	private RelationType(int value, String name) {
		super(value, name);
	}

}
