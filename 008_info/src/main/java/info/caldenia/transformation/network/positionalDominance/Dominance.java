/*
 * Computes a dominance relation between the nodes of the network's graph by comparing their
 * weighted neighbourhoods, then replaces every edge of the graph with one directed edge per
 * dominating pair. It ends by dropping all edge attributes except the two id attributes. When
 * neighbourComparability is UNIQUE, set-inclusion routines work straight on the graph: a counting
 * pass for the three radial relation types, and weighted neighbour maps for the hierarchical and
 * medial ones. Otherwise createRelations first fills the relation-map fields with sorted per-pair
 * arrays from NodeRelations, and dominationByRelation compares them using the method chosen by
 * comparisonKind. Everything the comparisons read is gathered before the old edges are removed.
 */
package info.caldenia.transformation.network.positionalDominance;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;

/**
 * Computes the neighborhood inclusion on 2d graphs.
 */
public class Dominance extends AbstractPositionalDominanceAlgorithm {

	private static final Logger logger = Logger.getLogger(Dominance.class);
	/**
	 * For a pair (i, j), the left maps hold under [i][j] the array NodeRelations.getRelations
	 * returns for i measured against j. The right maps hold under the same keys the array for j
	 * measured against i. So dominates(left, right) always passes i's side as pair0 and j's side
	 * as pair1.
	 */
	private HashMap<p, HashMap<p, NodeValuePair[]>> leftRelationMap;
	private HashMap<p, HashMap<p, NodeValuePair[]>> leftRelationMapInc;
	private HashMap<p, HashMap<p, NodeValuePair[]>> leftRelationMapOut;
	private HashMap<p, HashMap<p, NodeValuePair[]>> rightRelationMap;
	private HashMap<p, HashMap<p, NodeValuePair[]>> rightRelationMapInc;
	private HashMap<p, HashMap<p, NodeValuePair[]>> rightRelationMapOut;
	/**
	 * Filled only for MEDIAL on the non-UNIQUE path, from each node's outEdges before any edge is
	 * removed. It lets hasEdge answer after the graph's edges are gone.
	 */
	private Map<p, Set<p>> copyForMedialEdgeCheck;

	/**
	 * computes the neighbourhood dominance and inserts new edges in the graph
	 */
	private void computeDominance() {

		V graph = network.getGraph2D();
		p[] nodeList = graph.getNodeArray();

		// The UNIQUE branch returns early, so nothing below runs for it; the relation maps and the
		// medial edge copy stay unset there.
		if (neighbourComparability == GroupingComparability.UNIQUE) {
			switch (relationType){
				case OUTWARDS_RADIAL:
					computeNeighborhoodInclusionLinearSpace(graph, network::outEdges, network::inEdges, network::outDegree, network::isDirected);
					break;
				case INWARDS_RADIAL:
					computeNeighborhoodInclusionLinearSpace(graph, network::inEdges, network::outEdges, network::inDegree, network::isDirected);
					break;
				case UNDIRECTED_RADIAL:
					computeNeighborhoodInclusionLinearSpace(graph, network::edges, network::edges, network::degree, e -> false);
					break;
				default:
					computeNeighborhoodInclusionHierarchicalOrMedial(graph);
			}

			removeEdgeAttribute();
			return;
		}
		// The copy must be taken here because the loop further down deletes every edge before
		// dominationByRelation, and so hasEdge, is called.
		if(relationType == RelationTypes.MEDIAL) {
			copyForMedialEdgeCheck = new HashMap<>();
			for (p node : nodeList) {
				Set<p> connectedNodes = new HashSet<>();
				e edgeCursor = network.outEdges(node);
				while (edgeCursor.ok()) {
					connectedNodes.add(edgeCursor.edge().a(node));
					edgeCursor.next();
				}
				copyForMedialEdgeCheck.put(node, connectedNodes);
			}
		}
		// The relation arrays are read from the live graph, so they are built before the edge
		// deletion below.
		createRelations(nodeList);
		d[] edgeList = graph.getEdgeArray();
		// delete edges
		for (d edge : edgeList) {
			graph.removeEdge(edge);
		}
		// create relation
		for (int i = 0; i < nodeList.length; i++) {
			// Checks every ordered pair of distinct nodes, so n nodes give n·(n−1) candidate
			// pairs. Both the grouping and the ranking filter match those used in createRelations,
			// which makes sure the map lookups find an entry.
			for (int j = 0; j < nodeList.length; j++) {
				if (i != j && comparedPairGroupingAttribute.getString(nodeList[i]).equals(comparedPairGroupingAttribute.getString(nodeList[j]))) {
					// Written as a negated less-than, so equal ranks pass as well; ranks 3 and 3
					// are compared, ranks 2 and 3 are not.
					if (!(comparedPairRankingAttribute.getDouble(nodeList[i]) < comparedPairRankingAttribute.getDouble(nodeList[j]))) {
						if (dominationByRelation(nodeList, i, j)) {
							// The new edge runs from j to i when i's relation array dominates j's
							// under the chosen relation type.
							network.createEdge(nodeList[j], nodeList[i], true);
						}
					}
				}
			}
		}
		removeEdgeAttribute();
	}

