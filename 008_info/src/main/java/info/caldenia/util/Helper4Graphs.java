package info.caldenia.util;

import java.awt.Rectangle;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * Small queries on graphs and realizers.
 */
public class Helper4Graphs {

	private Helper4Graphs() {
	}

	/** whether the drawn edge crosses the rectangle */
	public static boolean intersect(O realizer, Rectangle rectangle) {
		return realizer.intersects(rectangle);
	}

	/**
	 * A node map that is true for the selected nodes (selected = true) or for the others
	 * (selected = false); layouters given it as data provider work on those nodes only.
	 */
	public static c createSelectionNodeMap(V graph, boolean selected) {
		s map = graph.createNodeMap();
		for (p node : graph.getNodeArray()) {
			map.setBool(node, graph.isSelected(node) == selected);
		}
		return map;
	}
}
