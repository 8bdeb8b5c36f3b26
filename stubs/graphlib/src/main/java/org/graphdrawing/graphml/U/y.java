// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.cl;

/** Writes and reads quad-curve edge realizers; the values are those of the poly-line edges. */
public class y extends v {
	public y() {
	}

	@Override
	public String getName() {
		return "QuadCurveEdge";
	}

	@Override
	public Class<?> getRealizerClass() {
		return cl.class;
	}
}
