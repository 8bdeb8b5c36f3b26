package info.caldenia.algorithms.trees;

import info.caldenia.algorithms.datastructures.UnionFind;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;

/**
 * Computes the minimum or maximum spanning tree of a given graph <code>h</code>. For
 * this purpose, the algorithm sorts the edges according to a comparator and adds them
 * one by one as long as they don't form any cycles in the tree constructed so far.
 *
 * Finally, the set of edges creating the MST is returned.
 */
public class MST {
	/**
	 * Orders by m_val ascending. A NaN weight compares equal to every other weight, because both
	 * tests fail.
	 */
	public static final Comparator<MSTEdge> MIN_MST = new Comparator<MSTEdge>() {
		public int compare(MSTEdge o1, MSTEdge o2) {
			if (o1.m_val < o2.m_val) {
				return -1;
			} else if (o1.m_val > o2.m_val) {
				return 1;
			} else {
				return 0;
			}
		}
	};

	/**
	 * Reverses MIN_MST, so the heaviest edges come first and the greedy pass builds a maximum
	 * tree.
	 */
	public static final Comparator<MSTEdge> MAX_MST = new Comparator<MSTEdge>() {
		public int compare(MSTEdge o1, MSTEdge o2) {
			return -1 * MIN_MST.compare(o1, o2);
		}
	};
	
	public Set<d> computeMST(h g, Comparator<MSTEdge> comp, b weight) {
		Set<d> result = new HashSet<d>();
		
		UnionFind uf = new UnionFind(g.nodeCount());
		
		// step 1: sort edges according to their weight
		MSTEdge[] edges = sortEdges(g, comp, weight);
		
		// step 2: pick edges (greedy) as long as they don't create a cycle
		//         in the MST and add all nodes to the respective union find
		for (MSTEdge edge : edges) {
			// An edge is kept only when union returns a non-negative value, so an edge whose ends
			// are already merged is dropped.
			int a = uf.union(edge.m_edge.c().d(), edge.m_edge.d().d());
			if (a >= 0) {
				result.add(edge.m_edge);
			}
		}
		
		return result;
	}
	
	/**
	 * Keeps every edge that belongs to at least one optimal tree, so the result can hold more
	 * edges than a single tree.
	 */
	public Set<d> computeUnionMST(h g, Comparator<MSTEdge> comp, b weight) {
		Set<d> result = new HashSet<d>();
		
		UnionFind uf = new UnionFind(g.nodeCount());
		
		// step 1: sort edges according to their weight
		MSTEdge[] edges = sortEdges(g, comp, weight);
		
		// step 2: pick edges (greedy) as long as they don't create a cycle
		//         in the MST
		
		final int m = g.edgeCount();
		// process in batches subsets of edges with the same weight
		int beg = 0;
		while (beg < m) {
			// A batch is a run of equal m_val. NaN never equals itself, so each NaN weight forms
			// its own batch.
			final double val = edges[beg].m_val;
			
			int end = beg;
			do {
				// pick all edges whose end nodes are not yet connected by lighter edges
				final d edge = edges[end].m_edge; 
				// Finds use the components from before this batch, so edges of equal weight do not
				// exclude each other. For example, a triangle with all weights 1 keeps all three
				// edges.
				if (uf.find(edge.c().d()) != uf.find(edge.d().d())) {
					result.add(edge);
				}
				
			} while ((++end < m) && (val == edges[end].m_val));
			
			// all union operations must be done when all connected components are known!
			for (int i = beg; i < end; i++) {
				uf.union(edges[i].m_edge.c().d(), edges[i].m_edge.d().d());
			}
			
			beg = end;
		}
		
		return result;
	}
	

	private MSTEdge[] sortEdges(h g, Comparator<MSTEdge> comp, b weight) {
		MSTEdge[] edges = new MSTEdge[g.edgeCount()];
		
		e it = g.edges();
		while (it.ok()) {
			// Slots are indexed by b(), so the b() values must cover 0 to edgeCount-1 exactly
			// once. A gap leaves a null that the comparator cannot handle.
			edges[it.edge().b()] = new MSTEdge(it.edge(), weight.getDouble(it.edge()));
			it.next();
		}
		
		Arrays.sort(edges, comp);
		
		return edges;
	}
	
	private class MSTEdge {
		private final d m_edge;
		private final double m_val;
		
		MSTEdge(d edge, double val) {
			m_edge = edge;
			m_val = val;
		}
		
		public String toString() {
			return "" + m_val;
		}
	}

}
