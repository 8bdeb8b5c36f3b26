// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.cl;

/** Writes and reads bezier edge realizers; the values are those of the poly-line edges. */
public class f extends v {
	public f() {
	}

	@Override
	public String getName() {
		return "BezierEdge";
	}

	@Override
	public Class<?> getRealizerClass() {
		return cl.class;
	}
}
