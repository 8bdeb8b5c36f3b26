// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

/** Edge realizer drawn as a poly-line through its bends. */
public class cb extends O {
	public cb() {
	}

	public cb(O original) {
		super(original);
	}

	@Override
	public O createCopy(O original) {
		return new cb(original);
	}
}
