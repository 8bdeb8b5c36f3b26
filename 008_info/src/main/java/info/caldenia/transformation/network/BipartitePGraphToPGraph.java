package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Turns a bipartite P-graph (individuals and unions; links parent -> union and union -> child)
 * into a P-graph: the unions are the nodes, and every individual becomes a link from the union it
 * was born in to each union it is a parent in, with its name in the link attribute "individual".
 * An individual without own union stays a node, linked from its birth union.
 * <p>
 * The two kinds of nodes are told apart by a two-colouring of the network: individuals are born
 * in at most one union, and there are more individuals than unions.
 */
public class BipartitePGraphToPGraph extends TransformationAlgorithm {

	static final String INDIVIDUAL = "individual";

	/** the individuals of the bipartite P-graph */
	protected Set<p> individuals() {
		Map<p, Integer> color = new HashMap<p, Integer>();
		Set<p> result = new HashSet<p>();
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			p start = nc.node();
			if (color.containsKey(start)) {
				continue;
			}
			List<List<p>> classes = new ArrayList<List<p>>();
			classes.add(new ArrayList<p>());
			classes.add(new ArrayList<p>());
			color.put(start, 0);
			ArrayDeque<p> queue = new ArrayDeque<p>();
			queue.add(start);
			while (!queue.isEmpty()) {
				p u = queue.poll();
				int c = color.get(u);
				classes.get(c).add(u);
				for (e ec = network.edges(u); ec.ok(); ec.next()) {
					p w = network.opposite(ec.edge(), u);
					if (!color.containsKey(w)) {
						color.put(w, 1 - c);
						queue.add(w);
					}
				}
			}
			boolean first = bornOnce(classes.get(0));
			boolean second = bornOnce(classes.get(1));
			int chosen = first && !second ? 0 : second && !first ? 1 : classes.get(0).size() >= classes.get(1).size() ? 0 : 1;
			result.addAll(classes.get(chosen));
		}
		return result;
	}

	private boolean bornOnce(List<p> nodes) {
		for (p node : nodes) {
			if (network.inDegree(node) > 1) {
				return false;
			}
		}
		return true;
	}

	protected List<p> predecessors(p node) {
		List<p> result = new ArrayList<p>();
		for (e ec = network.onlyInEdges(node); ec.ok(); ec.next()) {
			result.add(network.getSource(ec.edge()));
		}
		return result;
	}

	protected List<p> successors(p node) {
		List<p> result = new ArrayList<p>();
		for (e ec = network.onlyOutEdges(node); ec.ok(); ec.next()) {
			result.add(network.getTarget(ec.edge()));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		Set<p> individuals = individuals();
		AttributeInterface<d> individual = network.getEdgeAttributeManager()
				.createAttribute(INDIVIDUAL, AttributeStructure.AttributeType.Text);
		AttributeInterface<p> label = network.getNodeAttributeManager().getLabelAttribute();
		List<p> removed = new ArrayList<p>();
		for (p person : individuals) {
			List<p> unions = successors(person);
			if (unions.isEmpty()) {
				continue;
			}
			for (p birth : predecessors(person)) {
				for (p union : unions) {
					d edge = network.createEdge(birth, union, true);
					if (label != null) {
						individual.set(edge, label.getString(person));
					}
				}
			}
			removed.add(person);
		}
		for (p node : removed) {
			network.removeNode(node);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
