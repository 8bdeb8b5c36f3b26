package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;

import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * Centres far apart: each next centre is the node with the largest shortest-path distance to the
 * centres so far.
 */
public class MinMaxCenterSampler extends CenterSampler {

	@Override
	public List<p> sample(Q graph, List<p> nodes, int count, AttributeInterface<d> weights) {
		return maxMin(nodes, count, distances(graph, nodes, lengths(graph, weights)));
	}
}
