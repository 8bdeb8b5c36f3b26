// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.W;

import org.graphdrawing.graphml.b.a;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;

/** Creates nodes and edges in the graph that is read; nested graphs use the same graph. */
public class d implements a {
	private final h graph;

	/** Factory that creates the elements in the graph of the parse context. */
	public d(Class<?> graphElementClass) {
		this.graph = null;
	}

	public d(h graph) {
		this.graph = graph;
	}

	private h graph(b context) {
		if (graph != null) {
			return graph;
		}
		for (Object item : context.b()) {
			if (item instanceof h) {
				return (h) item;
			}
		}
		throw new IllegalStateException("no graph to read into");
	}

	@Override
	public Object createGraphML(b context) {
		return graph(context);
	}

	@Override
	public Object createGraph(b context, String id, int edgeDefault) {
		return graph(context);
	}

	@Override
	public Object createNode(b context, String id) {
		return graph(context).createNode();
	}

	@Override
	public Object createEdge(b context, String id, Object source, Object target, Object sourcePort, Object targetPort,
			boolean directed) {
		return graph(context).createEdge((p) source, (p) target);
	}

	@Override
	public Object createHyperEdge(b context, String id) {
		return null;
	}

	@Override
	public Object createPort(b context, Object node, String id) {
		return null;
	}

	@Override
	public Object createEndPoint(b context, String id, Object port, Object node, int type) {
		return null;
	}
}
