/*
 * Wraps rl in the T interface to shift the graph by a fixed offset.
 */
package info.caldenia.visualization.geometry;

import org.graphdrawing.graphml.J.a;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.T;
import org.graphdrawing.graphml.o.X;

public class GraphTranslater implements T {
	private a rl;
	private double x;
	private double y;

	/**
	 * With no arguments, both offsets are zero.
	 */
	public GraphTranslater() {
		this(0, 0);
	}

	public GraphTranslater(double dx, double dy) {
		rl = new a();
		x = dx;
		y = dy;
	}

	public X getCoreLayouter() {
		return rl.getCoreLayouter();
	}

	public void setCoreLayouter(X core) {
		rl.setCoreLayouter(core);
	}

	public boolean canLayout(Q graph) {
		return true;
	}

	/**
	 * Any core layouter runs first, so the offset passed to a.c applies to its result.
	 */
	public void doLayout(Q graph) {
		X core = getCoreLayouter();
		if (core != null) {
			core.doLayout(graph);
		}
		a.c(graph, x, y);
	}
}
