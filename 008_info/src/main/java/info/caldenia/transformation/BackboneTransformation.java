package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.uka.algo.utils.Helper4Lists;
import info.caldenia.util.LayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Simmelian backbone. Each node ranks its neighbours by tie strength: the link strength if a
 * ranking is provided, else the number of common neighbours (triangles). A link is redundant in
 * the measure in which the top-ranked neighbourhoods of its end nodes overlap.
 * <ul>
 * <li>parametric: a link is kept if, for some k up to the maximum ranking, the top-k
 * neighbourhoods share at least the minimum overlap (conditioned: and each end node is among the
 * top k of the other); other links are deleted;</li>
 * <li>non-parametric: the highest Jaccard overlap of the top-k neighbourhoods over all k is
 * stored in a link attribute.</li>
 * </ul>
 * With "identified" each node counts itself as part of its neighbourhood.
 */
public class BackboneTransformation extends TransformationAlgorithm {

	static final String REDUNDANCY = "Simmelian redundancy";

	private AttributeInterface<d> edgeWeight;
	private boolean rankingProvided;
	private boolean parameterized = true;
	private int minOverlap = 5;
	private int maxRanking = 10;
	private boolean restricted = true;
	private boolean useEgoAsAlter = true;
	private boolean doLayout = true;

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	public void setRankingProvided(boolean rankingProvided) {
		this.rankingProvided = rankingProvided;
	}

	public void setParameterized(Boolean parameterized) {
		this.parameterized = parameterized;
	}

	public void setMinOverlap(Integer minOverlap) {
		this.minOverlap = minOverlap;
	}

	public void setMaxRanking(Integer maxRanking) {
		this.maxRanking = maxRanking;
	}

	public void setRestricted(Boolean restricted) {
		this.restricted = restricted;
	}

	public void setUseEgoAsAlter(Boolean useEgoAsAlter) {
		this.useEgoAsAlter = useEgoAsAlter;
	}

	public void setDoLayout(Boolean doLayout) {
		this.doLayout = doLayout;
	}

	private Map<p, Set<p>> neighbours;

	private Set<p> neighbours(p node) {
		Set<p> result = new LinkedHashSet<p>();
		for (e ec = network.edges(node); ec.ok(); ec.next()) {
			p other = network.opposite(ec.edge(), node);
			if (other != node) {
				result.add(other);
			}
		}
		return result;
	}

	private double strength(p u, p w) {
		if (rankingProvided && edgeWeight != null) {
			double sum = 0;
			for (e ec = network.edges(u); ec.ok(); ec.next()) {
				if (network.opposite(ec.edge(), u) == w) {
					sum += edgeWeight.getDouble(ec.edge());
				}
			}
			return sum;
		}
		Set<p> common = new HashSet<p>(neighbours.get(u));
		common.retainAll(neighbours.get(w));
		return common.size();
	}

	@Override
	protected void doTransformation() {
		neighbours = new HashMap<p, Set<p>>();
		List<p> nodes = new ArrayList<p>();
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			nodes.add(nc.node());
			neighbours.put(nc.node(), neighbours(nc.node()));
		}
		Map<p, List<p>> ranking = new HashMap<p, List<p>>();
		for (p u : nodes) {
			List<p> ranked = new ArrayList<p>(neighbours.get(u));
			Map<p, Double> s = new HashMap<p, Double>();
			for (p w : ranked) {
				s.put(w, strength(u, w));
			}
			ranked.sort((a, b) -> Double.compare(s.get(b), s.get(a)));
			ranking.put(u, ranked);
		}

		List<d> edges = Helper4Lists.toArrayList(network.getGraph2D().edges());
		if (parameterized) {
			for (d edge : edges) {
				if (!inBackbone(ranking, network.getSource(edge), network.getTarget(edge))) {
					network.getGraph2D().removeEdge(edge);
				}
			}
		} else {
			@SuppressWarnings("unchecked")
			AttributeInterface<d> redundancy = network.getEdgeAttributeManager()
					.createAttribute(REDUNDANCY, AttributeStructure.AttributeType.Decimal);
			for (d edge : edges) {
				redundancy.setDouble(edge, maxJaccard(ranking, network.getSource(edge), network.getTarget(edge)));
			}
		}
		if (doLayout) {
			LayoutUtils.doDefaultLayoutNoFit(network);
		}
	}

	private Set<p> top(Map<p, List<p>> ranking, p node, int k) {
		List<p> ranked = ranking.get(node);
		Set<p> result = new HashSet<p>(ranked.subList(0, Math.min(k, ranked.size())));
		if (useEgoAsAlter) {
			result.add(node);
		}
		return result;
	}

	private boolean inBackbone(Map<p, List<p>> ranking, p u, p v) {
		if (u == v) {
			return false;
		}
		for (int k = 1; k <= maxRanking; k++) {
			Set<p> nu = top(ranking, u, k);
			Set<p> nv = top(ranking, v, k);
			if (restricted && (!nu.contains(v) || !nv.contains(u))) {
				continue;
			}
			Set<p> common = new HashSet<p>(nu);
			common.retainAll(nv);
			if (common.size() >= minOverlap) {
				return true;
			}
		}
		return false;
	}

	private double maxJaccard(Map<p, List<p>> ranking, p u, p v) {
		int max = Math.max(ranking.get(u).size(), ranking.get(v).size());
		double best = 0;
		for (int k = 1; k <= max; k++) {
			Set<p> nu = top(ranking, u, k);
			Set<p> nv = top(ranking, v, k);
			Set<p> union = new HashSet<p>(nu);
			union.addAll(nv);
			Set<p> common = new HashSet<p>(nu);
			common.retainAll(nv);
			if (!union.isEmpty()) {
				best = Math.max(best, (double) common.size() / union.size());
			}
		}
		return best;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
