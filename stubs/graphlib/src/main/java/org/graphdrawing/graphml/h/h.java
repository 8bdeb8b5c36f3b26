// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Directed graph: nodes, edges (multi-edges and self-loops allowed), maps, data providers, events. */
public class h {
	private final LinkedHashSet<p> nodeSet = new LinkedHashSet<>();
	private final LinkedHashSet<d> edgeSet = new LinkedHashSet<>();
	private boolean nodeIndexDirty;
	private boolean edgeIndexDirty;
	/** Guards the node and edge sets; views paint while tasks change the graph. */
	private final Object structure = new Object();
	private p[] nodeSnapshot;
	private d[] edgeSnapshot;
	private final List<n> listeners = new CopyOnWriteArrayList<>();
	private final Map<Object, c> dataProviders = new HashMap<>();

	public h() {
	}

	// ---- structure

	public p createNode() {
		p node = new p(this);
		synchronized (structure) {
			node.index = nodeSet.size();
			nodeSet.add(node);
			nodeSnapshot = null;
		}
		nodeCreated(node);
		fireGraphEvent(0, node);
		return node;
	}

	public d createEdge(p source, p target) {
		d edge = new d(this, source, target);
		synchronized (structure) {
			edge.index = edgeSet.size();
			edgeSet.add(edge);
			edgeSnapshot = null;
			source.out.add(edge);
			target.in.add(edge);
		}
		edgeCreated(edge);
		fireGraphEvent(1, edge);
		return edge;
	}

	/** Hook for subclasses, called before the creation event of a node. */
	protected void nodeCreated(p node) {
	}

	/** Hook for subclasses, called before the creation event of an edge. */
	protected void edgeCreated(d edge) {
	}

	public void removeNode(p node) {
		if (node.graph != this) {
			return;
		}
		firePreEvent();
		try {
			List<d> adjacent = new ArrayList<>(node.out);
			for (d edge : node.in) {
				if (!adjacent.contains(edge)) {
					adjacent.add(edge);
				}
			}
			for (d edge : adjacent) {
				removeEdge(edge);
			}
			fireGraphEvent(2, node);
			synchronized (structure) {
				nodeSet.remove(node);
				nodeSnapshot = null;
				node.graph = null;
				nodeIndexDirty = true;
			}
			fireGraphEvent(3, node);
		} finally {
			firePostEvent();
		}
	}

	public void removeEdge(d edge) {
		if (edge.graph != this) {
			return;
		}
		fireGraphEvent(4, edge);
		unlink(edge);
		fireGraphEvent(5, edge);
	}

	private void unlink(d edge) {
		synchronized (structure) {
			edge.source.out.remove(edge);
			edge.target.in.remove(edge);
			edgeSet.remove(edge);
			edgeSnapshot = null;
			edge.graph = null;
			edgeIndexDirty = true;
		}
	}

	/** Puts a removed node back into this graph. */
	public void reInsertNode(p node) {
		if (node.graph != null) {
			return;
		}
		synchronized (structure) {
			node.graph = this;
			node.index = nodeSet.size();
			nodeSet.add(node);
			nodeSnapshot = null;
		}
		fireGraphEvent(6, node);
	}

	/** Puts a removed edge back into this graph; both end nodes must be in the graph. */
	public void reInsertEdge(d edge) {
		if (edge.graph != null || edge.source.graph != this || edge.target.graph != this) {
			return;
		}
		synchronized (structure) {
			edge.graph = this;
			edge.index = edgeSet.size();
			edgeSet.add(edge);
			edgeSnapshot = null;
			edge.source.out.add(edge);
			edge.target.in.add(edge);
		}
		fireGraphEvent(7, edge);
	}

	/** Gives the edge new end nodes. */
	public void changeEdge(d edge, p source, p target) {
		fireGraphEvent(8, edge);
		synchronized (structure) {
			edge.source.out.remove(edge);
			edge.target.in.remove(edge);
			edge.source = source;
			edge.target = target;
			source.out.add(edge);
			target.in.add(edge);
		}
		fireGraphEvent(9, edge);
	}

	public void reverseEdge(d edge) {
		changeEdge(edge, edge.target, edge.source);
	}

	public boolean contains(p node) {
		return node != null && node.graph == this;
	}

	public boolean contains(d edge) {
		return edge != null && edge.graph == this;
	}

	/** Whether an edge from source to target exists. */
	public boolean containsEdge(p source, p target) {
		return source.a(target) != null;
	}

