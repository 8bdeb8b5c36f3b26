package com.ibm.btools.report.model.helper;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * The list dialog in which the report model asks the user to confirm a list of entries.
 */
public class ReportListDialog extends ListDialog {

	public ReportListDialog(Shell parent) {
		super(parent);
	}
}
