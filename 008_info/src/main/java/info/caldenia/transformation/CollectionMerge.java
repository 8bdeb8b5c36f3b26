/*
 * Runs the merge of a collection as an algorithm in phases: run builds the merged network with one
 * suffix per network, cleanup makes it the current network and shows it, and prepare does nothing.
 */
package info.caldenia.transformation;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.LayoutUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Merges the networks of a collection into one new network (see {@link AggregateNetwork}).
 * Presence of nodes and links is stored as one list attribute or as separate attributes.
 */
public class CollectionMerge implements NetworkCollectionAlgorithm {

	/**
	 * Event key used to bracket the whole merge as one modification.
	 */
	private static final String NME_ID = "collection merge";
	private static final String SEPARATE = "separate attributes";

	private Mediator mediator;
	private NetworkCollection collection;
	private String nodeStorage;
	private String edgeStorage;
	private String presenceName;
	private boolean mergeEdges;
	private Map<Network, String> suffixes;
	private DefaultNetwork result;

	public void setMediator(Mediator mediator) {
		this.mediator = mediator;
	}

	@Override
	public void setCollection(NetworkCollection collection) {
		this.collection = collection;
	}

	public void setNodeStorage(String nodeStorage) {
		this.nodeStorage = nodeStorage;
	}

	public void setEdgeStorage(String edgeStorage) {
		this.edgeStorage = edgeStorage;
	}

	public void setPresenceName(String presenceName) {
		this.presenceName = presenceName;
	}

	public void setMergeEdges(Boolean mergeEdges) {
		this.mergeEdges = mergeEdges;
	}

	public void setSuffixNetworkMapping(Map<Network, String> suffixes) {
		this.suffixes = suffixes;
	}

	/**
	 * Only the text "separate attributes" selects separate storage; any other value, null
	 * included, selects list storage.
	 */
	private static PresenceStorageHandler storage(String kind) {
		return SEPARATE.equals(kind) ? new PresenceStorageHandler.SeparateStorage() : new PresenceStorageHandler.ListStorage();
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		Map<Network, String> networks = new LinkedHashMap<Network, String>();
		int i = 1;
		for (Network n : collection.getNetworks()) {
			// A network without a mapped suffix gets its 1-based position, so the third network
			// gets suffix 3.
			String suffix = suffixes != null ? suffixes.get(n) : null;
			networks.put(n, suffix != null ? suffix : String.valueOf(i));
			i++;
		}
		result = mediator.createDummyNetwork();
		result.initializeNetwork();
		// The post event is fired in finally, so it follows the pre event even when the merge or
		// the layout throws.
		result.fireNetworkModificationPreEvent(NME_ID);
		try {
			new AggregateNetwork(result, storage(nodeStorage), storage(edgeStorage), presenceName, mergeEdges)
					.doMerge(networks, collection.getAttribute(), collection.getAttributeType());
			LayoutUtils.doDefaultLayoutNoFit(result);
		} finally {
			result.fireNetworkModificationPostEvent(NME_ID);
		}
	}

	@Override
	public void cleanup() {
		// There is nothing to show if run did not create a result, or if cleanup has already run.
		if (result == null) {
			return;
		}
		try {
			mediator.setNetwork(result, true);
			mediator.getBundle(result).setTemporaryName(Mediator.getNextNetworkName(collection.getName()));
			CaldeniaWindow window = mediator.getWindow();
			if (window != null) {
				window.doFitContent(result);
				window.updateParallelDrawer();
			}
		} finally {
			// Painting is enabled again and the result cleared even if showing the network fails,
			// so a repeated cleanup returns at once.
			mediator.setPaintEnabled(result, true);
			result = null;
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
