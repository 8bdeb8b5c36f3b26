package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.ConstantValueDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * {@link CaldeniaOptionItem} that always return the same value. It consists of label having an optional text.
 * See {@link ConstantValueOptionItem#ConstantValueOptionItem(Object, String)}
 * @param <V>
 */
public class ConstantValueOptionItem<V> extends AbstractCaldeniaOptionItem<V> {

	/**
	 * The label is the whole component. Its text may be null.
	 */
	private final JLabel label;
	private final V constantValue;

	/**
	 * @param constantValue
	 *            value that this CaldeniaOptionItem will always return
	 */
	public ConstantValueOptionItem(V constantValue) {
		this(constantValue, null);
	}

	/**
	 * @param constantValue
	 *            value that this {@link CaldeniaOptionItem} will always return
	 * @param text
	 *            Text to be displayed by the label, may be <code>null</code>
	 */
	public ConstantValueOptionItem(V constantValue, String text) {
		label = new JLabel(text);
		this.constantValue = constantValue;
	}
	
	/**
	 * @return true if the text of the label is <code>null</code>, false otherwise
	 */
	public boolean hasEmptyLabel(){
		// Only a null text counts as empty. CombinedOptionItem uses this to drop the gap after
		// this label.
		return label.getText() == null;
	}

	@Override
	public JComponent getComponent() {
		return label;
	}

	@Override
	public V getValue() {
		return constantValue;
	}

	@Override
	public boolean setValue(V value) {
		// this change will never result in an event to any listener
		return true;
	}

	@Override
	public boolean hasValue(boolean deep) {
		// A constant always has a value, at any depth.
		return true;
	}

	@Override
	public void setActiveNetworkSet(NetworkSet nwset) {
		// intentionally empty
	}

	@Override
	public CaldeniaOptionItemDeSerializer<V> getDeSerializer() {
		// Loading always yields the constant, whatever is stored.
		return new ConstantValueDeSerializer<V>(constantValue);
	}
}
