/*
 * Collects change notifications from one Network's Graph2D, selection manager, node, edge, dyad
 * and network attribute managers and background, and forwards them as coarser calls to
 * NetworkEventListener instances. Each source feeds its own EventHelper subclass, which counts
 * PRE/POST nesting, records what changed and fires only when the depth returns to zero, so a
 * bracketed batch yields one notification per scope or attribute name. The helpers are attached to
 * the network when the first listener is added and detached when the last is removed. Some helpers
 * feed others: default-value changes and item changes mark the matching value helper as having all
 * attributes changed.
 */
package info.caldenia.base;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructureEvent;
import info.caldenia.attributes.AttributeStructureEvent.Type;
import info.caldenia.attributes.AttributeStructureListener;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.AttributeValueEvent;
import info.caldenia.attributes.AttributeValueListener;
import info.caldenia.attributes.AttributeValueManager;
import info.caldenia.attributes.LabelAttributeChangeEvent;
import info.caldenia.attributes.LabelAttributeChangeListener;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.gui.window.CaldeniaWindow;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.ac;
import org.graphdrawing.graphml.P.al;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;

/**
 * A proxy that merges events from networks and handles event depth.
 * 
 * You need to subscribe to a network to listen to network event proxies.
 * 
 * 
 */
public class NetworkEventProxy {

	private static Logger logger = Logger.getLogger(CaldeniaWindow.class);
	/**
	 * Logged, wrapped in an IllegalStateException, when checkForInvalidStartingEventState finds a
	 * helper whose depth is still not zero after correction.
	 */
	public static String COUNTER_WRONG_MESSAGE =
		"Event depth counter is not zero. \nProbably a post event was missing in a previously used algorithm.";
	/**
	 * Each structure listener is added once per type in this array, seven registrations per
	 * manager. PRE and POST are included so the structure helpers see the batch brackets and can
	 * defer their events.
	 */
	private static final AttributeStructureEvent.Type[] HANDLED_ATTRIBUTE_STRUCTURE_EVENT_TYPES =
		{ Type.POST_CREATION, Type.PRE_REMOVAL, Type.POST_TYPE_CHANGE, Type.POST_DESC_CHANGE, Type.POST_DEFAULT_CHANGE,
			Type.PRE, Type.POST };

	private final Network network;
	/**
	 * An ArrayList, so the same listener added twice is called twice per event, and one remove
	 * call drops only one occurrence.
	 */
	private final List<NetworkEventListener> listeners = new ArrayList<NetworkEventListener>();

	/**
	 * The value helpers also receive registerAllChanges calls from the structure helpers and the
	 * graph helper, not only from their own managers.
	 */
	private final AttributeValueEventHelper nodeValuesHelper = new AttributeValueEventHelper(AttributeScope.NODE);
	private final AttributeValueEventHelper edgeValuesHelper = new AttributeValueEventHelper(AttributeScope.EDGE);
	private final AttributeValueEventHelper dyadValuesHelper = new AttributeValueEventHelper(AttributeScope.DYAD);

	private final AttributeStructureEventHelper nodeStructureHelper = new AttributeStructureEventHelper(
			AttributeScope.NODE);
	private final AttributeStructureEventHelper edgeStructureHelper = new AttributeStructureEventHelper(
			AttributeScope.EDGE);
	private final AttributeStructureEventHelper dyadStructureHelper = new AttributeStructureEventHelper(
			AttributeScope.DYAD);
	private final AttributeStructureEventHelper networkStructureHelper = new AttributeStructureEventHelper(
			AttributeScope.NETWORK);

	/**
	 * Only node and edge scopes track label attributes; dyad and network scopes have no label
	 * helper.
	 */
	private final LabelAttributeChangeEventHelper<p> nodeLabelAttributeHelper = new LabelAttributeChangeEventHelper<p>(
			AttributeScope.NODE);
	private final LabelAttributeChangeEventHelper<d> edgeLabelAttributeHelper = new LabelAttributeChangeEventHelper<d>(
			AttributeScope.EDGE);

