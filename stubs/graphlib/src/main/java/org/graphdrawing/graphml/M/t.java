// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Builds a plain Swing form for an option handler. */
public class t {
	public t() {
	}

	/** The form holds one panel per section (items before the first section: an untitled one). */
	public v createEditor(N handler) {
		JPanel editor = new JPanel();
		editor.setLayout(new BoxLayout(editor, BoxLayout.Y_AXIS));
		JPanel panel = null;
		List<Runnable> commits = new ArrayList<>();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		int row = 0;
		for (Object entry : handler.layout) {
			c.gridy = row++;
			if (panel == null || entry instanceof String) {
				panel = new JPanel(new GridBagLayout());
				editor.add(panel);
				if (entry instanceof String) {
					panel.setBorder(BorderFactory.createTitledBorder((String) entry));
					continue;
				}
			}
			if (entry instanceof String[]) {
				c.gridx = 0;
				c.gridwidth = 2;
				JTextArea text = new JTextArea(((String[]) entry)[0], 8, 40);
				text.setEditable(false);
				panel.add(new JScrollPane(text), c);
				c.gridwidth = 1;
				continue;
			}
			P item = (P) entry;
			c.gridx = 0;
			panel.add(new JLabel(item.name), c);
			c.gridx = 1;
			JComponent field = field(item, commits);
			field.setEnabled(item.enabled);
			item.addPropertyChangeListener(event -> {
				if ("enabled".equals(event.getPropertyName())) {
					field.setEnabled(item.enabled);
				}
			});
			panel.add(field, c);
		}
		return new v() {
			@Override
			public JComponent getComponent() {
				return editor;
			}

			@Override
			public void commitValue() {
				for (Runnable commit : commits) {
					commit.run();
				}
			}
		};
	}

	private static JComponent field(P item, List<Runnable> commits) {
		if (item instanceof x && ((x) item).choices != null) {
			JComboBox<String> combo = new JComboBox<>(((x) item).choices);
			combo.setSelectedItem(item.value);
			combo.addActionListener(event -> item.a(combo.getSelectedItem()));
			return combo;
		}
		if (item.value instanceof Boolean) {
			JCheckBox box = new JCheckBox();
			box.setSelected((Boolean) item.value);
			box.addActionListener(event -> item.a(box.isSelected()));
			return box;
		}
		JTextField text = new JTextField(item.value == null ? "" : item.value.toString(), 12);
		text.addActionListener(event -> item.a(text.getText()));
		commits.add(() -> item.a(text.getText()));
		return text;
	}
}
