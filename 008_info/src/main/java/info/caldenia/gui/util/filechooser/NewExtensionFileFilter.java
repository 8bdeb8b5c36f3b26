package info.caldenia.gui.util.filechooser;

import java.io.File;
import java.util.Locale;

import info.caldenia.uka.algo.external.ExtensionFileFilter;

/**
 * Accepts directories and the files with one of its extensions (all files, if told so).
 */
public class NewExtensionFileFilter extends ExtensionFileFilter {

	private final String description;
	private final String[] extensions;
	private boolean extensionListInDescription = false;
	private boolean showAllFiles = false;

	public NewExtensionFileFilter(String description, String extension) {
		this(description, new String[] { extension });
	}

	public NewExtensionFileFilter(String description, String[] extensions) {
		this.description = description;
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			String extension = extensions[i].toLowerCase(Locale.ROOT);
			this.extensions[i] = extension.startsWith(".") ? extension.substring(1) : extension;
		}
	}

	/** the extensions, without dots, in lower case */
	public String[] getExtensions() {
		return extensions.clone();
	}

	public void setExtensionListInDescription(boolean extensionListInDescription) {
		this.extensionListInDescription = extensionListInDescription;
	}

	/** whether files of other extensions are shown too */
	public void setShowAllFiles(boolean showAllFiles) {
		this.showAllFiles = showAllFiles;
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || showAllFiles || getExtension(f) != null;
	}

	/** which of the extensions the file name has, null if none */
	public String getExtension(File f) {
		String name = f.getName().toLowerCase(Locale.ROOT);
		String best = null;
		for (String extension : extensions) {
			if (name.endsWith("." + extension) && (best == null || extension.length() > best.length())) {
				best = extension;
			}
		}
		return best;
	}

	/** the file, with the first extension appended if it has none of them */
	public File addExtension(File f) {
		if (getExtension(f) != null || extensions.length == 0) {
			return f;
		}
		return new File(f.getParentFile(), f.getName() + "." + extensions[0]);
	}

	@Override
	public String getDescription() {
		if (!extensionListInDescription) {
			return description;
		}
		StringBuilder sb = new StringBuilder(description).append(" (");
		for (int i = 0; i < extensions.length; i++) {
			sb.append(i > 0 ? ", " : "").append('.').append(extensions[i]);
		}
		return sb.append(')').toString();
	}

	@Override
	public String toString() {
		return getDescription();
	}
}
