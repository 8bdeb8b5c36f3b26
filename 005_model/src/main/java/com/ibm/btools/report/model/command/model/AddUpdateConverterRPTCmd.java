package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Converter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Converter object.
 */
public abstract class AddUpdateConverterRPTCmd extends AddUpdateIdentifiableObjectRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateConverterRPTCmd that updates the given Converter.
	 */
	public AddUpdateConverterRPTCmd(Converter converter) {
		super(converter);
	}

	/**
	 * Creates an AddUpdateConverterRPTCmd that adds the given Converter to the reference of the parent.
	 */
	public AddUpdateConverterRPTCmd(Converter converter, EObject parent, EReference reference) {
		super(converter, parent, reference);
	}

	/**
	 * Creates an AddUpdateConverterRPTCmd that adds the given Converter to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateConverterRPTCmd(Converter converter, EObject parent, EReference reference, int index) {
		super(converter, parent, reference, index);
	}
}