	/**
	 * Picks which relation arrays to compare from relationType. Any type not listed yields false,
	 * so no edge is added for it.
	 */
	private boolean dominationByRelation(p[] nodeList, int i, int j) {
		boolean res;

		switch (relationType) {
			case OUTWARDS_RADIAL:
				NodeValuePair[] valueOut1 = leftRelationMapOut.get(nodeList[i]).get(nodeList[j]);
				NodeValuePair[] valueOut2 = rightRelationMapOut.get(nodeList[i]).get(nodeList[j]);
				res = dominates(valueOut1, valueOut2);
				break;
			case INWARDS_RADIAL:
				NodeValuePair[] valueInc1 = leftRelationMapInc.get(nodeList[i]).get(nodeList[j]);
				NodeValuePair[] valueInc2 = rightRelationMapInc.get(nodeList[i]).get(nodeList[j]);
				res = dominates(valueInc1, valueInc2);
				break;
			case UNDIRECTED_RADIAL:
				NodeValuePair[] valueUndir1 = leftRelationMap.get(nodeList[i]).get(nodeList[j]);
				NodeValuePair[] valueUndir2 = rightRelationMap.get(nodeList[i]).get(nodeList[j]);
				res = dominates(valueUndir1, valueUndir2);
				break;
			case MEDIAL:
				// Taken from the copy made before deletion: i's out-edge endpoints as they were in
				// the original graph.
				boolean iOutJ = hasEdge(nodeList[i], nodeList[j]);
				boolean jOutI = hasEdge(nodeList[j], nodeList[i]);

				// Both the out and the inc arrays of i must dominate those of j; the arrays were
				// built with EXCLUDE_DYAD for MEDIAL.
				boolean btwSet = dominates(leftRelationMapOut.get(nodeList[i]).get(nodeList[j]), rightRelationMapOut.get(nodeList[i]).get(nodeList[j]))
						&& dominates(leftRelationMapInc.get(nodeList[i]).get(nodeList[j]), rightRelationMapInc.get(nodeList[i]).get(nodeList[j]));

				// Only when the original graph had a link from i to j does i's incoming side also
				// have to dominate j's outgoing side. Otherwise this condition holds trivially,
				// and the same pattern applies to incSet in the other direction.
				boolean outSet = !iOutJ || dominates(leftRelationMapInc.get(nodeList[i]).get(nodeList[j]), rightRelationMapOut.get(nodeList[i]).get(nodeList[j]));
				boolean incSet = !jOutI || dominates(leftRelationMapOut.get(nodeList[i]).get(nodeList[j]), rightRelationMapInc.get(nodeList[i]).get(nodeList[j]));
				res = btwSet && outSet && incSet;
				break;
			// Mixes orientations: the out arrays are read under [i][j], the inc arrays under the
			// transposed key [j][i]. This is why createRelations keeps lower-ranked pairs for the
			// hierarchical types.
			case DOWNWARDS_HIERARCHICAL:
				NodeValuePair[] valueHierarchOutLeft = leftRelationMapOut.get(nodeList[i]).get(nodeList[j]);
				NodeValuePair[] valueHierarchOutRight = rightRelationMapOut.get(nodeList[i]).get(nodeList[j]);
				NodeValuePair[] valueHierarchIncLeft = leftRelationMapInc.get(nodeList[j]).get(nodeList[i]);
				NodeValuePair[] valueHierarchIncRight = rightRelationMapInc.get(nodeList[j]).get(nodeList[i]);
				res = dominates(valueHierarchOutLeft, valueHierarchOutRight) && dominates(valueHierarchIncLeft, valueHierarchIncRight);
				break;
			case UPWARDS_HIERARCHICAL:
				NodeValuePair[] valueHierarchOutLeft_inc = leftRelationMapOut.get(nodeList[j]).get(nodeList[i]);
				NodeValuePair[] valueHierarchOutRight_inc = rightRelationMapOut.get(nodeList[j]).get(nodeList[i]);
				NodeValuePair[] valueHierarchIncLeft_inc = leftRelationMapInc.get(nodeList[i]).get(nodeList[j]);
				NodeValuePair[] valueHierarchIncRight_inc = rightRelationMapInc.get(nodeList[i]).get(nodeList[j]);
				res = dominates(valueHierarchOutLeft_inc, valueHierarchOutRight_inc) && dominates(valueHierarchIncLeft_inc, valueHierarchIncRight_inc);
				break;
			default:
				res = false;
		}
		return res;
	}

