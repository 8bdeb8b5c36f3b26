package info.caldenia.gui.dialogs;

import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.tabs.ColorButton;
import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A dialog built from named fields on tabs. Each field has a key, a default value (the value it
 * was last set to with a "Def" method) and may be "unused": it then stands for values that differ
 * among the selected items and is not applied until the user changes it.
 */
public abstract class ExtendedAbstractDialog extends AbstractDialog {
	private static final long serialVersionUID = 1L;

	/** one field of the dialog */
	private final class Item {
		final JComponent component;
		final JLabel label;
		final ListType listType;
		final double step;
		Object defaultValue;
		boolean unused = false;

		Item(JComponent component, JLabel label, ListType listType, double step) {
			this.component = component;
			this.label = label;
			this.listType = listType;
			this.step = step;
		}
	}

	private final JTabbedPane tabPanel = new JTabbedPane();
	private final Map<String, JPanel> tabs = new HashMap<String, JPanel>();
	private final Map<String, Item> items = new HashMap<String, Item>();
	private JPanel currentPanel;
	private GridBagConstraints constraints;
	private boolean settingValue = false;

	protected ExtendedAbstractDialog(String dialogKey, String title, CaldeniaWindow window) {
		super(dialogKey, title, window);
	}

	// ---- tabs

	protected void addTab(String name) {
		JPanel panel = new JPanel(new GridBagLayout());
		tabs.put(name, panel);
		tabPanel.addTab(name, panel);
	}

	protected JPanel getTab(String name) {
		return tabs.get(name);
	}

	protected JTabbedPane getTabPanel() {
		return tabPanel;
	}

	/** the fields added next go into the panel, laid out with the constraints (one row each) */
	protected void setPanelLayout(JPanel panel, GridBagConstraints constraints) {
		this.currentPanel = panel;
		this.constraints = constraints;
	}

	/** closes the current panel: the rows stay at the top */
	protected void addEndTab() {
		GridBagConstraints c = (GridBagConstraints) constraints.clone();
		c.gridx = 0;
		c.gridwidth = 2;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		currentPanel.add(new JPanel(), c);
		constraints.gridy++;
		currentPanel.revalidate();
	}

