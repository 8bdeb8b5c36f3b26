package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.LineStyle;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Border object.
 */
public abstract class AddUpdateBorderRPTCmd extends AddUpdateIdentifiableObjectRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateBorderRPTCmd that updates the given Border.
	 */
	public AddUpdateBorderRPTCmd(Border border) {
		super(border);
	}

	/**
	 * Creates an AddUpdateBorderRPTCmd that adds the given Border to the reference of the parent.
	 */
	public AddUpdateBorderRPTCmd(Border border, EObject parent, EReference reference) {
		super(border, parent, reference);
	}

	/**
	 * Creates an AddUpdateBorderRPTCmd that adds the given Border to the reference of the parent at
	 * the given index.
	 */
	public AddUpdateBorderRPTCmd(Border border, EObject parent, EReference reference, int index) {
		super(border, parent, reference, index);
	}

	/**
	 * Creates an AddUpdateBorderRPTCmd for a new Border.
	 */
	protected AddUpdateBorderRPTCmd(EObject parent, EReference reference) {
		super(ModelFactory.eINSTANCE.createBorder(), parent, reference);
	}

	/**
	 * Creates an AddUpdateBorderRPTCmd for a new Border added at the given index.
	 */
	protected AddUpdateBorderRPTCmd(EObject parent, EReference reference, int index) {
		super(ModelFactory.eINSTANCE.createBorder(), parent, reference, index);
	}

	/**
	 * Sets the value of the color attribute.
	 */
	public void setColor(java.awt.Color value) {
		setAttribute(ModelPackage.eINSTANCE.getBorder_Color(), value);
	}

	/**
	 * Sets the value of the thinckness attribute.
	 */
	public void setThinckness(Integer value) {
		setAttribute(ModelPackage.eINSTANCE.getBorder_Thinckness(), value);
	}

	/**
	 * Sets the value of the lineStyle attribute.
	 */
	public void setLineStyle(LineStyle value) {
		setAttribute(ModelPackage.eINSTANCE.getBorder_LineStyle(), value);
	}
}
