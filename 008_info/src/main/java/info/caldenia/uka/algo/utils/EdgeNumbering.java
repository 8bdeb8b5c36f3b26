/*
 * Numbers a graph's edges with dense indices from 0 to the edge count minus one, using an array
 * from index to edge and a map from edge to index. The order comes either from an array the caller
 * supplies or from sorting the graph's edges with a comparator. The nested comparator orders edges
 * by their source node's index, then by their target's index.
 */
package info.caldenia.uka.algo.utils;

import info.caldenia.util.NodeNumbering;

import java.util.Arrays;
import java.util.Comparator;

import org.graphdrawing.graphml.N.x;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.h;

public class EdgeNumbering {
	// TODO: can be solved with one hash map.
	private d[] itemForIndex;
	private b indexForItem;

	public EdgeNumbering(h G, d[] eda) {
		itemForIndex = new d[G.E()];
		int indices[] = new int[size()];
		// A length mismatch throws IllegalArgumentException before any entry is copied.
		if (G.E() != eda.length) {
			throw new IllegalArgumentException("Size of graph and array differ.");
		}

		for (int i = 0; i < size(); i++) {
			itemForIndex[i] = eda[i];
			indices[i] = i;
		}

		indexForItem = x.b(indices);
	}

	public EdgeNumbering(h graph, Comparator<d> comp) {
		itemForIndex = graph.getEdgeArray();

		indexForItem = x.b(new int[size()]);
		Arrays.sort(itemForIndex, comp);

		for (int i = 0; i < size(); i++) {
			// After sorting, an edge's position in the array becomes its index.
			indexForItem.setInt(itemForIndex[i], i);
		}

	}

	public int size() {
		return itemForIndex.length;
	}

	public int getIndex(d E) {
		return indexForItem.getInt(E);
	}

	public d getEdge(int i) {
		return itemForIndex[i];
	}

	public static class LexicographicalEdgeComparator implements Comparator<d> {
		private NodeNumbering no;

		public LexicographicalEdgeComparator(NodeNumbering nodeOrdering) {
			no = nodeOrdering;
		}

		@Override
		public int compare(d e1, d e2) {

			// Ordered by the source's index (c()), then by the target's index (d()).
			if (no.getIndex(e1.c()) != no.getIndex(e2.c())) {
				return (no.getIndex(e1.c()) - no.getIndex(e2.c()));
			}
			return (no.getIndex(e1.d()) - no.getIndex(e2.d()));

		}
	}
}