	private final SelectionEventHelper selectionHelper = new SelectionEventHelper();
	private final GraphEventHelper graphHelper = new GraphEventHelper();
	private final BackgroundEventHelper backgroundHelper = new BackgroundEventHelper();

	/**
	 * Nothing is registered here; the helpers are attached to the network lazily by
	 * addNetworkEventListener.
	 */
	NetworkEventProxy(Network network) {
		this.network = network;
	}

	/**
	 * The graph helper is added twice, as graph listener and as Graph2D listener, so both kinds of
	 * event share one depth counter. The network attribute manager only gets a structure listener,
	 * since it is handled as an AttributeStructureManager with no value listener.
	 */
	private void registerToNetwork() {
		network.getGraph2D().addGraphListener(graphHelper);
		network.getGraph2D().addGraph2DListener(graphHelper);

		network.getSelectionManager().addNetworkSelectionListener(selectionHelper);

		registerAttributeListeners(network.getNodeAttributeManager(), nodeValuesHelper, nodeStructureHelper);
		network.getNodeAttributeManager().addLabelAttributeChangeListener(nodeLabelAttributeHelper);

		registerAttributeListeners(network.getEdgeAttributeManager(), edgeValuesHelper, edgeStructureHelper);
		network.getEdgeAttributeManager().addLabelAttributeChangeListener(edgeLabelAttributeHelper);

		registerAttributeListeners(network.getDyadAttributeManager(), dyadValuesHelper, dyadStructureHelper);

		registerAttributeListenersN(network.getNetworkAttributeManager(), networkStructureHelper);

		network.addBackgroundEventListener(backgroundHelper);
	}

	private static void registerAttributeListeners(AttributeValueManager<?, ?> manager,
			AttributeValueListener listener, AttributeStructureListener structureListener) {
		manager.addAttributeValueListener(listener);
		for (AttributeStructureEvent.Type type : HANDLED_ATTRIBUTE_STRUCTURE_EVENT_TYPES) {
			manager.addAttributeStructureListener(structureListener, type);
		}
	}

	private static void registerAttributeListenersN(AttributeStructureManager<NetworkAttribute> manager,
			AttributeStructureListener listener) {
		for (AttributeStructureEvent.Type type : HANDLED_ATTRIBUTE_STRUCTURE_EVENT_TYPES) {
			manager.addAttributeStructureListener(listener, type);
		}
	}

	/**
	 * Must mirror registerToNetwork exactly so that no helper stays attached. Helper state such as
	 * depth counters and pending changes is kept across deregistration.
	 */
	private void deregisterFromNetwork() {
		network.getGraph2D().removeGraphListener(graphHelper);
		network.getGraph2D().removeGraph2DListener(graphHelper);

		network.getSelectionManager().removeNetworkSelectionListener(selectionHelper);

		unregisterAttributeListeners(network.getNodeAttributeManager(), nodeValuesHelper, nodeStructureHelper);
		network.getNodeAttributeManager().removeLabelAttributeChangeListener(nodeLabelAttributeHelper);

		unregisterAttributeListeners(network.getEdgeAttributeManager(), edgeValuesHelper, edgeStructureHelper);
		network.getEdgeAttributeManager().removeLabelAttributeChangeListener(edgeLabelAttributeHelper);

		unregisterAttributeListeners(network.getDyadAttributeManager(), dyadValuesHelper, dyadStructureHelper);

		unregisterAttributeListenersN(network.getNetworkAttributeManager(), networkStructureHelper);

		network.removeBackgroundEventListener(backgroundHelper);
	}

	private static void unregisterAttributeListeners(AttributeValueManager<?, ?> manager,
			AttributeValueListener listener, AttributeStructureListener structureListener) {
		manager.removeAttributeValueListener(listener);
		for (AttributeStructureEvent.Type type : HANDLED_ATTRIBUTE_STRUCTURE_EVENT_TYPES) {
			manager.removeAttributeStructureListener(structureListener, type);
		}
	}

