package info.caldenia.temporary;

import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Orders nodes along an axis: by xWeight * x + yWeight * y of their centers, smallest first.
 */
public class NodeNumberingComparatorAxis implements Comparator<p> {

	private final V graph;
	private final int xWeight;
	private final int yWeight;

	public NodeNumberingComparatorAxis(V graph, int xWeight, int yWeight) {
		this.graph = graph;
		this.xWeight = xWeight;
		this.yWeight = yWeight;
	}

	@Override
	public int compare(p node1, p node2) {
		return Double.compare(position(node1), position(node2));
	}

	private double position(p node) {
		return xWeight * graph.getCenterX(node) + yWeight * graph.getCenterY(node);
	}
}
