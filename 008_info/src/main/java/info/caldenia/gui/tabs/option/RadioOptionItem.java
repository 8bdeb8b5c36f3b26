/*
 * Shows a fixed array of choices as radio buttons in one vertical column, labelled with
 * String.valueOf of each choice. The value is the choice at the index of the selected button, so
 * the two arrays must stay index-aligned. Stored values are matched against the same texts the
 * labels show.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tabs.option.xml.LimitedUniverseDeSerializer;

import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * One of a few choices, as radio buttons labelled with the choices' texts; the first is chosen
 * at the start.
 */
public class RadioOptionItem<T> extends AbstractCaldeniaOptionItem<T> {

	private final T[] options;
	private final JRadioButton[] buttons;
	private final JPanel panel = new JPanel();

	public RadioOptionItem(T[] options) {
		this.options = options;
		this.buttons = new JRadioButton[options.length];
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < options.length; i++) {
			// Only the first button starts selected. With an empty array there are no buttons and
			// getValue gives null.
			buttons[i] = new JRadioButton(String.valueOf(options[i]), i == 0);
			// A click counts as finished editing, not as typing in progress.
			buttons[i].addActionListener(editingStoppedListener);
			// The group keeps at most one button selected, so selecting one in setValue clears the
			// previous one.
			group.add(buttons[i]);
			panel.add(buttons[i]);
		}
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public T getValue() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				return options[i];
			}
		}
		return null;
	}

	@Override
	public boolean setValue(T value) {
		// The value is matched with equals. With duplicates the first index wins, and an unknown
		// value returns false and leaves the selection as it was.
		int i = Arrays.asList(options).indexOf(value);
		if (i < 0) {
			return false;
		}
		buttons[i].setSelected(true);
		return true;
	}

	/**
	 * The choices are fixed at construction, so a network set change has nothing to update.
	 */
	@Override
	public void setActiveNetworkSet(NetworkSet set) {
	}

	@Override
	public CaldeniaOptionItemDeSerializer<T> getDeSerializer() {
		// Loading compares the stored text with String.valueOf of each option, the same text as
		// the labels. If two options share a text, the first one is loaded.
		return new LimitedUniverseDeSerializer<T>() {
			@Override
			protected Iterable<T> getAllPossibleValues(String value) {
				return Arrays.asList(options);
			}
		};
	}
}
