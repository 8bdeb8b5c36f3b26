package info.caldenia.base;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

/**
 * A class collecting information on node degrees for a given network.
 * 
 * 
 */
public class DegreeInfo {

	/**
	 * Keeps three counters per node. A directed edge adds 1 to out of its source and 1 to in of
	 * its target. An undirected edge adds 1 to undir at both ends.
	 */
	private final DefaultNetwork net;
	private final V graph;

	private s in, out, undir;

	/**
	 * the only constructor.
	 * 
	 * @param network
	 *            DefaultNetwork for being collected in and out, and degree
	 *            calculations
	 */
	protected DegreeInfo(DefaultNetwork network) {
		// Counts every edge present now; edges added later must be reported through addEdge.
		net = network;
		graph = net.getGraph2D();
		in = graph.createNodeMap();
		out = graph.createNodeMap();
		undir = graph.createNodeMap();
		e edges = graph.edges();
		while (edges.ok()) {
			addEdge(edges.edge());
			edges.next();
		}
	}

	protected void dispose() {
		// The fields are nulled afterwards, so addEdge and removeEdge become no-ops. The getters
		// then throw NullPointerException.
		graph.disposeNodeMap(in);
		graph.disposeNodeMap(out);
		graph.disposeNodeMap(undir);
		in = null;
		out = null;
		undir = null;
	}

	/**
	 * Returns the number of incoming edges of <code>node</code>.
	 * 
	 * @param node
	 *            a node for which to find the information.
	 * @return the number of <em>incoming</em> edges of <code>node</code>.
	 */
	public int getOnlyIn(p node) {
		return in.getInt(node);
	}

	/**
	 * Returns the number of outgoing edges of <code>node</code>.
	 * 
	 * @param node
	 *            a node for which to find the information.
	 * @return the number of <em>outgoing</em> edges of <code>node</code>.
	 */
	public int getOnlyOut(p node) {
		return out.getInt(node);
	}

	/**
	 * Returns the number of undirected edges of <code>node</code>.
	 * 
	 * @param node
	 *            a node for which to find the information.
	 * @return the number of <em>undirected</em> edges of <code>node</code>.
	 */
	public int getOnlyUndir(p node) {
		return undir.getInt(node);
	}

	/**
	 * Returns the number of incoming edges of <code>node</code>, counting
	 * undirected edges as incoming ones.
	 * 
	 * @param node
	 *            a node for which to find the information and to compute the
	 *            in-degree.
	 * @return the number of incoming edges plus the number of undirected edges
	 *         of <code>node</code>.
	 */
	public int getInDegree(p node) {
		// Example: in 2, out 1, undir 3 gives an in-degree of 5, an out-degree of 4 and a degree
		// of 6.
		return in.getInt(node) + undir.getInt(node);
	}

	/**
	 * Returns the number of outgoing edges of <code>node</code>, counting
	 * undirected edges as outgoing ones.
	 * 
	 * @param node
	 *            a node for which to find information to compute the
	 *            out-degree.
	 * @return the number of outgoing edges plus the number of undirected edges
	 *         of <code>node</code>.
	 */
	public int getOutDegree(p node) {
		return out.getInt(node) + undir.getInt(node);
	}

	/**
	 * Returns the total number of edges of <code>node</code>.
	 * 
	 * @param node
	 *            a node to get edge counts for.
	 * @return the number of edges of <code>node</code>.
	 */
	public int getDegree(p node) {
		return out.getInt(node) + undir.getInt(node) + in.getInt(node);
	}

	/**
	 * Adds a node to the set of already maintained node.
	 * 
	 * @param node
	 *            the node to be added to the set of nodes maintained by this
	 *            instance of <code>DegreeInfo</code>.
	 */
	public void addNode(p node) {
		// Resets all three counts to 0, so calling this for a node that already has edges discards
		// its counts.
		in.setInt(node, 0);
		out.setInt(node, 0);
		undir.setInt(node, 0);
	}

	/**
	 * Adds an edge to the set of already maintained edges.
	 * 
	 * @param edge
	 *            the edge to be added to the set of edges maintained by this
	 *            instance of <code>DegreeInfo</code>.
	 */
	public void addEdge(d edge) {
		if (in == null) {
			return;
		}
		// For a self-loop source and target are the same node. An undirected loop adds 2 to undir,
		// and a directed loop adds 1 each to in and out.
		p source = edge.c(), target = edge.d();
		if (net.isDirected(edge)) {
			out.setInt(source, out.getInt(source) + 1);
			in.setInt(target, in.getInt(target) + 1);
		} else {
			undir.setInt(source, undir.getInt(source) + 1);
			undir.setInt(target, undir.getInt(target) + 1);
		}
	}

	/**
	 * Removes an edge from the list of edges maintained by this instance of
	 * <code>DegreeInfo</code>.
	 * 
	 * @param edge
	 *            the edge to be removed.
	 */
	public void removeEdge(d edge) {
		if (in == null) {
			return;
		}
		// The edge must report the same directedness as when it was added. Otherwise the wrong
		// counters are decremented.
		p source = edge.c(), target = edge.d();
		if (net.isDirected(edge)) {
			in.setInt(target, in.getInt(target) - 1);
			out.setInt(source, out.getInt(source) - 1);
			// Counts are decremented before the check, so they stay negative after the exception.
			if (in.getInt(target) < 0 || out.getInt(source) < 0) {
				throw new IllegalArgumentException("Degree must be >= 0. "
						+ "Consistency is " + isConsistent());
			}
		} else {
			undir.setInt(source, undir.getInt(source) - 1);
			undir.setInt(target, undir.getInt(target) - 1);
			if (undir.getInt(target) < 0 || undir.getInt(source) < 0) {
				throw new IllegalArgumentException("Degree must be >= 0. "
						+ "Consistency is " + isConsistent());
			}
		}
	}

	boolean isConsistent() {
		int numIn = 0, numOut = 0, numUndir = 0;
		q nodes = graph.nodes();
		while (nodes.ok()) {
			numIn += in.getInt(nodes.node());
			numOut += out.getInt(nodes.node());
			numUndir += undir.getInt(nodes.node());
			nodes.next();
		}
		// Every directed edge adds exactly one in and one out, so the sums must be equal.
		if (numIn != numOut) {
			return false;
		}
		// Each edge adds 2 in total. Example: 2 directed and 1 undirected edge give 2 + 2 + 2 = 6
		// = 2 * 3.
		if (2 * graph.edgeCount() != numIn + numOut + numUndir) {
			return false;
		}
		return true;
	}

	String getStatusString(p cn) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Node ").append(net.getName(cn));
		buffer.append(" in: ").append(in.getInt(cn));
		buffer.append(" out: ").append(out.getInt(cn));
		// "deg" here shows only the undirected count, not the total degree.
		buffer.append(" deg: ").append(undir.getInt(cn));
		return buffer.toString();
	}

}
