package info.caldenia.transformation.edgeTransformation;

import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Removes every directed link u -> v whose target can also be reached from u over other directed
 * links. Undirected links are neither removed nor used as paths. Links are checked one after the
 * other, so reachability in the remaining network never changes.
 */
public class TransitiveReduction extends TransformationAlgorithm {

	@Override
	protected void doTransformation() {
		List<d> directed = new ArrayList<d>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			if (network.isDirected(ec.edge()) && !network.isSelfLoop(ec.edge())) {
				directed.add(ec.edge());
			}
		}
		for (d edge : directed) {
			if (reachableWithout(network.getSource(edge), network.getTarget(edge), edge)) {
				network.getGraph2D().removeEdge(edge);
			}
		}
	}

	private boolean reachableWithout(p from, p to, d skipped) {
		Set<p> seen = new HashSet<p>();
		ArrayDeque<p> queue = new ArrayDeque<p>();
		seen.add(from);
		queue.add(from);
		while (!queue.isEmpty()) {
			p u = queue.poll();
			for (e out = network.onlyOutEdges(u); out.ok(); out.next()) {
				d edge = out.edge();
				if (edge == skipped) {
					continue;
				}
				p w = network.getTarget(edge);
				if (w == to) {
					return true;
				}
				if (seen.add(w)) {
					queue.add(w);
				}
			}
		}
		return false;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
