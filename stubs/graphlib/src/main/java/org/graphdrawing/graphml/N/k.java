// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

import org.graphdrawing.graphml.h.c;

/** Data provider to subclass: override the getters needed; the others throw. */
public class k implements c {
	public k() {
	}

	@Override
	public Object get(Object key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getInt(Object key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getDouble(Object key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean getBool(Object key) {
		throw new UnsupportedOperationException();
	}
}
