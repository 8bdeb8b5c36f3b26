// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.H;

import java.util.Random;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/** Random layouter: puts every node at a random place in a square that grows with the node count. */
public class a implements X {
	private long seed = 42;

	public a() {
	}

	/** Seed of the random generator. */
	public void a(long seed) {
		this.seed = seed;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		Random random = new Random(seed);
		double side = Math.max(100, 60 * Math.sqrt(graph.N()));
		for (p node : graph.getNodeArray()) {
			graph.setCenter(node, random.nextDouble() * side, random.nextDouble() * side);
		}
		for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
			graph.setBendPoints(edge, new org.graphdrawing.graphml.i.m[0]);
		}
	}
}
