package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.EdgeSelector;
import info.caldenia.base.EdgeSelectorFactory;

import org.graphdrawing.graphml.O.c;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

/**
 * <p>
 * A k-core of a graph is a maximal induced subgraph in which all vertices have degree >= k.
 * A vertex has <i>core number</i> k if it belongs to a k-core but not to a k+1 core.
 * The core decomposition of a graph is now a vertex coloring such that all vertices in the same color class have the same core number.
 * <p>
 * It is known that this coloring can be computed in O(m) time which is actually what this algorithm does.
 */
public class CoreAlgorithm extends GroupCohesivenessAlgorithm {
	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		// The result maps must be disposed through disposeMaps, since they are handed over as
		// nodeResult.
		final s cores = network.getGraph2D().createNodeMap();
		final EdgeSelector s = new EdgeSelectorFactory.UndirectedSimpleSelector(network.getGraph2D());
		final c binQ = new c(network.getGraph2D());

		for (q n = network.getGraph2D().nodes(); n.ok(); n.next()) {
			int degree = 0;
      for (e edges = network.edges(n.node());edges.ok();edges.next()) {
				if (s.isSelected(edges.edge())) {
					degree++;
				}
      }
			// Every node starts with its count of edges accepted by the selector. Other edges
			// never affect the result.
			binQ.a(n.node(), degree);
		}

		// Starts at the minimum, so the first node removed takes its own value. Math.max then
		// keeps the stored numbers non-decreasing in removal order.
		int k = Integer.MIN_VALUE;
		// Runs at most nodeCount times and stops early once binQ.a() is true.
		for (int i = 0; i < network.nodeCount() && !binQ.a(); ++i) {
			final int degree = binQ.e();
			final p n = binQ.c();

			k = Math.max(degree, k);

			cores.setInt(n, k);

			for (e edges = network.edges(n); edges.ok(); edges.next()) {
				if (s.isSelected(edges.edge())) {
					final p m = edges.edge().a(n);

					// Neighbours for which binQ.a(m) is false keep their value. The others lose
					// one per accepted edge to n.
					if (!binQ.a(m)) continue;

					binQ.b(m, (binQ.b(m) - 1));
				}
			}
		}
		nodeResult = cores;
	}

	@Override
	public int getMinGroupSize() {
		return 0;
	}

	@Override
	public int getPathLength() {
		return 0;
	}

	@Override
	public boolean isMinGroupSizeEnabled() {
		return false;
	}

	@Override
	public boolean isPathLengthEnabled() {
		return false;
	}

	@Override
	public void setMinGroupSize(int minGroupSize) {
	}

	@Override
	public void setPathLength(int pathLength) {
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
