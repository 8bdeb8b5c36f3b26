// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.p;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.K.k;
import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Circular layouter. Style 3 puts all nodes on one circle; the other styles split the graph into
 * partitions (style 2: the groups given by the data provider under {@link #b_3}; styles 0 and 1:
 * the connected components), put each partition on its own circle and the circles on a ring.
 */
public class a implements X {
	/** Data provider key: group id per node for the custom groups style. */
	public static final Object b_3 = "CircularLayouter.CIRCLE_ID";

	private byte layoutStyle;
	private boolean fromSketch;
	private byte partitionStyle;
	private final b cycleLayouter = new b();
	private final k treeSettings = new k();

	public a() {
	}

	/** Layout style: 0 BCC compact, 1 BCC isolated, 2 custom groups, 3 single cycle. */
	public void a(byte style) {
		layoutStyle = style;
	}

	/** Whether the current drawing is used as a sketch. */
	public void a(Boolean sketch) {
		fromSketch = sketch;
	}

	/** Partition style. */
	public void b(byte style) {
		partitionStyle = style;
	}

	/** Layouter of a single circle. */
	public b c() {
		return cycleLayouter;
	}

	/** Settings of the tree parts. */
	public k d() {
		return treeSettings;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		if (layoutStyle == 3 || graph.N() == 0) {
			cycleLayouter.doLayout(graph);
			return;
		}
		List<List<org.graphdrawing.graphml.h.p>> partitions = partitions(graph);
		if (partitions.size() == 1) {
			cycleLayouter.doLayout(graph);
			return;
		}
		// lay out each partition around the origin, then place the circles on a ring
		double[] radii = new double[partitions.size()];
		double ring = 0;
		for (int i = 0; i < partitions.size(); i++) {
			radii[i] = cycleLayouter.layoutCircle(graph, partitions.get(i), 0, 0) + 30;
			ring += 2 * radii[i] + treeSettings.getMinimalEdgeLength();
		}
		double ringRadius = ring / (2 * Math.PI);
		double angle = 0;
		for (int i = 0; i < partitions.size(); i++) {
			double share = (2 * radii[i] + treeSettings.getMinimalEdgeLength()) / ring;
			angle += Math.PI * share;
			double cx = ringRadius * Math.cos(angle);
			double cy = ringRadius * Math.sin(angle);
			cycleLayouter.layoutCircle(graph, partitions.get(i), cx, cy);
			angle += Math.PI * share;
		}
		for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
			graph.setBendPoints(edge, new org.graphdrawing.graphml.i.m[0]);
		}
	}

	private List<List<org.graphdrawing.graphml.h.p>> partitions(Q graph) {
		Map<Object, List<org.graphdrawing.graphml.h.p>> groups = new LinkedHashMap<>();
		c ids = layoutStyle == 2 ? graph.getDataProvider(b_3) : null;
		if (ids != null) {
			for (org.graphdrawing.graphml.h.p node : graph.getNodeArray()) {
				groups.computeIfAbsent(ids.get(node), key -> new ArrayList<>()).add(node);
			}
			return new ArrayList<>(groups.values());
		}
		// connected components
		Map<org.graphdrawing.graphml.h.p, Integer> component = new LinkedHashMap<>();
		List<List<org.graphdrawing.graphml.h.p>> result = new ArrayList<>();
		for (org.graphdrawing.graphml.h.p start : graph.getNodeArray()) {
			if (component.containsKey(start)) {
				continue;
			}
			List<org.graphdrawing.graphml.h.p> members = new ArrayList<>();
			component.put(start, result.size());
			members.add(start);
			for (int i = 0; i < members.size(); i++) {
				for (q neighbours = members.get(i).m(); neighbours.ok(); neighbours.next()) {
					if (!component.containsKey(neighbours.node())) {
						component.put(neighbours.node(), result.size());
						members.add(neighbours.node());
					}
				}
			}
			result.add(members);
		}
		return result;
	}
}