	/**
	 * LEXICOGRAPHICAL rejects at once when v1 is shorter than v2, before any matching happens. For
	 * example, 2 entries against 3 entries returns false.
	 */
	private boolean dominates(NodeValuePair[] v1, NodeValuePair[] v2) {
		boolean res;
		switch (comparisonKind) {
			case MAXIMUM:
				res = computeSingleLinkDominance(v1, v2);
				break;
			case TOTAL_SUM:
				res = computeTotalSumDominance(v1, v2);
				break;
			case PREFIX_SUM:
				res = computePrefixSumDominance(v1, v2);
				break;
			case LEXICOGRAPHICAL:
				if (v1.length < v2.length) {
					return false;
				} else {
					res = computeGroupedByDominance(v1, v2);
				}
				break;
			// An unknown comparisonKind fails loudly rather than silently returning false.
			default:
				throw new UnsupportedOperationException("unknown comparison type");
		}
		return res;
	}

	/**
	 * Runs after the edges have been rebuilt, so the new edges keep only the id and
	 * caldenia_internal_id attributes.
	 */
	private void removeEdgeAttribute() {
		AttributeManager edgeAM = network.getEdgeAttributeManager();
		Set<AttributeInterface> attributes = (Set<AttributeInterface>) edgeAM.getAttributes();
		// The names are collected first and removed in a second loop, so the attribute set is not
		// changed while it is being iterated.
		ArrayList<String> toRemove = new ArrayList<>();
		for (AttributeInterface att : attributes) {
			if (!att.getName().equals("id") && !att.getName().equals("caldenia_internal_id")) {
				toRemove.add(att.getName());
			}
		}
		for (String att : toRemove) {
			edgeAM.removeAttribute(att);
		}
		edgeAM.setLabelAttribute("");
	}

	/**
	 * Only valid after the MEDIAL branch of computeDominance has filled copyForMedialEdgeCheck. A
	 * node missing from it would make get return null and the call would throw.
	 */
	private boolean hasEdge(p node1, p node2) {
		return copyForMedialEdgeCheck.get(node1).contains(node2);
	}

	/**
	 * crate a relation in the form of maps for both relations (left and right)
	 *
	 * @param nodeList
	 *            the node list of the graph
	 */
	private void createRelations(p[] nodeList) {
		// All six maps are recreated on each call. Each node gets an inner map in every one of
		// them, even when its relationType leaves that inner map empty.
		leftRelationMap = new HashMap<>();
		rightRelationMap = new HashMap<>();
		leftRelationMapInc = new HashMap<>();
		rightRelationMapInc = new HashMap<>();
		leftRelationMapOut = new HashMap<>();
		rightRelationMapOut = new HashMap<>();

		int nodeListLength = nodeList.length;
		for (int i = 0; i < nodeListLength; i++) {
			HashMap<p, NodeValuePair[]> relL = new HashMap<>();
			HashMap<p, NodeValuePair[]> relR = new HashMap<>();
			HashMap<p, NodeValuePair[]> relLOut = new HashMap<>();
			HashMap<p, NodeValuePair[]> relROut = new HashMap<>();
			HashMap<p, NodeValuePair[]> relLInc = new HashMap<>();
			HashMap<p, NodeValuePair[]> relRInc = new HashMap<>();

			for (int j = 0; j < nodeListLength; j++) {
				// These filters match those in computeDominance, and the hierarchical cases also keep
				// lower-ranked pairs for their transposed lookups, so every (i, j) looked up there
				// has an entry.
				if (i != j && comparedPairGroupingAttribute.getString(nodeList[i]).equals(comparedPairGroupingAttribute.getString(nodeList[j]))) {
					if (relationType != RelationTypes.DOWNWARDS_HIERARCHICAL && relationType != RelationTypes.UPWARDS_HIERARCHICAL
							&& (comparedPairRankingAttribute.getDouble(nodeList[i]) < comparedPairRankingAttribute.getDouble(nodeList[j]))) {
						continue;
					}
					switch (relationType) {
						case OUTWARDS_RADIAL:
							getRelations(relLOut, relROut, nodeList, i, j, NodeRelations.Relations.OUT_RELATIONS, dyadComparisonType);
							break;
						case INWARDS_RADIAL:
							getRelations(relLInc, relRInc, nodeList, i, j, NodeRelations.Relations.IN_RELATIONS, dyadComparisonType);
							break;
						case UNDIRECTED_RADIAL:
							getRelations(relL, relR, nodeList, i, j, NodeRelations.Relations.UNDIRECTED, dyadComparisonType);
							break;
						case MEDIAL:
							// MEDIAL always builds both directions with EXCLUDE_DYAD, whatever
							// dyadComparisonType is set to.
							getRelations(relLOut, relROut, nodeList, i, j, NodeRelations.Relations.OUT_RELATIONS, DyadComparison.EXCLUDE_DYAD);
							getRelations(relLInc, relRInc, nodeList, i, j, NodeRelations.Relations.IN_RELATIONS, DyadComparison.EXCLUDE_DYAD);
							break;
						default:
							// Reached by both hierarchical types: out and in arrays are built with
							// the configured dyad handling.
							getRelations(relLOut, relROut, nodeList, i, j, NodeRelations.Relations.OUT_RELATIONS, dyadComparisonType);
							getRelations(relLInc, relRInc, nodeList, i, j, NodeRelations.Relations.IN_RELATIONS, dyadComparisonType);
							break;
					}
				}
			}

			leftRelationMap.put(nodeList[i], relL);
			rightRelationMap.put(nodeList[i], relR);
			leftRelationMapInc.put(nodeList[i], relLInc);
			rightRelationMapInc.put(nodeList[i], relRInc);
			leftRelationMapOut.put(nodeList[i], relLOut);
			rightRelationMapOut.put(nodeList[i], relROut);

		}
	}

