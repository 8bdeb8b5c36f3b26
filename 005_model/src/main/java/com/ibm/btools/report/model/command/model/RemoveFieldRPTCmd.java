package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.util.GlobalParameterContextMgr;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This Command is used remove the specified Field from the Master Report Model.
 *
 */
public class RemoveFieldRPTCmd
		extends RemoveObjectCommand

{

	/**
	 * The intern() call keeps this from being a compile-time constant, so it is built at class
	 * load and not inlined elsewhere.
	 */
	static final public String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011."//$NON-NLS-1$
			+ " All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."//$NON-NLS-1$
			.intern();

	/**
	 * Kept so that undo can reach the removed field after the superclass has put it back.
	 */
	private Field field;

	/**
	 * Constructor.
	 * @param aField
	 */
	public RemoveFieldRPTCmd(final Field aField) {
		// RemoveObjectCommand works out where the field is held.
		super(aField);

		field = aField;
	}

	/**
	 * Constructor.
	 * @param aField
	 * @param owner
	 * @param reference
	 */
	public RemoveFieldRPTCmd(final Field aField, final EObject owner, final EReference reference) {
		// Removes the field from this owner through this reference.
		super(aField, owner, reference);

		field = aField;
	}

	/**
	 * @see com.ibm.btools.model.modelmanager.util.RemoveObjectCommand#undo()
	 */
	public void undo() {
		// This must run first: the values below are written onto the object only after it is back
		// in the model.
		super.undo();
		// Only global parameters are refreshed; any other field comes back exactly as it was when
		// removed.
		if (field instanceof GlobalParameter) {
			// The match is by id in the global parameter context, so the copy there may hold edits
			// made after the removal.
			final GlobalParameter orgGP = (GlobalParameter) ReportModelHelper.findParameterFieldById(
				GlobalParameterContextMgr.getGlobalParameterContext(),
				field.getId());
			// With no match, the restored parameter keeps the values it had when it was removed.
			if (orgGP != null) { // restore all the up to date info into the GlobalParameter being undo recreated.
				((GlobalParameter) field).setDescription(orgGP.getDescription());
				((GlobalParameter) field).setName(orgGP.getName());
				((GlobalParameter) field).setValue(orgGP.getValue());
				((GlobalParameter) field).setForPrompting(orgGP.getForPrompting());
			}
		}

	}

}
