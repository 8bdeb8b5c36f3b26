/*
 * Builds a random sample network from a block network, using the attributes and generation type
 * given through the setters. Each node of the block network stands for a cluster and each of its
 * links for a block. doTransformation first creates the member nodes of every cluster, then draws
 * links for each block among its dyads by the generation type, and lays out the sample. The sample
 * is stored in a field only once it is complete, and cleanup, run afterwards, opens it through the
 * mediator, names it and fits the view. Passing a seeded Random through setRandom gives the same
 * sample on each run.
 */
package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.generators.RandomGraphSBM;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.util.LayoutUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Samples a network from a stochastic blockmodel given as a network: each node is a cluster with
 * its size, each link a block with its weight. The weight is a link probability per dyad
 * (Bernoulli), the expected link multiplicity per dyad (Poisson, multi-links) or the number of
 * links drawn uniformly from the dyads of the block (configuration). A directed block gives
 * directed links from its source cluster to its target cluster. Loops are drawn only in blocks
 * whose loop attribute is true. The sample is opened as a new network.
 */
public class SBMGeneratorAlgorithm extends TransformationAlgorithm {

	/**
	 * Name of the node attribute in the sample that records each node's cluster.
	 */
	static final String CLUSTER = "cluster";

	private Mediator mediator;
	private RandomGraphSBM.GenerationType generationType;
	private AttributeInterface<p> clusterSizes;
	private AttributeInterface<p> clusterLabels;
	private AttributeInterface<d> blockWeights;
	private AttributeInterface<d> edgeLabels;
	private AttributeInterface<d> generateLoops;
	private Random random = new Random();
	/**
	 * Null until a run completes; cleanup opens a sample only when this is set.
	 */
	private DefaultNetwork result;

	public void setMediator(Mediator mediator) {
		this.mediator = mediator;
	}

	public void setGenerationType(RandomGraphSBM.GenerationType generationType) {
		this.generationType = generationType;
	}

	public void setClusterSizes(AttributeInterface<p> clusterSizes) {
		this.clusterSizes = clusterSizes;
	}

	public void setClusterLabels(AttributeInterface<p> clusterLabels) {
		this.clusterLabels = clusterLabels;
	}

	public void setBlockWeights(AttributeInterface<d> blockWeights) {
		this.blockWeights = blockWeights;
	}

	public void setEdgeLabels(AttributeInterface<d> edgeLabels) {
		this.edgeLabels = edgeLabels;
	}

	public void setGenerateLoops(AttributeInterface<d> generateLoops) {
		this.generateLoops = generateLoops;
	}

	void setRandom(Random random) {
		this.random = random;
	}

