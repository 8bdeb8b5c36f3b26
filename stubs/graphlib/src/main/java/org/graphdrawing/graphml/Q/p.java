// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.ArrayCursor;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.q;

/**
 * Hierarchy of a graph: group nodes contain other nodes; folder nodes stand for a closed group whose
 * content lives in an inner graph.
 */
public class p {
	private final V graph;
	private final Map<org.graphdrawing.graphml.h.p, org.graphdrawing.graphml.h.p> parents = new HashMap<>();
	private final Set<org.graphdrawing.graphml.h.p> groups = new HashSet<>();
	private final Map<org.graphdrawing.graphml.h.p, V> folders = new HashMap<>();
	private final Map<d, org.graphdrawing.graphml.h.p[]> realEnds = new HashMap<>();

	/** Hierarchy manager of the graph; the graph hands it out from getHierarchyManager(). */
	public p(V graph) {
		this.graph = graph;
		graph.setHierarchyManager(this);
	}

	/** Whether the node is a group node. */
	public boolean l(org.graphdrawing.graphml.h.p node) {
		return groups.contains(node);
	}

	/** Whether the node is a folder node (a closed group). */
	public boolean k(org.graphdrawing.graphml.h.p node) {
		return folders.containsKey(node);
	}

	/** Inner graph of a folder node, or null. */
	public V n(org.graphdrawing.graphml.h.p folder) {
		return folders.get(folder);
	}

	/** Children of a group node, or the top level nodes for null. */
	public q q(org.graphdrawing.graphml.h.p group) {
		List<org.graphdrawing.graphml.h.p> children = new ArrayList<>();
		for (org.graphdrawing.graphml.h.p node : graph.getNodeArray()) {
			if (parents.get(node) == group) {
				children.add(node);
			}
		}
		return new ArrayCursor(children.toArray());
	}

	/** Parent group of the node, null for top level nodes. */
	public org.graphdrawing.graphml.h.p o(org.graphdrawing.graphml.h.p node) {
		org.graphdrawing.graphml.h.p parent = parents.get(node);
		return parent != null && graph.contains(parent) ? parent : null;
	}

	/** Whether the graph has any group or folder node. */
	public boolean i() {
		for (org.graphdrawing.graphml.h.p node : groups) {
			if (graph.contains(node)) {
				return true;
			}
		}
		for (org.graphdrawing.graphml.h.p node : folders.keySet()) {
			if (graph.contains(node)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the edge connects nodes of different groups or is an inter-edge drawn in place of its real ends. */
	public boolean e(d edge) {
		return realEnds.containsKey(edge) || o(edge.c()) != o(edge.d());
	}

	/** Real source node of the edge: for an inter-edge the node it stands for, else its source. */
	public org.graphdrawing.graphml.h.p b(d edge) {
		return realEnds.containsKey(edge) ? realEnds.get(edge)[0] : edge.c();
	}

	/** Real target node of the edge: for an inter-edge the node it stands for, else its target. */
	public org.graphdrawing.graphml.h.p c(d edge) {
		return realEnds.containsKey(edge) ? realEnds.get(edge)[1] : edge.d();
	}

	/** Makes the edge, drawn on its ends, an inter-edge between the real ends; on the real ends it is plain again. */
	public void convertToInterEdge(d edge, org.graphdrawing.graphml.h.p realSource, org.graphdrawing.graphml.h.p realTarget) {
		if (edge.c() == realSource && edge.d() == realTarget) {
			realEnds.remove(edge);
		} else {
			realEnds.put(edge, new org.graphdrawing.graphml.h.p[] { realSource, realTarget });
		}
	}

	/** Folder nodes of the graph (the boolean is kept for callers; nested graphs are not searched). */
	public org.graphdrawing.graphml.h.r a(V inGraph, boolean nested) {
		org.graphdrawing.graphml.h.r result = new org.graphdrawing.graphml.h.r();
		for (org.graphdrawing.graphml.h.p node : inGraph.getNodeArray()) {
			if (folders.containsKey(node)) {
				result.add(node);
			}
		}
		return result;
	}

	/** Makes the node a group node. */
	public void convertToGroupNode(org.graphdrawing.graphml.h.p node) {
		folders.remove(node);
		groups.add(node);
	}

	/** Makes the node a folder node whose content is the given inner graph. */
	public void convertToFolderNode(org.graphdrawing.graphml.h.p node, V inner) {
		groups.remove(node);
		folders.put(node, inner);
	}

	/** Puts the node into the group; null puts it on the top level. */
	public void setParentNode(org.graphdrawing.graphml.h.p node, org.graphdrawing.graphml.h.p parent) {
		if (parent == null) {
			parents.remove(node);
		} else {
			parents.put(node, parent);
			// a group with auto bounds fits itself around its new child
			if (graph.getRealizer(parent) instanceof k) {
				((k) graph.getRealizer(parent)).updateAutoSizeBounds();
			}
		}
	}
}
