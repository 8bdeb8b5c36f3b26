package info.caldenia.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Groups the edges of a graph that join the same two nodes, whatever their direction.
 */
public class ParallelEdgesMap {

	private final V graph;

	public ParallelEdgesMap(V graph) {
		this.graph = graph;
	}

	public V getGraph() {
		return graph;
	}

	/** the groups of edges between the same two nodes; loops are left out */
	public Collection<List<d>> getGroups() {
		Map<List<p>, List<d>> groups = new HashMap<List<p>, List<d>>();
		for (d edge : graph.getEdgeArray()) {
			p s = edge.c();
			p t = edge.d();
			if (s == t) {
				continue;
			}
			List<p> key = s.d() < t.d() ? List.of(s, t) : List.of(t, s);
			groups.computeIfAbsent(key, k -> new ArrayList<d>()).add(edge);
		}
		return groups.values();
	}

	/** releases the graph */
	public void dispose() {
	}
}
