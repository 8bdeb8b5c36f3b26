package com.ibm.btools.report.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * <!-- begin-user-doc -->
 	 * Defines what document content should be created when no data is found in the selection.
 <!-- end-user-doc -->
 * <p>
 * The following literals are supported:
 * <ul>
 *   <li>{@link #NO_PAGES_LITERAL <em>NO PAGES</em>}</li>
 *   <li>{@link #BLANK_PAGE_LITERAL <em>BLANK PAGE</em>}</li>
 *   <li>{@link #ALL_SECTIONS_NO_DETAIL_LITERAL <em>ALLSECTIONSNODETAIL</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getWhenNoDataType()
 * @model
 * @generated
 */
public final class WhenNoDataType extends AbstractEnumerator {
    final public static String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$


	/**
	 * The '<em><b>NO PAGES</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NO_PAGES_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NO_PAGES = 0;

	/**
	 * The '<em><b>BLANK PAGE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BLANK_PAGE_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BLANK_PAGE = 1;

	/**
	 * The '<em><b>ALLSECTIONSNODETAIL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ALL_SECTIONS_NO_DETAIL_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int ALL_SECTIONS_NO_DETAIL = 2;

	/**
	 * The '<em><b>NO PAGES</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NO_PAGES
	 * @generated
	 * @ordered
	 */
	public static final WhenNoDataType NO_PAGES_LITERAL = new WhenNoDataType(NO_PAGES, "NO_PAGES"); //$NON-NLS-1$

	/**
	 * The '<em><b>BLANK PAGE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BLANK_PAGE
	 * @generated
	 * @ordered
	 */
	public static final WhenNoDataType BLANK_PAGE_LITERAL = new WhenNoDataType(BLANK_PAGE, "BLANK_PAGE"); //$NON-NLS-1$

	/**
	 * The '<em><b>ALLSECTIONSNODETAIL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ALL_SECTIONS_NO_DETAIL
	 * @generated
	 * @ordered
	 */
	public static final WhenNoDataType ALL_SECTIONS_NO_DETAIL_LITERAL = new WhenNoDataType(ALL_SECTIONS_NO_DETAIL, "ALL_SECTIONS_NO_DETAIL"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>When No Data Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final WhenNoDataType[] VALUES_ARRAY =
		new WhenNoDataType[] {
			NO_PAGES_LITERAL,
			BLANK_PAGE_LITERAL,
			ALL_SECTIONS_NO_DETAIL_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>When No Data Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>When No Data Type</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WhenNoDataType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			WhenNoDataType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>When No Data Type</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WhenNoDataType get(int value) {
		switch (value) {
			case NO_PAGES: return NO_PAGES_LITERAL;
			case BLANK_PAGE: return BLANK_PAGE_LITERAL;
			case ALL_SECTIONS_NO_DETAIL: return ALL_SECTIONS_NO_DETAIL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private WhenNoDataType(int value, String name) {
		super(value, name);
	}

} //WhenNoDataType
