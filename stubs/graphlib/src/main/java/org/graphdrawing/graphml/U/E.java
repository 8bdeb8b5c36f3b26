// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.cl;

/** Writes and reads spline edge realizers; the values are those of the poly-line edges. */
public class E extends v {
	public E() {
	}

	@Override
	public String getName() {
		return "SplineEdge";
	}

	@Override
	public Class<?> getRealizerClass() {
		return cl.class;
	}
}