	/**
	 * transfer the data from the neighborhood inclusion algorithms to the relation maps
	 *  @param relL
	 * 		the map for the left relation
	 * @param relR
	 * 		the map for the right relation
	 * @param nodeList
	 * 		the node list of the graph
	 * @param i
	 * 		the index of the considered node
	 * @param j
	 * 		the index of another considered node
	 * @param outRelations
	 * 		the kind of relations to collect
	 * @param comparison
	 * 		how the compared dyad is treated
	 */
	private void getRelations(HashMap<p, NodeValuePair[]> relL, HashMap<p, NodeValuePair[]> relR, p[] nodeList, int i, int j,
			NodeRelations.Relations outRelations, DyadComparison comparison) {
		// The same call is made twice with i and j swapped, which gives the left and right view of
		// one pair.
		NodeValuePair[] relLTemp = NodeRelations.getRelations(network, nodeList[i], nodeList[j], edgeWeights, outRelations,
				comparison, neighbourGroupingAttribute, neighbourRankingAttribute);
		NodeValuePair[] relRTemp = NodeRelations.getRelations(network, nodeList[j], nodeList[i], edgeWeights, outRelations,
				comparison, neighbourGroupingAttribute, neighbourRankingAttribute);

		// The compute*Dominance methods walk both arrays from the back and skip pair0 entries
		// whose group differs. They therefore rely on this sort putting each group in one block,
		// in the same group order in both arrays, with non-decreasing rank inside a group.
		Arrays.sort(relLTemp, NodeValuePair.AttributeComparator);
		Arrays.sort(relRTemp, NodeValuePair.AttributeComparator);

		relL.put(nodeList[j], relLTemp);
		relR.put(nodeList[j], relRTemp);
	}

	/**
	 * For each node1, collects every other node2 whose neighbourhood covers node1's in the
	 * required orientations, with no grouping or ranking filter. Downwards: node1's out and
	 * undirected neighbours must appear among node2's out or undirected neighbours with at least
	 * equal weight. In addition, node2's incoming and undirected neighbours must appear among
	 * node1's. Upwards swaps incoming and outgoing.
	 */
	private Map<p, Iterable<p>> buildHierarchicalRelation(Map<p, Map<p, Double>> incNeigh, Map<p, Map<p, Double>> outNeigh,
	                                                      Map<p, Map<p, Double>> undNeigh, Iterable<p> nodes, boolean upwards) {
		Map<p, Iterable<p>> res = new HashMap<>();
		for (p node1 : nodes) {
			List<p> tmp = new ArrayList<>();
			Map<p, Double> outNei1 = outNeigh.get(node1);
			Map<p, Double> incNei1 = incNeigh.get(node1);
			Map<p, Double> undNei1 = undNeigh.get(node1);
			for (p node2 : nodes) {
				// Compared by identity, so a node is never related to itself.
				if (node1 == node2) continue;
				Map<p, Double> outNei2 = outNeigh.get(node2);
				Map<p, Double> incNei2 = incNeigh.get(node2);
				Map<p, Double> undNei2 = undNeigh.get(node2);
				if (upwards) {
					if (compareNeighbourhood(node2, incNei1, incNei2, undNei1, undNei2, dyadComparisonType) && compareNeighbourhood(node1, outNei2, outNei1, undNei2, undNei1, dyadComparisonType)) {
						tmp.add(node2);
					}
				} else {
					if (compareNeighbourhood(node2, outNei1, outNei2, undNei1, undNei2, dyadComparisonType) && compareNeighbourhood(node1, incNei2, incNei1, undNei2, undNei1, dyadComparisonType)) {
						tmp.add(node2);
					}
				}
			}
			res.put(node1, tmp);
		}
		return res;
	}

