// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Group of options with attributes such as its title ("OptionGroup.title"). */
public class L {
	final List<P> items = new ArrayList<>();
	final Map<String, Object> attributes = new HashMap<>();

	public L() {
	}

	public void a(P item) {
		items.add(item);
	}

	public void a(String attribute, Object value) {
		attributes.put(attribute, value);
	}
}
