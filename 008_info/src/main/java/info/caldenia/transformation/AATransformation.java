package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Squares the adjacency matrix (A x A): the links are replaced by one link i -> k per pair of nodes
 * joined by a path of length two, weighted by the number of such paths. Undirected links count in
 * both directions; loops of the product are left out.
 * <p>
 * Subclasses change the two steps of the path, see {@link AATTransformation} and
 * {@link ATATransformation}.
 */
public class AATransformation extends TransformationAlgorithm {

	static final String WEIGHT = "weight";

	/** the links of the first step, from node i to j */
	protected e firstStep(p i) {
		return network.outEdges(i);
	}

	/** the links of the second step, from node j to k */
	protected e secondStep(p j) {
		return network.outEdges(j);
	}

	/** whether the product is symmetric, so that undirected links are created */
	protected boolean isSymmetric() {
		e edges = network.getGraph2D().edges();
		while (edges.ok()) {
			if (network.isDirected(edges.edge())) {
				return false;
			}
			edges.next();
		}
		return true;
	}

	/** whether a node belongs to the mode kept in the result */
	protected boolean keepNode(p node) {
		return true;
	}

	@Override
	protected void doTransformation() {
		boolean symmetric = isSymmetric();
		List<p> nodes = Helper4Lists.toArrayList(network.getGraph2D().nodes());
		Map<p, Map<p, Integer>> product = new LinkedHashMap<p, Map<p, Integer>>();
		for (p i : nodes) {
			Map<p, Integer> row = new LinkedHashMap<p, Integer>();
			for (e first = firstStep(i); first.ok(); first.next()) {
				p j = network.opposite(first.edge(), i);
				for (e second = secondStep(j); second.ok(); second.next()) {
					d edge2 = second.edge();
					// the first step must not go back over the same link
					if (edge2 == first.edge()) {
						continue;
					}
					p k = network.opposite(edge2, j);
					if (k != i) {
						row.merge(k, 1, Integer::sum);
					}
				}
			}
			product.put(i, row);
		}

		List<d> oldEdges = Helper4Lists.toArrayList(network.getGraph2D().edges());
		List<p> removed = new ArrayList<p>();
		for (p node : nodes) {
			if (!keepNode(node)) {
				removed.add(node);
			}
		}
		for (d edge : oldEdges) {
			network.getGraph2D().removeEdge(edge);
		}
		for (p node : removed) {
			network.removeNode(node);
			product.remove(node);
		}

		@SuppressWarnings("unchecked")
		AttributeInterface<d> weight = network.getEdgeAttributeManager()
				.createAttribute(WEIGHT, AttributeStructure.AttributeType.Integer);
		for (Map.Entry<p, Map<p, Integer>> row : product.entrySet()) {
			p i = row.getKey();
			for (Map.Entry<p, Integer> entry : row.getValue().entrySet()) {
				p k = entry.getKey();
				if (!product.containsKey(k)) {
					continue;
				}
				// a symmetric product gives each pair once, from the node with the smaller index
				if (symmetric && k.d() < i.d()) {
					continue;
				}
				d edge = network.createEdge(i, k, !symmetric);
				weight.setInt(edge, entry.getValue());
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
