/*
 * Keeps an insertion-ordered list of networks without duplicates, subscribes itself to each
 * member's event proxy, and relays that network's events to registered set listeners with this set
 * as the source. Membership changes run in two steps: a no-events step updates the list and the
 * subscription, then a fire step notifies collection listeners and replays structure, value, label
 * and selection events for the affected network. Static helpers work on any collection of
 * networks: they find attribute names shared with the same type, the union of attribute names, the
 * unique node values of one attribute, and the distinct values of a factory-chosen attribute.
 * Subclasses change membership only through the protected add and remove methods.
 */
package info.caldenia.collections;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkEventProxy;
import info.caldenia.base.NetworkSetEventListener;
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.event.EventListenerList;

import org.graphdrawing.graphml.h.q;

/**
 * networksets represent a set of networks and provides methods for set
 * operations.
 */
public abstract class NetworkSet implements NetworkEventProxy.NetworkEventListener {

	/**
	 * Members in insertion order; addNetNoEvents checks contains first, so a network appears at
	 * most once.
	 */
	protected final List<Network> networks = new ArrayList<Network>();
	protected String name;

	/**
	 * One list holds both NetworkSetEventListener and NetworkCollectionListener entries, kept
	 * apart by the class key passed on add, remove and getListeners.
	 */
	protected final EventListenerList listeners = new EventListenerList();

	public NetworkSet(final String name) {
		this.name = name;
	}

	protected void addNet(final Network n) {
		// A network that is already a member is ignored without firing anything.
		if (addNetNoEvents(n)) {
			fireEventsNetworkAdded(n);
		}
	}

	/**
	 * Returns false and changes nothing for an existing member; otherwise appends it and registers
	 * this set on its event proxy, so that network's events reach this set's listeners from then
	 * on.
	 */
	protected boolean addNetNoEvents(final Network net) {
		if (networks.contains(net))
			return false;
		networks.add(net);

		net.getEventProxy().addNetworkEventListener(this);

		return true;
	}

	/**
	 * Order: collection listeners hear networkAdded first, then structure and value events for
	 * every scope, then the current node and edge label attributes, and selection events only for
	 * scopes where the network already has selected items.
	 */
	protected void fireEventsNetworkAdded(final Network n) {
		fireListenersNetworkAdded(n);
		fireListenersNetworkSetChanged(n);

		labelAttributeChanged(n, AttributeScope.NODE, n.getNodeAttributeManager().getLabelAttribute());
		labelAttributeChanged(n, AttributeScope.EDGE, n.getEdgeAttributeManager().getLabelAttribute());

		if (n.getNumberOfSelectedNodes() > 0) {
			selectionChanged(n, AttributeScope.NODE);
		}
		if (n.getNumberOfSelectedEdges() > 0) {
			selectionChanged(n, AttributeScope.EDGE);
		}
	}

	protected void removeNet(final Network n) {
		if (removeNetNoEvents(n)) {
			fireEventsNetworkRemoved(n);
		}
	}

	/**
	 * Unsubscribes from the network's proxy before dropping it, so the set gets no further events
	 * from it; returns false for a non-member.
	 */
	protected boolean removeNetNoEvents(final Network net) {
		if (!networks.contains(net))
			return false;

		net.getEventProxy().removeNetworkEventListener(this);

		networks.remove(net);
		return true;
	}

	/**
	 * Selection counts are read before any listener runs, and a selection event goes out if either
	 * the earlier or the current count is nonzero, so it still fires when a listener clears the
	 * selection during networkRemoved.
	 */
	protected void fireEventsNetworkRemoved(final Network n) {

		final int numSelNodes = n.getNumberOfSelectedNodes();
		final int numSelEdges = n.getNumberOfSelectedEdges();

		fireListenersNetworkRemoved(n);
		fireListenersNetworkSetChanged(n);

		// A null label attribute is reported for both node and edge scope of the removed network.
		labelAttributeChanged(n, AttributeScope.NODE, null);
		labelAttributeChanged(n, AttributeScope.EDGE, null);

		if (numSelNodes > 0 || n.getNumberOfSelectedNodes() > 0) {
			selectionChanged(n, AttributeScope.NODE);
		}
		if (numSelEdges > 0 || n.getNumberOfSelectedEdges() > 0) {
			selectionChanged(n, AttributeScope.EDGE);
		}

	}

