/*
 * Wraps another option item and places a button to its right in one panel. Value, checks,
 * deserializer and network set all go to the wrapped item. The button is also offered as a
 * separate option item, so callers can control its state like that of any other item.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An option item with a button beside it (e.g. a file with "import"); the value is the inner
 * item's.
 */
public class OptionItemWithButton<T> extends AbstractCaldeniaOptionItem<T> {

	private final CaldeniaOptionItem<T> item;
	/**
	 * The 5 is the horizontal gap in pixels between the wrapped item's component and the button;
	 * there is no vertical gap.
	 */
	private final JPanel panel = new JPanel(new BorderLayout(5, 0));
	private final AbstractCaldeniaOptionItemDummy buttonItem;

	public OptionItemWithButton(CaldeniaOptionItem<T> item, Action action, Mediator mediator) {
		this.item = item;
		final JButton button = new JButton(action);
		// An anonymous dummy whose only override hands out the button. Unlike the wrapped item, it
		// is built with the mediator passed in here.
		buttonItem = new AbstractCaldeniaOptionItemDummy(mediator) {
			@Override
			public JComponent getComponent() {
				return button;
			}
		};
		panel.add(item.getComponent(), BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		// The wrapped item reports its changes to this item's valueChangedProxy, so no value of
		// its own is kept here.
		item.addValueChangeListener(valueChangedProxy);
	}

	/** the button, as an option item (e.g. to enable and disable it) */
	public CaldeniaOptionItem<Void> getButtonItem() {
		return buttonItem;
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public T getValue() {
		return item.getValue();
	}

	@Override
	public boolean setValue(T value) {
		return item.setValue(value);
	}

	@Override
	public boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty) {
		return item.hasValue(includeCollectionsThatMustNotBeEmpty);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		item.setActiveNetworkSet(set);
		// The button item gets the set as well, so whatever it does on a set change happens
		// alongside the wrapped item.
		buttonItem.setActiveNetworkSet(set);
	}

	@Override
	public CaldeniaOptionItemDeSerializer<T> getDeSerializer() {
		return item.getDeSerializer();
	}
}