	/**
	 * For each ordered pair, node2 is kept when its out and in neighbourhoods both cover node1's,
	 * ignoring the dyad itself. The cross conditions are added only when a link between them
	 * exists.
	 */
	private Map<p, Iterable<p>> buildMedialRelation(Map<p, Map<p, Double>> incNeigh, Map<p, Map<p, Double>> outNeigh,
	                                                Map<p, Map<p, Double>> undNeigh, Iterable<p> nodes) {
		Map<p, Iterable<p>> res = new HashMap<>();
		for (p node1 : nodes) {
			List<p> tmp = new ArrayList<>();
			Map<p, Double> outNei1 = outNeigh.get(node1);
			Map<p, Double> incNei1 = incNeigh.get(node1);
			Map<p, Double> undNei1 = undNeigh.get(node1);
			for (p node2 : nodes) {
				if (node1 == node2) continue;
				Map<p, Double> outNei2 = outNeigh.get(node2);
				Map<p, Double> incNei2 = incNeigh.get(node2);
				Map<p, Double> undNei2 = undNeigh.get(node2);
				// iOutj is true when node2 lists node1 as an incoming or undirected neighbour.
				// jOuti is true when node2 lists node1 as an outgoing or undirected neighbour.
				boolean iOutj = incNei2.get(node1) != null || undNei2.get(node1) != null;
				boolean jOuti = outNei2.get(node1) != null || undNei2.get(node1) != null;
				boolean inSet = compareNeighbourhood(node2, outNei1, outNei2, undNei1, undNei2, DyadComparison.EXCLUDE_DYAD) && compareNeighbourhood(node2, incNei1, incNei2, undNei1, undNei2, DyadComparison.EXCLUDE_DYAD);
				// When the link exists, node1's incoming neighbours must also be covered by
				// node2's outgoing or undirected ones; the same holds symmetrically in incSet.
				boolean outSet = !iOutj || compareNeighbourhood(node2, incNei1, outNei2, undNei1, undNei2, DyadComparison.EXCLUDE_DYAD);
				boolean incSet = !jOuti || compareNeighbourhood(node2, outNei1, incNei2, undNei1, undNei2, DyadComparison.EXCLUDE_DYAD);
				if (inSet && outSet && incSet) {
					tmp.add(node2);
				}
			}
			res.put(node1, tmp);
		}
		return res;
	}

	/**
	 * Collects three weight maps per node and builds the relation from them. It then deletes every
	 * edge and adds an edge from each node to every node in its relation list.
	 */
	private void computeNeighborhoodInclusionHierarchicalOrMedial(h graph) {
		List<p> nodes = Arrays.asList(graph.getNodeArray());
		Map<p, Map<p, Double>> incWeights = new HashMap<>();
		Map<p, Map<p, Double>> outWeights = new HashMap<>();
		Map<p, Map<p, Double>> undWeights = new HashMap<>();
	//  build weights at once for inclusion
		for (p node : nodes) {
			Map<p, Double> incTmpMap = new HashMap<>();
			Map<p, Double> outTmpMap = new HashMap<>();
			Map<p, Double> undTmpMap = new HashMap<>();
			e edgeCursor = network.outEdges(node);
			while (edgeCursor.ok()) {
				p otherNode = edgeCursor.edge().a(node);
				if (!network.isDirected(edgeCursor.edge())) {
					// merge with Math::max keeps the heaviest of several parallel edges to the
					// same neighbour; weights 2.0 and 5.0 give 5.0.
					undTmpMap.merge(otherNode, edgeWeights.getDouble(edgeCursor.edge()), Math::max);
				} else {
					outTmpMap.merge(otherNode, edgeWeights.getDouble(edgeCursor.edge()), Math::max);
				}
				edgeCursor.next();
			}
			outWeights.put(node, outTmpMap);
			undWeights.put(node, undTmpMap);
			edgeCursor = network.inEdges(node);
			while (edgeCursor.ok()) {
				if (network.isDirected(edgeCursor.edge())) {
					incTmpMap.merge(edgeCursor.edge().a(node), edgeWeights.getDouble(edgeCursor.edge()), Math::max);
				}
				edgeCursor.next();
			}
			incWeights.put(node, incTmpMap);
		}
		// Built before the deletion below, because the relation is computed from the weight maps
		// and not from the graph afterwards.
		Map<p, Iterable<p>> dependencyMaps;
		if (relationType == RelationTypes.MEDIAL) {
			dependencyMaps = buildMedialRelation(incWeights, outWeights, undWeights, nodes);
		} else {
			if (relationType == RelationTypes.UPWARDS_HIERARCHICAL) {
				dependencyMaps = buildHierarchicalRelation(incWeights, outWeights, undWeights, nodes, true);
			}
			else {
				dependencyMaps = buildHierarchicalRelation(incWeights, outWeights, undWeights, nodes, false);
			}
		}
	// delete edges
		e edgeCursor = graph.edges();
		while(edgeCursor.ok()){
			graph.removeEdge(edgeCursor.edge());
			edgeCursor.next();
		}
	// create edges
		for (p node : nodes) {
			for (p otherNode : dependencyMaps.get(node)) {
				// The edge runs from the covered node to the covering node.
				network.createEdge(node, otherNode, true);
			}
		}

	}

