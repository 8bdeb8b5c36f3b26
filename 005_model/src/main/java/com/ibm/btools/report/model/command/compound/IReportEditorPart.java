package com.ibm.btools.report.model.command.compound;

import org.eclipse.ui.IEditorPart;

/**
 * An editor part that is capable of displaying a Report model as content.
 */
public interface IReportEditorPart extends IEditorPart {

	/**
	 * The Copyright
	 */
	public static final String copyright =
		"Licensed Material - Property of Sample Vendor "  //$NON-NLS-1$
			+ " 5724-I74, 5724-I75" //$NON-NLS-1$
			+ " (C) Copyright Sample Vendor 2008, 2011. All Rights Reserved. " //$NON-NLS-1$
			+ "U.S. Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor." //$NON-NLS-1$
			.intern();

	/**
	 * Reload the content of the editor from the model.
	 */
	public void reload();

	/**
	 * Gets the iReportEditorInput
	 */
	public IReportEditorInput getIReportEditorInput();

	/**
	 * Gets the UID (unique ID) of the loaded file.
	 */
	public String getUid();

}