	private static void unregisterAttributeListenersN(AttributeStructureManager<NetworkAttribute> manager,
			AttributeStructureListener listener) {
		for (AttributeStructureEvent.Type type : HANDLED_ATTRIBUTE_STRUCTURE_EVENT_TYPES) {
			manager.removeAttributeStructureListener(listener, type);
		}
	}

	/**
	 * Registration happens only when the list goes from empty to non-empty, so the proxy listens
	 * to the network only while someone listens to it.
	 */
	public void addNetworkEventListener(NetworkEventListener listener) {
		if (listeners.isEmpty()) {
			registerToNetwork();
		}
		listeners.add(listener);
	}

	/**
	 * Deregistration runs whenever the list is empty after the removal, including when the removed
	 * listener was not in the list.
	 */
	public void removeNetworkEventListener(NetworkEventListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			deregisterFromNetwork();
		}
	}

	/**
	 * Every structure change is followed by a values-changed call with a null name for the same
	 * scope, so listeners refresh all values after a structure change.
	 */
	protected void fireListenersAttributeStructureChanged(AttributeScope attributeScope) {
		for (NetworkEventListener listener : listeners) {
			listener.attributeStructureChanged(network, attributeScope);
		}
		fireListenersAttributeValuesChanged(attributeScope, null);
	}

	protected void fireListenersAttributeValuesChanged(AttributeScope attributeScope, String attributeName) {
		for (NetworkEventListener listener : listeners) {
			listener.attributeValuesChanged(network, attributeScope, attributeName);
		}
	}

	protected void fireListenersLabelAttributeChanged(AttributeScope attributeScope,
			AttributeInterface<?> labelAttribute) {
		for (NetworkEventListener listener : listeners) {
			listener.labelAttributeChanged(network, attributeScope, labelAttribute);
		}
	}

	protected void fireListenersSelectionChanged(AttributeScope attributeScope) {
		for (NetworkEventListener listener : listeners) {
			listener.selectionChanged(network, attributeScope);
		}
	}

	protected void fireListenersItemsChanged(AttributeScope attributeScope) {
		for (NetworkEventListener listener : listeners) {
			listener.itemsChanged(network, attributeScope);
		}
	}

	protected void fireListenersBackgroundChanged() {
		for (NetworkEventListener listener : listeners) {
			listener.backgroundChanged(network);
		}
	}

	protected void fireListenersItems2DPropertiesChanged(AttributeScope attributeScope,
			Set<String> propertyNames) {
		for (NetworkEventListener listener : listeners) {
			listener.item2DPropertiesChanged(network, attributeScope, propertyNames);
		}
	}

	/**
	 * Helper class for event handling. It handles event depth, resending eventa only at the top layer and registration of events with a minimum
	 * event depth.
	 * 
	 * 
	 */
	private static abstract class EventHelper {

		/**
		 * Set while changes arrive inside a PRE/POST bracket and cleared when the deferred event
		 * is fired.
		 */
		private boolean hasChanges;
		private int eventDepth;

		protected final void pre() {
			eventDepth++;
		}

		/**
		 * When the depth reaches zero or below with changes pending, the counter is clamped to
		 * zero and one event is fired. Without pending changes a stray POST leaves the depth
		 * negative; for example, a POST at depth 0 gives -1, the next change then only sets
		 * hasChanges, and the following POST fires and resets to 0.
		 */
		protected final void post() {
			eventDepth--;
			// if changes are requested and we reached the first level again,
			// fire event
			if (eventDepth <= 0 && hasChanges) {
				eventDepth = 0;
				hasChanges = false;
				fireEvent();
			}
		}

		/**
		 * Only fires a change if the depth in the pre/post event context is
		 * zero
		 */
		protected final void registerChanges() {
			// Any non-zero depth, including a negative one, defers the change to the next post
			// call; only depth exactly zero fires at once.
			if (eventDepth != 0) {
				hasChanges = true;
			} else {
				fireEvent();
			}
		}

		protected abstract void fireEvent();

		public int getEventDepth() {
			return eventDepth;
		}

		public boolean hasZeroEventDepth() {
			return eventDepth == 0;
		}
	}

	/**
	 * Forces every helper back to depth zero and flushes its pending event, logging each wrong
	 * count. For a negative depth such as -1, registerChanges marks a change, post moves the depth
	 * to -2, sees it at or below zero with changes pending, clamps it to 0 and fires. For a
	 * positive depth such as 2, post is called until the depth is zero, and the last call fires.
	 * The method returns false at the first helper still not at zero, and later helpers are not
	 * checked.
	 */
	public boolean checkForInvalidStartingEventState() {

		EventHelper[] helpers =
			new EventHelper[] { nodeValuesHelper, edgeValuesHelper, dyadValuesHelper, nodeStructureHelper,
					edgeStructureHelper, dyadStructureHelper, networkStructureHelper, nodeLabelAttributeHelper,
					edgeLabelAttributeHelper, selectionHelper, graphHelper, backgroundHelper };
		for (EventHelper helper : helpers) {
			if (helper.getEventDepth() < 0) {
				helper.registerChanges();
				logger.error(MessageFormat.format("event counter for {0} is {1}", helper, helper.getEventDepth()));
				helper.post();

			} else if (helper.getEventDepth() > 0) {
				helper.registerChanges();
				while (helper.getEventDepth() != 0) {
					logger.error(MessageFormat.format("event counter for {0} is {1}", helper, helper.getEventDepth()));
					helper.post();
				}
			}
			if (!helper.hasZeroEventDepth()) {
				logger.error(new IllegalStateException(COUNTER_WRONG_MESSAGE));
				return false;
			}
		}

		return true;
	}

	/**
	 * Helper class that fires out attribute value changes and remembers which attributes have changed.
	 * 
	 */
	private final class AttributeValueEventHelper extends EventHelper implements AttributeValueListener {

		/**
		 * Attribute names whose values changed within the current batch; the set collapses
		 * duplicates, so an attribute changed many times yields one event.
		 */
		private final Set<String> names = new HashSet<String>();
		/**
		 * When set, the next fire sends one call with a null name, meaning that all attributes may
		 * have changed, in place of one call per name.
		 */
		private boolean allNames;
		private final AttributeScope scope;

		/**
		 * Used by other helpers to report changes that may touch every attribute of this scope;
		 * the flag is still subject to this helper's own event depth.
		 */
		protected void registerAllChanges() {
			allNames = true;
			super.registerChanges();
		}

		private AttributeValueEventHelper(AttributeScope scope) {
			this.scope = scope;
		}

		@Override
		protected void fireEvent() {
			// Names are copied and cleared before any listener is called, so value events raised
			// during dispatch collect into the emptied set for a later fire. In the all-names case
			// the collected names are discarded.
			List<String> changedNames = new ArrayList<String>(names);
			names.clear();
			if (allNames) {
				allNames = false;
				fireListenersAttributeValuesChanged(scope, null);
			} else {
				for (String string : changedNames) {
					fireListenersAttributeValuesChanged(scope, string);
				}
			}
		}

		@Override
		public void onAttributeValueEvent(AttributeValueEvent event) {
			switch (event.getType()) {
				case PRE:
					pre();
					break;
				case POST:
					post();
					break;
				case VALUE:
					// The name is recorded before registerChanges, so an immediate fire at depth
					// zero already sees it.
					names.add(event.getAttribute().getName());
					registerChanges();
					break;
			}
		}

	}

	/**
	 * Helper class that fires out attribute structure changes .
	 * 
	 */
	private final class AttributeStructureEventHelper extends EventHelper implements AttributeStructureListener {

		private final AttributeScope scope;

		private AttributeStructureEventHelper(AttributeScope scope) {
			this.scope = scope;
		}

		@Override
		protected void fireEvent() {
			fireListenersAttributeStructureChanged(scope);
		}

		/**
		 * Creation, removal, type and description changes are not told apart; each only marks the
		 * scope's structure as changed.
		 */
		@Override
		public void onAttributeStructureEvent(AttributeStructureEvent<? extends AttributeStructure> event) {
			switch (event.getType()) {
				case PRE:
					pre();
					break;
				case POST:
					post();
					break;
				case POST_CREATION:
				case PRE_REMOVAL:
				case POST_TYPE_CHANGE:
				case POST_DESC_CHANGE:
					registerChanges();
					break;
				case POST_DEFAULT_CHANGE:
					// in case of default value change we need to get over
					// the attribute value change magic in order not to
					// trap multiple events
					switch (scope) {
						case NODE:
							nodeValuesHelper.registerAllChanges();
							break;
						case EDGE:
							edgeValuesHelper.registerAllChanges();
							break;
						case DYAD:
							dyadValuesHelper.registerAllChanges();
							break;
					}
					break;
			}
		}
	}

	/**
	 * Helper class that forwards changes of the label attribute and handles
	 * event depth.
	 * 
	 * Label attribute events are fired only in the first layer
	 * 
	 */
	private final class LabelAttributeChangeEventHelper<GraphItem> extends EventHelper implements
			LabelAttributeChangeListener<GraphItem> {

		private final AttributeScope scope;
		private AttributeInterface<GraphItem> labelAttribute;

		private LabelAttributeChangeEventHelper(AttributeScope scope) {
			this.scope = scope;
		}

		@Override
		protected void fireEvent() {
			// Cleared before dispatch, so a label change made by a listener during the call is
			// stored for the next fire.
			AttributeInterface<?> labelAttribute = this.labelAttribute;
			this.labelAttribute = null;
			fireListenersLabelAttributeChanged(scope, labelAttribute);
		}

		@Override
		public void onLabelAttributeChangeEvent(LabelAttributeChangeEvent<GraphItem> event) {
			switch (event.getType()) {
				case PRE:
					pre();
					break;
				case POST:
					post();
					break;
				case LABELCHANGE:
					// Only the newest label attribute is kept, so several changes inside one
					// bracket yield a single event carrying the last one.
					labelAttribute = event.getNewLabelAttribute();
					registerChanges();
					break;
			}
		}

	}

	/**
	 * Helper class that fires out selection events.
	 * 
	 */
	private class SelectionEventHelper extends EventHelper implements NetworkSelectionListener {

		private boolean nodeChanges;
		private boolean edgeChanges;

		@Override
		protected void fireEvent() {
			// Node and edge flags fire as separate calls, node scope first; a batch touching only
			// one kind fires only that scope.
			if (nodeChanges) {
				nodeChanges = false;
				fireListenersSelectionChanged(AttributeScope.NODE);
			}
			if (edgeChanges) {
				edgeChanges = false;
				fireListenersSelectionChanged(AttributeScope.EDGE);
			}
		}

		@Override
		public void onNetworkSelectionEvent(NetworkSelectionEvent event) {
			switch (event.getType()) {
				case PRE:
					selectionHelper.pre();
					break;
				case POST:
					selectionHelper.post();
					break;
				case NODE:
					nodeChanges = true;
					registerChanges();
					break;
				case EDGE:
					edgeChanges = true;
					registerChanges();
					break;
			}

		}
	}

	/**
	 * Helper class that forwards graph events.
	 * 
	 */
	private class GraphEventHelper extends EventHelper implements al, n {

		private boolean edgeChanges;
		private boolean nodeChanges;

		private Set<String> nodePropertyChanges = new HashSet<String>();
		private Set<String> edgePropertyChanges = new HashSet<String>();

		@Override
		protected void fireEvent() {
			// An item change in node scope also marks node and dyad values as all changed. If
			// those value helpers are at depth zero, their null-name value events fire before the
			// itemsChanged calls below.
			if (nodeChanges) {
				nodeChanges = false;
				nodeValuesHelper.registerAllChanges();
				dyadValuesHelper.registerAllChanges();
				fireListenersItemsChanged(AttributeScope.NODE);
				fireListenersItemsChanged(AttributeScope.DYAD);
			}

			if (edgeChanges) {
				edgeChanges = false;
				edgeValuesHelper.registerAllChanges();
				fireListenersItemsChanged(AttributeScope.EDGE);
			}

			if (!nodePropertyChanges.isEmpty()) {
				// The set is swapped for a fresh one before dispatch, so listeners receive exactly
				// the batch's property names and any new ones go into the next batch.
				Set<String> tmp = nodePropertyChanges;
				nodePropertyChanges = new HashSet<String>();
				fireListenersItems2DPropertiesChanged(AttributeScope.NODE, tmp);
			}
			if (!edgePropertyChanges.isEmpty()) {
				Set<String> tmp = edgePropertyChanges;
				edgePropertyChanges = new HashSet<String>();
				fireListenersItems2DPropertiesChanged(AttributeScope.EDGE, tmp);
			}
		}

		@Override
		public void onGraphEvent(k event) {
			// Event types not listed here are ignored and neither change depth nor mark changes.
			switch (event.a()) {
				// node related graph event types
				case 0:
				case 3:
				case 6:
					nodeChanges = true;
					registerChanges();
					break;
				// edge related graph event types
				case 1:
				case 5:
				case 7:
				case 8:
				case 9:
					edgeChanges = true;
					registerChanges();
					break;
				// event types affecting both nodes and edges
				case 10:
				case 11:
					nodeChanges = true;
					edgeChanges = true;
					registerChanges();
					break;
				// pre event
				case 12:
					pre();
					break;
				// post event
				case 13:
					post();
					break;
			}
		}

		@Override
		public void onGraph2DEvent(ac ge) {
			Object subject = ge.b();
			boolean fire = false;
			// A null subject counts for both scopes, so its property name goes into both sets. A
			// subject of any type not named in either test is ignored and fires nothing.
			if (subject == null || subject instanceof p || subject instanceof bO || subject instanceof bK) {
				nodePropertyChanges.add(ge.getPropertyName());
				fire = true;
			}
			if (subject == null || subject instanceof d || subject instanceof O || subject instanceof N) {
				edgePropertyChanges.add(ge.getPropertyName());
				fire = true;
			}
			if (fire) {
				registerChanges();
			}
		}
	}

	/**
	 * Helper class that forwards background events
	 * 
	 */
	private class BackgroundEventHelper extends EventHelper implements BackgroundEventListener {

		@Override
		protected void fireEvent() {
			fireListenersBackgroundChanged();
		}

		@Override
		public void onBackgroundEvent(BackgroundEvent event) {
			// Background changes carry no detail; any number of CHANGE events inside a bracket
			// yields one backgroundChanged call.
			switch (event.getEventType()) {
				case PRE:
					pre();
					break;
				case POST:
					post();
					break;
				case CHANGE:
					registerChanges();
					break;
			}
		}

	}

	/**
	 * Callback interface for batched network notifications; every call passes the network the
	 * proxy was created for.
	 */
	public static interface NetworkEventListener {

		/**
		 * Always followed, for the same scope, by attributeValuesChanged with a null name.
		 */
		void attributeStructureChanged(Network network, AttributeScope attributeScope);

		/**
		 * Fired when the graph reports item changes; a node-scope call is always paired with a
		 * dyad-scope call.
		 */
		void itemsChanged(Network network, AttributeScope attributeScope);

		/**
		 * 
		 * @param network
		 * @param attributeScope
		 * @param attributeName
		 *            the name of the attribute that has changed values.
		 *            <code>null</code> indicates that all attributes might have
		 *            changed.
		 */
		void attributeValuesChanged(Network network, AttributeScope attributeScope, String attributeName);

		/**
		 * 
		 * @param network
		 * @param attributeScope
		 * @param labelAttribute the new label attribute. 
		 */
		void labelAttributeChanged(Network network, AttributeScope attributeScope,
				AttributeInterface<?> labelAttribute);

		/**
		 * Called only with node or edge scope, at most once per scope per batch.
		 */
		void selectionChanged(Network network, AttributeScope attributeScope);

		/**
		 * Called once per flushed batch of background changes, with no detail on what changed.
		 */
		void backgroundChanged(Network network);

		/**
		 * 
		 * @param network
		 * @param attributeScope
		 * @param propertyNames
		 *            the list of graph2D property names
		 */
		void item2DPropertiesChanged(Network network, AttributeScope attributeScope, Set<String> propertyNames);
	}

}
