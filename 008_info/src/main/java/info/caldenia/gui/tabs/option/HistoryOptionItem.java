package info.caldenia.gui.tabs.option;

import info.caldenia.analysis.gui.tab.SimpleComboBoxModel;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataListener;
import javax.swing.text.JTextComponent;

/**
 * This {@link CaldeniaOptionItem} remebers typed strings and allows the user to
 * select previously typed strings when re-opening the OptionTable. The history
 * length is specified via a parameter in
 * {@link HistoryOptionItem#HistoryOptionItem(HistoryManager)}.
 */
public class HistoryOptionItem extends AbstractCaldeniaOptionItem<String> {

	protected final JComboBox<String> comboBox;
	/**
	 * The manager may be shared, so several items can show the same history.
	 */
	private final HistoryManager history;

	/**
	 * @param history
	 *            shared history backing the combo box
	 */
	public HistoryOptionItem(HistoryManager history) {
		this.history = history;
		// The wrapper keeps a separate selection for each item, while the entries come from the
		// shared history.
		comboBox = new JComboBox<>(new WrapperComboBoxModel(history));
		comboBox.setEditable(true);
		comboBox.addActionListener(editingStoppedListener);
		Component component = comboBox.getEditor().getEditorComponent();
		// The listener is attached only if the editor is a JTextField. Otherwise textChanged is
		// never called.
		if (component instanceof JTextField) {
			final JTextField textField = (JTextField) component;
			textField.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void removeUpdate(DocumentEvent e) {
					textChanged(textField);
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					textChanged(textField);
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					textChanged(textField);
				}
			});

		}
	}

	/**
	 * Called whenever the text of the editor changes.
	 * 
	 * @param textComponent
	 *            the editor component
	 */
	protected void textChanged(JTextComponent textComponent) {
		// can be overwritten
	}

	@Override
	public JComponent getComponent() {
		return comboBox;
	}

	@Override
	public String getValue() {
		return (String) comboBox.getSelectedItem();
	}

	@Override
	public boolean setValue(String value) {
		// Setting a value does not record it. Only addCurrentValueToHistory adds entries.
		comboBox.setSelectedItem(value);
		return true;
	}

	@Override
	public boolean hasValue(boolean deep) {
		// An empty text counts as no value.
		return super.hasValue(deep) && !getValue().isEmpty();
	}

	/**
	 * Adds the current value to history
	 */
	public void addCurrentValueToHistory() {
		// Puts the current value at the front of the shared history.
		history.addItem(getValue());
	}

	@Override
	public void setActiveNetworkSet(NetworkSet nwset) {
	}

	/**
	 * This class keeps track of the history. It has to be a member of the
	 * underlying container. It maintains <b>unique</b> Strings and can be
	 * created with a fixed size of maximal strings.
	 */
	public static class HistoryManager extends SimpleComboBoxModel<String> {

		private final int histSize;

		/**
		 * Initializes the History list
		 * 
		 * @param size
		 *            max size of queue
		 */
		public HistoryManager(int size) {
			histSize = size;
		}

		/**
		 * Removing first keeps the entries unique and moves a repeat to the front. With size 3 and
		 * [a,b,c], adding b gives [b,a,c], and then adding d gives [d,b,a].
		 */
		private void addItem(String item) {
			items.remove(item);
			items.add(0, item);
			if (items.size() > histSize) {
				items.remove(items.size() - 1);
			}
			fireContentsChanged();
		}

		@Override
		protected void fireContentsChanged() {
			super.fireContentsChanged();
		}
	}

	@Override
	public CaldeniaOptionItemDeSerializer<String> getDeSerializer() {
		return CaldeniaOptionItemDeSerializer.TEXT;
	}

	private class WrapperComboBoxModel implements ComboBoxModel<String> {

		private final HistoryManager history;
		/**
		 * The selection lives here, not in the shared history, so items sharing a history select
		 * independently.
		 */
		private Object selectedItem;

		public WrapperComboBoxModel(HistoryManager history) {
			this.history = history;
		}

		@Override
		public void addListDataListener(ListDataListener l) {
			history.addListDataListener(l);
		}

		@Override
		public String getElementAt(int index) {
			return history.getElementAt(index);
		}

		@Override
		public int getSize() {
			return history.getSize();
		}

		@Override
		public void removeListDataListener(ListDataListener l) {
			history.removeListDataListener(l);
		}

		@Override
		public Object getSelectedItem() {
			return selectedItem;
		}

		@Override
		public void setSelectedItem(Object anItem) {
			selectedItem = anItem;
			// Fired on the shared history, so its listeners repaint the displayed selection.
			history.fireContentsChanged();
		}
	}
}