	/**
	 * Despite the name, this notifies set listeners and not collection listeners: for each scope
	 * it sends a structure change, then a value change with a null attribute name, meaning no
	 * single attribute.
	 */
	private void fireListenersNetworkSetChanged(final Network net) {
		for (final AttributeScope scope : AttributeScope.values()) {
			attributeStructureChanged(net, scope);
			attributeValuesChanged(net, scope, null);
		}
	}

	/**
	 * Returns a new list, so callers may change it without affecting the set's members.
	 */
	public List<Network> getNetworks() {
		return getNetworksUnvalidated();
	}

	public List<Network> getNetworksUnvalidated() {
		return new ArrayList<Network>(networks);
	}

	/**
	 * Index follows insertion order; an index outside 0..count-1 throws IndexOutOfBoundsException.
	 */
	public Network getNetwork(final int index) {
		return networks.get(index);
	}

	public int getNetworkCount() {
		return getNetworkCountUnvalidated();
	}

	public int getNetworkCountUnvalidated() {
		return networks.size();
	}

	public boolean contains(final Network net) {
		return networks.contains(net);
	}

	public boolean isEmpty() {
		return networks.isEmpty();
	}

	/**
	 * Collection listeners get nameChanged even when the new name equals the old one.
	 */
	public void setName(final String name) {
		this.name = name;
		fireListenersNameChanged();
	}

	public String getName() {
		return name;
	}

	public Set<String> getCommonAttributes(final AttributeScope scope) {
		return getCommonAttributes(scope, networks);
	}

	/**
	 * The first manager's attributes are the candidates; a name is kept only if every manager has
	 * it with an equal type. Example: node attributes A {age:int, label:string} and B {age:string,
	 * label:string} give {label}. An empty collection gives an empty set, and the TreeSet keeps
	 * names sorted.
	 */
	public static Set<String> getCommonAttributes(final AttributeScope scope, final Collection<Network> networks) {
		final List<AttributeStructureManager<?>> managers = getAttributeManagers(scope, networks);

		final Set<String> attributes = new TreeSet<String>();
		if (managers.isEmpty()) {
			return attributes;
		}

		// The labelled continue drops the candidate at its first missing or mismatched manager and
		// moves to the next name.
		nextAttribute: for (final AttributeStructure attr : managers.iterator().next().getAttributes()) {
			final String attributeName = attr.getName();
			final AttributeType attributeType = attr.getType();
			for (final AttributeStructureManager<?> manager : managers) {
				if (!manager.isAttribute(attributeName)
						|| !manager.getAttribute(attributeName).getType().equals(attributeType)) {
					continue nextAttribute;
				}
			}

			attributes.add(attributeName);
		}
		return attributes;
	}

	public Set<String> getDistinctAttributes(final AttributeScope scope) {
		return getDistinctAttributes(scope, networks);
	}

	/**
	 * Union of attribute names across all networks regardless of type, sorted; an empty collection
	 * gives an empty set.
	 */
	public static Set<String> getDistinctAttributes(final AttributeScope scope, final Collection<Network> networks) {
		final List<AttributeStructureManager<?>> managers = getAttributeManagers(scope, networks);

		final Set<String> attributes = new TreeSet<String>();
		if (managers.isEmpty()) {
			return attributes;
		}

		for (final AttributeStructureManager<?> manager : managers) {
			for (final AttributeStructure a : manager.getAttributes()) {
				attributes.add(a.getName());
			}
		}
		return attributes;

	}

	/**
	 * One manager per network in the collection's iteration order; a scope other than the four
	 * handled throws UnsupportedOperationException.
	 */
	private static List<AttributeStructureManager<?>> getAttributeManagers(final AttributeScope scope,
			final Collection<Network> networks) {
		final List<AttributeStructureManager<?>> managers = new LinkedList<AttributeStructureManager<?>>();
		switch (scope) {
		case NODE:
			for (final Network net : networks) {
				managers.add(net.getNodeAttributeManager());
			}
			break;
		case EDGE:
			for (final Network net : networks) {
				managers.add(net.getEdgeAttributeManager());
			}
			break;
		case DYAD:
			for (final Network net : networks) {
				managers.add(net.getDyadAttributeManager());
			}
			break;
		case NETWORK:
			for (final Network net : networks) {
				managers.add(net.getNetworkAttributeManager());
			}
			break;
		default:
			throw new UnsupportedOperationException();
		}
		return managers;
	}

