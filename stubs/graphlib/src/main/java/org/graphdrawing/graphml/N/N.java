// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

import java.util.Random;

/** Random generator with a seed: equal seeds give equal sequences. */
public class N extends Random {
	private static final long serialVersionUID = 1L;

	public N(long seed) {
		super(seed);
	}
}
