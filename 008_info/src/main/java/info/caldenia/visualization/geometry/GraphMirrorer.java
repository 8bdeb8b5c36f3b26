/*
 * Wraps rl in the T interface so a mirror step can run in a layouter pipeline; the constructor
 * passes the axis value to rl, and doLayout calls rl.doLayoutCore.
 */
package info.caldenia.visualization.geometry;

import org.graphdrawing.graphml.J.a;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.T;
import org.graphdrawing.graphml.o.X;

public class GraphMirrorer implements T {
	private a rl;

	public GraphMirrorer(int mirrorAxis) {
		rl = new a();
		rl.a(mirrorAxis);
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

	public void doLayout(Q graph) {
		rl.doLayoutCore(graph);
	}
}
