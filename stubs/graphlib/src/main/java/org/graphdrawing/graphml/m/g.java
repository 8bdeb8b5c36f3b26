// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

/** Default GML encoders. */
public class g implements m {
	public g() {
	}

	@Override
	public E createGraphEncoder(E parent) {
		n graphEncoder = new n(parent);
		graphEncoder.b(new k(createNodeEncoder(graphEncoder), createEdgeEncoder(graphEncoder)));
		graphEncoder.a(createInterEdgeEncoder(graphEncoder));
		return graphEncoder;
	}

	@Override
	public E createNodeEncoder(E graphEncoder) {
		return new q(new B(new D(), new A_2()), (n) graphEncoder, this);
	}

	@Override
	public E createEdgeEncoder(E graphEncoder) {
		return new p(new d(new f(), new c()), (n) graphEncoder);
	}
}