	/**
	 * @param net
	 *            the network whose nodes are examined
	 * @param attrName
	 *            name of the node attribute
	 * @param type
	 *            required attribute type, or null for any type
	 * @return all Values on the nodes with the attribute attrName or null if
	 *         the attribute is missing, has another type or has duplicate values
	 */
	public static Set<Object> getUniqueNodeAttributeValues(final Network net, final String attrName, final AttributeType type) {
		final AttributeManager attrMan = net.getNodeAttributeManager();
		// 1. check whether this attribute exists
		if (!attrMan.isAttribute(attrName))
			return null;

		final AttributeInterface<?> attr = attrMan.getAttribute(attrName);

		// 2. if a type is set, check that this attribute is of the
		// given type
		if (type != null && !attr.getType().equals(type))
			return null;

		// 3. test for duplicate values
		final q nc = net.getGraph2D().nodes();
		// a set with the distinct values
		final Set<Object> valueSet = new HashSet<Object>();
		// Walks every node with the graph's node cursor and returns null at the first repeated
		// value; two nodes both yielding null also count as a repeat. Example: values 1, 2, 1 stop
		// at the third node. A graph without nodes yields an empty set.
		while (nc.ok()) {
			final Object value = attr.get(nc.node());
			if (valueSet.contains(value)) {
				return null;
			}

			valueSet.add(value);
			nc.next();
		}
		return valueSet;
	}

	/**
	 * 
	 * @param attributeFactory
	 *            factory to choose attributes
	 * @param couldBeEmpty
	 *            if true, attributes which return empty collections over
	 *            getDistinctValues are also count towards the overall distinct
	 *            count. if false nodes without values are simply skipped.
	 *            setting this value to false might bias the comparison of
	 *            different attributes.
	 */
	public <T extends AttributeStructure> Set<Object> getDistinctAttributeValues(final AttributeFactory<T> attributeFactory,
			final boolean couldBeEmpty) {
		// Works on a copy of the member list.
		return getDistinctAttributeValues(attributeFactory, couldBeEmpty, getNetworks());
	}

	/**
	 * @see #getDistinctAttributeValues(AttributeFactory, boolean)
	 */
	public static <T extends AttributeStructure> Set<Object> getDistinctAttributeValues(final AttributeFactory<T> attributeFactory,
			final boolean couldBeEmpty, final Collection<Network> networks) {
		// Union of each network's distinct values; if the factory yields no attribute for any one
		// network, the whole result is null even when earlier networks already contributed values.
		// No networks yields an empty set.
		final HashSet<Object> result = new HashSet<Object>();
		for (final Network n : networks) {
			final T a = attributeFactory.getAttribute(n);
			if (a == null) {
				return null;
			}

			final Set<?> distinctForNetwork = a.getDistinctValues(couldBeEmpty);
			result.addAll(distinctForNetwork);

		}
		return result;
	}

	/**
	 * @param net
	 *            the network whose nodes are examined
	 * @param attrName
	 *            name of the node attribute
	 * @param type
	 *            required attribute type, or null for any type
	 * @return true iff all Values on the nodes with the attribute attrName are
	 *         unique, see
	 *         {@link #getUniqueNodeAttributeValues(Network, String, AttributeType)}
	 */
	protected static boolean checkUnique(final Network net, final String attrName, final AttributeType type) {
		// False also when the attribute is missing or has a different type, since those cases
		// return null too.
		return getUniqueNodeAttributeValues(net, attrName, type) != null;
	}

	public void addNetworkSetEventListener(final NetworkSetEventListener listener) {
		listeners.add(NetworkSetEventListener.class, listener);
	}

	public void removeNetworkSetEventListener(final NetworkSetEventListener listener) {
		listeners.remove(NetworkSetEventListener.class, listener);
	}

	/**
	 * This and the following overrides forward each member network's event to every set listener,
	 * adding this set as the source.
	 */
	@Override
	public void attributeStructureChanged(final Network net, final AttributeScope scope) {
		for (final NetworkSetEventListener listener : listeners.getListeners(NetworkSetEventListener.class)) {
			listener.attributeStructureChanged(this, net, scope);
		}
	}

	@Override
	public void attributeValuesChanged(final Network net, final AttributeScope scope, final String name) {
		for (final NetworkSetEventListener listener : listeners.getListeners(NetworkSetEventListener.class)) {
			listener.attributeValuesChanged(this, net, scope, name);
		}
	}