	/**
	 * Compare two neighbourhoods - finds possible matches of the values for each neighbour
	 */
	private boolean compareNeighbourhood(p node, Map<p, Double> out1, Map<p, Double> in1, Map<p, Double> undir1, Map<p, Double> undir2, DyadComparison exclInclude) {
		// True when every entry of out1 and of undir1 is matched in in1 or undir2 under the same
		// key, with a value at least as large. Despite the parameter names, the callers pass
		// whichever orientation they compare. With out1 {x:2.0} and in1 {x:1.5}, the result
		// depends on undir2 holding x with at least 2.0. Empty out1 and undir1 give true.
		return out1.entrySet().stream().allMatch(e -> {
			p otherNode = e.getKey();
			// The compared partner is skipped in the directed map only for EXCLUDE_DYAD.
			if (otherNode.equals(node) && exclInclude == DyadComparison.EXCLUDE_DYAD) return true;
			Double inRelationTo = in1.get(otherNode);
			Double undirRelationTo = undir2.get(otherNode);
			return (inRelationTo != null && inRelationTo >= e.getValue()) ||
					(undirRelationTo != null && undirRelationTo >= e.getValue());
		}) && undir1.entrySet().stream().allMatch(e -> {
			p otherNode = e.getKey();
			// In the undirected map the partner is skipped for both TRANSPOSE_UNDIRECTED and
			// EXCLUDE_DYAD.
			if (otherNode.equals(node) && (exclInclude == DyadComparison.TRANSPOSE_UNDIRECTED || exclInclude == DyadComparison.EXCLUDE_DYAD))
				return true;
			Double inRelationTo2 = in1.get(otherNode);
			Double undirRelationTo2 = undir2.get(otherNode);
			return (inRelationTo2 != null && inRelationTo2 >= e.getValue()) ||
					(undirRelationTo2 != null && undirRelationTo2 >= e.getValue());
		});
	}

	/**
	 * Counts, for each node and each candidate node1, how many of node's first-step edges lead on
	 * to node1 through a second-step edge of at least the same weight. When that count reaches
	 * node's degree, node1 covers the whole neighbourhood of node. Memory stays linear because the
	 * three arrays are indexed by d() and reused across outer nodes instead of keeping a counter
	 * per pair.
	 */
	private void computeNeighborhoodInclusionLinearSpace(h h2D, Function<p, e> firstEdge, Function<p, e> secondEdge,
			ToIntFunction<p> degreeFunction, Function<d, Boolean> directedFunc) {
		p[] nodes = h2D.getNodeArray();
		int[] lastNode = new int[nodes.length]; // last node that was checked
		int[] counters = new int[nodes.length]; // how often lastNode was reached
		int[] edgeIndex = new int[nodes.length]; // for double edges to consider each edge only once.
		// relations maps a covering node to the nodes it covers; differentGroups collects nodes
		// whose degree under degreeFunction is zero.
		Map<p, List<p>> relations = new HashMap<>(nodes.length);
		List<p> differentGroups = new ArrayList<>();

		for (int i = 0; i < nodes.length; i++) {
			List<p> tmp = new ArrayList<>();
			relations.put(nodes[i], tmp);
			lastNode[i] = -1;
		}
		for (p node : nodes) {
			int degree = degreeFunction.applyAsInt(node);
			// A node of degree 0 never reaches the equality check below, since it has no
			// first-step edges. It is therefore handled separately after the deletion.
			if (degree == 0) {
				// isolates
				differentGroups.add(node);
			}
			e edges = firstEdge.apply(node); // edges of the first step
			while (edges.ok()) {
				d edge1 = edges.edge();
				p node2 = edge1.a(node);

				// edges of the second step, starting at the neighbour
				e edgesFollowers = secondEdge.apply(node2);
				while (edgesFollowers.ok()) {
					p node1 = edgesFollowers.edge().a(node2); // actual check which nodes are connected trough that
					// nodeList

					if (node1 == node) {
						// A path that returns to node is skipped, except under
						// TRANSPOSE_UNDIRECTED over an edge directedFunc reports as undirected.
						// There the step credits node2 itself. For UNDIRECTED_RADIAL directedFunc
						// is always false, so every such return is credited.
						if (dyadComparisonType != DyadComparison.TRANSPOSE_UNDIRECTED || directedFunc.apply(edgesFollowers.edge())) {
							// circle
							edgesFollowers.next();
							continue;
						}
						node1 = node2;
					}
					// Only candidates of node's group with rank not below node's rank are counted,
					// which matches the filters in computeDominance.
					if (!comparedPairGroupingAttribute.getString(node1).equals(comparedPairGroupingAttribute.getString(node))) {
						edgesFollowers.next();
						continue;
					}
					if (comparedPairRankingAttribute.getDouble(node1) < comparedPairRankingAttribute.getDouble(node)) {
						edgesFollowers.next();
						continue;
					}
					// The second-step edge must weigh at least as much as the first; the negated
					// form also rejects comparisons involving NaN.
					if (!(edgeWeights.getDouble(edgesFollowers.edge()) >= edgeWeights.getDouble(edge1))) {
						edgesFollowers.next();
						continue;
					}

					// lastNode is a stamp that marks whose count counters holds. A stale stamp
					// restarts the count at 1 instead of clearing the array for every node; the
					// initial -1 guarantees a reset on first contact.
					if (lastNode[node1.d()] != node.d()) {
						lastNode[node1.d()] = node.d(); // reset
						counters[node1.d()] = 1;
					} else {
						// else node already was reachable in step before
						// check if current nodeList was already counted before.
						// checking accurancy required for double edges

						if (edgeIndex[node1.d()] != edge1.b()) {
							counters[node1.d()]++;
						} else {
							edgesFollowers.next();
							continue;
						}
					}
					edgeIndex[node1.d()] = edge1.b(); // edge index aktualisieren für unimittelbare mehrfache Kanten.
					// sollte es möglich sein, indirekte mehrfache Kanten zu erreichen, muss die Kantenzahl statt in
					// edgeZahl in nodeArray gespeichert werden
					if (counters[node1.d()] == degree) {
						relations.get(node1).add(node);
					} // else not enough conditions met
					edgesFollowers.next();
				}
				// Under EXCLUDE_DYAD the neighbour node2 is credited for the edge that leads to
				// it, so it need not contain itself. This credit checks group and rank but not
				// weight.
				if(dyadComparisonType == DyadComparison.EXCLUDE_DYAD &&
						comparedPairGroupingAttribute.getString(node2).equals(comparedPairGroupingAttribute.getString(node)) &&
						comparedPairRankingAttribute.getDouble(node2) >= comparedPairRankingAttribute.getDouble(node)) {
					if (lastNode[node2.d()] != node.d()) {
						lastNode[node2.d()] = node.d(); // reset
						counters[node2.d()] = 1;
					} else {
						// node already was reachable in step before
						counters[node2.d()]++;
					}
					edgeIndex[node2.d()] = edge1.b();
					if (counters[node2.d()] == degree) {
						relations.get(node2).add(node);
					}
				}
				edges.next();
			}
		}

		// delete edges
		e edgeCursor = h2D.edges();
		while (edgeCursor.ok()) {
			h2D.removeEdge(edgeCursor.edge());
			edgeCursor.next();
		}

		// The edges are rebuilt only after all counting is done, because the counting pass reads
		// the original edges.
		for (p node1 : nodes) {
			// connect all isolates of the same group
			for (p node2 : differentGroups) {
				if (node1 == node2) {
					continue;
				}
				// An isolate gets an edge to every other node of its group with rank at least its
				// own, since an empty neighbourhood is contained in any neighbourhood.
				if (comparedPairGroupingAttribute.getString(node1).equals(comparedPairGroupingAttribute.getString(node2))
						&& comparedPairRankingAttribute.getDouble(node1) >= comparedPairRankingAttribute.getDouble(node2)) {
					network.createEdge(node2, node1, true);
				}
			}
			// connect non isolates
			for (p node2 : relations.get(node1)) {
				network.createEdge(node2, node1, true);
			}
		}
	}

