/*
 * Option item that holds a table of pending attribute operations for one scope and exposes them as
 * its value. It also keeps the networks of the active network set, for building tasks and
 * warnings. Before the operations are read or reported, commitTable stops any open cell edit so
 * the edit is included. Pending-changes listeners are fired before the active set is switched and
 * whenever the owning card calls fireListenersPendingChanges. A structure or label change in the
 * same scope reloads the current set through setActiveNetworkSet.
 */
package info.caldenia.attributes.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.NetworkSetAwareCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.TableOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.tabs.option.xml.CollectionDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;

@SuppressWarnings("serial")
class AttributeConfigOptionItem<Attribute extends AttributeStructure>
		extends
		NetworkSetAwareCaldeniaOptionItem<List<AttributeConfigOperation>> {

	private final JPanel mainPanel;
	final AttributeScope attributeScope;
	private final AttributeConfigTableModel<Attribute> model;
	private final AttributeConfigTable<Attribute> table;

	/**
	 * addFirst makes the most recently added listener run first.
	 */
	private final LinkedList<ActionListener> pendingChangesListeners = new LinkedList<ActionListener>();

	/**
	 * A single event object is reused for every firing; it carries no command string.
	 */
	private final ActionEvent pendingChangesEvent = new ActionEvent(this, -1, null);

	/**
	 * Replaced on each setActiveNetworkSet; it is an empty list when no set is active.
	 */
	private List<Network> networks = new ArrayList<Network>();

	
	public AttributeConfigOptionItem(AttributeScope scope, Mediator mediator) {
		super(mediator);
		attributeScope = scope;
		model = new AttributeConfigTableModel<Attribute>(this, attributeScope);
		table = new AttributeConfigTable<Attribute>(model, this, attributeScope, valueChangedProxy, mediator);
		mainPanel = new JPanel(new GridBagLayout());
		JScrollPane sbScroll = new JScrollPane(table);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		mainPanel.add(sbScroll, gbc);
		table.setPreferredScrollableViewportSize(TableOptionItem.MINIMUM_TABLE_SIZE);
	}

	@Override
	public JComponent getComponent() {
		return mainPanel;
	}

	@Override
	public void attributeStructureChanged(NetworkSet set, Network n, AttributeScope scope) {
		// Setting the same set again reports pending changes first and then refreshes the table
		// for the changed structure.
		if(scope == attributeScope) {
			setActiveNetworkSet(activeNetworkSet);
		}
	}
	
	@Override
	public void labelAttributeChanged(NetworkSet set, Network n, AttributeScope scope, AttributeInterface<?> attr) {
		if(scope == attributeScope) {
			setActiveNetworkSet(activeNetworkSet);
		}
	}
	
	

	@Override
	public boolean hasValue(boolean active) {
		// check if we are currently editing the table:
		if (!active && table.getCellEditor() != null) {
			// we are editing (maybe not yet started) - report some changes => apply will be activated.
			return true;
		}
		// Inactive with an open editor returns true without committing. Otherwise the edit is
		// committed, so values typed but not yet confirmed count toward pending changes.
		commitTable();
		return model.canApply(activeNetworkSet, null) && model.containsPendingChanges() && !networks.isEmpty();
	}
	

	@Override
	public List<AttributeConfigOperation> getValue() {
		return model.getConfig();
	}

	@Override
	public boolean setValue(List<AttributeConfigOperation> value) {
		model.setConfig(value);
		return true;
	}
	
	
	
	public void createAttribute() {
		model.createAttribute();
		fireListenersValueChanged(false);
	}
	

	@Override
	public void setEnabled(boolean en) {
		 super.setEnabled(en);
		 table.setEnabled(en);
	}

	@Override
	public final CaldeniaOptionItemDeSerializer<List<AttributeConfigOperation>> getDeSerializer() {
		// A new list deserializer is built on each call, wrapping the per-operation deserializer.
		return new CollectionDeSerializer.ListDeSerializer<AttributeConfigOperation>(AttributeConfigOperation.DESERIALIZER);
	}

	/**
	 * No-op hook.
	 */
	protected void configureEditor(CaldeniaOptionItem<?> editor, String columnName) {
	}

	public void addPendingChangesListener(ActionListener listener) {
		pendingChangesListeners.addFirst(listener);
	}

	public void removePendingChangesListener(ActionListener listener) {
		pendingChangesListeners.remove(listener);
	}

	
	public void fireListenersPendingChanges() {
		// The commit happens before the active check, so an open edit is stored even when no
		// listener is notified.
		commitTable();
		if(! isActive()) {
			return;
		}
		if (model.containsPendingChanges()) {
			for (ActionListener listener : pendingChangesListeners) {
				listener.actionPerformed(pendingChangesEvent);
			}
		}
	}

	
	/** set while commitTable stops the editor, whose stop fires the value change that calls it again */
	private boolean committing;

	/**
	 * The committing flag stops the reentrant call that stopCellEditing triggers through the
	 * value-change path.
	 */
	void commitTable() {
		TableCellEditor editor = table.getCellEditor();
		if(editor != null && !committing) {
			committing = true;
			editor.stopCellEditing();
			committing = false;
		}
	}

	@Override
	public void setActiveNetworkSet(NetworkSet activeNetworkSet) {
		// report pending changes before switching the network set
		fireListenersPendingChanges();
		
		// networks still holds the old set at this point, because rememberNetworks runs last, so
		// tasks built by a listener target the networks the changes were made for.
		table.setActiveNetworkSet(activeNetworkSet);
		super.setActiveNetworkSet(activeNetworkSet);
		rememberNetworks(activeNetworkSet);
	}


	@Override
	protected void updateNonblocked(NetworkSet set) {
		// Reloads the table model from the set.
		model.update(set);
	}




	private void rememberNetworks(NetworkSet activeNetworkSet) {
		if(activeNetworkSet != null) {
			networks  = activeNetworkSet.getNetworks();
		} else {
			networks = Collections.emptyList();
		}
	}

	public Collection<Network> getNetworks() {
		return networks;
	}

	@Override
	public void fireListenersValueChanged(boolean reselectLastValue) {
		super.fireListenersValueChanged(reselectLastValue);
	}

	public void clearTable() {
		// Runs update for the current set, which reloads the model and so drops the rows being
		// edited.
		update(activeNetworkSet);
	}
	
	
	
}