	public void moveToLast(p node) {
		synchronized (structure) {
			if (nodeSet.remove(node)) {
				nodeSet.add(node);
				nodeSnapshot = null;
				nodeIndexDirty = true;
			}
		}
	}

	public void moveToLast(d edge) {
		synchronized (structure) {
			if (edgeSet.remove(edge)) {
				edgeSet.add(edge);
				edgeSnapshot = null;
				edgeIndexDirty = true;
			}
		}
	}

	public void sortNodes(Comparator<? super p> comparator) {
		p[] nodes = getNodeArray();
		Arrays.sort(nodes, comparator);
		synchronized (structure) {
			nodeSet.clear();
			nodeSet.addAll(Arrays.asList(nodes));
			nodeSnapshot = null;
			nodeIndexDirty = true;
		}
	}

	public void sortEdges(Comparator<? super d> comparator) {
		d[] edges = getEdgeArray();
		Arrays.sort(edges, comparator);
		synchronized (structure) {
			edgeSet.clear();
			edgeSet.addAll(Arrays.asList(edges));
			edgeSnapshot = null;
			edgeIndexDirty = true;
		}
	}

	// ---- access

	public int nodeCount() {
		return nodeSet.size();
	}

	public int edgeCount() {
		return edgeSet.size();
	}

	/** Number of nodes. */
	public int N() {
		return nodeSet.size();
	}

	/** Number of edges. */
	public int E() {
		return edgeSet.size();
	}

	private p[] nodeSnapshot() {
		synchronized (structure) {
			if (nodeSnapshot == null) {
				nodeSnapshot = nodeSet.toArray(new p[0]);
			}
			return nodeSnapshot;
		}
	}

	private d[] edgeSnapshot() {
		synchronized (structure) {
			if (edgeSnapshot == null) {
				edgeSnapshot = edgeSet.toArray(new d[0]);
			}
			return edgeSnapshot;
		}
	}

	public q nodes() {
		return new ArrayCursor(nodeSnapshot());
	}

	public e edges() {
		return new ArrayCursor(edgeSnapshot());
	}

	public p[] getNodeArray() {
		reindex();
		return nodeSnapshot().clone();
	}

	public d[] getEdgeArray() {
		reindex();
		return edgeSnapshot().clone();
	}

	public d firstEdge() {
		d[] edges = edgeSnapshot();
		return edges.length == 0 ? null : edges[0];
	}

	/** Recomputes the dense indices after removals or reordering. */
	void reindex() {
		synchronized (structure) {
			reindexLocked();
		}
	}

	private void reindexLocked() {
		if (nodeIndexDirty) {
			nodeIndexDirty = false;
			int i = 0;
			for (p node : nodeSet) {
				node.index = i++;
			}
		}
		if (edgeIndexDirty) {
			edgeIndexDirty = false;
			int i = 0;
			for (d edge : edgeSet) {
				edge.index = i++;
			}
		}
	}

	boolean indexDirty() {
		return nodeIndexDirty || edgeIndexDirty;
	}

	// ---- maps and data providers

	public s createNodeMap() {
		return new ItemMap();
	}

	public g createEdgeMap() {
		return new ItemMap();
	}

	/**
	 * Empty in this stub, like disposeEdgeMap below: the graph keeps no record of the maps it
	 * hands out, so a disposed map keeps its values and stays usable. The library's graph instead
	 * releases a disposed map.
	 */
	public void disposeNodeMap(s map) {
	}

	public void disposeEdgeMap(g map) {
	}

	public void addDataProvider(Object key, c provider) {
		dataProviders.put(key, provider);
	}

	public c getDataProvider(Object key) {
		return dataProviders.get(key);
	}

	public void removeDataProvider(Object key) {
		dataProviders.remove(key);
	}

	// ---- events

	public void addGraphListener(n listener) {
		listeners.add(listener);
	}

	public void removeGraphListener(n listener) {
		listeners.remove(listener);
	}

	public Iterator<n> getGraphListeners() {
		return new ArrayList<>(listeners).iterator();
	}

	public void firePreEvent() {
		fireGraphEvent(12, null);
	}

	public void firePreEvent(Object id) {
		fireGraphEvent(12, id);
	}

	public void firePostEvent() {
		fireGraphEvent(13, null);
	}

	public void firePostEvent(Object id) {
		fireGraphEvent(13, id);
	}

	protected void fireGraphEvent(int type, Object subject) {
		if (listeners.isEmpty()) {
			return;
		}
		k event = new k(this, type, subject);
		for (n listener : listeners) {
			listener.onGraphEvent(event);
		}
	}
}
