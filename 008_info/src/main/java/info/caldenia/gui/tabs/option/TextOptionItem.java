/*
 * Edits one line of text in a text field whose text is the value. Each document change reports an
 * ongoing edit through textChanged, and Enter reports finished editing. Text is saved through the
 * shared TEXT deserializer.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A line of text.
 */
public class TextOptionItem extends AbstractCaldeniaOptionItem<String> {

	/**
	 * Protected so subclasses can reach the field directly, for example to change how it is shown.
	 */
	protected final JTextField textField = new JTextField();

	public TextOptionItem() {
		this(true);
	}

	/**
	 * @param editable whether the user may type into the field
	 */
	public TextOptionItem(boolean editable) {
		textField.setEditable(editable);
		// Enter fires the action listener, which reports finished editing, as opposed to the
		// per-keystroke reports below.
		textField.addActionListener(editingStoppedListener);
		// All three document events go to textChanged. This includes text set through setValue,
		// not only typing.
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				textChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				textChanged();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				textChanged();
			}
		});
	}

	/** called whenever the text changes, while the user types */
	protected void textChanged() {
		// Subclasses can override this to react to every change; the report is flagged as still
		// editing.
		fireListenersValueChanged(true);
	}

	@Override
	public JComponent getComponent() {
		return textField;
	}

	@Override
	public String getValue() {
		return textField.getText();
	}

	@Override
	public boolean setValue(String value) {
		textField.setText(value);
		// The field accepts any text, so this never rejects a value.
		return true;
	}

	/**
	 * Plain text does not depend on the network set.
	 */
	@Override
	public void setActiveNetworkSet(NetworkSet set) {
	}

	@Override
	public CaldeniaOptionItemDeSerializer<String> getDeSerializer() {
		return CaldeniaOptionItemDeSerializer.TEXT;
	}
}
