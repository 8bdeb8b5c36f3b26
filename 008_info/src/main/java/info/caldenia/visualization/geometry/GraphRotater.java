/*
 * Wraps rl in the T interface; the angle is either fixed when the object is built or recomputed
 * from a rectangle each time doLayout runs.
 */
package info.caldenia.visualization.geometry;

import java.awt.Rectangle;

import org.graphdrawing.graphml.J.a;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.T;
import org.graphdrawing.graphml.o.X;

public class GraphRotater implements T {

	private a rl;
	private Rectangle rect;

	public GraphRotater(Rectangle rectangle) {
		rl = new a();
		rl.a(2);
		rect = rectangle;
	}

	/**
	 * Since rect stays null, doLayout keeps this radAngle instead of recomputing it.
	 */
	public GraphRotater(double radAngle) {
		this((Rectangle) null);
		rl.a(radAngle);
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
		if (rect != null) {
			double maxWidth = rect.getWidth();
			double maxHeight = rect.getHeight();
			double angle = a.b(graph, maxWidth, maxHeight);
			// A result within one of 180, such as 179.5, is replaced by 0 before it is passed to
			// rl.
			if (Math.abs(angle - 180) < 1) {
				angle = 0;
			}
			rl.a(angle);
		}
		rl.doLayoutCore(graph);
	}
}
