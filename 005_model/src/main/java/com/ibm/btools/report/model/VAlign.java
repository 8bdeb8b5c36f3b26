package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * <!-- begin-user-doc -->
 	 * An enumeration literal which defined the vertical text alignment of a text string (e.g. in a FieldText).
 <!-- end-user-doc -->
 * <p>
 * The following literals are supported:
 * <ul>
 *   <li>{@link #TOP_LITERAL <em>TOP</em>}</li>
 *   <li>{@link #MIDDLE_LITERAL <em>MIDDLE</em>}</li>
 *   <li>{@link #BOTTOM_LITERAL <em>BOTTOM</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getVAlign()
 * @model
 * @generated
 */
public final class VAlign extends AbstractEnumerator {
    final public static String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$


	/**
	 * The '<em><b>TOP</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TOP_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int TOP = 0;

	/**
	 * The '<em><b>MIDDLE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MIDDLE_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int MIDDLE = 1;

	/**
	 * The '<em><b>BOTTOM</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BOTTOM_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BOTTOM = 2;

	/**
	 * The '<em><b>TOP</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TOP
	 * @generated
	 * @ordered
	 */
	public static final VAlign TOP_LITERAL = new VAlign(TOP, "TOP"); //$NON-NLS-1$

	/**
	 * The '<em><b>MIDDLE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MIDDLE
	 * @generated
	 * @ordered
	 */
	public static final VAlign MIDDLE_LITERAL = new VAlign(MIDDLE, "MIDDLE"); //$NON-NLS-1$

	/**
	 * The '<em><b>BOTTOM</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BOTTOM
	 * @generated
	 * @ordered
	 */
	public static final VAlign BOTTOM_LITERAL = new VAlign(BOTTOM, "BOTTOM"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>VAlign</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final VAlign[] VALUES_ARRAY =
		new VAlign[] {
			TOP_LITERAL,
			MIDDLE_LITERAL,
			BOTTOM_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>VAlign</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>VAlign</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static VAlign get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			VAlign result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>VAlign</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static VAlign get(int value) {
		switch (value) {
			case TOP: return TOP_LITERAL;
			case MIDDLE: return MIDDLE_LITERAL;
			case BOTTOM: return BOTTOM_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private VAlign(int value, String name) {
		super(value, name);
	}

} //VAlign
