// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.i.p;

/**
 * Label placement module: each label to place takes, of its model's positions, the one whose box
 * overlaps least with the nodes and the other labels (ties keep the current position).
 */
public class a {
	/** node label model to its positions: internal, eight positions, sides, corners, sandwich */
	private static final Map<Byte, byte[]> NODE_POSITIONS = Map.of((byte) 1,
			new byte[] { 100, 102, 118, 116, 120, 101, 119, 115, 117 }, (byte) 5,
			new byte[] { 108, 105, 110, 106, 109, 107, 111, 104 }, (byte) 3, new byte[] { 108, 110, 109, 111 }, (byte) 0,
			new byte[] { 104, 105, 106, 107 }, (byte) 2, new byte[] { 108, 109 });

	private N optionHandler;

	public a() {
		optionHandler = new N("Label placement");
		optionHandler.l("scope");
		optionHandler.a("place node labels", true);
		optionHandler.a("place edge labels", true);
		optionHandler.a("consider selected features only", false);
	}

	public N getOptionHandler() {
		return optionHandler;
	}

	public void setOptionHandler(N handler) {
		optionHandler = handler;
	}

	/** Runs the module on the graph. */
	public void start(V graph) {
		boolean selectedOnly = optionHandler.g("consider selected features only");
		List<cW> labels = new ArrayList<>();
		List<p> obstacles = new ArrayList<>();
		for (org.graphdrawing.graphml.h.p node : graph.getNodeArray()) {
			bO realizer = graph.getRealizer(node);
			obstacles.add(new p(realizer.getX(), realizer.getY(), realizer.getWidth(), realizer.getHeight()));
			sort(realizer.getLabel(), optionHandler.g("place node labels") && (!selectedOnly || graph.isSelected(node)),
					labels, obstacles);
		}
		for (d edge : graph.getEdgeArray()) {
			sort(graph.getRealizer(edge).getLabel(),
					optionHandler.g("place edge labels") && (!selectedOnly || graph.isSelected(edge)), labels, obstacles);
		}
		for (cW label : labels) {
			byte best = label.getPosition();
			double least = overlap(label.getBox(), obstacles);
			// node labels: the positions of their model; edge labels: near the target or the source
			// where the model offers both (two and six positions), else where they are
			byte[] positions = label instanceof bK ? NODE_POSITIONS.getOrDefault(label.getModel(), new byte[] { best })
					: label.getModel() == 0 || label.getModel() == 2 ? new byte[] { 10, 11 } : new byte[] { best };
			for (byte position : positions) {
				label.setPosition(position);
				double overlap = overlap(label.getBox(), obstacles);
				if (overlap < least) {
					least = overlap;
					best = position;
				}
			}
			label.setPosition(best);
			obstacles.add(label.getBox());
		}
		graph.updateViews();
	}

	/** A shown label is to be placed or, if not, an obstacle. */
	private static void sort(cW label, boolean place, List<cW> labels, List<p> obstacles) {
		if (label.isVisible() && !label.getText().isEmpty()) {
			if (place) {
				labels.add(label);
			} else {
				obstacles.add(label.getBox());
			}
		}
	}

	private static double overlap(p box, List<p> others) {
		double sum = 0;
		for (p other : others) {
			double w = Math.min(box.a() + box.c(), other.a() + other.c()) - Math.max(box.a(), other.a());
			double h = Math.min(box.b() + box.d(), other.b() + other.d()) - Math.max(box.b(), other.b());
			sum += Math.max(0, w) * Math.max(0, h);
		}
		return sum;
	}
}
