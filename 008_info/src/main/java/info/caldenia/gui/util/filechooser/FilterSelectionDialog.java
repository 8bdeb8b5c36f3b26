/*
 * Shows the given file types in a selection list and returns the one picked, or null for an empty
 * list or a cancel. The entries are labelled by each filter's toString.
 */
package info.caldenia.gui.util.filechooser;

import java.awt.Frame;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Asks for a file type.
 */
public class FilterSelectionDialog {

	private FilterSelectionDialog() {
	}

	/** the type chosen, null if the user cancelled */
	public static NewExtensionFileFilter showSelectionDialog(Frame parent, List<NewExtensionFileFilter> filters,
			NewExtensionFileFilter defaultFilter) {
		if (filters.isEmpty()) {
			return null;
		}
		Object[] options = filters.toArray();
		Object chosen = JOptionPane.showInputDialog(parent, "file type:", "choose file type", JOptionPane.QUESTION_MESSAGE, null,
				options, defaultFilter != null ? defaultFilter : options[0]);
		// A cancelled dialog returns null, and the cast passes it on.
		return (NewExtensionFileFilter) chosen;
	}
}
