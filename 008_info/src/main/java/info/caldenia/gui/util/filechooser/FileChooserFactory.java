package info.caldenia.gui.util.filechooser;

import java.io.File;

/**
 * Creates the file dialogs of the program.
 */
public class FileChooserFactory {

	private FileChooserFactory() {
	}

	/** a file dialog showing the directory first (the user's home directory if null) */
	public static FileChooser getChooser(FileChooser.Mode mode, String directory) {
		FileChooser chooser = new FileChooser(mode);
		if (directory != null && new File(directory).isDirectory()) {
			chooser.setCurrentDirectory(new File(directory));
		}
		return chooser;
	}
}
