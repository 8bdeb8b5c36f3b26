// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.X;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.e.f;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Hands the nodes and edges of a graph to the GraphML output. With a hierarchy, the top level
 * lists the nodes without parent and every group or folder node has a subgraph with its
 * children; all edges are written on the top level.
 */
public class c implements f {
	private final h graph;
	private final p group;
	private boolean defaultDirected = true;

	public c(h graph) {
		this(graph, null);
	}

	private c(h graph, p group) {
		this.graph = graph;
		this.group = group;
	}

	public void setDefaultDirected(boolean directed) {
		defaultDirected = directed;
	}

	private org.graphdrawing.graphml.Q.p hierarchy() {
		return graph instanceof V ? ((V) graph).getHierarchyManager() : null;
	}

	private List<p> nodes() {
		org.graphdrawing.graphml.Q.p hierarchy = hierarchy();
		if (hierarchy == null) {
			return group == null ? Arrays.asList(graph.getNodeArray()) : Collections.emptyList();
		}
		List<p> nodes = new ArrayList<>();
		for (q cursor = hierarchy.q(group); cursor.ok(); cursor.next()) {
			nodes.add(cursor.node());
		}
		return nodes;
	}

	@Override
	public Object getGraphObject() {
		return graph;
	}

	@Override
	public Iterator<?> getNodeObjects() {
		return nodes().iterator();
	}

	@Override
	public int getNodeCount() {
		return nodes().size();
	}

	@Override
	public Iterator<?> getEdgeObjects() {
		return group == null ? Arrays.asList(graph.getEdgeArray()).iterator() : Collections.emptyIterator();
	}

	@Override
	public int getEdgeCount() {
		return group == null ? graph.edgeCount() : 0;
	}

	@Override
	public Iterator<?> getHyperEdgeObjects() {
		return Collections.emptyIterator();
	}

	@Override
	public int getHyperEdgeCount() {
		return 0;
	}

	@Override
	public Iterator<?> getPortObjects(Object node) {
		return Collections.emptyIterator();
	}

	@Override
	public Iterator<?> getEndpointObjects(Object hyperEdge) {
		return Collections.emptyIterator();
	}

	@Override
	public Object getSourceNode(Object edge) {
		return ((d) edge).c();
	}

	@Override
	public Object getTargetNode(Object edge) {
		return ((d) edge).d();
	}

	@Override
	public Object getSourcePort(Object edge) {
		return null;
	}

	@Override
	public Object getTargetPort(Object edge) {
		return null;
	}

	@Override
	public f getNodeSubgraph(Object node) {
		org.graphdrawing.graphml.Q.p hierarchy = hierarchy();
		if (hierarchy == null || !(hierarchy.l((p) node) || hierarchy.k((p) node))) {
			return null;
		}
		c sub = new c(graph, (p) node);
		sub.defaultDirected = defaultDirected;
		return sub;
	}

	@Override
	public boolean isDefaultDirected() {
		return defaultDirected;
	}

	@Override
	public boolean isDirected(Object edge) {
		return defaultDirected;
	}
}