	/**
	 * Computes prefix sum dominance; both lists are traversed from the back.
	 */
	private boolean computePrefixSumDominance(NodeValuePair[] pair0, NodeValuePair[] pair1) {

		// Within each group, pair1 entries are taken from the highest rank downward. Each pair1
		// entry is answered by the largest not-yet-used pair0 value of rank at least its own.
		// Example: pair0 ranks/values (3,2),(3,5) and pair1 (2,4),(3,3). Step one admits 2 and 5
		// and uses 5, giving 5 ≥ 3; step two uses 2, giving 7 ≥ 7, so true.
		PriorityQueue<Double> maxHeap = new PriorityQueue<>(Comparator.reverseOrder());
		int l0counter = pair0.length - 1;
		String currentGroup = null;
		double l0Sum = 0;
		double l1Sum = 0;
		for (int i = pair1.length - 1; i >= 0; i--) {
			// A new group starts a fresh heap and fresh sums, so each group is judged on its own.
			if (!Objects.equals(pair1[i].getNeighbourGroupAttribute(), currentGroup)) {
				maxHeap = new PriorityQueue<>(Comparator.reverseOrder());
				currentGroup = pair1[i].getNeighbourGroupAttribute();
				l1Sum = 0;
				l0Sum = 0;
				// skip to next group
				while (l0counter >= 0 && !Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)) {
					l0counter--;
				} // group of pair 1 will be found and notfound case covered
			}
			// add elements of the current group from l0

			while (l0counter >= 0 && Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)
					&& pair0[l0counter].getNeighbourRankAttribute() >= pair1[i].getNeighbourRankAttribute()) {
				maxHeap.add(pair0[l0counter].getValue());
				l0counter--;
				// no infinite-loop case: l0counter gets decreased
			}

