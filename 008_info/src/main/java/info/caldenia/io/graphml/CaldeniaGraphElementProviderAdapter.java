/*
 * Wraps another element provider for GraphML writing, so that edge directedness comes from the
 * Network and not from the wrapped provider. The constructor counts directed edges once to fix the
 * graph-wide default. isDirected asks the Network about each edge at call time. Every other method
 * forwards to the wrapped provider.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import java.util.Iterator;

import org.graphdrawing.graphml.e.f;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;

/**
 * GraphElementProvider adapter that introduces directedness into the graph.
 * 
 */
public class CaldeniaGraphElementProviderAdapter implements f {

	private final Network network;
	private final f inner;
	private final boolean defaultDirected;

	public CaldeniaGraphElementProviderAdapter(Network network, f inner) {
		this.network = network;
		this.inner = inner;
		h g = network.getGraph2D();
		int directedCount = 0;
		for (e ee = g.edges(); ee.ok(); ee.next()) {
			if (network.isDirected(ee.edge()))
				directedCount++;
		}
		// The default is directed when at least half the edges are directed. With 2 of 4 directed,
		// 4 >= 4 gives true; with 1 of 3, 2 >= 3 gives false. An empty graph is undirected. The
		// value is fixed here, so edges changed after construction do not move it.
		defaultDirected = g.edgeCount() == 0 ? false : 2 * directedCount >= g.edgeCount();
	}

	@Override
	public boolean isDirected(Object e) {
		// Casts to d, so only edge objects of that type may be passed in.
		return network.isDirected((d) e);
	}

	@Override
	public int getEdgeCount() {
		return inner.getEdgeCount();
	}

	@Override
	public Iterator<?> getEdgeObjects() {
		return inner.getEdgeObjects();
	}

	@Override
	public Iterator<?> getEndpointObjects(Object e) {
		return inner.getEndpointObjects(e);
	}

	@Override
	public Object getGraphObject() {
		return inner.getGraphObject();
	}

	@Override
	public int getHyperEdgeCount() {
		return inner.getHyperEdgeCount();
	}

	@Override
	public Iterator<?> getHyperEdgeObjects() {
		return inner.getHyperEdgeObjects();
	}

	@Override
	public int getNodeCount() {
		return inner.getNodeCount();
	}

	@Override
	public Iterator<?> getNodeObjects() {
		return inner.getNodeObjects();
	}

	@Override
	public f getNodeSubgraph(Object node) {
		return inner.getNodeSubgraph(node);
	}

	@Override
	public Iterator<?> getPortObjects(Object node) {
		return inner.getPortObjects(node);
	}

	@Override
	public Object getSourceNode(Object edge) {
		return inner.getSourceNode(edge);
	}

	@Override
	public Object getSourcePort(Object edge) {
		return inner.getSourcePort(edge);
	}

	@Override
	public Object getTargetNode(Object edge) {
		return inner.getTargetNode(edge);
	}

	@Override
	public Object getTargetPort(Object edge) {
		return inner.getTargetPort(edge);
	}

	@Override
	public boolean isDefaultDirected() {
		return defaultDirected;
	}

}
