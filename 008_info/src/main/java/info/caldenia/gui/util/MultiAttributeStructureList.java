/*
 * Shows the attribute structures of one scope in a multi-selection JList inside a vertically
 * scrolling pane, and reads and writes the selection as a list of AttributeFactory values.
 * createBox builds the list on the shared model, getValue and setValue translate between selected
 * indices and model entries, and updateNonblocked uses both to carry the selection across an
 * update.
 */
package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.xml.CollectionDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * A list that allows for multiple selection and selects from all attribute
 * structures of the same given type.
 */
public class MultiAttributeStructureList<T extends AttributeStructure> extends AbstractAttributeStructureBox<JList<?>, T, List<AttributeFactory<T>>> {

	private final JScrollPane scrollPane;

	public MultiAttributeStructureList(Mediator mediator, AttributeStructure.AttributeScope scope, boolean allowFake,
			AttributeStructure.AttributeType... allowTypes) {
		super(mediator, scope, allowFake, allowTypes);
		// Reads this.box, so it can only run after super(...) has returned.
		this.scrollPane = this.createScrollPane();
	}

	public MultiAttributeStructureList(Mediator mediator, AttributeStructure.AttributeScope scope, boolean allowFake, AttributeStructure.AttributeCategory category) {
		super(mediator, scope, allowFake, category);
		this.scrollPane = this.createScrollPane();
	}

	private JScrollPane createScrollPane() {
		return new JScrollPane(this.box, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	@Override
	public JComponent getComponent() {
		return this.scrollPane;
	}

	@Override
	protected JList<?> createBox() {
		JList<?> list = new JList(this.model);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Every change of selection is reported to editingStoppedListener.
		list.addListSelectionListener(editingStoppedListener);
		return list;
	}

	@Override
	public List<AttributeFactory<T>> getValue() {
		@SuppressWarnings("unchecked")
		JList<AttributeFactory<T>> list = (JList<AttributeFactory<T>>) this.box;
		List<AttributeFactory<T>> result = new ArrayList<AttributeFactory<T>>();
		// getSelectedIndices returns indices in increasing order, so the result follows model
		// order, not the order of clicks.
		for (int index : list.getSelectedIndices()) {
			// skip selected indices beyond the current model size
			if (index < this.model.getSize()) {
				result.add(this.model.getElementAt(index));
			}
		}
		return result;
	}

	@Override
	public boolean hasValue(boolean allowFake) {
		// Besides the superclass check, at least one entry must be selected.
		return super.hasValue(allowFake) && this.getValue().size() > 0;
	}

	@Override
	public boolean setValue(List<AttributeFactory<T>> value) {
		ListSelectionModel selectionModel = ((JList<?>) this.box).getSelectionModel();
		selectionModel.clearSelection();
		// Matching uses equals and hashCode, and values absent from the model are ignored; e.g.
		// model [A, B, C] with value [C, X] selects only index 2. The method returns true even
		// then.
		Set<AttributeFactory<T>> valueSet = new HashSet<AttributeFactory<T>>(value);
		for (int i = 0; i < this.model.getSize(); i++) {
			if (valueSet.contains(this.model.getElementAt(i))) {
				selectionModel.addSelectionInterval(i, i);
			}
		}
		return true;
	}

	@Override
	public CaldeniaOptionItemDeSerializer<List<AttributeFactory<T>>> getDeSerializer() {
		return new CollectionDeSerializer.ListDeSerializer<AttributeFactory<T>>(this.getAttributeDeSerializer());
	}
	
	@Override
	protected void updateNonblocked(NetworkSet set) {
		// The selection is captured before the superclass update and reapplied after it, so
		// entries still in the model stay selected and vanished ones drop out.
		List<AttributeFactory<T>> oldValue = this.getValue();
		super.updateNonblocked(set);
		this.setValue(oldValue);
	}

}
