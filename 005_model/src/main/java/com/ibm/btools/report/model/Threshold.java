package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * <!-- begin-user-doc -->
 	 * Threshold property for Pie chart type.
 <!-- end-user-doc -->
 * <p>
 * The following literals are supported:
 * <ul>
 *   <li>{@link #SLICE_CUT_OFF_LITERAL <em>SLICECUTOFF</em>}</li>
 *   <li>{@link #PERCENTILE_LITERAL <em>PERCENTILE</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getThreshold()
 * @model
 * @generated
 */
public final class Threshold extends AbstractEnumerator {
    final public static String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$


	/**
	 * The '<em><b>SLICECUTOFF</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SLICE_CUT_OFF_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int SLICE_CUT_OFF = 0;

	/**
	 * The '<em><b>PERCENTILE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #PERCENTILE_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PERCENTILE = 1;

	/**
	 * The '<em><b>SLICECUTOFF</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SLICE_CUT_OFF
	 * @generated
	 * @ordered
	 */
	public static final Threshold SLICE_CUT_OFF_LITERAL = new Threshold(SLICE_CUT_OFF, "SLICE_CUT_OFF"); //$NON-NLS-1$

	/**
	 * The '<em><b>PERCENTILE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #PERCENTILE
	 * @generated
	 * @ordered
	 */
	public static final Threshold PERCENTILE_LITERAL = new Threshold(PERCENTILE, "PERCENTILE"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>Threshold</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final Threshold[] VALUES_ARRAY =
		new Threshold[] {
			SLICE_CUT_OFF_LITERAL,
			PERCENTILE_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Threshold</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Threshold</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static Threshold get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Threshold result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Threshold</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static Threshold get(int value) {
		switch (value) {
			case SLICE_CUT_OFF: return SLICE_CUT_OFF_LITERAL;
			case PERCENTILE: return PERCENTILE_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private Threshold(int value, String name) {
		super(value, name);
	}

} //Threshold
