package info.caldenia.selection.gui;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualLinkedHashBidiMap;
import org.w3c.dom.Element;

/**
 * OptionItem which shows one of several inner OptionItems, chosen by a switching criterion. Its
 * value combines the criterion with the value of the inner item shown.
 *
 * @param <Method> type of the switching criterion
 * @param <Value> type of the values of the inner OptionItems
 * @param <Combined> type of the combined value
 */
public abstract class SwitchingOptionItem<Method, Value, Combined> extends AbstractCaldeniaOptionItem<Combined> {

	private static final String CRITERION_ELEMENT_NAME = "criterion";
	private static final String VALUE_ELEMENT_NAME = "value";

	/** the inner OptionItems with their names */
	protected final BidiMap<CaldeniaOptionItem<? extends Value>, String> names = new DualLinkedHashBidiMap<CaldeniaOptionItem<? extends Value>, String>();

	private final JPanel panel = new JPanel(new BorderLayout());
	private CaldeniaOptionItem<? extends Value> current;
	private NetworkSet networkSet;
	private boolean enabled = true;

	/** the inner OptionItem for the criterion, null if there is none */
	protected abstract CaldeniaOptionItem<? extends Value> getInnerOptionItem(Method criterion);

	protected abstract Combined createOuterValue(Method criterion, Value value);

	protected abstract Method getCriterion(Combined value);

	protected abstract Value getInnerValue(Combined value);

	protected abstract Method getActiveCriterion();

	/** switches to the criterion; false if that is not possible */
	protected abstract boolean setActiveCriterion(Method criterion);

	protected abstract void storeCriterionToXML(Element element, Method criterion);

	protected abstract Method loadCriterionFromXML(Element element);

	protected void addInnerOptionItem(CaldeniaOptionItem<? extends Value> item, String name) {
		names.put(item, name);
		item.addValueChangeListener(valueChangedProxy);
		item.setActiveNetworkSet(networkSet);
		// the criterion may be chosen before its item is added (a dropdown filled item by item)
		if (current == null) {
			showInnerOptionItem();
		}
	}

	/** shows the inner OptionItem of the active criterion */
	protected void updateInnerOptionItem() {
		showInnerOptionItem();
		fireListenersValueChanged(false);
	}

	private void showInnerOptionItem() {
		CaldeniaOptionItem<? extends Value> item = getInnerOptionItem(getActiveCriterion());
		if (item != current) {
			panel.removeAll();
			if (item != null) {
				panel.add(item.getComponent(), BorderLayout.CENTER);
				item.setEnabled(enabled);
			}
			current = item;
			panel.revalidate();
			panel.repaint();
		}
	}

	@Override
	public JComponent getComponent() {
		// the inner items may have been added after the last switch
		if (current == null) {
			showInnerOptionItem();
		}
		return panel;
	}

	@Override
	public Combined getValue() {
		Method criterion = getActiveCriterion();
		CaldeniaOptionItem<? extends Value> item = getInnerOptionItem(criterion);
		if (item == null) {
			return null;
		}
		return createOuterValue(criterion, item.getValue());
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean setValue(Combined value) {
		if (value == null || !setActiveCriterion(getCriterion(value))) {
			return false;
		}
		updateInnerOptionItem();
		CaldeniaOptionItem<Value> item = (CaldeniaOptionItem<Value>) getInnerOptionItem(getCriterion(value));
		return item != null && item.setValue(getInnerValue(value));
	}

	@Override
	public boolean hasValue(boolean deep) {
		CaldeniaOptionItem<? extends Value> item = getInnerOptionItem(getActiveCriterion());
		return item != null && item.hasValue(deep);
	}

	@Override
	public void setEnabled(boolean state) {
		enabled = state;
		super.setEnabled(state);
		for (CaldeniaOptionItem<? extends Value> item : names.keySet()) {
			item.setEnabled(state);
		}
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		networkSet = set;
		for (CaldeniaOptionItem<? extends Value> item : names.keySet()) {
			item.setActiveNetworkSet(set);
		}
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Combined> getDeSerializer() {
		return new CaldeniaOptionItemDeSerializer<Combined>() {
			@SuppressWarnings("unchecked")
			@Override
			public Combined loadFromXML(Element e) {
				Element criterionElement = getNamedChild(e, CRITERION_ELEMENT_NAME);
				Element valueElement = getNamedChild(e, VALUE_ELEMENT_NAME);
				if (criterionElement == null || valueElement == null) {
					return null;
				}
				Method criterion = loadCriterionFromXML(criterionElement);
				CaldeniaOptionItem<Value> item = (CaldeniaOptionItem<Value>) getInnerOptionItem(criterion);
				if (item == null) {
					return null;
				}
				Value value = item.getDeSerializer().loadFromXML(valueElement);
				return value == null ? null : createOuterValue(criterion, value);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void storeToXML(Element e, Combined property) {
				Method criterion = getCriterion(property);
				storeCriterionToXML(createNamedChild(e, CRITERION_ELEMENT_NAME), criterion);
				CaldeniaOptionItem<Value> item = (CaldeniaOptionItem<Value>) getInnerOptionItem(criterion);
				if (item != null) {
					item.getDeSerializer().storeToXML(createNamedChild(e, VALUE_ELEMENT_NAME), getInnerValue(property));
				}
			}
		};
	}
}
