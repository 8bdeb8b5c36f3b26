// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.b;

/** Creates the graph elements the GraphML input reads. */
public interface a {
	Object createGraphML(b context);

	Object createGraph(b context, String id, int edgeDefault);

	Object createNode(b context, String id);

	Object createEdge(b context, String id, Object source, Object target, Object sourcePort, Object targetPort,
			boolean directed);

	Object createHyperEdge(b context, String id);

	Object createPort(b context, Object node, String id);

	Object createEndPoint(b context, String id, Object port, Object node, int type);
}
