package info.caldenia.util;

import java.awt.Rectangle;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.u;
import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * Small queries on graphs and realizers.
 */
public class Helper4Graphs {

	private Helper4Graphs() {
	}

	/** whether the drawn edge (from node centre over its bends to node centre) meets the rectangle */
	public static boolean intersect(O realizer, Rectangle rectangle) {
		double[] points = getPathPoints(realizer);
		for (int i = 2; i < points.length; i += 2) {
			if (rectangle.intersectsLine(points[i - 2], points[i - 1], points[i], points[i + 1])) {
				return true;
			}
		}
		return false;
	}

	/** x and y of the source centre, the bends and the target centre of the drawn edge */
	public static double[] getPathPoints(O realizer) {
		bO source = realizer.getSourceRealizer();
		bO target = realizer.getTargetRealizer();
		double[] points = new double[4 + 2 * realizer.bendCount()];
		points[0] = source.getCenterX();
		points[1] = source.getCenterY();
		int i = 2;
		for (u bends = realizer.bends(); bends.ok(); bends.next()) {
			points[i++] = bends.a().b();
			points[i++] = bends.a().c();
		}
		points[i++] = target.getCenterX();
		points[i] = target.getCenterY();
		return points;
	}

	/**
	 * A node map that is true for the selected nodes (selected = true) or for the others
	 * (selected = false), or for all nodes when none is selected; layouters given it as data
	 * provider work on those nodes only.
	 */
	public static c createSelectionNodeMap(V graph, boolean selected) {
		s map = graph.createNodeMap();
		boolean noneSelected = graph.selectedNodes().size() == 0;
		for (p node : graph.getNodeArray()) {
			map.setBool(node, noneSelected || graph.isSelected(node) == selected);
		}
		return map;
	}
}