	private void addRow(String key, String labelText, JComponent component, ListType listType, double step) {
		JLabel label = new JLabel(labelText);
		label.setLabelFor(component);
		GridBagConstraints c = (GridBagConstraints) constraints.clone();
		c.insets = new Insets(2, 5, 2, 5);
		c.gridx = 0;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		currentPanel.add(label, c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		currentPanel.add(component, c);
		constraints.gridy++;
		items.put(key, new Item(component, label, listType, step));
	}

	/** an item the user changed is no longer unused */
	private void markUsed(String key) {
		if (!settingValue) {
			setUnused(key, false);
		}
	}

	private void listenToText(String key, JTextField field) {
		field.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				markUsed(key);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				markUsed(key);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	// ---- fields

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected JComboBox<String> addCombobox(String label, Object items, String key) {
		Object[] values = items instanceof Object[] ? (Object[]) items : ((List<?>) items).toArray();
		JComboBox comboBox = new JComboBox(values);
		comboBox.addActionListener(e -> markUsed(key));
		addRow(key, label, comboBox, null, 0);
		setDefaultValue(key);
		return comboBox;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected JComboBox<?> addCombobox(String label, Object[] items, ListCellRenderer renderer, String key) {
		JComboBox comboBox = addCombobox(label, (Object) items, key);
		comboBox.setRenderer(renderer);
		return comboBox;
	}

	protected void addColorchooser(String label, Color color, String key) {
		ColorButton button = new ColorButton();
		button.setColor(color);
		button.addColorChangeListener(e -> markUsed(key));
		addRow(key, label, button, null, 0);
		setDefaultValue(key);
	}

	protected void addText(String label, String text, String key) {
		JTextField field = new JTextField(text, 10);
		listenToText(key, field);
		addRow(key, label, field, null, 0);
		setDefaultValue(key);
	}

	/** a field for a decimal number, labelled with its key */
	protected void addDouble(String key) {
		addText(key, "", key);
		items.get(key).defaultValue = null;
	}

	/** a field for an integer number; the label is the key if none is given */
	protected void addInt(int value, String key, String label) {
		addText(label == null ? key : label, Integer.toString(value), key);
	}

	/** a field for a list, elements separated by commas */
	protected void addList(String key, ListType type) {
		JTextField field = new JTextField(10);
		listenToText(key, field);
		addRow(key, key, field, type, 0);
		setDefaultValue(key);
	}

	protected void addCheckbox(String label, boolean selected, String key) {
		JCheckBox box = new JCheckBox();
		box.setSelected(selected);
		box.addItemListener(e -> markUsed(key));
		addRow(key, label, box, null, 0);
		setDefaultValue(key);
	}

	protected void addSlider(String label, int min, int max, int value, String key) {
		JSlider slider = new JSlider(min, max, value);
		slider.setPaintLabels(true);
		slider.setMajorTickSpacing(Math.max(1, (max - min) / 4));
		slider.addChangeListener(e -> markUsed(key));
		addRow(key, label, slider, null, 0);
		setDefaultValue(key);
	}

	/** a slider over min..max in steps of the given size */
	protected void addDoubleSlider(String label, int min, int max, int value, double step, String key) {
		int steps = (int) Math.round((max - min) / step);
		JSlider slider = new JSlider(0, steps, (int) Math.round((value - min) / step));
		slider.addChangeListener(e -> markUsed(key));
		addRow(key, label, slider, null, step);
		items.get(key).defaultValue = (double) value;
		sliderMin.put(key, (double) min);
	}

	private final Map<String, Double> sliderMin = new HashMap<String, Double>();

	/** a note below the fields */
	protected void addTextCtrl(String text) {
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		area.setOpaque(false);
		GridBagConstraints c = (GridBagConstraints) constraints.clone();
		c.gridx = 0;
		c.gridwidth = 2;
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.HORIZONTAL;
		currentPanel.add(area, c);
		constraints.gridy++;
	}

	// ---- values

	protected JComponent getComponent(String key) {
		return items.get(key).component;
	}

	/** the value of the field: Color, Boolean, Integer (slider), Double, List, String or the item chosen */
	protected Object getValue(String key) {
		Item item = items.get(key);
		JComponent c = item.component;
		if (c instanceof JComboBox<?>) {
			return ((JComboBox<?>) c).getSelectedItem();
		} else if (c instanceof ColorButton) {
			return ((ColorButton) c).getColor();
		} else if (c instanceof JCheckBox) {
			return ((JCheckBox) c).isSelected();
		} else if (c instanceof JSlider) {
			int v = ((JSlider) c).getValue();
			return item.step > 0 ? (Object) (sliderMin.get(key) + v * item.step) : (Object) v;
		} else if (item.listType != null) {
			List<Object> list = new ArrayList<Object>();
			String text = ((JTextField) c).getText().trim();
			if (!text.isEmpty()) {
				for (String element : text.split(",")) {
					list.add(item.listType.parse(element.trim()));
				}
			}
			return list;
		}
		return ((JTextField) c).getText();
	}

	/** the position of the item chosen in a drop-down field */
	protected int getValuePos(String key) {
		return ((JComboBox<?>) items.get(key).component).getSelectedIndex();
	}

	protected void setValue(String key, Object value) {
		Item item = items.get(key);
		JComponent c = item.component;
		settingValue = true;
		try {
			if (c instanceof JComboBox<?>) {
				((JComboBox<?>) c).setSelectedItem(value);
			} else if (c instanceof ColorButton) {
				// no colour shows as light grey, which AbstractPropertyDialog never applies as a label background or border
				((ColorButton) c).setColor(value == null ? Color.LIGHT_GRAY : (Color) value);
			} else if (c instanceof JCheckBox) {
				((JCheckBox) c).setSelected(Boolean.TRUE.equals(value));
			} else if (c instanceof JSlider) {
				double v = value == null ? 0 : ((Number) value).doubleValue();
				((JSlider) c).setValue((int) Math.round(item.step > 0 ? (v - sliderMin.get(key)) / item.step : v));
			} else if (value instanceof List<?>) {
				StringBuilder sb = new StringBuilder();
				for (Object element : (List<?>) value) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(element);
				}
				((JTextField) c).setText(sb.toString());
			} else {
				((JTextField) c).setText(value == null ? "" : value.toString());
			}
		} finally {
			settingValue = false;
		}
	}

	protected void setValuePos(String key, int position) {
		settingValue = true;
		try {
			((JComboBox<?>) items.get(key).component).setSelectedIndex(position);
		} finally {
			settingValue = false;
		}
	}

	/** sets the value and makes it the default */
	protected void setValueDef(String key, Object value) {
		setValue(key, value);
		setDefaultValue(key);
	}

	protected void setValuePosDef(String key, int position) {
		setValuePos(key, position);
		setDefaultValue(key);
	}

	/** the current value becomes the default the field returns to on reset */
	protected void setDefault(String key) {
		setDefaultValue(key);
	}

	private void setDefaultValue(String key) {
		Item item = items.get(key);
		item.defaultValue = item.component instanceof JComboBox<?> ? (Object) getValuePos(key) : getValue(key);
	}

	/** every field back to its default value */
	protected void resetComponents() {
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			Item item = entry.getValue();
			if (item.component instanceof JComboBox<?> && item.defaultValue instanceof Integer) {
				setValuePos(entry.getKey(), (Integer) item.defaultValue);
			} else {
				setValue(entry.getKey(), item.defaultValue);
			}
		}
	}

	/** an unused field is greyed and left alone on apply, until the user changes it */
	protected void setUnused(String key, boolean unused) {
		Item item = items.get(key);
		if (item == null) {
			return;
		}
		item.unused = unused;
		item.label.setForeground(unused ? Color.GRAY : null);
	}

	protected boolean isUnused(String key) {
		Item item = items.get(key);
		return item == null || item.unused;
	}

	protected void enableItem(String key, boolean enabled) {
		Item item = items.get(key);
		if (item != null) {
			item.component.setEnabled(enabled);
			item.label.setEnabled(enabled);
		}
	}

	/** the texts of the edge shape choice, in the order of Helper4Realizers */
	public static String[] getEdgeShapeTexts() {
		return new String[] { "straight", "curved" };
	}

	/** places the dialog over the main window; if resize, it also takes its preferred size */
	protected void centerToMainWindow(boolean resize) {
		if (resize) {
			pack();
		}
		setLocationRelativeTo(getOwner());
	}
}
