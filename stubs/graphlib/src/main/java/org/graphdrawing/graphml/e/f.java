// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.e;

import java.util.Iterator;

/** Hands the elements of a graph to the GraphML output. */
public interface f {
	Object getGraphObject();

	Iterator<?> getNodeObjects();

	int getNodeCount();

	Iterator<?> getEdgeObjects();

	int getEdgeCount();

	Iterator<?> getHyperEdgeObjects();

	int getHyperEdgeCount();

	Iterator<?> getPortObjects(Object node);

	Iterator<?> getEndpointObjects(Object hyperEdge);

	Object getSourceNode(Object edge);

	Object getTargetNode(Object edge);

	Object getSourcePort(Object edge);

	Object getTargetPort(Object edge);

	/** Provider of the graph nested in the node, or null. */
	f getNodeSubgraph(Object node);

	boolean isDefaultDirected();

	boolean isDirected(Object edge);
}
