package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Draws a bipartite network as parallel coordinates. The nodes of the other partition than the
 * selected one are the axes, placed side by side by their x attribute. Each node of the selected
 * partition is a polyline through the axes it is linked to, at the height given by the link's y
 * attribute (normalized per axis to [0,1] if asked). The heights of a node, ordered by axis, are
 * stored in a decimal list attribute, their mean in a decimal attribute; the node is drawn at
 * its mean height left of the first axis and its links get bends at the axes.
 */
public class BipartiteToParallelCoordinates extends TransformationAlgorithm {

	private static final double AXIS_DISTANCE = 200;
	private static final double AXIS_HEIGHT = 400;

	private AttributeFactory<AttributeInterface<p>> partitionAttribute;
	private Object selectedPartition;
	private AttributeFactory<AttributeInterface<p>> xAttribute;
	private AttributeFactory<AttributeInterface<d>> yAttribute;
	private String yNodeAttribute;
	private boolean normalizeY = true;
	private String yList;

	public void setPartitionAttribute(AttributeFactory<AttributeInterface<p>> partitionAttribute) {
		this.partitionAttribute = partitionAttribute;
	}

	public void setSelectedPartition(Object selectedPartition) {
		this.selectedPartition = selectedPartition;
	}

	public void setXAttribute(AttributeFactory<AttributeInterface<p>> xAttribute) {
		this.xAttribute = xAttribute;
	}

	public void setYAttribute(AttributeFactory<AttributeInterface<d>> yAttribute) {
		this.yAttribute = yAttribute;
	}

	public void setYNodeAttribute(String yNodeAttribute) {
		this.yNodeAttribute = yNodeAttribute;
	}

	public void setNormalizeY(Boolean normalizeY) {
		this.normalizeY = normalizeY;
	}

	public void setYList(String yList) {
		this.yList = yList;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		V graph = network.getGraph2D();
		AttributeInterface<p> partition = partitionAttribute.getAttribute(network);
		AttributeInterface<p> x = xAttribute.getAttribute(network);
		AttributeInterface<d> y = yAttribute.getAttribute(network);

		List<p> axes = new ArrayList<p>();
		List<p> lines = new ArrayList<p>();
		for (q nc = graph.nodes(); nc.ok(); nc.next()) {
			p node = nc.node();
			if (Objects.equals(String.valueOf(partition.get(node)), String.valueOf(selectedPartition))) {
				lines.add(node);
			} else {
				axes.add(node);
			}
		}
		axes.sort((a, b) -> Double.compare(x.getDouble(a), x.getDouble(b)));
		Map<p, Integer> axisIndex = new HashMap<p, Integer>();
		Map<p, double[]> range = new HashMap<p, double[]>();
		for (int i = 0; i < axes.size(); i++) {
			p axis = axes.get(i);
			axisIndex.put(axis, i);
			double[] r = { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY };
			for (e ec = network.edges(axis); ec.ok(); ec.next()) {
				double v = y.getDouble(ec.edge());
				r[0] = Math.min(r[0], v);
				r[1] = Math.max(r[1], v);
			}
			range.put(axis, r);
			graph.setCenter(axis, (i + 1) * AXIS_DISTANCE, -AXIS_HEIGHT / 2);
		}

		AttributeInterface<p> list = yList == null || yList.isEmpty() ? null
				: network.getNodeAttributeManager().createAttribute(yList,
						AttributeStructure.AttributeType.DecimalList);
		AttributeInterface<p> mean = yNodeAttribute == null || yNodeAttribute.isEmpty() ? null
				: network.getNodeAttributeManager().createAttribute(yNodeAttribute,
						AttributeStructure.AttributeType.Decimal);
		for (p line : lines) {
			List<d> edges = new ArrayList<d>();
			for (e ec = network.edges(line); ec.ok(); ec.next()) {
				if (axisIndex.containsKey(network.opposite(ec.edge(), line))) {
					edges.add(ec.edge());
				}
			}
			edges.sort((a, b) -> axisIndex.get(network.opposite(a, line)) - axisIndex.get(network.opposite(b, line)));
			List<Object> heights = new ArrayList<Object>();
			double sum = 0;
			for (d edge : edges) {
				p axis = network.opposite(edge, line);
				double v = y.getDouble(edge);
				if (normalizeY) {
					double[] r = range.get(axis);
					v = r[1] > r[0] ? (v - r[0]) / (r[1] - r[0]) : 0.5;
				}
				heights.add(v);
				sum += v;
				graph.getRealizer(edge).clearBends();
				graph.getRealizer(edge).insertBend((axisIndex.get(axis) + 1) * AXIS_DISTANCE, -v * AXIS_HEIGHT);
			}
			double m = heights.isEmpty() ? 0 : sum / heights.size();
			if (list != null) {
				list.set(line, heights);
			}
			if (mean != null) {
				mean.setDouble(line, m);
			}
			graph.setCenter(line, 0, -m * AXIS_HEIGHT);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
