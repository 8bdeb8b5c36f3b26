// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

/** Edge realizer drawn as a smooth curve that uses the bends as control points. */
public class cl extends O {
	public cl() {
	}

	public cl(O original) {
		super(original);
	}

	@Override
	public O createCopy(O original) {
		return new cl(original);
	}

	@Override
	Shape path(double[] pts) {
		if (pts.length <= 4) {
			return super.path(pts);
		}
		GeneralPath path = new GeneralPath();
		path.moveTo(pts[0], pts[1]);
		int n = pts.length / 2;
		for (int i = 1; i < n - 1; i++) {
			double cx = pts[2 * i];
			double cy = pts[2 * i + 1];
			double ex = i == n - 2 ? pts[2 * i + 2] : (cx + pts[2 * i + 2]) / 2;
			double ey = i == n - 2 ? pts[2 * i + 3] : (cy + pts[2 * i + 3]) / 2;
			path.quadTo(cx, cy, ex, ey);
		}
		return path;
	}
}
