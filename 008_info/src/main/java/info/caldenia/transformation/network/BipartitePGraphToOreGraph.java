package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Turns a bipartite P-graph (individuals and unions; links parent -> union and union -> child)
 * into an Ore graph of the individuals: the parents of a union are joined by an undirected
 * "marriage" link, and each parent is linked to each child by a directed "parent" link (link
 * attribute "relation"). The union nodes are removed.
 */
public class BipartitePGraphToOreGraph extends BipartitePGraphToPGraph {

	static final String RELATION = "relation";

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		Set<p> individuals = individuals();
		AttributeInterface<d> relation = network.getEdgeAttributeManager()
				.createAttribute(RELATION, AttributeStructure.AttributeType.Text);
		List<p> unions = new ArrayList<p>();
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			if (!individuals.contains(nc.node())) {
				unions.add(nc.node());
			}
		}
		for (p union : unions) {
			List<p> parents = new ArrayList<p>(new LinkedHashSet<p>(predecessors(union)));
			List<p> children = successors(union);
			for (int i = 0; i < parents.size(); i++) {
				for (int j = i + 1; j < parents.size(); j++) {
					relation.set(network.createEdge(parents.get(i), parents.get(j), false), "marriage");
				}
				for (p child : children) {
					relation.set(network.createEdge(parents.get(i), child, true), "parent");
				}
			}
		}
		for (p union : unions) {
			network.removeNode(union);
		}
	}

}
