package info.caldenia.analysis.centrality;

import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * CONCOR (Breiger, Boorman, Arabie): the correlations between the nodes' link profiles (rows and
 * columns of the adjacency matrix, links weighted by strength) are correlated again and again
 * until they are all +1 or -1, which splits the nodes into two blocks. Each split block is split
 * the same way, as many times as asked. Nodes get their block number.
 */
public class Concor extends CentralityAlgorithm {

	private static final int MAX_ITERATIONS = 50;

	private int splits = 1;

	public void setSplit(Integer splits) {
		this.splits = splits;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] a = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			a[edge.c().d()][edge.d().d()] += strength(edge);
			if (!network.isDirected(edge)) {
				a[edge.d().d()][edge.c().d()] += strength(edge);
			}
		}
		List<List<Integer>> blocks = new ArrayList<List<Integer>>();
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			all.add(i);
		}
		blocks.add(all);
		for (int s = 0; s < splits; s++) {
			List<List<Integer>> next = new ArrayList<List<Integer>>();
			for (List<Integer> block : blocks) {
				next.addAll(split(a, block));
			}
			blocks = next;
		}
		nodeResult = graph.createNodeMap();
		p[] nodes = graph.getNodeArray();
		for (int b = 0; b < blocks.size(); b++) {
			for (int i : blocks.get(b)) {
				nodeResult.setInt(nodes[i], b);
			}
		}
	}

	private static List<List<Integer>> split(double[][] a, List<Integer> block) {
		int k = block.size();
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		if (k < 2) {
			result.add(block);
			return result;
		}
		int n = a.length;
		// profile of a node: its row and its column (ties to all nodes, both directions)
		double[][] profile = new double[k][2 * n];
		for (int i = 0; i < k; i++) {
			for (int j = 0; j < n; j++) {
				profile[i][j] = a[block.get(i)][j];
				profile[i][n + j] = a[j][block.get(i)];
			}
		}
		double[][] c = correlate(profile);
		for (int it = 0; it < MAX_ITERATIONS; it++) {
			c = correlate(c);
		}
		List<Integer> first = new ArrayList<Integer>();
		List<Integer> second = new ArrayList<Integer>();
		for (int i = 0; i < k; i++) {
			if (c[0][i] >= 0) {
				first.add(block.get(i));
			} else {
				second.add(block.get(i));
			}
		}
		result.add(first);
		if (!second.isEmpty()) {
			result.add(second);
		}
		return result;
	}

	/** Pearson correlations between the rows; a constant row correlates 0 with others, 1 with itself. */
	private static double[][] correlate(double[][] rows) {
		int k = rows.length;
		int m = rows[0].length;
		double[][] centered = new double[k][m];
		double[] norm = new double[k];
		for (int i = 0; i < k; i++) {
			double mean = 0;
			for (double x : rows[i]) {
				mean += x;
			}
			mean /= m;
			for (int j = 0; j < m; j++) {
				centered[i][j] = rows[i][j] - mean;
				norm[i] += centered[i][j] * centered[i][j];
			}
			norm[i] = Math.sqrt(norm[i]);
		}
		double[][] r = new double[k][k];
		for (int i = 0; i < k; i++) {
			for (int j = 0; j < k; j++) {
				if (i == j) {
					r[i][j] = 1;
				} else if (norm[i] > 0 && norm[j] > 0) {
					double dot = 0;
					for (int x = 0; x < m; x++) {
						dot += centered[i][x] * centered[j][x];
					}
					r[i][j] = dot / (norm[i] * norm[j]);
				}
			}
		}
		return r;
	}
}
