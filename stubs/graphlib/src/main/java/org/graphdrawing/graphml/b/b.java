// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.b;

import java.util.ArrayList;
import java.util.List;

/** Parse context of the GraphML input: the path from the graph to the element being read. */
public class b {
	final List<Object> path = new ArrayList<>();

	public b() {
	}

	/** Path: graph first, the element being read last. */
	public List<Object> b() {
		return path;
	}

	public void push(Object item) {
		path.add(item);
	}

	public void pop() {
		path.remove(path.size() - 1);
	}
}
