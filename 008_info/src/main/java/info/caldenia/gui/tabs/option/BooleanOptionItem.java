/*
 * Boolean option backed by one checkbox: the value is the checkbox state, every item change
 * reports through editingStoppedListener, and the active network set plays no part.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Represents a boolean user choice with a checkbox.
 */
public class BooleanOptionItem extends AbstractCaldeniaOptionItem<Boolean> {

	private final JCheckBox checkBox;

	public BooleanOptionItem() {
		this(new JCheckBox());
	}

	public BooleanOptionItem(String text) {
		this(new JCheckBox(text));
	}

	/**
	 * Both public constructors lead here, so the listener is attached exactly once.
	 */
	private BooleanOptionItem(final JCheckBox checkBox) {
		this.checkBox = checkBox;
		this.checkBox.addItemListener(editingStoppedListener);
	}

	@Override
	public JComponent getComponent() {
		return checkBox;
	}

	@Override
	public Boolean getValue() {
		return checkBox.isSelected();
	}

	@Override
	public boolean setValue(final Boolean value) {
		// A null value fails on unboxing before the checkbox changes.
		checkBox.setSelected(value);
		return true;
	}

	@Override
	public void setActiveNetworkSet(NetworkSet activeNetworkSet) {}

	@Override
	public CaldeniaOptionItemDeSerializer<Boolean> getDeSerializer() {
		// Uses the shared boolean deserializer constant.
		return CaldeniaOptionItemDeSerializer.BOOLEAN;
	}

}
