/*
 * Marks edges of the network in boolean edge attributes, using a Kruskal-style pass over per-node
 * edge ranks. getEdgeRanking ranks each node's edges by descending value of the attribute passed
 * to setEdgeAttribute, so that attribute must be set before run. getSortedWeights pools every
 * node's entries and sorts them by rank. calcUnionMST first takes a top fraction of each node's
 * list, then walks the pooled entries in groups of equal rank, keeping components in a UnionFind
 * indexed by node index. The resulting sets are written as Binary attributes, one for NONE or one
 * per bin for BINS, between the pre and post modification events.
 */
package info.caldenia.transformation;

import info.caldenia.algorithms.datastructures.UnionFind;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public class RankedUnionMST extends TransformationAlgorithm {

	/**
	 * Base attribute name; in BINS mode each bin i writes to this name plus "_" and i, for example
	 * local_u_mst_0.
	 */
	String m_edgeAttribName = "local_u_mst";
	private AttributeInterface<d> m_attribute;
	private double m_numOfBins;
	private Threshold m_threshold;

	public enum Threshold {
		NONE, BINS;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}


	/**
	 * Setting a bin count also switches the mode to BINS; setThreshold can switch it back
	 * afterwards.
	 */
	public void setNumOfBins(int i){
		m_numOfBins = i;
		m_threshold = Threshold.BINS;
	}


	public void setThreshold(Threshold m_threshold) {
		this.m_threshold = m_threshold;
	}

	@Override
	public void doTransformation() {
		network.fireNetworkModificationPreEvent("");
		try {
			V graph = network.getGraph2D();
			MSTEdge[][] edgeRanking = getEdgeRanking(graph);

			MSTEdge[] sortedWeights = getSortedWeights(graph, edgeRanking);

			// N sizes the UnionFind, and the node indices from d() serve as its elements.
			int N = graph.nodeCount();

			switch (m_threshold) {
				case NONE:
					HashSet<d> result = calcUnionMST(N, edgeRanking, sortedWeights, 0d);
					writeToAttribute(m_edgeAttribName, result);
					break;
				case BINS:
					// Thresholds are spread evenly from 0 to 1, for example 3 bins give an
					// interval of 0.5 and thresholds 0, 0.5 and 1.0.
					double interval = 1d / (m_numOfBins - 1d);
					for (int i = 0; i < m_numOfBins; i++) {
						HashSet<d> result2 = calcUnionMST(N, edgeRanking, sortedWeights, i * interval);
						writeToAttribute(m_edgeAttribName + "_" + i, result2);
					}
					break;
			}
		} finally {
			network.fireNetworkModificationPostEvent("");
		}

	}

	private void writeToAttribute(String target, HashSet<d> result) {
		AttributeInterface<d> attribute = network.getEdgeAttributeManager()
				.createAttribute(target, AttributeStructure.AttributeType.Binary);
		// Edges outside the result read false through the default, so only the result edges need
		// setting.
		attribute.setDefaultValue(false);
		for (d edge : result) {
			attribute.setBool(edge, true);
		}
	}

	private HashSet<d> calcUnionMST(int N, MSTEdge[][] edgeRanking, MSTEdge[] sortedWeights, double threshold) {
		HashSet<d> result = new HashSet<d>();
		UnionFind uf = new UnionFind(N);


		// add the top-ranked fraction (threshold) of each vertex's edges to the result
		for (MSTEdge[] edges : edgeRanking) {
			// The bound rounds a fractional count up: with threshold 0.5 and 3 edges, i runs over
			// 0 and 1, and threshold 0 adds nothing.
			for(int i = 0; i < threshold * edges.length; i++) {
				result.add(edges[i].m_edge);
				// Joining these prefix edges first means the rank pass below adds no edge that
				// closes a cycle with them.
				uf.union(edges[i].m_edge.c().d(), edges[i].m_edge.d().d());
			}
		}


		int n = sortedWeights.length;
		int i = 0;
		// for all edges sorted by their rank
		for (i = 0 ; i < n;) {
			int start = i;
			// select all edges of given rank
			int cur_rank = sortedWeights[i].m_rank;
			// add an edge if its end nodes are not yet in the same component
			do {
				d edge = sortedWeights[i].m_edge;

				// Components are tested as they stood before this rank group, so several
				// equal-rank edges linking the same two components are all kept.
				if(uf.find(edge.c().d()) != uf.find(edge.d().d())) {
					result.add(edge);
				}
			} while (++i < n && cur_rank == sortedWeights[i].m_rank);

			// after all edges of given rank got processed merge all components that
			// got connected by edges of this rank
			for(int j = start; j < i; j++) {
				uf.union(sortedWeights[j].m_edge.c().d(),sortedWeights[j].m_edge.d().d());
			}
		}
		return result;
	}

	private MSTEdge[] getSortedWeights(V graph, MSTEdge[][] edgeRanking) {
		// Each edge appears once in the list of each of its two end nodes, hence twice the edge
		// count.
		MSTEdge[] sortedWeights = new MSTEdge[graph.edgeCount()*2];
		int counter = 0;
		for (MSTEdge[] edgess : edgeRanking) {
			for (MSTEdge e : edgess) {
				sortedWeights[counter++] = e;
			}
		}
		Arrays.sort(sortedWeights, new Comparator<MSTEdge>() {

			@Override
			public int compare(MSTEdge arg0, MSTEdge arg1) {
				// Entries whose attribute value is exactly 0 sort after all others, whatever their
				// rank; the rest go by ascending rank.
				boolean arg0ZeroWeight = arg0.m_val == 0d;
				boolean arg1ZeroWeight = arg1.m_val == 0d;

				if (arg0ZeroWeight && arg1ZeroWeight) {
					return 0;
				}else if (arg0ZeroWeight) {
					return 1;
				}else if (arg1ZeroWeight) {
					return -1;
				}
				if (arg0.m_rank < arg1.m_rank)
					return -1;
				else if (arg1.m_rank < arg0.m_rank)
					return 1;
				else
					return 0;
			}
		});
		return sortedWeights;
	}

	public void setEdgeAttribute(AttributeInterface<d> attribute){
		m_attribute = attribute;
	}


	/**
	 * Ranks the incident edges of each node by descending attribute value.
	 * @param graph
	 * @return
	 */
	protected MSTEdge[][] getEdgeRanking(h graph) {
		// Each row is stored at the node's index, so the rows line up with the UnionFind elements
		// used later.
		MSTEdge[][] nodeRanking = new MSTEdge[graph.N()][];
		q nodes = graph.nodes();
		while (nodes.ok()) {
			p node = nodes.node();
			int counter = 0;
			MSTEdge[] edgeRanking = new MSTEdge[node.a()];



			e edges = node.j();
			while (edges.ok()) {
				d edge = edges.edge();
				edgeRanking[counter++] = new MSTEdge(edge, this.m_attribute.getDouble(edge));
				edges.next();
			}

			calcRanks(edgeRanking);
			nodeRanking[node.d()] = edgeRanking;
			nodes.next();
		}

		return nodeRanking;
	}

	private void calcRanks(MSTEdge[] edgeRanking) {
		// The sort is descending by value because of MSTEdge.compareTo, so rank 1 is the highest
		// value.
		Arrays.sort(edgeRanking);

		if (edgeRanking.length == 0)
			return;
		// Tied values share a rank and the next distinct value skips ahead: values 5, 3, 3, 1 get
		// ranks 1, 2, 2, 4.
		edgeRanking[0].m_rank = 1;
		for(int j = 1; j < edgeRanking.length; j++) {
			if (edgeRanking[j-1].m_val == edgeRanking[j].m_val){
				edgeRanking[j].m_rank = edgeRanking[j-1].m_rank;
			} else {
				edgeRanking[j].m_rank = j+1;
			}
		}
	}


	/**
	 * One entry per edge per end node; m_rank is filled in only by calcRanks.
	 */
	private class MSTEdge implements Comparable<MSTEdge> {
		int m_rank = 0;
		double m_val;
		d m_edge;

		MSTEdge(d edge, double val){
			m_edge = edge;
			m_val = val;
		}

		@Override
		public int compareTo(MSTEdge e) {
			if (this.m_val > e.m_val) {
				return -1;
			}else if (this.m_val < e.m_val) {
				return 1;
			} else {
				return 0;
			}
		}

		public String toString() {
			return m_rank + " " + m_val;
		}
	}


}
