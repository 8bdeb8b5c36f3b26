// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Cursor over a snapshot array of nodes or edges. */
public class ArrayCursor implements e, q {
	private final Object[] items;
	private int pos;

	public ArrayCursor(Object[] items) {
		this.items = items;
	}

	@Override
	public boolean ok() {
		return pos >= 0 && pos < items.length;
	}

	@Override
	public void next() {
		pos++;
	}

	@Override
	public Object current() {
		return ok() ? items[pos] : null;
	}

	@Override
	public void toFirst() {
		pos = 0;
	}

	@Override
	public int size() {
		return items.length;
	}

	@Override
	public d edge() {
		return (d) current();
	}

	@Override
	public p node() {
		return (p) current();
	}
}
