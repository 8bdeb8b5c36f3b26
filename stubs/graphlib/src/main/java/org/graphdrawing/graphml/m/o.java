// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;

/**
 * Parser of the "graph" section. Node and edge parsers register their items in the id maps;
 * nodes with a "gid" are put into that group node when the section ends.
 */
public class o extends v {
	protected V graph;
	private final Map<Object, Object> id2Node = new HashMap<>();
	private final Map<Object, Object> id2Edge = new HashMap<>();
	final Map<org.graphdrawing.graphml.h.p, Object> groupIds = new LinkedHashMap<>();

	public o(V graph) {
		this.graph = graph;
	}

	/** Nodes by their GML id. */
	public Map<Object, Object> getId2Node() {
		return id2Node;
	}

	/** Edges by their GML id. */
	public Map<Object, Object> getId2Edge() {
		return id2Edge;
	}

	@Override
	public void begin() {
		super.begin();
		id2Node.clear();
		id2Edge.clear();
		groupIds.clear();
	}

	@Override
	public void end() {
		super.end();
		if (groupIds.isEmpty()) {
			return;
		}
		org.graphdrawing.graphml.Q.p hierarchy = graph.getHierarchyManager();
		if (hierarchy == null) {
			hierarchy = new org.graphdrawing.graphml.Q.p(graph);
		}
		for (Map.Entry<org.graphdrawing.graphml.h.p, Object> entry : groupIds.entrySet()) {
			Object group = id2Node.get(entry.getValue());
			if (group instanceof org.graphdrawing.graphml.h.p) {
				hierarchy.convertToGroupNode((org.graphdrawing.graphml.h.p) group);
				hierarchy.setParentNode(entry.getKey(), (org.graphdrawing.graphml.h.p) group);
			}
		}
	}
}
