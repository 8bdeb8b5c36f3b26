package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * {@link CaldeniaOptionItem} that consists of two sub {@link CaldeniaOptionItem}s.
 * The type of the created element defined by the two generics and the
 * implementations of {@link CombinedOptionItem#createCombined(Object, Object)},
 * {@link CombinedOptionItem#getFirst(Object)} and
 * {@link CombinedOptionItem#getSecond(Object)}.
 * 
 * @param <First>
 * @param <Second>
 * @param <Combined>
 * 
 */
public abstract class CombinedOptionItem<First, Second, Combined> extends AbstractCaldeniaOptionItem<Combined> {

	/**
	 * Gap in pixels to the right of the first component; the second component never gets one.
	 */
	private static final int ITEM_SPACING = 2;

	/**
	 * Names of the child elements that hold the two sub-values in XML. Renaming them makes stored
	 * values load as null.
	 */
	private static final String FIRST_ELEMENT_NAME = "first"; //$NON-NLS-1$
	private static final String SECOND_ELEMENT_NAME = "second";  //$NON-NLS-1$

	protected final CaldeniaOptionItem<First> first;
	protected final CaldeniaOptionItem<Second> second;

	private final JPanel panel;

	/**
	 * @param first
	 *            {@link CaldeniaOptionItem} for the first element
	 * @param second
	 *            {@link CaldeniaOptionItem} for the second element
	 * @param stretchFirst
	 *            if <code>true</code> the first elements receives all the
	 *            excess space, otherwise the second element does
	 */
	public CombinedOptionItem(
			CaldeniaOptionItem<First> first,
			CaldeniaOptionItem<Second> second,
			boolean stretchFirst) {
		this.first = first;
		this.second = second;

		panel = new JPanel(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		// These insets apply only to the first component. They give it a trailing gap of
		// ITEM_SPACING before the second one.
		con.insets = new Insets(0, 0, 0, ITEM_SPACING);
		con.fill = GridBagConstraints.BOTH;
		con.gridy = 0;

		// Exactly one of the two components gets weightx 1, so all excess horizontal space goes to
		// that one.
		con.weightx = stretchFirst ? 1 : 0;
		// a constant item without label text gets no spacing after it
		if (first instanceof ConstantValueOptionItem &&
				((ConstantValueOptionItem<First>) first).hasEmptyLabel()) {
			con.insets = new Insets(0, 0, 0, 0);
		}
		panel.add(first.getComponent(), con);

		con.weightx = stretchFirst ? 0 : 1;
		// Reset so the second component has no trailing gap, whatever the first one got.
		con.insets = new Insets(0, 0, 0, 0);
		panel.add(second.getComponent(), con);

		// Both sub-items forward their changes to valueChangedProxy, so a change in either one
		// reaches this item's listeners.
		first.addValueChangeListener(valueChangedProxy);
		second.addValueChangeListener(valueChangedProxy);
	}

	/**
	 * Creates an {@link CombinedOptionItem} that stretches the second sub-item.
	 * 
	 * @param first
	 *            {@link CaldeniaOptionItem} for the first element
	 * @param second
	 *            {@link CaldeniaOptionItem} for the second element
	 */
	public CombinedOptionItem(
			CaldeniaOptionItem<First> first,
			CaldeniaOptionItem<Second> second) {
		this(first, second, false);
	}

	/**
	 * @param first
	 *            value represented by the first {@link CaldeniaOptionItem}
	 * @param second
	 *            value represented by the second {@link CaldeniaOptionItem}
	 * @return value represented by this {@link CombinedOptionItem}
	 */
	protected abstract Combined createCombined(First first, Second second);

	/**
	 * @param combined
	 *            value represented by this {@link CombinedOptionItem}
	 * @return value represented by the first {@link CaldeniaOptionItem}
	 */
	protected abstract First getFirst(Combined combined);

	/**
	 * @param combined
	 *            value represented by this {@link CombinedOptionItem}
	 * @return value represented by the second {@link CaldeniaOptionItem}
	 */
	protected abstract Second getSecond(Combined combined);

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public Combined getValue() {
		// A new combined value is built on every call from the current sub-values.
		return createCombined(first.getValue(), second.getValue());
	}

	@Override
	public boolean setValue(Combined value) {
		// careful, the & is desired to make sure both setValues are called
		return first.setValue(getFirst(value)) & second.setValue(getSecond(value));
	}

	@Override
	public boolean hasValue(boolean deep) {
		// Short-circuits, so the second item is not checked when the first lacks a value.
		return first.hasValue(deep) && second.hasValue(deep);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		first.setActiveNetworkSet(set);
		second.setActiveNetworkSet(set);
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Combined> getDeSerializer() {
		return new CaldeniaOptionItemDeSerializer<Combined>() {

			@Override
			public Combined loadFromXML(Element optionItemElement) {
				Element firstElement = getNamedChild(optionItemElement, FIRST_ELEMENT_NAME);
				Element secondElement = getNamedChild(optionItemElement, SECOND_ELEMENT_NAME);
				// If either child element is missing, the whole value is null. A half-stored value
				// is never combined.
				if (firstElement == null || secondElement == null) {
					return null;
				}
				First firstValue = first.getDeSerializer().loadFromXML(firstElement);
				Second secondValue = second.getDeSerializer().loadFromXML(secondElement);
				// If either sub-deserializer fails with null, the combined load fails too.
				if (firstValue == null || secondValue == null) {
					return null;
				}
				return createCombined(firstValue, secondValue);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void storeToXML(Element optionItemElement, Combined value) {
				// The first child is always written before the second. Each child goes to the
				// sub-item's own deserializer.
				Element firstElement = createNamedChild(
						optionItemElement, FIRST_ELEMENT_NAME);
				first.getDeSerializer().storeToXML(firstElement,
						getFirst(value));
				Element secondElement = createNamedChild(
						optionItemElement, SECOND_ELEMENT_NAME);
				second.getDeSerializer().storeToXML(secondElement,
						getSecond(value));
			}
		};
	}

	protected CaldeniaOptionItem<First> getFirstItem() {
		return first;
	}

	protected CaldeniaOptionItem<Second> getSecondItem() {
		return second;
	}
}
