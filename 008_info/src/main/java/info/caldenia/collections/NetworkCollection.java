package info.caldenia.collections;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.gui.NetworkCollectionDialogs;
import info.caldenia.rSiena.grouping.GroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * An ordered collection of networks whose nodes are matched across the networks by an
 * identifying node attribute. Every network in the collection has the attribute, with the same
 * type, and a distinct value on each node.
 */
public class NetworkCollection extends NetworkSet {

	/**
	 * A network does not meet the conditions of the collection.
	 */
	public static class CollectionConditionsNotFulfilledException extends Exception {
		private static final long serialVersionUID = 1L;

		public CollectionConditionsNotFulfilledException(String message) {
			super(message);
		}
	}

	/** the identifying node attribute, null while none is chosen */
	private String attribute;
	private final GroupManager groupManager;

	public NetworkCollection(String name) {
		super(name);
		groupManager = new GroupManager(name);
	}

	@Override
	public boolean isCollection() {
		return true;
	}

	public GroupManager getGroupManager() {
		return groupManager;
	}

	public String getAttribute() {
		return attribute;
	}

	/**
	 * Sets the identifying node attribute; every network of the collection must have distinct
	 * values of it, of one type, or the attribute is not changed.
	 */
	public void setAttribute(String attribute) throws CollectionConditionsNotFulfilledException {
		AttributeType type = null;
		if (attribute != null) {
			for (Network net : networks) {
				if (!checkUnique(net, attribute, null)) {
					throw new CollectionConditionsNotFulfilledException("attribute '" + attribute
							+ "' does not identify the nodes of every network");
				}
				AttributeType netType = net.getNodeAttributeManager().getAttribute(attribute).getType();
				if (type != null && type != netType) {
					throw new CollectionConditionsNotFulfilledException("attribute '" + attribute
							+ "' has different types in the networks");
				}
				type = netType;
			}
		}
		this.attribute = attribute;
		for (NetworkCollectionListener listener : listeners.getListeners(NetworkCollectionListener.class)) {
			listener.attributeChanged(this);
		}
	}

	/** the type of the identifying attribute, taken from the first network; null if unknown */
	public AttributeType getAttributeType() {
		if (attribute == null) {
			return null;
		}
		for (Network net : networks) {
			AttributeInterface<?> a = net.getNodeAttributeManager().getAttribute(attribute);
			if (a != null) {
				return a.getType();
			}
		}
		return null;
	}

	/** whether the network could join: it identifies its nodes by the collection's attribute */
	public boolean checkNetwork(Network net) {
		if (attribute == null) {
			return true;
		}
		AttributeType type = getAttributeType();
		return checkUnique(net, attribute, type);
	}

	public void addNetwork(Network net) throws CollectionConditionsNotFulfilledException {
		if (!checkNetwork(net)) {
			throw new CollectionConditionsNotFulfilledException("network does not identify its nodes by attribute '"
					+ attribute + "'");
		}
		addNet(net);
	}

	/** adds the network; a network that does not fit is an error of the caller */
	public void addNetworkOrCrash(Network net) {
		try {
			addNetwork(net);
		} catch (CollectionConditionsNotFulfilledException e) {
			throw new IllegalStateException(e);
		}
	}

	public void removeNetwork(Network net) {
		removeNet(net);
	}

	/**
	 * The networks that still meet the conditions; the others are removed and, in the GUI, the
	 * user is told.
	 */
	@Override
	public List<Network> getNetworks() {
		List<Network> removed = new ArrayList<Network>();
		for (Network net : getNetworksUnvalidated()) {
			if (!checkNetwork(net)) {
				removeNet(net);
				removed.add(net);
			}
		}
		if (!removed.isEmpty() && Mediator.getInstance().isInGUIMode()) {
			NetworkCollectionDialogs.showNetworksRemovedAutomatically(getName(), removed);
		}
		return super.getNetworks();
	}

	@Override
	public int getNetworkCount() {
		return getNetworks().size();
	}

	/**
	 * The node attributes that could identify the nodes: common to all networks, of one type and
	 * with distinct values in each network.
	 */
	public Set<String> getIdentifyingAttributes() {
		Set<String> result = new TreeSet<String>();
		for (String name : getCommonAttributes(AttributeScope.NODE)) {
			boolean unique = true;
			for (Network net : networks) {
				if (!checkUnique(net, name, null)) {
					unique = false;
					break;
				}
			}
			if (unique) {
				result.add(name);
			}
		}
		return result;
	}

	/**
	 * Whether the collection can be modelled as waves of a panel: at least two networks with an
	 * identifying attribute and the same actors (identifying values) in every network.
	 */
	public boolean isSienaCompatible() {
		if (attribute == null || networks.size() < 2) {
			return false;
		}
		Set<Object> actors = null;
		for (Network net : networks) {
			Set<Object> values = getUniqueNodeAttributeValues(net, attribute, getAttributeType());
			if (values == null || (actors != null && !actors.equals(values))) {
				return false;
			}
			actors = values;
		}
		return true;
	}
}