	@Override
	public void labelAttributeChanged(final Network net, final AttributeScope scope,
			final AttributeInterface<?> labelAttribute) {
		for (final NetworkSetEventListener listener : listeners.getListeners(NetworkSetEventListener.class)) {
			listener.labelAttributeChanged(this, net, scope, labelAttribute);
		}
	}

	/**
	 * Item changes are not passed on to set listeners.
	 */
	@Override
	public void itemsChanged(final Network net, final AttributeScope scope) {
		// ignore

	}

	@Override
	public void selectionChanged(final Network net, final AttributeScope scope) {
		for (final NetworkSetEventListener listener : listeners.getListeners(NetworkSetEventListener.class)) {
			listener.selectionChanged(this, net, scope);
		}
	}

	@Override
	public void backgroundChanged(final Network network) {
		// sorry, not interested!
	}

	@Override
	public void item2DPropertiesChanged(final Network net, final AttributeScope scope,
			final Set<String> affectedItems) {
		for (final NetworkSetEventListener listener : listeners.getListeners(NetworkSetEventListener.class)) {
			listener.item2DPropertiesChanged(this, net, scope, affectedItems);
		}
	}


	/**
	 * Collection listeners share the listener list with set listeners and hear only add, remove
	 * and name events.
	 */
	public void addNetworkCollectionListener(final NetworkCollectionListener listener) {
		listeners.add(NetworkCollectionListener.class, listener);
	}

	public void removeNetworkCollectionListener(final NetworkCollectionListener listener) {
		listeners.remove(NetworkCollectionListener.class, listener);
	}

	protected void fireListenersNetworkAdded(final Network net) {
		for (final NetworkCollectionListener listener : listeners.getListeners(NetworkCollectionListener.class))
			listener.networkAdded(this, net);
	}

	protected void fireListenersNetworkRemoved(final Network net) {
		for (final NetworkCollectionListener listener : listeners.getListeners(NetworkCollectionListener.class))
			listener.networkRemoved(this, net);
	}

	protected void fireListenersNameChanged() {
		for (final NetworkCollectionListener listener : listeners.getListeners(NetworkCollectionListener.class))
			listener.nameChanged(this);
	}

	/**
	 * Base sets report false; a subclass may override this.
	 */
	public boolean isCollection() {
		return false;
	}

	/**
	 * Stops at the first member that reports a selection; an empty set returns false.
	 */
	public boolean hasSelection() {
		for (final Network net : networks) {
			if (net.hasSelection()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		// Returns null for a set created without a name.
		return getName();
	}

	/**
	 * Each deprecated method below only fixes the scope argument of getDistinctAttributes or
	 * getCommonAttributes.
	 */
	@Deprecated
	public Set<String> getDistinctNetworkAttributes() {
		return getDistinctAttributes(AttributeScope.NETWORK);
	}

	@Deprecated
	public static Set<String> getDistinctNetworkAttributes(final Collection<Network> networks) {
		return getDistinctAttributes(AttributeScope.NETWORK, networks);
	}

	@Deprecated
	public Set<String> getCommonNetworkAttributes() {
		return getCommonAttributes(AttributeScope.NETWORK);
	}

	@Deprecated
	public static Set<String> getCommonNetworkAttributes(final Collection<Network> networks) {
		return getCommonAttributes(AttributeScope.NETWORK, networks);
	}

	@Deprecated
	public Set<String> getCommonNodeAttributes() {
		return getCommonAttributes(AttributeScope.NODE);
	}

	@Deprecated
	public static Set<String> getCommonNodeAttributes(final Collection<Network> networks) {
		return getCommonAttributes(AttributeScope.NODE, networks);
	}

	@Deprecated
	public Set<String> getCommonEdgeAttributes() {
		return getCommonAttributes(AttributeScope.EDGE);
	}

	@Deprecated
	public static Set<String> getCommonEdgeAttributes(final Collection<Network> networks) {
		return getCommonAttributes(AttributeScope.EDGE, networks);
	}

	@Deprecated
	public Set<String> getCommonDyadAttributes() {
		return getCommonAttributes(AttributeScope.DYAD);
	}

	@Deprecated
	public static Set<String> getCommonDyadAttributes(final Collection<Network> networks) {
		return getCommonAttributes(AttributeScope.DYAD, networks);
	}

}
