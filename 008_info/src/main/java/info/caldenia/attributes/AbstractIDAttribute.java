/*
 * Keeps an integer ID for each item and hands out new IDs from a counter, nextID, that stays above
 * every ID it has seen. initialize numbers the items that have no ID yet, after the highest
 * existing one, and records whether any item already had one. It then calls the queued listeners
 * once; listeners added later are called at once. handleGraphEvent numbers new items, but only
 * after initialize. set raises the counter, and setFrom copies IDs in and re-runs initialize if it
 * has already run.
 */
package info.caldenia.attributes;

import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.s;

/**
 * ID attribute kept in a node or edge map of the network's graph; listens to the graph to give
 * new items an ID.
 */
abstract class AbstractIDAttribute<GraphItem, Map extends b> extends NodeEdgeAttribute<GraphItem, Map>
		implements IDAttribute<GraphItem>, n {

	static final String ID_NAME = "ID";

	protected final NodeEdgeAttributeManager<GraphItem> manager;
	protected final Network network;
	/**
	 * Gates handleGraphEvent and addInitializeListener; it stays false until initialize runs.
	 */
	private boolean initialized = false;
	private boolean wasSet = false;
	/**
	 * Next ID to hand out, kept greater than any ID passed through set or initialize.
	 */
	private int nextID = 0;
	private final List<IDAttributeInitializedListener<GraphItem>> initializeListeners = new ArrayList<IDAttributeInitializedListener<GraphItem>>();

	protected AbstractIDAttribute(NodeEdgeAttributeManager<GraphItem> manager, Map map, AttributeStructure.AttributeScope scope) {
		super(manager, map, ID_NAME, AttributeStructure.AttributeType.Integer, null, scope);
		this.manager = manager;
		this.network = manager.getNetwork();
		// isWriteable reports false for the ID attribute.
		setWriteable(false);
	}

	static s createNodeMap(NodeAttributeManager manager) {
		return manager.getNetwork().getGraph2D().createNodeMap();
	}

	static g createEdgeMap(EdgeAttributeManager manager) {
		return manager.getNetwork().getGraph2D().createEdgeMap();
	}

	void disposeNodeMap(s map) {
		if (map != null) {
			network.getGraph2D().disposeNodeMap(map);
		}
	}

	void disposeEdgeMap(g map) {
		if (map != null) {
			network.getGraph2D().disposeEdgeMap(map);
		}
	}

	/** the items ordered by ID; items without an ID come last */
	public List<GraphItem> getSortedItems() {
		List<GraphItem> items = new ArrayList<GraphItem>(getAllItems());
		// List.sort is stable, so items with equal keys, including all items without an ID, keep
		// their getAllItems order.
		items.sort(Comparator.comparingInt((GraphItem item) -> getInt(item, Integer.MAX_VALUE)));
		return items;
	}

	/** stores each item's position in the sorted array */
	static <T> void getPositionMap(T[] sorted, b positions) {
		// Example: sorted [x, y, z] stores x→0, y→1, z→2.
		for (int i = 0; i < sorted.length; i++) {
			positions.setInt(sorted[i], i);
		}
	}

	@Override
	public void initialize() {
		// Example: items hold IDs 2 and 5 and nextID is 0, so max is 5 and nextID becomes 6; the
		// two unnumbered items get 6 and 7. If no item has an ID, max stays -1 and nextID is kept.
		int max = -1;
		boolean anySet = false;
		for (GraphItem item : getAllItemsInHierarchy()) {
			if (!isDefault(item)) {
				anySet = true;
				max = Math.max(max, getInt(item, -1));
			}
		}
		wasSet = anySet;
		nextID = Math.max(nextID, max + 1);
		for (GraphItem item : getAllItemsInHierarchy()) {
			if (isDefault(item)) {
				setInternal(item, nextID++);
			}
		}
		initialized = true;
		// Works on a copy so the list may change while listeners run; clearing afterwards makes
		// each queued listener run only once.
		for (IDAttributeInitializedListener<GraphItem> l : new ArrayList<IDAttributeInitializedListener<GraphItem>>(initializeListeners)) {
			l.initialized(this);
		}
		initializeListeners.clear();
	}

	@Override
	public boolean wasSet() {
		return wasSet;
	}

	/** listeners added after initialize are called at once */
	@Override
	public void addInitializeListener(IDAttributeInitializedListener<GraphItem> listener) {
		if (initialized) {
			listener.initialized(this);
		} else {
			initializeListeners.add(listener);
		}
	}

	@Override
	public void setFrom(b ids) {
		for (GraphItem item : getAllItemsInHierarchy()) {
			Object id = ids.get(item);
			// Items with no entry in ids keep their current ID.
			if (id != null) {
				set(item, id);
			}
		}
		// Re-running recomputes wasSet and nextID and numbers any item still without an ID.
		if (initialized) {
			initialize();
		}
	}

	@Override
	public void setFrom(AttributeInterface<GraphItem> ids) {
		setFrom(ids.getDataMap());
	}

	@Override
	public void set(GraphItem item, Object value) {
		super.set(item, value);
		Integer id = Helper4Attributes.convertToInteger(value);
		// Example: setting 9 while nextID is 4 moves nextID to 10; setting 2 leaves it unchanged,
		// as does a value that does not convert to an integer.
		if (id != null && id >= nextID) {
			nextID = id + 1;
		}
	}

	/**
	 * Gives a created or reinserted item an ID once the attribute is initialized.
	 */
	@SuppressWarnings("unchecked")
	protected void handleGraphEvent(k e) {
		// Items created before initialize are left for initialize to number.
		if (!initialized) {
			return;
		}
		Object subject = e.b();
		if (subject != null) {
			GraphItem item = (GraphItem) subject;
			// An item that already holds an ID keeps it.
			if (isDefault(item)) {
				setInternal(item, nextID++);
			}
		}
	}

	/** moves the visible ID attribute out of the way of a user attribute of the same name */
	void rename() {
		String name;
		int i = 1;
		// Tries ID_1, ID_2, … and never plain ID; i++ moves to the next suffix after each try.
		do {
			name = ID_NAME + "_" + i++;
		} while (manager != null && manager.isAttribute(name));
		// A registered attribute is renamed through the manager so its name lookup follows;
		// otherwise only the local name changes.
		if (manager != null && manager.isAttribute(this)) {
			manager.renameAttribute(this, name);
		} else {
			setNameInternal(name);
		}
	}

	@Override
	public abstract GraphItem[] getSortedArray();

	@Override
	@Deprecated
	public int getPosition(GraphItem item) {
		// Sorts all items on each call; gives -1 for an item not in the list.
		return getSortedItems().indexOf(item);
	}
}
