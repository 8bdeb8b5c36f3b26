// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.util.List;

/** Cursor over bends. */
public class u {
	private final t[] bends;
	private int pos;

	u(List<t> bends) {
		this.bends = bends.toArray(new t[0]);
	}

	public boolean ok() {
		return pos < bends.length;
	}

	public void next() {
		pos++;
	}

	public Object current() {
		return ok() ? bends[pos] : null;
	}

	/** Current bend. */
	public t a() {
		return (t) current();
	}

	public void toFirst() {
		pos = 0;
	}
}
