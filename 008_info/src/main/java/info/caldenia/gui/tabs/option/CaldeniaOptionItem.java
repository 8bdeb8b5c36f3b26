package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

/**
 * An option of a card: a value of type T with the component that edits it.
 */
public interface CaldeniaOptionItem<T> {

	JComponent getComponent();

	T getValue();

	/** sets the value; false if the item cannot take it */
	boolean setValue(T value);

	/** whether the item has a value; a collection must also not be empty if the flag is set */
	boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty);

	void setEnabled(boolean state);

	void setVisible(boolean state);

	/** visible and enabled */
	boolean isActive();

	JComponent getLabel();

	void setLabel(JComponent label);

	void setToolTip(String toolTip);

	void addValueChangeListener(ValueChangeListener listener);

	void removeActionListener(ValueChangeListener listener);

	/** the networks the item offers values for (e.g. attribute names) */
	void setActiveNetworkSet(NetworkSet set);

	TableCellEditor getCellEditor();

	/** reads and writes the value as XML */
	CaldeniaOptionItemDeSerializer<T> getDeSerializer();
}