	/** the sampled network of the last run */
	public Network getResult() {
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		// Cleared first, so a run that throws leaves cleanup nothing from an earlier run to open.
		this.result = null;
		DefaultNetwork result = mediator.createDummyNetwork();
		result.initializeNetwork();
		// Takes the cluster label attribute's type, or Integer when clusters are numbered by their
		// position in node order instead.
		AttributeInterface<p> cluster = result.getNodeAttributeManager().createAttribute(CLUSTER,
				clusterLabels != null ? clusterLabels.getType() : AttributeStructure.AttributeType.Integer);
		AttributeInterface<d> label = edgeLabels == null ? null
				: result.getEdgeAttributeManager().createAttribute(edgeLabels.getName(), edgeLabels.getType());

		// Members by cluster node; a block whose source and target are the same cluster gets the
		// same list object twice.
		Map<p, List<p>> members = new HashMap<p, List<p>>();
		int index = 0;
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			p block = nc.node();
			int size = clusterSizes.getInt(block);
			// A size of 0 leaves an empty list, so every block touching that cluster has no dyads.
			List<p> nodes = new ArrayList<p>();
			for (int i = 0; i < size; i++) {
				p node = result.getGraph2D().createNode();
				cluster.set(node, clusterLabels != null ? clusterLabels.get(block) : index);
				nodes.add(node);
			}
			members.put(block, nodes);
			index++;
		}

		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			d block = ec.edge();
			boolean directed = network.isDirected(block);
			List<p> from = members.get(network.getSource(block));
			List<p> to = members.get(network.getTarget(block));
			// Loops are drawn only when the value is Boolean true or a nonzero number; a text
			// value such as "true" counts as false.
			boolean loops = generateLoops != null && isTrue(generateLoops.get(block));
			// A reference comparison, true only when the block joins a cluster to itself.
			List<p[]> dyads = dyads(from, to, from == to, directed, loops);
			double weight = blockWeights.getDouble(block);
			List<p[]> sampled = new ArrayList<p[]>();
			if (generationType == RandomGraphSBM.GenerationType.Bernoulli) {
				for (p[] dyad : dyads) {
					// nextDouble lies in [0, 1), so a weight of 1 or more takes every dyad and a
					// weight of 0 or less takes none.
					if (random.nextDouble() < weight) {
						sampled.add(dyad);
					}
				}
			} else if (generationType == RandomGraphSBM.GenerationType.ConfigurationUniform) {
				// The weight is truncated, so 2.9 draws 2 links, chosen by the shuffle without
				// repeats.
				int count = (int) weight;
				if (count > dyads.size()) {
					throw new IllegalArgumentException("block edge count " + count + " exceeds the " + dyads.size() + " dyads of the block");
				}
				Collections.shuffle(dyads, random);
				sampled.addAll(dyads.subList(0, count));
			} else {
				for (p[] dyad : dyads) {
					for (int k = poisson(weight); k > 0; k--) {
						sampled.add(dyad);
					}
				}
			}
			for (p[] dyad : sampled) {
				// Each link keeps the direction of its block, from the source cluster's member to
				// the target cluster's member.
				d edge = result.createEdge(dyad[0], dyad[1], directed);
				if (label != null) {
					label.set(edge, edgeLabels.get(block));
				}
			}
		}
		LayoutUtils.doDefaultLayoutNoFit(result);
		// only a complete sample is opened
		this.result = result;
	}

	private static boolean isTrue(Object value) {
		return Boolean.TRUE.equals(value) || (value instanceof Number && ((Number) value).doubleValue() != 0);
	}

	/** the dyads of a block; within one cluster each undirected dyad once */
	private static List<p[]> dyads(List<p> from, List<p> to, boolean sameCluster, boolean directed, boolean loops) {
		List<p[]> dyads = new ArrayList<p[]>();
		for (int i = 0; i < from.size(); i++) {
			for (int j = 0; j < to.size(); j++) {
				// Within one cluster of 3 nodes, an undirected block without loops keeps only
				// (0,1), (0,2) and (1,2); a directed one keeps all 6 ordered pairs with i ≠ j.
				if (sameCluster && (i == j ? !loops : (!directed && j < i))) {
					continue;
				}
				dyads.add(new p[] { from.get(i), to.get(j) });
			}
		}
		return dyads;
	}

	/**
	 * Multiplies uniform draws until the product falls to exp(-mean) or below and counts the extra
	 * draws; for mean 1 the limit is about 0.368, and draws 0.9, 0.5 and 0.6 give 0.45 and then
	 * 0.27, so the result is 2.
	 */
	private int poisson(double mean) {
		double limit = Math.exp(-mean);
		double product = random.nextDouble();
		int k = 0;
		while (product > limit) {
			product *= random.nextDouble();
			k++;
		}
		return k;
	}

	@Override
	public void cleanup() {
		// Nothing is opened when there is no completed sample or no mediator.
		if (result == null || mediator == null) {
			return;
		}
		try {
			mediator.setNetwork(result, true);
			mediator.getBundle(result).setTemporaryName(Mediator.getNextNetworkName("SBM sample"));
			CaldeniaWindow window = mediator.getWindow();
			if (window != null) {
				window.doFitContent(result);
			}
		} finally {
			// Runs in finally, so painting of the sample is enabled even if opening or naming it
			// throws.
			mediator.setPaintEnabled(result, true);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
