/*
 * Wraps rl in the T interface to apply a fixed scale factor, and offers static helpers that derive
 * a best-fit factor from visible and graph bounds.
 */
package info.caldenia.visualization.geometry;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import org.graphdrawing.graphml.J.a;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.T;
import org.graphdrawing.graphml.o.X;

public class GraphScaler implements T {

	private final a rl;

	public static double getBestFitScaleFactor(as view) {
		Rectangle newGraphBounds = view.B().getBoundingBox();
		return getBestFitScaleFactor(view.q(), newGraphBounds);
	}

	public static double getBestFitScaleFactor(Rectangle visibleRect, Rectangle newGraphBounds) {
		double whScale = visibleRect.getWidth() / newGraphBounds.getWidth();
		// The height term subtracts 50 from the visible height and adds 100 to the graph height.
		// With a visible area of 800x600 and graph bounds of 400x250, whScale is 2 and hScale is
		// 550/350, about 1.571, so the result is 1.571. A zero graph width makes whScale Infinity,
		// so the height term decides.
		double hScale = (visibleRect.getHeight() - 50) / (newGraphBounds.getHeight() + 100);
		return Math.min(whScale, hScale);
	}

	public static double getBestFitScaleFactor(Rectangle visibleRect, Rectangle2D newGraphBounds) {
		double whScale = visibleRect.getWidth() / newGraphBounds.getWidth();
		double hScale = (visibleRect.getHeight() - 50) / (newGraphBounds.getHeight() + 100);
		return Math.min(whScale, hScale);
	}

	public GraphScaler(double scale) {
		rl = new a();
		rl.a(3);
		rl.a(false);
		rl.b(scale);
	}

	/**
	 * The factor is computed once, from the view's bounds at construction time.
	 */
	public GraphScaler(as view) {
		this(getBestFitScaleFactor(view));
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
