// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.u;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/** Organic layouter: a plain spring embedder (neighbours attract, all nodes repel). */
public class b implements X {
	private int preferredEdgeLength = 80;

	public b() {
	}

	/** Preferred edge length. */
	public void c(int length) {
		preferredEdgeLength = length;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		p[] nodes = graph.getNodeArray();
		int n = nodes.length;
		if (n == 0) {
			return;
		}
		double[] x = new double[n];
		double[] y = new double[n];
		for (int i = 0; i < n; i++) {
			x[i] = graph.getCenterX(nodes[i]);
			y[i] = graph.getCenterY(nodes[i]);
			if (i > 0 && x[i] == x[0] && y[i] == y[0]) {
				// spread coinciding nodes so forces have a direction
				x[i] += preferredEdgeLength * Math.cos(i);
				y[i] += preferredEdgeLength * Math.sin(i);
			}
		}
		double k = preferredEdgeLength;
		double temperature = k * Math.sqrt(n);
		d[] edges = graph.getEdgeArray();
		for (int iteration = 0; iteration < 200; iteration++) {
			double[] dx = new double[n];
			double[] dy = new double[n];
			for (int i = 0; i < n; i++) {
				for (int j = i + 1; j < n; j++) {
					double ex = x[i] - x[j];
					double ey = y[i] - y[j];
					double dist = Math.max(0.01, Math.hypot(ex, ey));
					double force = k * k / dist;
					dx[i] += ex / dist * force;
					dy[i] += ey / dist * force;
					dx[j] -= ex / dist * force;
					dy[j] -= ey / dist * force;
				}
			}
			for (d edge : edges) {
				int s = edge.c().d();
				int t = edge.d().d();
				if (s == t) {
					continue;
				}
				double ex = x[s] - x[t];
				double ey = y[s] - y[t];
				double dist = Math.max(0.01, Math.hypot(ex, ey));
				double force = dist * dist / k;
				dx[s] -= ex / dist * force;
				dy[s] -= ey / dist * force;
				dx[t] += ex / dist * force;
				dy[t] += ey / dist * force;
			}
			for (int i = 0; i < n; i++) {
				double len = Math.max(0.01, Math.hypot(dx[i], dy[i]));
				double step = Math.min(len, temperature);
				x[i] += dx[i] / len * step;
				y[i] += dy[i] / len * step;
			}
			temperature *= 0.97;
		}
		for (int i = 0; i < n; i++) {
			graph.setCenter(nodes[i], x[i], y[i]);
		}
		for (d edge : edges) {
			graph.setBendPoints(edge, new org.graphdrawing.graphml.i.m[0]);
		}
	}
}
