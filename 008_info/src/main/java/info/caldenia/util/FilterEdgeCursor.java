package info.caldenia.util;

import info.caldenia.base.DefaultNetwork;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * The edges of another cursor that {@link #accept(Object)} accepts.
 */
public abstract class FilterEdgeCursor implements e {

	protected final DefaultNetwork net;
	private final e source;
	private final int expectedSize;
	private List<d> edges;
	private int pos = 0;

	/**
	 * @param net the network the edges belong to
	 * @param source the edges to filter
	 * @param size the number of edges accepted (known to the caller)
	 */
	public FilterEdgeCursor(DefaultNetwork net, e source, int size) {
		this.net = net;
		this.source = source;
		this.expectedSize = size;
	}

	protected abstract boolean accept(Object edge);

	private List<d> edges() {
		if (edges == null) {
			edges = new ArrayList<d>(Math.max(expectedSize, 0));
			for (source.toFirst(); source.ok(); source.next()) {
				if (accept(source.current())) {
					edges.add(source.edge());
				}
			}
		}
		return edges;
	}

	@Override
	public boolean ok() {
		return pos >= 0 && pos < edges().size();
	}

	@Override
	public void next() {
		pos++;
	}

	@Override
	public Object current() {
		return edge();
	}

	@Override
	public d edge() {
		return ok() ? edges().get(pos) : null;
	}

	@Override
	public void toFirst() {
		pos = 0;
	}

	@Override
	public int size() {
		return edges().size();
	}
}
