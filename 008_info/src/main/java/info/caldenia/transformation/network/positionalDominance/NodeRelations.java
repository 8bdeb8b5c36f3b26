package info.caldenia.transformation.network.positionalDominance;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * A collection of utility methods regarding node relations.
 */
public class NodeRelations {
	
	/**
	 * Which relations to take into account.
	 */
	public enum Relations {IN_RELATIONS, OUT_RELATIONS, UNDIRECTED;
		/**
		 * The throw after the switch is only reachable if a constant is added without a label. It
		 * is also needed because the switch has no default.
		 */
		public String toString() {
			switch(this) {
			case IN_RELATIONS: return "incoming";
			case OUT_RELATIONS: return "outgoing";
			case UNDIRECTED: return "undirected";
			}
			throw new IllegalStateException();
		}
	}
	
	/**
	 * Collects the neighbours of a node over the given relations, together with
	 * the edge weights and the neighbours' grouping and ranking values.
	 */
	public static NodeValuePair[] getRelations(Network network, p fistNode, p nodeCompared,
			AttributeInterface<d> weightAttribute, Relations relations, AbstractPositionalDominanceAlgorithm.DyadComparison dyadComparison,
			AttributeInterface<p> comparedPairGroupingAttribute, AttributeInterface<p> comparedPairRankingAttribute) {
		
		e edgeCollection = null;
		List<NodeValuePair> relationValues = new ArrayList<>();

		// IN_RELATIONS uses incoming edges and OUT_RELATIONS outgoing ones. Any other value uses
		// all edges of fistNode.
		if(relations == Relations.IN_RELATIONS) {
			edgeCollection = network.inEdges(fistNode);
		} else if(relations == Relations.OUT_RELATIONS) {
			edgeCollection = network.outEdges(fistNode);
		} else {
			edgeCollection = network.edges(fistNode);
		}
		
		while(edgeCollection.ok()) {
			p currentNode = edgeCollection.edge().a(fistNode);
			d edge = edgeCollection.edge();

			//if comparing the node to exclude with the other node, then don't add it
			if(!(dyadComparison == AbstractPositionalDominanceAlgorithm.DyadComparison.EXCLUDE_DYAD 
					&& currentNode.d() == nodeCompared.d())) {
				
				// Each edge yields one entry, so multiple edges to the same neighbour give
				// repeated entries. A null grouping or ranking attribute leaves that field null.
				relationValues.add(new NodeValuePair(currentNode, 
						weightAttribute.getDouble(edge), 
						comparedPairGroupingAttribute == null ? null : comparedPairGroupingAttribute.getString(currentNode), 
						comparedPairRankingAttribute == null ? null : comparedPairRankingAttribute.getDouble(currentNode)));
			}
			edgeCollection.next();
		}
		
		return relationValues.toArray(new NodeValuePair[relationValues.size()]);
	}
}
