package info.caldenia.visualization.layout.backbone;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Backbone layout with bundled links: after the layout, every link outside the backbone is drawn
 * through the middle of the backbone link of its source that points most towards its target, so
 * weak links follow the backbone.
 */
public class BackboneLayoutBundling extends BackboneLayout {

	@Override
	public void doLayout(Network network) {
		super.doLayout(network);
		V graph = network.getGraph2D();
		boolean[] backbone = new boolean[graph.edgeCount()];
		info.caldenia.attributes.AttributeInterface<d> attribute = network.getEdgeAttributeManager().getAttribute(
				getSparsifyer().getResultName());
		if (attribute == null) {
			return;
		}
		for (d edge : graph.getEdgeArray()) {
			backbone[edge.b()] = attribute.getBool(edge);
		}
		for (d edge : graph.getEdgeArray()) {
			if (backbone[edge.b()]) {
				continue;
			}
			p source = edge.c();
			p target = edge.d();
			// the backbone link at the source pointing most towards the target
			d best = null;
			double bestCos = 0;
			double tx = graph.getCenterX(target) - graph.getCenterX(source);
			double ty = graph.getCenterY(target) - graph.getCenterY(source);
			for (e edges = source.j(); edges.ok(); edges.next()) {
				d other = edges.edge();
				if (other == edge || !backbone[other.b()]) {
					continue;
				}
				p end = other.a(source);
				double ox = graph.getCenterX(end) - graph.getCenterX(source);
				double oy = graph.getCenterY(end) - graph.getCenterY(source);
				double norm = Math.hypot(ox, oy) * Math.hypot(tx, ty);
				double cos = norm > 0 ? (ox * tx + oy * ty) / norm : 0;
				if (cos > bestCos) {
					bestCos = cos;
					best = other;
				}
			}
			if (best != null) {
				p end = best.a(source);
				O realizer = graph.getRealizer(edge);
				realizer.clearBends();
				realizer.insertBend((graph.getCenterX(source) + graph.getCenterX(end)) / 2,
						(graph.getCenterY(source) + graph.getCenterY(end)) / 2);
			}
		}
	}
}
