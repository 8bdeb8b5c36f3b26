package info.caldenia.util;

import info.caldenia.base.DefaultNetwork;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Walks an edge cursor and gives a node for each edge, as {@link #node()} defines it (e.g. the
 * other end).
 */
public abstract class FilterEdgeNodeCursor implements q {

	protected final DefaultNetwork net;
	protected final e c;
	private final int size;

	public FilterEdgeNodeCursor(DefaultNetwork net, e edges, int size) {
		this.net = net;
		this.c = edges;
		this.size = size;
	}

	@Override
	public abstract p node();

	@Override
	public boolean ok() {
		return c.ok();
	}

	@Override
	public void next() {
		c.next();
	}

	@Override
	public Object current() {
		return node();
	}

	@Override
	public void toFirst() {
		c.toFirst();
	}

	@Override
	public int size() {
		return size;
	}
}
