/*
 * Table option item whose value is the set of selected attribute-value groups. It owns a
 * GroupsTableModel, a sorting JTable and a scroll pane, and it reports each change of row
 * selection to its listeners. getItems merges the graph items of every selected group. A
 * structuralChange flag records that the attribute, the active network set or the attribute values
 * changed. The next non-blocked update then rebuilds the model once and clears the flag, while the
 * updating flag suppresses selection events raised during that rebuild.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.NetworkSetAwareCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.TableOptionItem;
import info.caldenia.gui.tabs.option.xml.CollectionDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.w3c.dom.Element;

public class SimpleSelectionOptionItem<GraphItem> extends
		NetworkSetAwareCaldeniaOptionItem<Set<DisplayableAttributeValue>> {

	private final GroupsTableModel<GraphItem> model;
	private final JTable table;
	/**
	 * Converts view rows to model rows in both setValue and getValue.
	 */
	private TableRowSorter<TableModel> sorter;
	private final AttributeScope scope;
	private final JScrollPane scrollPane;
	private AttributeFactory<AttributeInterface<GraphItem>> attribute;
	private boolean updating;
	private boolean structuralChange = false;

	public SimpleSelectionOptionItem(AttributeScope scope, Mediator mediator) {
		super(mediator);
		this.scope = scope;
		model = new GroupsTableModel<GraphItem>(scope);
		table = new JTable(model);
		table.setPreferredScrollableViewportSize(TableOptionItem.MINIMUM_TABLE_SIZE);
		sorter = new NullableTableSorter(model);
		table.setRowSorter(sorter);
		table.setDefaultRenderer(Object.class,
				new DisplayableAttributeValueCellRenderer());

		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					@Override
					public void valueChanged(ListSelectionEvent e) {
						// Skips intermediate events from drags and from the batch that setValue
						// builds.
						if (table.getSelectionModel().getValueIsAdjusting()) {
							return;
						}
						// Selection changes caused by a model rebuild are not reported as user
						// changes.
						if (updating) {
							return;
						}
						fireListenersValueChanged(false);

					}
				});

		scrollPane = new JScrollPane(table,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		table.setFillsViewportHeight(true);
	}

	@Override
	public JComponent getComponent() {
		return this.scrollPane;
	}

	@Override
	public boolean setValue(Set<DisplayableAttributeValue> value) {

		// Marking the selection as adjusting makes listeners act only on the single final event,
		// not on one event per selected row.
		ListSelectionModel sel = table.getSelectionModel();
		sel.setValueIsAdjusting(true);
		sel.clearSelection();
		// After sorting, view row 0 may be model row 3, for example, so the group is read at the
		// converted index while the view index is the one selected.
		for (int i = 0; i < model.getRowCount(); i++) {
			if (value.contains(model.getGroupNameAt(sorter
					.convertRowIndexToModel(i)))) {
				sel.addSelectionInterval(i, i);
			}
		}
		sel.setValueIsAdjusting(false);

		return true;
	}

	@Override
	public Set<DisplayableAttributeValue> getValue() {
		// A TreeSet orders the result by compareTo and collapses entries that compare as equal.
		Set<DisplayableAttributeValue> selectedKeys = new TreeSet<DisplayableAttributeValue>();
		for (int i : table.getSelectedRows()) {
			selectedKeys.add(model.getGroupNameAt(sorter
					.convertRowIndexToModel(i)));
		}
		return selectedKeys;
	}

	@Override
	public void attributeValuesChanged(NetworkSet subject,
			Network updatesNetwork, AttributeScope updateScope,
			String updatedAttribute) {
		// Only attribute changes in this item's scope trigger a rebuild.
		if (this.scope == updateScope) {
			structuralChange = true;
			this.update(subject);
		}

	}

	@Override
	protected void updateNonblocked(NetworkSet updatesNetworkSet) {
		// Without a structural change the model and the current selection are left untouched.
		if (!structuralChange) {
			return;
		}
		structuralChange = false;
		updating = true;
		model.setAttribute(attribute, updatesNetworkSet);
		updating = false;

	}

	@Override
	public void setActiveNetworkSet(NetworkSet networkSet) {
		// Compared by reference, so passing the same set again does not mark a change.
		if (networkSet != this.activeNetworkSet) {
			structuralChange = true;
		}
		super.setActiveNetworkSet(networkSet);
	}

	public HashSet<GraphItem> getItems() {
		HashSet<GraphItem> items = new HashSet<GraphItem>();
		for (DisplayableAttributeValue dav : this.getValue()) {
			// An item that belongs to several selected groups appears only once.
			items.addAll(this.model.getItemsForAttributeValue(dav));
		}
		return items;
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Set<DisplayableAttributeValue>> getDeSerializer() {
		return new CollectionDeSerializer.SetDeSerializer<DisplayableAttributeValue>(
				new CaldeniaOptionItemDeSerializer<DisplayableAttributeValue>() {

					@Override
					public DisplayableAttributeValue loadFromXML(Element e) {
						return new DisplayableAttributeValue(e.getTextContent());
					}

					@Override
					public void storeToXML(Element e,
							DisplayableAttributeValue value) {
						// Only the label is written, so the type, the default flag and the raw
						// value are not stored.
						e.setTextContent(value.getLabel());
					}
				});
	}

	public void setAttribute(
			AttributeFactory<AttributeInterface<GraphItem>> attribute) {
		// Compared by reference, so passing the same factory again does nothing.
		if (attribute != this.attribute) {
			this.attribute = attribute;
			structuralChange = true;
			this.update(this.activeNetworkSet);
		}

	}

}
