/*
 * Lets the user pick a file by typing a path in a text field or through a chooser opened by the
 * button beside it. The value is a File built from the field's text. Subclasses decide through
 * hasValue whether it is acceptable and through createChooser which dialog appears. browseFile
 * fills the chooser with the current text and an extension filter, and with the remembered
 * directory if a configuration key was given. On approval it writes the chosen path to the field
 * and may store the file's parent directory under that key.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.util.filechooser.FileChooser;
import info.caldenia.gui.util.filechooser.FileChooser.Result;
import info.caldenia.gui.util.filechooser.NewExtensionFileFilter;
import info.caldenia.util.ConfigurationManager;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

public abstract class FileOptionItem extends AbstractCaldeniaOptionItem<File> {

	protected final JTextField textField;
	private final JPanel mainPanel;
	/**
	 * A configuration key, not a path. With null, the directory is neither read nor remembered.
	 */
	private final String lastDirectory;
	private final String fileType;
	private final String[] extension;

	protected FileOptionItem(String fileType, String extension) {
		this(fileType, new String[] { extension }, null);
	}

	protected FileOptionItem(String fileType, String extension,
			String lastDirectory) {
		this(fileType, new String[] { extension }, lastDirectory);
	}

	protected FileOptionItem(String fileType, String[] extension,
			String lastDirectory) {
		this.fileType = fileType;
		this.lastDirectory = lastDirectory;

		mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		con.fill = GridBagConstraints.BOTH;
		con.gridy = 0;
		con.weightx = 1;

		textField = new JTextField();
		textField.setEditable(true);
		mainPanel.add(textField, con);

		con.insets = new Insets(0, 6, 0, 0);
		con.weightx = 0;
		JButton bSelect = new JButton("..."); //$NON-NLS-1$
		mainPanel.add(bSelect, con);

		// Cuts each extension down to what follows its last dot, so ".txt" becomes "txt" and a
		// bare "txt" stays as it is. The caller's array is changed in place and kept.
		for (int fileTypeIndex = 0; fileTypeIndex < extension.length; fileTypeIndex++) {
			extension[fileTypeIndex] =
					extension[fileTypeIndex]
							.substring(extension[fileTypeIndex].lastIndexOf('.') + 1);
		}
		this.extension = extension;

		bSelect.addActionListener(event -> {
			browseFile();
		});

		// Pressing Enter ends editing, while every insert or removal in the document counts as a
		// value change.
		textField.addActionListener(editingStoppedListener);
		textField.getDocument().addDocumentListener(valueChangedListener);

		addValueChangeListener(new ValueChangeListener() {

			@Override
			public void valueChanged(boolean validityChange) {
				// Resets any red colour that a subclass sets after a failed deep check.
				textField.setForeground(Color.BLACK);
			}
		});

	}

	@Override
	public JComponent getComponent() {
		return mainPanel;
	}

	@Override
	public File getValue() {
		// Never null: an empty field gives a File with an empty path.
		return new File(textField.getText());
	}

	@Override
	public abstract boolean hasValue(boolean deep);

	@Override
	public boolean setValue(File value) {
		// value must not be null. The result is a deep check of the new path, not whether the text
		// changed.
		textField.setText(value.getAbsolutePath());
		return hasValue(true);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet nwset) {
	}

	/**
	 * @return A {@link FileChooser}
	 */
	protected abstract FileChooser createChooser();

	/**
	 * action to be performed when chooser sucessfully returns
	 */
	protected void afterFileSelectedAction() {
	}

	/**
	 * Opens a {@link FileChooser} and does the necessary operations for the new
	 * chosen file
	 */
	public void browseFile() {
		FileChooser chooser = createChooser();
		chooser.setSelectedFile(new File(textField.getText()));
		chooser.setDialogTitle("select " + fileType); // title//$NON-NLS-1$
		chooser.setAcceptAllFileFilterUsed(true);
		NewExtensionFileFilter neff =
				new NewExtensionFileFilter(fileType, extension);
		neff.setShowAllFiles(false);
		chooser.addChoosableFileFilter(neff);
		chooser.setFileFilter(neff);
		chooser.setShowAllFilesFilterAccessory(true);
		if (lastDirectory != null) {
			String lastDirecoryName =
					ConfigurationManager.getString(lastDirectory);
			if (lastDirecoryName != null) {
				chooser.setCurrentDirectory(new File(lastDirecoryName));
			}
		}

		// The window holding this item owns the dialog. When that window is neither a Frame nor a
		// Dialog, the dialog has no owner.
		Window window = SwingUtilities.getWindowAncestor(getComponent());
		Result result;
		if (window instanceof Frame) {
			result = chooser.showDialog((Frame) window);
		} else if (window instanceof Dialog) {
			result = chooser.showDialog((Dialog) window);
		} else {
			result = chooser.showDialog((Frame) null);
		}
		if (result == Result.APPROVE)
		{
			File choosedFile = chooser.getSelectedFile();
			textField.setText(choosedFile.getAbsolutePath());
			if (lastDirectory != null)
			{
				// If general.fixFileChooserDirectories is true, the stored directory is left
				// alone, so the chooser keeps opening in the same place.
				boolean fixFileChooser =
						ConfigurationManager.getBoolean("general.fixFileChooserDirectories", //$NON-NLS-1$
								false);
				if (!fixFileChooser)
				{
					ConfigurationManager.setProperty(lastDirectory,
							choosedFile.getParent());
				}
			}

			afterFileSelectedAction();
		}
	}

	@Override
	public CaldeniaOptionItemDeSerializer<File> getDeSerializer() {
		return new CaldeniaOptionItemDeSerializer<File>() {

			@Override
			public File loadFromXML(Element optionItemElement) {
				String text = optionItemElement.getTextContent();
				// An empty element loads as null rather than as a File with an empty path.
				return text.isEmpty() ? null : new File(text);
			}

			@Override
			public void storeToXML(Element optionItemElement, File value) {
				optionItemElement.setTextContent(value.getAbsolutePath());
			}
		};
	}
}
