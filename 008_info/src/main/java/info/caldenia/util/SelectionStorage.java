package info.caldenia.util;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Clears the selection of a graph for a while and restores it later.
 */
public class SelectionStorage {

	private final V graph;
	private final List<p> nodes = new ArrayList<p>();
	private final List<d> edges = new ArrayList<d>();

	public SelectionStorage(V graph) {
		this.graph = graph;
	}

	/** remembers the selected nodes and edges and deselects them */
	public void deSelectAll() {
		nodes.clear();
		edges.clear();
		for (p node : graph.getNodeArray()) {
			if (graph.isSelected(node)) {
				nodes.add(node);
			}
		}
		for (d edge : graph.getEdgeArray()) {
			if (graph.isSelected(edge)) {
				edges.add(edge);
			}
		}
		graph.unselectAll();
	}

	/** selects the remembered nodes and edges that are still in the graph */
	public void reSelectAll() {
		for (p node : nodes) {
			if (graph.contains(node)) {
				graph.setSelected(node, true);
			}
		}
		for (d edge : edges) {
			if (graph.contains(edge)) {
				graph.setSelected(edge, true);
			}
		}
	}
}
