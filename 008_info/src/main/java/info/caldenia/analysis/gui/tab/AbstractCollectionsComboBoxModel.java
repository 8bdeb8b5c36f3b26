/*
 * Keeps a combo box list of network sets in step with the collection manager. While visible, the
 * model listens to the manager, the collections, and the active-network and all-networks
 * singletons, and each relevant event calls update. update rebuilds the candidate list in a fixed
 * order: the active-network dummy set, the all-networks set, then every managed collection. It
 * keeps only the sets that acceptNetworkSet admits. becomesVisible and becomesInvisible must be
 * called in pairs so that listeners are not left registered. Dirty-flag events are ignored.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.collections.AllNetworksSet;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionListener;
import info.caldenia.collections.NetworkCollectionManagerListener;
import info.caldenia.collections.NetworkSet;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCollectionsComboBoxModel extends SimpleComboBoxModel<NetworkSet>
		implements NetworkCollectionListener, NetworkCollectionManagerListener {
	private final Mediator mediator;

	public AbstractCollectionsComboBoxModel(Mediator mediator) {
		super();
		this.mediator = mediator;
		
	}

	/**
	 * The whole list is rebuilt regardless of which set triggered the call, which is why
	 * becomesVisible can pass null.
	 */
	public void update(NetworkSet ns) {
		List<NetworkSet> actual = new ArrayList<>();
		List<NetworkSet> allSets = new ArrayList<>();
		allSets.add(ActiveNetworkDummySet.getInstance(mediator));
		allSets.add(AllNetworksSet.getInstance(mediator));
		allSets.addAll(mediator.getNetworkCollectionManager().getNetworkCollections());
		for(NetworkSet set : allSets) {
			if(acceptNetworkSet(set)) {
				actual.add(set);
			}
		}
		// Items are replaced only when the filtered list differs, so repeated events leave the
		// model untouched. The previous selection is re-applied after refilling.
		if(!this.items.equals(actual)) {
			NetworkSet sel = getSelectedItem();
			this.items.clear();
			this.items.addAll(actual);
			setSelectedItem(sel);
		}
	}

	public void becomesVisible() {
		mediator.getNetworkCollectionManager().addNetworkCollectionManagerListener(this);
		mediator.getNetworkCollectionManager().addNetworkCollectionListener(this);
		ActiveNetworkDummySet.getInstance(mediator).addNetworkCollectionListener(this);
		AllNetworksSet.getInstance(mediator).addNetworkCollectionListener(this);
		// Fills the list immediately, so it matches the current state without waiting for the
		// first event.
		update(null);
	}

	/**
	 * Must remove exactly the four registrations made in becomesVisible.
	 */
	public void becomesInvisible() {
		mediator.getNetworkCollectionManager().removeNetworkCollectionManagerListener(this);
		mediator.getNetworkCollectionManager().removeNetworkCollectionListener(this);
		ActiveNetworkDummySet.getInstance(mediator).removeNetworkCollectionListener(this);
		AllNetworksSet.getInstance(mediator).removeNetworkCollectionListener(this);
	}

	protected abstract boolean acceptNetworkSet(NetworkSet set);

	public List<NetworkSet> getSelectableNetworkSets() {
		// Returns the model's own backing list, so changes made by callers change the model.
		return this.items;
	}

	@Override
	public void collectionRemoved(NetworkSet collection) {
		update(collection);
	}

	@Override
	public void collectionAdded(NetworkSet collection) {
		update(collection);
	}

	@Override
	public void attributeChanged(NetworkCollection collection) {
		update(collection);
	}

	@Override
	public void networkAdded(NetworkSet collection, Network addedNetwork) {
		update(collection);
	}

	@Override
	public void networkRemoved(NetworkSet collection, Network removedNetwork) {
		update(collection);
	}

	@Override
	public void nameChanged(NetworkSet collection) {
		update(collection);
	}

	/**
	 * Dirty flags do not change which sets are listed, so no update is needed.
	 */
	@Override
	public void collectionDirty(NetworkSet collection, boolean dirty) {
		// not interested
	}

	@Override
	public void networkDirty(NetworkSet collection, Network network, boolean dirty) {
		// not interested
	}

}
