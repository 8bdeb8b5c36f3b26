/*
 * Compares networks by merging them pairwise into new networks through AggregateNetwork, either
 * one chosen pair or each consecutive pair of the collection. run() only builds the result
 * networks and their display names. cleanup() then registers each result with the mediator and
 * window and gathers them into a new collection. The public doCompare methods register each result
 * at once and then clear the configuration fields. The mediator, collection, names and presence
 * name must be set first.
 */
package info.caldenia.transformation;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.GeneralPair;
import info.caldenia.util.LayoutUtils;
import info.caldenia.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GraphComparison implements NetworkCollectionAlgorithm {

	public enum ComparisonMode {
		TWO_NETWORKS, ALL_CONSECUTIVE
	};

	private static final String NME_ID = "network comparison";

	private static final Logger LOGGER = Logger
			.getLogger(GraphComparison.class);

	private Mediator mediator;
	private NetworkCollection collection;
	private String presenceName;
	private boolean mergeEdges;
	private String firstName;
	private String secondName;
	private Network firstNetwork;
	private Network secondNetwork;

	/**
	 * Defaults to comparing all consecutive pairs of the collection.
	 */
	private GraphComparison.ComparisonMode comparisonMode = GraphComparison.ComparisonMode.ALL_CONSECUTIVE;

	@Override
	public void setCollection(NetworkCollection collection) {
		this.collection = collection;
	}

	public void setMediator(Mediator mediator) {
		this.mediator = mediator;
	}

	public void setPresenceName(String presenceName) {
		this.presenceName = presenceName;
	}

	public void setMergeEdges(boolean mergeEdges) {
		this.mergeEdges = mergeEdges;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public void setFirstNetwork(Network firstNetwork) {
		this.firstNetwork = firstNetwork;
	}

	public void setSecondNetwork(Network secondNetwork) {
		this.secondNetwork = secondNetwork;
	}

	public void setComparisonMode(GraphComparison.ComparisonMode mode) {
		this.comparisonMode = mode;
	}

	/**
	 * Filled by run() and emptied by cleanup(), which registers its entries first.
	 */
	private List<Pair<Network, String>> resultNetworks = new ArrayList<Pair<Network, String>>();

	/**
	 * Pairs each network with its predecessor, so n networks yield n - 1 results and zero or one
	 * network yields an empty list; nothing is registered here.
	 */
	private List<Pair<Network, String>> doCompareConsecutiveImpl() {
		List<Pair<Network, String>> result = new ArrayList<Pair<Network, String>>();

		Network prev = null;
		for (Network n : collection.getNetworks()) {
			if (prev != null) {
				result.add(compareNetworksImpl(prev, n));
			}
			prev = n;
		}

		return result;
	}

	/**
	 * Each pair is registered immediately through compareNetworks, and freeMemory runs even when a
	 * comparison throws.
	 */
	public List<Network> doCompareConsecutive() {
		try {
			List<Network> result = new ArrayList<Network>();

			Network prev = null;
			for (Network n : collection.getNetworks()) {
				if (prev != null) {
					result.add(compareNetworks(prev, n));
				}
				prev = n;
			}

			return result;
		} finally {
			freeMemory();
		}
	}

	public void doCompareNetworks(Network net1, Network net2) {
		try {
			compareNetworks(net1, net2);
		} finally {
			freeMemory();
		}

	}

	/**
	 * Merges net1 and net2 into a fresh dummy network and lays it out without fitting. The
	 * modification events enclose the whole build, even when merging fails. The returned name has
	 * the form "A --> B", built from the two networks' bundle names.
	 */
	private Pair<Network, String> compareNetworksImpl(Network net1, Network net2) {
		DefaultNetwork network = mediator.createDummyNetwork();

		network.initializeNetwork();

		network.fireNetworkModificationPreEvent(NME_ID);

		try {

			PresenceStorageHandler.DifferenceStorage presaux1 = new PresenceStorageHandler.DifferenceStorage(
					firstName);

			PresenceStorageHandler.DifferenceStorage presaux2 = new PresenceStorageHandler.DifferenceStorage(
					firstName);

			AggregateNetwork aggregator = new AggregateNetwork(network,
					presaux1, presaux2, presenceName, mergeEdges);

			Map<Network, String> map = new HashMap<Network, String>();

			// If net1 and net2 are the same object, the map holds a single entry, keyed with
			// secondName.
			map.put(net1, firstName);
			map.put(net2, secondName);

			aggregator.doMerge(map, collection.getAttribute(),
					collection.getAttributeType());

			LayoutUtils.doDefaultLayoutNoFit(network);
		} finally {
			network.fireNetworkModificationPostEvent(NME_ID);
		}
		return new GeneralPair<Network, String>(network, mediator.getBundle(
				net1).getNetworkName()
				+ " --> "
				+ mediator.getBundle(net2).getNetworkName());

	}

	/**
	 * Makes the network current in the mediator and sets its temporary name; when a window exists,
	 * it also fits the content and refreshes the parallel drawer. Painting is re-enabled in
	 * finally, even if these steps throw.
	 */
	private void registerNetwork(Network network, String name) {
		final CaldeniaWindow window = mediator.getWindow();

		mediator.setNetwork(network, true);

		try {
			mediator.getBundle(network).setTemporaryName(name);

			if (window != null) {
				window.doFitContent(network);
				window.updateParallelDrawer();
			}

		} finally {
			mediator.setPaintEnabled(network, true);
		}
	}

	public Network compareNetworks(Network net1, Network net2) {

		Pair<Network, String> result = compareNetworksImpl(net1, net2);

		registerNetwork(result.getFirst(), result.getSecond());

		return result.getFirst();
	}

	private void freeMemory() {
		mediator = null;
		collection = null;
		presenceName = null;

		firstName = null;
		secondName = null;
	}

	@Override
	public void run() {
		switch (comparisonMode) {
		case TWO_NETWORKS:
			// TWO_NETWORKS needs both networks set; if either is missing, IllegalArgumentException
			// is thrown before anything is built.
			if ((firstNetwork == null) || (secondNetwork == null)) {
				throw new IllegalArgumentException();
			}
			resultNetworks.add(compareNetworksImpl(firstNetwork, secondNetwork));
			break;
		case ALL_CONSECUTIVE:
			resultNetworks = doCompareConsecutiveImpl();
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void cleanup() {
		try {
			// register the resulting networks with the GUI
			for (Pair<Network, String> n : resultNetworks) {
				registerNetwork(n.getFirst(), n.getSecond());
			}

			NetworkCollectionManager mgr = mediator
					.getNetworkCollectionManager();

			// The new collection's name comes from getNextNetworkName applied to the source
			// collection's name, and it takes the same attribute.
			NetworkCollection nc = mgr
					.createNetworkCollection(Mediator.getNextNetworkName(collection.getName()));
			try {
				nc.setAttribute(collection.getAttribute());
				for (Pair<Network, String> n: resultNetworks) {
					nc.addNetwork(n.getFirst());
				}
			} catch (NetworkCollection.CollectionConditionsNotFulfilledException e) {
				LOGGER.error("cannot create copy of collection");
				LOGGER.debug(e);
				mgr.removeNetworkCollection(nc);
			}
		} finally {
			// Emptied even on failure, so a later cleanup does not register the same networks
			// twice.
			resultNetworks.clear();
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	public void prepare() {
	}
}
