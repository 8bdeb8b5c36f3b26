package info.caldenia.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.N.u;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;

/**
 * Removes nodes and edges from a graph for a while; {@link #close()} puts them back in reverse
 * order. Meant for try-with-resources.
 */
public class ScopedGraphHider extends u implements AutoCloseable {

	private final V graph;
	/** hidden items, most recent first */
	private final Deque<Object> hidden = new ArrayDeque<Object>();
	private List<n> detachedListeners = null;

	public ScopedGraphHider(V graph) {
		super(graph);
		this.graph = graph;
	}

	/**
	 * With events disabled, the graph listeners are taken off the graph until events are enabled
	 * again or the hider is closed.
	 */
	public void setFireGraphEventsEnabled(boolean enabled) {
		if (!enabled && detachedListeners == null) {
			detachedListeners = new ArrayList<n>();
			for (Iterator<n> it = graph.getGraphListeners(); it.hasNext();) {
				detachedListeners.add(it.next());
			}
			for (n l : detachedListeners) {
				graph.removeGraphListener(l);
			}
		} else if (enabled && detachedListeners != null) {
			for (n l : detachedListeners) {
				graph.addGraphListener(l);
			}
			detachedListeners = null;
		}
	}

	@Override
	public void hide(d edge) {
		if (graph.contains(edge)) {
			graph.removeEdge(edge);
			hidden.push(edge);
		}
	}

	/** hides the node and its edges */
	@Override
	public void hide(p node) {
		if (graph.contains(node)) {
			for (d edge : graph.getEdgeArray()) {
				if (edge.c() == node || edge.d() == node) {
					hide(edge);
				}
			}
			graph.removeNode(node);
			hidden.push(node);
		}
	}

	/** hides self-loops and all but one edge between any two nodes (in either direction) */
	public void simplifyGraph() {
		Set<List<p>> seen = new HashSet<List<p>>();
		for (d edge : graph.getEdgeArray()) {
			p s = edge.c();
			p t = edge.d();
			if (s == t || !seen.add(s.d() < t.d() ? List.of(s, t) : List.of(t, s))) {
				hide(edge);
			}
		}
	}

	/** puts all hidden items back */
	@Override
	public void unhideAll() {
		while (!hidden.isEmpty()) {
			Object item = hidden.pop();
			if (item instanceof p) {
				graph.reInsertNode((p) item);
			} else {
				graph.reInsertEdge((d) item);
			}
		}
	}

	@Override
	public void close() {
		unhideAll();
		setFireGraphEventsEnabled(true);
	}
}
