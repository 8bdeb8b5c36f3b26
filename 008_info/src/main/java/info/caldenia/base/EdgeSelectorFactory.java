package info.caldenia.base;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

public class EdgeSelectorFactory {

	/**
	 * Data provider key under which a copy graph registers its map back to the original nodes.
	 */
	private static final String KEY = "GTF_COPY";

	public static class UndirectedSimpleSelector implements EdgeSelector {
		protected h graph;
		protected g selected;

		/**
		 * An edge is selected only when its other end is not yet marked with the current node. The
		 * marking then blocks further parallel edges to that neighbour.
		 */
		public UndirectedSimpleSelector(h graph) {
			this.graph = graph;
			selected = graph.createEdgeMap();
			s nodeToNode = graph.createNodeMap();
			q current = graph.nodes();
			while (current.ok()) {
				p cn = current.node();
				e incidents = cn.k();
				d e;
				p other;
				// find out which nodes had edges used before that
				// go to or come from the current node
				while (incidents.ok()) {
					e = incidents.edge();
					if (selected.getBool(e)) {
						nodeToNode.set(e.a(cn), cn);
					}
					incidents.next();
				}
				// check if edge not used
				incidents = cn.l();
				while (incidents.ok()) {
					e = incidents.edge();
					other = e.a(cn);
					Object o = nodeToNode.get(other);
					if (o == null || !cn.equals(o)) {
						selected.setBool(e, true);
						nodeToNode.set(other, cn);
					}
					incidents.next();
				}
				current.next();
			}
			graph.disposeNodeMap(nodeToNode);
		}

		@Override
		public void dispose() {
			graph.disposeEdgeMap(selected);
			graph = null;
		}

		@Override
		public boolean isSelected(d e) {
			return selected.getBool(e);
		}
	}

	/**
	 * Static and keyed by copy graph; entries stay until disposeGraph removes them.
	 */
	private static HashMap<h, s> graph2NodeMap = new HashMap<h, s>();
	private static HashMap<h, h> copy2Original = new HashMap<h, h>();

	/**
	 * Returns for a node in a copy the equivalent in the original graph.
	 */
	public static p getOriginalNode(p node) {
		// Works only for nodes of graphs built by createUndirectedSimpleGraph, since only those
		// register KEY.
		return (p) node.e().getDataProvider(KEY).get(node);
	}

	/**
	 * Returns for a node in the original graph the equivalent in the copy.
	 */
	public static p getCopiedNode(p node) {
		return (p) findMappingToCopy(node.e()).get(node);
	}

	/**
	 * Returns a mapping from the copied graph to the original.
	 */
	public static s getMappingToOriginal(h copy) {
		return (s) copy.getDataProvider(KEY);
	}

	/**
	 * Returns a mapping from the original graph to the copy graph.
	 */
	public static s getMappingToCopy(h orig) {
		return findMappingToCopy(orig);
	}

	private static s findMappingToCopy(h orig) {
		for (Map.Entry<h, h> en : copy2Original.entrySet()) {
			if (en.getValue() == orig) {
				return graph2NodeMap.get(en.getKey());
			}
		}
		return null;
	}

	public static void disposeGraph(h graph) {
		graph.disposeNodeMap(getMappingToOriginal(graph));
		h copy = copy2Original.get(graph);
		copy.disposeNodeMap(
				graph2NodeMap.get(graph));
		graph2NodeMap.remove(graph);
		copy2Original.remove(graph);
	}

	/**
	 * Creates a simple undirected graph from a graph <code>orginal</code> (i.e.
	 * a graph with no parallel edges and all edges are undirected). Parallel
	 * edges are collapsed, directed edges are made undirected.
	 * 
	 * @param original
	 *            the input graph
	 */
	public static h createUndirectedSimpleGraph(h original) {
		return createUndirectedSimpleGraph(original, null);
	}

	/**
	 * Creates a simple undirected graph from a graph <code>orginal</code> (i.e.
	 * a graph with no parallel edges and all edges are undirected). Parallel
	 * edges are collapsed, directed edges are made undirected.
	 * 
	 * @param original
	 *            the original graph to be processed.
	 * @param selector
	 *            an edge selector to create a sub graph
	 */
	public static h createUndirectedSimpleGraph(h original, EdgeSelector selector) {
		h copy = new h();
		s nodeMapToOrig = copy.createNodeMap();
		s original2Copied = original.createNodeMap();
		copy.addDataProvider(KEY, nodeMapToOrig);
		graph2NodeMap.put(copy, original2Copied);
		copy2Original.put(copy, original);
		// All nodes are copied first, so the edge pass can map any neighbour to its copy.
		q orgCurr = original.nodes();
		p copyOfCurrent;
		while (orgCurr.ok()) {
			p currentOrg = orgCurr.node();
			copyOfCurrent = copy.createNode();
			nodeMapToOrig.set(copyOfCurrent, currentOrg);
			original2Copied.set(currentOrg, copyOfCurrent);
			orgCurr.next();
		}
		// Marks each neighbour with the copy node currently processed; the map is released before
		// returning.
		s n2nCurr = copy.createNodeMap();
		orgCurr = original.nodes();
		while (orgCurr.ok()) {
			p currentOrg = orgCurr.node();
			// this is the copy of currentOrg
			copyOfCurrent = (p) original2Copied.get(currentOrg);
			e edges = copyOfCurrent.k();
			while (edges.ok()) {
				n2nCurr.set(edges.edge().a(currentOrg), copyOfCurrent);
				edges.next();
			}
			edges = currentOrg.l();
			p other;
			while (edges.ok()) {
				// if all edges should be copied or the selector agrees that the
				// current should be copied
				// and wasnt copied yet, copy it.
				if (selector == null || selector.isSelected(edges.edge())) {
					other = (p) original2Copied
							.get(edges.edge().a(currentOrg));
					Object o = n2nCurr.get(other);
					// A neighbour already marked with this node gets no second edge. Example:
					// three visited edges from A to B yield one copied edge.
					if (o == null || !copyOfCurrent.equals(o)) {
						copy.createEdge(copyOfCurrent, other);
						n2nCurr.set(other, copyOfCurrent);
					}
				}
				edges.next();
			}
			orgCurr.next();
		}
		copy.disposeNodeMap(n2nCurr);
		return copy;
	}
}
