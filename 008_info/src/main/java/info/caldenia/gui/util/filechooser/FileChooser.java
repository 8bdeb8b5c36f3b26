/*
 * Wraps a JFileChooser and keeps its own list of the filters added through it. The format list,
 * the all-files check box and getSpecificFilter all use that list. Settings made before showDialog
 * decide its behaviour: in SAVE mode an approved name can get the chosen filter's extension and,
 * if the file exists, a confirmation. Declining reopens the dialog. With askForFormatFirst a type
 * list comes first, and cancelling that list cancels everything.
 */
package info.caldenia.gui.util.filechooser;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * The program's file dialog: file types as {@link NewExtensionFileFilter}s; on saving it can add
 * the type's extension and ask before overwriting.
 */
public class FileChooser {

	public enum Mode {
		OPEN, SAVE
	}

	public enum FileSelectionMode {
		FILES_ONLY, DIRECTORIES_ONLY, FILES_AND_DIRECTORIES
	}

	public enum Result {
		APPROVE, CANCEL, ERROR
	}

	private final JFileChooser chooser = new JFileChooser();
	private final Mode mode;
	/**
	 * Holds only filters added with addChoosableFileFilter. A filter passed only to setFileFilter
	 * is unknown to the check box, the format list and the extension search.
	 */
	private final List<NewExtensionFileFilter> filters = new ArrayList<NewExtensionFileFilter>();
	private boolean adjustExtensionOnApproval = false;
	private boolean confirmOverwritingOnApproval = false;
	/**
	 * Has no effect when no filters were added.
	 */
	private boolean askForFormatFirst = false;

	public FileChooser(Mode mode) {
		this.mode = mode;
	}

	public void setDialogTitle(String title) {
		chooser.setDialogTitle(title);
	}

	public void setCurrentDirectory(File dir) {
		chooser.setCurrentDirectory(dir);
	}

	public File getCurrentDirectory() {
		return chooser.getCurrentDirectory();
	}

	public void setMultiSelectionEnabled(boolean enabled) {
		chooser.setMultiSelectionEnabled(enabled);
	}

