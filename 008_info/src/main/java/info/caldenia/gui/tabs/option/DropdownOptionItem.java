package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.LimitedUniverseDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

/**
 * A {@link CaldeniaOptionItem} having a menu of various items to choose from
 */
public class DropdownOptionItem<T> extends AbstractCaldeniaOptionItem<T> {

	private final JComboBox<T> comboBox;
	private final boolean isEditable;
	/**
	 * The list offered to the deserializer. It is replaced on each setItems call.
	 */
	private List<T> possibleItems;
	
	/**
	 * Each setItems call replaces the model, so a stored reference to an earlier model goes stale.
	 */
	protected DefaultComboBoxModel<T> model;

	/**
	 * @param items
	 *            Items to be added to the combo box
	 */
	@SuppressWarnings("unchecked")
	@SafeVarargs
	public DropdownOptionItem(T... items) {
		this(false, items);
	}

	/**
	 * @param isEditable
	 *            determines whether the combo box is editable
	 * @param items
	 *            Items to be added to the combo box
	 */
	@SuppressWarnings("unchecked")
	@SafeVarargs
	public DropdownOptionItem(boolean isEditable, T... items) {
		this.isEditable = isEditable;
		this.comboBox = new JComboBox<>();
		// comboBox must exist before setItems, since setItems installs the model on it. The
		// listener is added afterwards, so the initial model is not reported as an edit.
		setItems(items);
		comboBox.setEditable(isEditable);
		comboBox.addActionListener(editingStoppedListener);
		// getRenderer is overridable and is called from this constructor, so an override runs
		// before the subclass's own fields are set.
		comboBox.setRenderer(getRenderer());
	}

	/**
	 * @return a {@link ListCellRenderer} to be used in the drop-down
	 * menu
	 * <p>subclasses may overwrite this method to introduce custom behaviour
	 */
	protected ListCellRenderer<? super T> getRenderer(){
		// default behaviour, can be overwritten by subclasses to easily achieve custom renders
		return comboBox.getRenderer();
	}

	@Override
	public JComponent getComponent() {
		return comboBox;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getValue() {
		return (T) model.getSelectedItem();
	}

	@Override
	public boolean setValue(T value) {
		// null is always rejected. A value outside the list is rejected only when the box is not
		// editable.
		if (value == null ||
				model.getIndexOf(value) == -1 && !isEditable) {
			return false;
		}
		model.setSelectedItem(value);
		return true;
	}

	@Override
	public void setActiveNetworkSet(NetworkSet nwset) {
	}

	/**
	 * @param items
	 *            list of items to be added
	 */
	public void setItems(T... items) {
		// Cloned so later changes to the caller's array do not change the values offered for
		// loading.
		possibleItems = Arrays.asList(items.clone());
		model = new DefaultComboBoxModel<>(items);
		comboBox.setModel(model);
	}

	/**
	 * @param items
	 *            list of items to be added
	 */
	public void setItems(List<T> items) {
		// Copied, so the caller's list and the model's Vector stay independent of possibleItems.
		possibleItems = new ArrayList<T>(items);
		model = new DefaultComboBoxModel<>(new Vector<T>(possibleItems));
		comboBox.setModel(model);
	}

	@Override
	public CaldeniaOptionItemDeSerializer<T> getDeSerializer() {
		return new LimitedUniverseDeSerializer<T>() {

			@Override
			protected Iterable<T> getAllPossibleValues(String value) {
				// The stored string is ignored; the whole item list is always offered.
				return possibleItems;
			}
		};
	}
}
