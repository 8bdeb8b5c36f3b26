/*
 * Wraps another element factory so that every edge it creates while GraphML is read also has its
 * directed flag recorded in the Network. Only createEdge adds behaviour. Each other creation call
 * is forwarded to the wrapped instance with the same arguments, and its result is returned
 * unchanged.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.b.a;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.h.d;

/**
 * Graph element factory adapter that also sets the direction of the edge.
 */
public class CaldeniaGraphElementFactoryAdapter implements a {

	private Network network;
	private a inner;

	public CaldeniaGraphElementFactoryAdapter(Network network, a inner) {
		this.network = network;
		this.inner = inner;
	}

	@Override
	public Object createEdge(b ctx, String id, Object source, Object target,
			Object sourcePort, Object targetPort, boolean directed) {
		Object o = inner.createEdge(ctx, id, source, target, sourcePort,
				targetPort, directed);
		// The result is cast to d, so the wrapped factory must return that type here or a
		// ClassCastException follows. The directed value passed for this one edge is stored before
		// the edge goes back to the caller.
		network.setDirected((d) o, directed);
		return o;
	}

	@Override
	public Object createEndPoint(b ctx, String id, Object port, Object node,
			int type) {
		return inner.createEndPoint(ctx, id, port, node, type);

	}

	@Override
	public Object createGraph(b ctx, String id, int edgeDefault) {
		return inner.createGraph(ctx, id, edgeDefault);
	}

	@Override
	public Object createGraphML(b ctx) {
		return inner.createGraphML(ctx);
	}

	@Override
	public Object createHyperEdge(b ctx, String id) {
		return inner.createHyperEdge(ctx, id);
	}

	@Override
	public Object createNode(b ctx, String id) {
		return inner.createNode(ctx, id);
	}

	@Override
	public Object createPort(b ctx, Object node, String id) {
		return inner.createPort(ctx, node, id);
	}

}