	public void setFileSelectionMode(FileSelectionMode selectionMode) {
		switch (selectionMode) {
		case DIRECTORIES_ONLY:
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			break;
		case FILES_AND_DIRECTORIES:
			chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			break;
		// FILES_ONLY falls here together with any other value.
		default:
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
	}

	public void setAcceptAllFileFilterUsed(boolean used) {
		chooser.setAcceptAllFileFilterUsed(used);
	}

	public void addChoosableFileFilter(NewExtensionFileFilter filter) {
		filters.add(filter);
		chooser.addChoosableFileFilter(filter);
	}

	public void setFileFilter(NewExtensionFileFilter filter) {
		chooser.setFileFilter(filter);
	}

	public void setSelectedFile(File file) {
		chooser.setSelectedFile(file);
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}

	public File[] getSelectedFiles() {
		File[] files = chooser.getSelectedFiles();
		// JFileChooser can give an empty array when multi-selection is off even though one file is
		// chosen. That file is then returned as a one-element array.
		return files.length == 0 && chooser.getSelectedFile() != null ? new File[] { chooser.getSelectedFile() } : files;
	}

	/** on saving: the chosen type's extension is added to a file name that has none of its extensions */
	public void setAdjustExtensionOnApproval(boolean adjust) {
		this.adjustExtensionOnApproval = adjust;
	}

	/** on saving: choosing another type changes the extension of the file name typed */
	public void setAdjustExtensionOnSelectionChange(boolean adjust) {
		if (adjust) {
			// Each call with true adds another listener, so this should be switched on once.
			chooser.addPropertyChangeListener(JFileChooser.FILE_FILTER_CHANGED_PROPERTY, e -> {
				if (e.getNewValue() instanceof NewExtensionFileFilter && chooser.getSelectedFile() != null) {
					File file = chooser.getSelectedFile();
					String name = file.getName();
					NewExtensionFileFilter old = getSpecificFilter(file);
					if (old != null && old.getExtension(file) != null) {
						// Strips the old extension and its dot: "net.graphml" under a graphml
						// filter becomes "net", and a gml filter then makes it "net.gml".
						name = name.substring(0, name.length() - old.getExtension(file).length() - 1);
					}
					File adjusted = ((NewExtensionFileFilter) e.getNewValue()).addExtension(new File(file.getParentFile(), name));
					// Setting the file is deferred until the current property change event has
					// been handled.
					SwingUtilities.invokeLater(() -> chooser.setSelectedFile(adjusted));
				}
			});
		}
	}

	public void setConfirmOverwritingOnApproval(boolean confirm) {
		this.confirmOverwritingOnApproval = confirm;
	}

	/** the type is chosen in a list before the file dialog opens */
	public void setAskForFormatFirst(boolean ask) {
		this.askForFormatFirst = ask;
	}

	/** a check box "all files" next to the file list */
	public void setShowAllFilesFilterAccessory(boolean show) {
		if (show) {
			JCheckBox all = new JCheckBox("all files");
			// Toggles every listed filter and rescans, so the file list shows the change at once.
			all.addActionListener(e -> {
				for (NewExtensionFileFilter filter : filters) {
					filter.setShowAllFiles(all.isSelected());
				}
				chooser.rescanCurrentDirectory();
			});
			chooser.setAccessory(all);
		} else {
			chooser.setAccessory(null);
		}
	}

	/** the chosen type if it accepts the file, else the type whose extension the file has */
	public NewExtensionFileFilter getSpecificFilter(File file) {
		FileFilter chosen = chooser.getFileFilter();
		// With showAllFiles set, the chosen filter accepts every file and is always returned here.
		if (chosen instanceof NewExtensionFileFilter && chosen.accept(file)) {
			return (NewExtensionFileFilter) chosen;
		}
		for (NewExtensionFileFilter filter : filters) {
			// The first listed filter with any matching extension wins, even if a later filter has
			// a longer match.
			if (filter.getExtension(file) != null) {
				return filter;
			}
		}
		// Returns null only when the chosen filter is not one of this program's filters, for
		// example the accept-all filter.
		return chosen instanceof NewExtensionFileFilter ? (NewExtensionFileFilter) chosen : null;
	}

	public Result showDialog(Component parent) {
		if (askForFormatFirst && !filters.isEmpty()) {
			// The frame may be null if the parent is neither a frame nor inside one; the option
			// pane then uses its default frame.
			Frame frame = parent instanceof Frame ? (Frame) parent : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
			FileFilter current = chooser.getFileFilter();
			NewExtensionFileFilter format = FilterSelectionDialog.showSelectionDialog(frame, filters,
					current instanceof NewExtensionFileFilter ? (NewExtensionFileFilter) current : null);
			if (format == null) {
				return Result.CANCEL;
			}
			chooser.setFileFilter(format);
		}
		// The loop reopens the dialog after an overwrite is declined, keeping the adjusted name
		// selected.
		while (true) {
			int answer = mode == Mode.SAVE ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
			if (answer != JFileChooser.APPROVE_OPTION) {
				// Any answer other than approve or cancel is reported as ERROR.
				return answer == JFileChooser.CANCEL_OPTION ? Result.CANCEL : Result.ERROR;
			}
			if (mode == Mode.SAVE && chooser.getSelectedFile() != null) {
				FileFilter filter = chooser.getFileFilter();
				// The extension is added before the existence check, so the question concerns the
				// file that will really be written: "net" becomes "net.graphml", and that file is
				// checked.
				if (adjustExtensionOnApproval && filter instanceof NewExtensionFileFilter) {
					chooser.setSelectedFile(((NewExtensionFileFilter) filter).addExtension(chooser.getSelectedFile()));
				}
				if (confirmOverwritingOnApproval && chooser.getSelectedFile().exists()
						&& JOptionPane.showConfirmDialog(parent, "The file " + chooser.getSelectedFile().getName()
								+ " exists. Overwrite it?", "overwrite", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					continue;
				}
			}
			return Result.APPROVE;
		}
	}
}
