/*
 * Accepts a path only if it names an existing, readable file that is not a directory, and opens
 * the chooser in open mode.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.gui.util.filechooser.FileChooser;
import info.caldenia.gui.util.filechooser.FileChooserFactory;

import java.awt.Color;
import java.io.File;

public class InputFileOptionItem extends FileOptionItem {

	public InputFileOptionItem(String filetype, String ext) {
		super(filetype, ext);
	}

	public InputFileOptionItem(String filetype, String[] ext,
			String lastDirectory) {
		super(filetype, ext, lastDirectory);
	}

	@Override
	public boolean hasValue(boolean deep) {
		File file = getValue();
		if (file == null) {
			return false;
		}
		// A shallow check accepts any text without touching the file system. A deep check runs all
		// three tests and turns the text red if one fails; the base class turns it black on the
		// next change.
		if (!deep) {
			return true;
		}
		boolean ok = true;
		if (file.isDirectory()) {
			ok = false;
		}
		if (!file.canRead()) {
			ok = false;
		}
		if (!file.exists()) {
			ok = false;
		}
		if (!ok) {
			textField.setForeground(Color.RED);
		}
		return ok;
	}

	@Override
	protected FileChooser createChooser() {
		return FileChooserFactory.getChooser(FileChooser.Mode.OPEN, null);
	}
}
