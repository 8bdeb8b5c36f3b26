/*
 * Edits one attribute value per table cell, picking an option-item editor by the value's attribute
 * type each time editing starts, or a plain text field for any other type.
 * getTableCellEditorComponent sets the active editor and, for non-list types while the default
 * option is enabled, wraps its component in a panel with a "default" button. getCellEditorValue
 * then returns null once a default button has set isNA, otherwise the active editor's value or the
 * field text. One shared value-change listener forwards changes to an optional proxy and ends
 * editing on invalid changes, except while getCellEditorValue is itself reading the value. List
 * types are edited through a button whose popup ends editing whenever it closes.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.ListOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.selection.gui.DisplayableAttributeValue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;

public class ShowAndEditEditor extends AbstractCellEditor implements
		TableCellEditor {
	/**
	 * Used both as the tooltip of the panel's "default" button and as the label of the default
	 * button inside each list popup.
	 */
	private static final String SET_TO_DEFAULT = "set to default value";
	/**
	 * The list editors are built in the constructor because each is an inner-class instance that
	 * reads and writes fields of this editor.
	 */
	private final ListEditButton<String> textListEditor;
	private final ListEditButton<Integer> integerListEditor;
	private final ListEditButton<Double> decimalListEditor;
	private final TextOptionItem textEditor = new TextOptionItem(true);
	private final DoubleOptionItem decimalEditor = new DoubleOptionItem(0, 1);
	private final IntegerOptionItem integerEditor = new IntegerOptionItem(0);
	/**
	 * Boolean values are edited through a dropdown offering true, then false.
	 */
	private final DropdownOptionItem<Boolean> booleanEditor = new DropdownOptionItem<Boolean>(
			new Boolean[] { true, false });
	/**
	 * The editor chosen for the cell currently being edited; null means the plain text field is in
	 * use.
	 */
	private CaldeniaOptionItem<?> editor;
	private final JTextField field = new JTextField();
	private final JPanel panel = new JPanel(new GridBagLayout());
	private final JButton setDefault = new JButton("default");
	/**
	 * Checked each time editing starts. The list buttons read it each time their popup opens.
	 */
	private boolean enableSetDefaultCheckbox;
	/**
	 * Set when the user chooses the default value and cleared when each edit starts; while set,
	 * getCellEditorValue returns null.
	 */
	protected boolean isNA;
	/**
	 * True only while getCellEditorValue reads the active editor, so change notices raised by that
	 * read do not stop editing a second time.
	 */
	private boolean valueQueried = false;

	public ShowAndEditEditor(final ValueChangeListener valueChangedProxy) {
		// Pressing Enter in the fallback text field commits the edit.
		field.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});

		setDefault.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// getCellEditorValue checks this flag first, so the stop reports null whatever the
				// value editor holds.
				isNA = true;
				stopCellEditing();
			}
		});
		setDefault.setToolTipText(SET_TO_DEFAULT);

		// Each list editor makes a fresh item editor of its element type for every entry of its
		// list.
		textListEditor = new ListEditButton<String>() {

			@Override
			protected TextOptionItem createOptionItem() {
				return new TextOptionItem();
			}
		};
		integerListEditor = new ListEditButton<Integer>() {

			@Override
			protected IntegerOptionItem createOptionItem() {
				return new IntegerOptionItem(0);
			}
		};
		decimalListEditor = new ListEditButton<Double>() {

			@Override
			protected DoubleOptionItem createOptionItem() {
				return new DoubleOptionItem(0, 1);
			}
		};

		// forward value changes to the proxy; stop the cell editing for
		// changes that are not caused by querying the value
		ValueChangeListener valueChangeListener = new ValueChangeListener() {

			@Override
			public void valueChanged(boolean valid) {
				if (valueChangedProxy != null) {
					valueChangedProxy.valueChanged(valid);
				}
				// JTable reads the value while handling a stop, so an invalid notice raised by
				// that read must not start another stop.
				if (!valid && !valueQueried) {
					stopCellEditing();
				}
			}
		};
		textListEditor.addValueChangeListener(valueChangeListener);
		integerListEditor.addValueChangeListener(valueChangeListener);
		decimalListEditor.addValueChangeListener(valueChangeListener);
		textEditor.addValueChangeListener(valueChangeListener);
		integerEditor.addValueChangeListener(valueChangeListener);
		decimalEditor.addValueChangeListener(valueChangeListener);
		booleanEditor.addValueChangeListener(valueChangeListener);
	}

	/**
	 * Set whether the default value option is enabled
	 */
	public void setEnableSetDefaultCheckbox(final boolean enable) {
		enableSetDefaultCheckbox = enable;
	}

	@Override
	public Object getCellEditorValue() {
		if (isNA) {
			return null;
		} else if (editor == null) {
			return field.getText();
		} else {
			try {
				// The finally block clears the flag even when getValue throws, so later invalid
				// changes still end editing.
				valueQueried = true;
				return editor.getValue();
			} finally {
				valueQueried = false;
			}
		}
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int row,
			final int column) {
		// Cleared here so a default chosen in an earlier edit does not carry over to this cell.
		isNA = false;
		DisplayableAttributeValue aItem = (DisplayableAttributeValue) value;
		// List types skip the panel button because their popup carries its own default button.
		boolean showDefaultCheckBox = true;
		switch (aItem.getType()) {
		case Binary:
			editor = booleanEditor;
			break;
		case Decimal:
			editor = decimalEditor;
			break;
		case DecimalList:
			editor = decimalListEditor;
			showDefaultCheckBox = false;
			break;
		case Integer:
			editor = integerEditor;
			break;
		case IntegerList:
			editor = integerListEditor;
			showDefaultCheckBox = false;
			break;
		case Text:
			editor = textEditor;
			break;
		case TextList:
			editor = textListEditor;
			showDefaultCheckBox = false;
			break;
		default:
			editor = null;
			break;
		}
		Component valueComponent;
		if (editor != null) {
			// When the attribute currently holds its default, the editor starts from the default
			// value rather than the stored one.
			Object valueToDisplay = aItem.isDefault() ? aItem.getDefault()
					: aItem.getValue();
			// The chosen option item supplies its own cell editor component, which receives the
			// value to show.
			valueComponent = editor.getCellEditor().getTableCellEditorComponent(
					table, valueToDisplay, isSelected, row, column);
		} else {
			// Types without an option item are shown as text; getCellEditorValue later returns the
			// edited text unconverted.
			field.setText(Helper4Attributes.convertToString(aItem.getValue()));
			valueComponent = field;
		}
		if (showDefaultCheckBox && enableSetDefaultCheckbox) {
			// The panel is reused for every edit, so the previous cell's components are removed
			// first.
			panel.removeAll();
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.gridy = 0;
			// Weight 1 lets the value component take the spare width of the row.
			c.weightx = 1;
			panel.add(valueComponent, c);
			c.weightx = 0;
			panel.add(setDefault);
			return panel;
		} else {
			return valueComponent;
		}
	}

	/**
	 * Row height for the table, taken from the text editor's preferred height so every editor
	 * component fits in a row.
	 */
	public int getHeight() {
		return textEditor.getComponent().getPreferredSize().height;
	}

	/**
	 * Button for a popup menu with a list of values to enter.
	 */
	private abstract class ListEditButton<T> extends
			AbstractCaldeniaOptionItem<List<T>> {

		private static final int COMPONENT_SPACING = 5;
		private JButton button = new JButton();
		private ListOptionItem<T> list;

		/**
		 * Builds the popup: the list fills the first row across three columns, with the default
		 * button on the left and the close button on the right of the second row; clicking the
		 * button opens the popup just below it.
		 */
		public ListEditButton() {
			button.setHorizontalAlignment(SwingConstants.LEADING);
			final JPopupMenu menu = new JPopupMenu();
			menu.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.gridy = 0;
			c.gridx = 0;
			c.weightx = 1.0;
			c.insets = new Insets(COMPONENT_SPACING, COMPONENT_SPACING,
					COMPONENT_SPACING, COMPONENT_SPACING);
			c.gridwidth = 3;
			// The list asks the enclosing button's template method for each new element editor.
			list = new ListOptionItem<T>(true) {
				@Override
				protected CaldeniaOptionItem<T> createOptionItem() {
					return ListEditButton.this.createOptionItem();
				}
			};
			// The popup list gets a fixed viewport of 400 by 200 pixels.
			list.setPreferredScrollableViewportSize(new Dimension(400, 200));
			menu.add(list.getComponent(), c);
			c.gridwidth = 1;
			c.gridy++;
			c.gridx = 2;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			JButton close = new JButton("close");
			menu.add(close, c);
			close.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					menu.setVisible(false);
				}
			});

			// Shown only while the set-to-default option is enabled.
			final JButton setDefault = new JButton(SET_TO_DEFAULT);
			{
				c.anchor = GridBagConstraints.WEST;
				c.gridx = 0;
				setDefault.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// Hiding the menu runs popupMenuWillBecomeInvisible, which stops editing,
						// and with isNA set getCellEditorValue then returns null.
						ShowAndEditEditor.this.isNA = true;
						menu.setVisible(false);
					}
				});
				menu.add(setDefault, c);
			}

			button.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Visibility is read again on every opening, so toggling the default option
					// takes effect without rebuilding the popup.
					setDefault.setVisible(enableSetDefaultCheckbox);
					menu.show(button, 0, button.getHeight());
				}
			});

			list.addValueChangeListener(new ValueChangeListener() {

				@Override
				public void valueChanged(boolean valid) {
					// Keeps the button text showing the list's current contents after each change.
					updateDisplayedValue();
				}
			});
			menu.addPopupMenuListener(new PopupMenuListener() {

				public void popupMenuCanceled(PopupMenuEvent arg0) {
				}

				// However the popup closes (close button, default button or a click elsewhere),
				// editing of the cell is stopped and the list value is committed.
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					ShowAndEditEditor.this.stopCellEditing();
				}

				public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
				}
			});
		}

		@Override
		public List<T> getValue() {
			return list.getValue();
		}

		protected void updateDisplayedValue() {
			button.setText(Helper4Attributes.convertToString(list.getValue()));
		}

		/**
		 * Template method to get an instance of the specific item contained in
		 * the list.
		 */
		protected abstract CaldeniaOptionItem<T> createOptionItem();

		@Override
		public JComponent getComponent() {
			return button;
		}

		@Override
		public void setActiveNetworkSet(NetworkSet networkSet) {
			list.setActiveNetworkSet(networkSet);
		}

		@Override
		public boolean setValue(List<T> value) {
			// The button text is refreshed whatever setValue returned, so it always mirrors the
			// list.
			boolean result = list.setValue(value);
			updateDisplayedValue();
			return result;
		}

		@Override
		public CaldeniaOptionItemDeSerializer<List<T>> getDeSerializer() {
			return list.getDeSerializer();
		}
	}
}
