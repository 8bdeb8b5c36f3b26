package info.caldenia.gui.tabs.option;

import info.caldenia.gui.util.filechooser.FileChooser;
import info.caldenia.gui.util.filechooser.FileChooserFactory;

import java.io.File;

/**
 * A file to write: the dialog adds the extension and asks before overwriting.
 */
public class OutputFileOptionItem extends FileOptionItem {

	public OutputFileOptionItem(String fileType, String extension) {
		super(fileType, extension);
	}

	/**
	 * @param lastDirectory configuration key of the directory the dialog starts in
	 */
	public OutputFileOptionItem(String fileType, String extension, String lastDirectory) {
		super(fileType, extension, lastDirectory);
	}

	/** with deep, the file's directory must exist and the file must be writable */
	@Override
	public boolean hasValue(boolean deep) {
		File file = getValue();
		if (file == null || file.getPath().isEmpty()) {
			return false;
		}
		if (!deep) {
			return true;
		}
		File dir = file.getAbsoluteFile().getParentFile();
		return dir != null && dir.isDirectory() && !file.isDirectory() && (!file.exists() || file.canWrite());
	}

	@Override
	protected FileChooser createChooser() {
		FileChooser chooser = FileChooserFactory.getChooser(FileChooser.Mode.SAVE, null);
		chooser.setAdjustExtensionOnApproval(true);
		chooser.setConfirmOverwritingOnApproval(true);
		return chooser;
	}
}
