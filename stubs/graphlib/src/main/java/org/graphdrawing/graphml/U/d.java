// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.cb;

/** Writes and reads arc edge realizers; the values are those of the poly-line edges. */
public class d extends v {
	public d() {
	}

	@Override
	public String getName() {
		return "ArcEdge";
	}

	@Override
	public Class<?> getRealizerClass() {
		return cb.class;
	}
}
