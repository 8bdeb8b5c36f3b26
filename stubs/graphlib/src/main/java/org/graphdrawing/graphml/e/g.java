// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.e;

import java.util.ArrayList;
import java.util.List;

/** Write context of the GraphML output: the path from the graph to the element being written. */
public class g {
	final List<Object> path = new ArrayList<>();

	public g() {
	}

	/** Path: graph first, the element being written last. */
	public List<Object> d() {
		return path;
	}

	public void push(Object item) {
		path.add(item);
	}

	public void pop() {
		path.remove(path.size() - 1);
	}
}
