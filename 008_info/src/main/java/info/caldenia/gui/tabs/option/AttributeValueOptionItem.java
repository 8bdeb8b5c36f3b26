/*
 * Dropdown option whose choices are the distinct values of one attribute across the active network
 * set, kept current by listening to network set events and to the blocking manager. Each refresh
 * goes through update, which rebuilds the items only when there is no set, no blocking manager, or
 * no read-blocked component in the set. A read unblock of the active set, or of one of its
 * networks, sets hasChanges, and the refresh then runs once preEventCount, raised by
 * blockingPreEvent and lowered by blockingPostEvent, is back at zero.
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
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.Set;

/**
 * Like a {@link DropdownOptionItem}, but items are dependent on the selected
 * attribute.
 */
public class AttributeValueOptionItem<GraphItem> extends DropdownOptionItem<Object> implements NetworkSetEventListener, BlockingListener {

	private NetworkSet activeNetworkSet;
	/**
	 * Null until setAttribute is called; while it is null the dropdown is emptied.
	 */
	private AttributeFactory<AttributeInterface<GraphItem>> attribute;
	private final Mediator mediator;

	private boolean hasChanges = false; // triggers update when blocking cycle is
										// finished
	private int preEventCount = 0;

	public AttributeValueOptionItem(Mediator mediator) {
		super();
		this.mediator = mediator;
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		BlockingManager bm = mediator.getBlockingManager();
		// Recorded before the reassignment so the blocking listener is registered only on a change
		// from no set to a set.
		boolean wasNull = activeNetworkSet == null;

		if (activeNetworkSet != null) {
			activeNetworkSet.removeNetworkSetEventListener(this);
			// The blocking listener is dropped only when the set is cleared; switching between two
			// sets keeps the single registration.
			if (set == null && bm != null) {
				bm.removeBlockingListener(this);
			}
		}

		activeNetworkSet = set;

		if (activeNetworkSet != null) {
			// The event listener moves to the new set on every call.
			activeNetworkSet.addNetworkSetEventListener(this);

			if (wasNull && bm != null) {
				bm.addBlockingListener(this);
			}
		}

		// Refreshes even when set is null, which empties the list.
		update();
	}

	@Override
	public void attributeStructureChanged(NetworkSet set, Network network, AttributeScope scope) {
		update();
	}

	private void update() {
		BlockingManager bm = mediator.getBlockingManager();
		// Skips the refresh while the set is read-blocked; no flag is set here, so the refresh
		// waits for an unblock callback.
		if (activeNetworkSet == null || bm == null || !bm.isAnyComponentReadBlocked(activeNetworkSet)) {
			updateNonblocked();
		}
	}

	private void updateNonblocked() {
		if (attribute != null && activeNetworkSet != null) {
			// Items are the raw value objects, not formatted strings; null values are not filtered
			// out here.
			setItems(activeNetworkSet.getDistinctAttributeValues(attribute, false).toArray());
		} else {
			// Called with no arguments, it leaves the dropdown empty.
			setItems();
		}
	}

	@Override
	public void attributeValuesChanged(NetworkSet set, Network network, AttributeScope scope, String attributeName) {
		update();
	}

	/**
	 * These events leave the item list untouched.
	 */
	@Override
	public void labelAttributeChanged(NetworkSet set, Network network, AttributeScope scope, AttributeInterface<?> labelAttr) {

	}

	@Override
	public void selectionChanged(NetworkSet set, Network network, AttributeScope scope) {

	}

	@Override
	public void item2DPropertiesChanged(NetworkSet set, Network network, AttributeScope scope, Set<String> changedItems) {

	}

	/**
	 * @param attribute
	 *            the attribute associated to this.
	 */
	public void setAttribute(AttributeFactory<AttributeInterface<GraphItem>> attribute) {
		this.attribute = attribute;
		update();
	}

	@Override
	public void blockingPreEvent() {
		// Nested pre and post events are counted, so the deferred refresh runs only when the
		// outermost cycle ends.
		preEventCount++;

	}

	private void handleBlockingChanges() {
		if (preEventCount == 0 && hasChanges) {
			// Clears the flag before update, so each flagged change causes one refresh.
			hasChanges = false;
			update();
		}
	}

	@Override
	public void blockingPostEvent() {
		preEventCount--;
		handleBlockingChanges();
	}

	@Override
	public void blockedForReadAccess(Network network) {

	}

	@Override
	public void blockedForReadAccess(NetworkCollection set) {

	}

	@Override
	public void blockedForWriteAccess(Network network) {

	}

	@Override
	public void blockedForWriteAccess(NetworkCollection set) {

	}

	@Override
	public void unblockedForReadAccess(Network network) {
		// For a single network, flags a refresh when the unblocked network belongs to it; for a
		// collection, only while the collection itself is not read-blocked. Once flagged, later
		// events do not check again.
		if (!hasChanges && activeNetworkSet != null && (!activeNetworkSet.isCollection() ||
				!mediator.getBlockingManager().isReadBlocked((NetworkCollection) activeNetworkSet))) {
			// Networks outside the active set do not flag a refresh.
			if (activeNetworkSet.contains(network)) {
				hasChanges = true;
			}
		}

		// Runs even when nothing was flagged, so an earlier pending flag still fires once the
		// count reaches zero.
		handleBlockingChanges();
	}

	@Override
	public void unblockedForReadAccess(NetworkCollection set) {
		// Identity comparison: only the active set object itself counts.
		if (set == activeNetworkSet) {
			hasChanges = true;
		}
		handleBlockingChanges();
	}

	/**
	 * Write unblocks are ignored; only read unblocks can flag a refresh.
	 */
	@Override
	public void unblockedForWriteAccess(Network network) {

	}

	@Override
	public void unblockedForWriteAccess(NetworkCollection set) {

	}
}
