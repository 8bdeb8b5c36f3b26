/*
 * Base for option items whose content is rebuilt from the active network set. setActiveNetworkSet
 * moves the set-event registration to the new set and calls update, which passes to
 * updateNonblocked unless the set is read-blocked. While a set is active, the item also listens to
 * the blocking manager: read unblocks that touch the set raise hasChanges. The refresh is deferred
 * until every blockingPreEvent has been matched by a blockingPostEvent, so a batch of unblocks
 * yields one update.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkSetEventListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.util.Set;

public abstract class NetworkSetAwareCaldeniaOptionItem<T> extends AbstractCaldeniaOptionItem<T> implements NetworkSetEventListener, BlockingListener {

	protected NetworkSet activeNetworkSet;
	/**
	 * Set when a relevant read unblock has arrived and no refresh has run since.
	 */
	private boolean hasChanges;
	/**
	 * Nesting depth of blocking pre/post events; refreshes wait until it is back to 0.
	 */
	private int preEventCount;
	private final Mediator mediator;
	
	public NetworkSetAwareCaldeniaOptionItem(Mediator mediator) {
		this.mediator = mediator;
	}
	
	@Override
	public void setActiveNetworkSet(final NetworkSet activeNetworkSet) {

		final BlockingManager blockingManager = mediator.getBlockingManager();
		
		// Registration with the blocking manager follows whether a set is active: added on a
		// change from null to a set, removed on a change from a set to null, and kept when
		// switching from set A to set B.
		boolean initialize = this.activeNetworkSet == null;
		if (! initialize) {
			this.activeNetworkSet.removeNetworkSetEventListener(this);
			if (activeNetworkSet == null && blockingManager != null) {
				blockingManager.removeBlockingListener(this);
			}
		}
		
		this.activeNetworkSet = activeNetworkSet;
		
		if (this.activeNetworkSet != null) {
			this.activeNetworkSet.addNetworkSetEventListener(this);
			update(activeNetworkSet);
			
			if (initialize && blockingManager != null) {
				blockingManager.addBlockingListener(this);
			}
		}
			
	}

	/**
	 * will only be called if the given set is null or not read-blocked at the
	 * time of the invocation
	 * @param ns the active network set
	 */
	protected abstract void updateNonblocked(final NetworkSet ns);

	protected final void update(final NetworkSet ns) {
		final BlockingManager blockingManager;
		// A null set always updates. A non-null set updates unless a blocking manager exists and
		// reports a read block on it.
		if (ns == null || (blockingManager = mediator.getBlockingManager()) == null
				|| !blockingManager.isAnyComponentReadBlocked(ns)) {
			updateNonblocked(ns);
		}
	}

	/**
	 * Set events are ignored here; these methods are not final, so subclasses can react to them.
	 */
	@Override
	public void attributeStructureChanged(NetworkSet emitter,
			Network affectedNetwork, AttributeScope scope) {
	}

	@Override
	public void attributeValuesChanged(NetworkSet emitter,
			Network affectedNetwork, AttributeScope scope, String attributeID) {
	}

	@Override
	public void labelAttributeChanged(NetworkSet emitter,
			Network affectedNetwork, AttributeScope scope,
			AttributeInterface<?> newAttribute) {
	}

	@Override
	public void selectionChanged(NetworkSet emitter, Network affectedNetwork,
			AttributeScope scope) {
	}

	@Override
	public void item2DPropertiesChanged(NetworkSet emitter,
			Network affectedNetwork, AttributeScope scope,
			Set<String> affectedProperties) {
	}

	protected final Mediator getMediator() {
		return mediator;
	}

	@Override
	public void blockingPreEvent() {
		++preEventCount;
	}

	/**
	 * Example: pre (count 1), then an unblock of a network in the set (flag set, no refresh), then
	 * post (count 0) runs one update and clears the flag. An unblock outside any pre/post pair
	 * refreshes at once.
	 */
	private void handleBlockingChanges() {
		if (preEventCount == 0 && hasChanges) {
			hasChanges = false;
			update(activeNetworkSet);
		}
	}
	
	@Override
	public void blockingPostEvent() {
		--preEventCount;
		handleBlockingChanges();
	}

	@Override
	public void blockedForReadAccess(Network network) {}

	@Override
	public void blockedForReadAccess(NetworkCollection ns) {}

	@Override
	public void blockedForWriteAccess(Network network) {
	}

	@Override
	public void blockedForWriteAccess(NetworkCollection ns) {
	}

	@Override
	public void unblockedForReadAccess(Network network) {
		// A single network's unblock counts only if that network is in the active set. If the set
		// is a collection, the collection itself must not be read-blocked (its own unblock counts).
		if (! hasChanges && activeNetworkSet != null && (!activeNetworkSet.isCollection() || !mediator.getBlockingManager().isReadBlocked((NetworkCollection) activeNetworkSet)) && activeNetworkSet.contains(network)) {
			hasChanges = true;
		}
		handleBlockingChanges();
	}

	@Override
	public void unblockedForReadAccess(NetworkCollection ns) {
		// Identity check: only the exact collection that is active counts.
		if (ns == activeNetworkSet) {
			hasChanges = true;	
		}
		handleBlockingChanges();
	}

	@Override
	public void unblockedForWriteAccess(Network network) {
	}

	@Override
	public void unblockedForWriteAccess(NetworkCollection ns) {
	}
	


}
