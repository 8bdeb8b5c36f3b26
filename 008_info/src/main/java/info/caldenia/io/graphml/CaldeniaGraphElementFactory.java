/*
 * Creates graph elements through superclass d and, for each new edge, records in the network the
 * directed flag it was created with.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.W.d;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.h.h;

public class CaldeniaGraphElementFactory extends d {

	private Network network;

	public CaldeniaGraphElementFactory(Network net,
			Class<?> graphElementClass) {
		super(graphElementClass);
		network = net;
	}

	public CaldeniaGraphElementFactory(Network net, h graph) {
		super(graph);
		network = net;
	}
	
	public Object createEdge(b context, String id, Object source,
			Object target, Object underlying, Object modelRow, boolean directed) {
		Object edge = super.createEdge(context, id, source, target, underlying,
				modelRow, directed);
		// A null network throws NullPointerException here; the created edge is cast to h.d.
		network.setDirected((org.graphdrawing.graphml.h.d) edge, directed);
		return edge;
	}
}