			// With nothing admitted, 0 is added, so any positive pair1 value fails at once.
			l0Sum += maxHeap.isEmpty() ? 0 : maxHeap.remove();
			l1Sum += pair1[i].getValue();
			if (l0Sum < l1Sum) {
				return false;
			}
		}
		// An empty pair1 leaves both sums at 0, so the result is true.
		return l0Sum >= l1Sum;
	}

	/**
	 * Computes total sum dominance. The List (pair) must be sorted ascending.
	 */
	private boolean computeTotalSumDominance(NodeValuePair[] pair0, NodeValuePair[] pair1) {

		// Per group, l0Sum is the sum of all pair0 values with rank at least the current pair1
		// rank. Example: pair0 (1,2),(3,5) and pair1 (2,4),(3,3). Rank 3 gives 5 ≥ 3; rank 2
		// admits nothing more, so 5 < 7 and the result is false.
		double l0Sum = 0;
		double l1Sum = 0;
		int l0counter = pair0.length - 1;
		String currentGroup = null;
		for (int i = pair1.length - 1; i >= 0; i--) {
			if (!Objects.equals(pair1[i].getNeighbourGroupAttribute(), currentGroup)) {
				currentGroup = pair1[i].getNeighbourGroupAttribute();
				l0Sum = 0;
				l1Sum = 0;
				// skip to next group
				while (l0counter >= 0 && !Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)) {
					l0counter--;
				} // group of pair 1 will be found and notfound case covered
			}
			// add necessary elements from l0
			while (l0counter >= 0 && Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)
					&& pair0[l0counter].getNeighbourRankAttribute() >= pair1[i].getNeighbourRankAttribute()) {
				l0Sum += pair0[l0counter].getValue();
				l0counter--;
				// no infinite-loop case: l0counter gets decreased
			}

			l1Sum += pair1[i].getValue();
			if (l0Sum < l1Sum) {
				return false;
			}
		}
		return l0Sum >= l1Sum;
	}


	/**
	 * Same backward walk as computeSingleLinkDominance, but each pair1 entry is answered with
	 * removeClosestPossibleElement instead of getNearestPossibleElement. A null answer rejects the
	 * pair.
	 */
	private boolean computeGroupedByDominance(NodeValuePair[] pair0, NodeValuePair[] pair1) {
		BlackRedTree<Double, p> tree = new BlackRedTree<>();
		int l0counter = pair0.length - 1;
		String currentGroup = null;
		for (int i = pair1.length - 1; i >= 0; i--) {
			if (!Objects.equals(pair1[i].getNeighbourGroupAttribute(), currentGroup)) {
				tree = new BlackRedTree<>();
				currentGroup = pair1[i].getNeighbourGroupAttribute();
				// skip to next group
				while (l0counter >= 0 && !Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)) {
					l0counter--;
				} // group of pair 1 will be found and notfound case covered
			}
			// insert elements from l0
			while (l0counter >= 0 && Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)
					&& pair0[l0counter].getNeighbourRankAttribute() >= pair1[i].getNeighbourRankAttribute()) {
				tree.insert(pair0[l0counter].getValue(), pair0[l0counter].getNode());
				l0counter--;
				// no infinite-loop case: l0counter gets decreased
			}

			if (tree.removeClosestPossibleElement(pair1[i].getValue()) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For each pair1 entry, the tree holds the pair0 values of the same group with rank at least
	 * its rank. The check fails at the first entry for which getNearestPossibleElement returns
	 * null; an empty pair1 gives true.
	 */
	private boolean computeSingleLinkDominance(NodeValuePair[] pair0, NodeValuePair[] pair1) {
		BlackRedTree<Double, p> tree = new BlackRedTree<>();
		int l0counter = pair0.length - 1;

		String currentGroup = null;
		for (int i = pair1.length - 1; i >= 0; i--) {
			if (!Objects.equals(pair1[i].getNeighbourGroupAttribute(), currentGroup)) {
				// A fresh tree per group stops values of one group from answering entries of
				// another.
				tree = new BlackRedTree<>();
				currentGroup = pair1[i].getNeighbourGroupAttribute();
				// skip to next group
				while (l0counter >= 0 && !Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)) {
					l0counter--;
				} // group of pair 1 will be found and notfound case covered
			}
			// insert elements from l0
			while (l0counter >= 0 && Objects.equals(pair0[l0counter].getNeighbourGroupAttribute(), currentGroup)
					&& pair0[l0counter].getNeighbourRankAttribute() >= pair1[i].getNeighbourRankAttribute()) {
				tree.insert(pair0[l0counter].getValue(), pair0[l0counter].getNode());
				l0counter--;
				// no infinite-loop case: l0counter gets decreased
			}

			if (tree.getNearestPossibleElement(pair1[i].getValue()) == null) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void doTransformation() {
		logger.debug("computation started with following variables: excludeComparedDyad: " + dyadComparisonType + "; relationType: " + relationType + " ; neighbourComparability: " + neighbourComparability);
		long start = System.currentTimeMillis();
		computeDominance();

		long time = System.currentTimeMillis() - start;
		logger.debug("computation new finished. Time needed: " + TimeUnit.MILLISECONDS.toSeconds(time) + "s");
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
