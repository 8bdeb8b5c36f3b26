/*
 * Configures sampling from a stochastic blockmodel that is described by the current network. Each
 * node is read as a block, with an integer cluster-size attribute. Each edge is read as a block
 * pair, with a numeric weight. Edge and node labels and self-loops are optional. setParameters
 * passes each chosen attribute to the algorithm through the task's attribute transfers, and it
 * passes null for the "none" and "sequential" choices. collectParameterWarnings checks the same
 * choices against a network before sampling and reports the values that would make the sampling
 * fail.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.generators.RandomGraphSBM;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.UniformAttributeFactory;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.network.SBMGeneratorAlgorithm;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public class StochasticBlockmodelControl
		extends AbstractTransformationControl<SBMGeneratorAlgorithm> {

	private DropdownOptionItem<RandomGraphSBM.GenerationType> modelBox;
	private NodeAttributeComboBox clusterSizesBox, clusterLabelsBox;
	private EdgeAttributeComboBox blockWeightsBox, edgeLabelsBox, generateLoopsBox;

	public StochasticBlockmodelControl (String id, Mediator m,
			Supplier<SBMGeneratorAlgorithm> generator) {
		super(id, m, generator, true);
		// setWorkOnCopy below is overridden to do nothing, so calls through it cannot change this
		// value.
		workOnCopy = false;
	}

	@Override
	protected boolean setParameters(SBMGeneratorAlgorithm alg,
			NetworkAlgorithmTask<SBMGeneratorAlgorithm> parent) {
		alg.setMediator(mediator);
		alg.setGenerationType(modelBox.getValue());
		parent.addAttributeTransfer(clusterSizesBox.getValue(), alg::setClusterSizes);
		// The uniform "sequential" entry is passed to the algorithm as null, not as an attribute
		// transfer.
		if (clusterLabelsBox.isValueUniform()) {
			alg.setClusterLabels(null);
		} else {
			parent.addAttributeTransfer(clusterLabelsBox.getValue(), alg::setClusterLabels);
		}
		parent.addAttributeTransfer(blockWeightsBox.getValue(), alg::setBlockWeights);
		if (edgeLabelsBox.isValueUniform()) {
			alg.setEdgeLabels(null);
		} else {
			parent.addAttributeTransfer(edgeLabelsBox.getValue(), alg::setEdgeLabels);
		}
		AttributeFactory loopFactory = generateLoopsBox.getValue();
		// Only the uniform "none" entry means null. The uniform "allowed" entry and any real
		// binary edge attribute both go through a transfer.
		if (loopFactory instanceof UniformAttributeFactory
				&& LOOPS_OPTION_NONE.equals(loopFactory.getName())) {
			alg.setGenerateLoops(null);
		} else {
			parent.addAttributeTransfer(loopFactory, alg::setGenerateLoops);
		}
		return true;
	}

	/**
	 * Must match the text given to generateLoopsBox.addUniform("none"), because both checks
	 * compare the factory name with it.
	 */
	private static final String LOOPS_OPTION_NONE = "none";

	@Override
	protected void initializePanel() {
		modelBox = new DropdownOptionItem<>(RandomGraphSBM.GenerationType.values());
		addOptionItem(modelBox, "model");
		clusterSizesBox = new NodeAttributeComboBox(mediator, false,
				AttributeStructure.AttributeType.Integer);
		addOptionItem(clusterSizesBox, "cluster sizes");
		clusterLabelsBox = new NodeAttributeComboBox(mediator, false,
				AttributeStructure.AttributeCategory.All);
		clusterLabelsBox.addUniform("sequential");
		addOptionItem(clusterLabelsBox, "cluster labels");
		edgeLabelsBox = new EdgeAttributeComboBox(mediator, false,
				AttributeStructure.AttributeCategory.All);
		edgeLabelsBox.addUniform("none");
		addOptionItem(edgeLabelsBox, "edge labels");
		blockWeightsBox = new EdgeAttributeComboBox(mediator, false,
				AttributeStructure.AttributeCategory.Number);
		addOptionItem(blockWeightsBox, "block weights");
		generateLoopsBox = new EdgeAttributeComboBox(mediator, false,
				AttributeStructure.AttributeCategory.Binary);
		// The first two loop choices are uniform values; real binary edge attributes follow them.
		generateLoopsBox.addUniform("none");
		generateLoopsBox.addUniform("allowed");
		addOptionItem(generateLoopsBox, "loops");
	}

	@Override
	public String getURL() { return "Stochastic_blockmodel"; }

	@Override
	public boolean canWorkOnCopy() { return false; }

	@Override
	public boolean workOnCopyDefault() { return true; }

	/**
	 * Left empty on purpose, so the copy setting cannot be switched from outside.
	 */
	@Override
	public void setWorkOnCopy(boolean workOnCopy) { }

	@Override
	public boolean respectSelectionLegacy() { return false; }

	@Override
	public boolean respectSelectionEnabled() { return false; }

	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings w, Network net) {
		AttributeInterface clusterSizes
				= clusterSizesBox.getValue().getAttribute(net);
		AttributeInterface loops = null;
		AttributeFactory loopFactory = generateLoopsBox.getValue();
		// Same "none" test as in setParameters. With "none", loops stays null, and the single-node
		// check further down then treats every loop as not allowed.
		if (!(loopFactory instanceof UniformAttributeFactory
				&& LOOPS_OPTION_NONE.equals(loopFactory.getName()))) {
			loops = (AttributeInterface) loopFactory.getAttribute(net);
		}

		q it = net.getGraph2D().nodes();
		// Stops at the first negative size, so this warning is added at most once.
		while (it.ok()) {
			if (clusterSizes.getInt(it.node()) < 0) {
				w.addWarning("some cluster sizes are negative",
						clusterSizes.getName(),
						net, "the sampling will fail");
				break;
			}
			it.next();
		}

		RandomGraphSBM.GenerationType m = modelBox.getValue();

		AttributeInterface blockWeights
				= blockWeightsBox.getValue().getAttribute(net);
		// Decimal weights are accepted for ConfigurationUniform but only with a warning; for
		// example, a weight of 2.7 would be rounded down to 2.
		if (m == RandomGraphSBM.GenerationType.ConfigurationUniform
				&& blockWeights.getType() == AttributeStructure.AttributeType.Decimal) {
			w.addWarning(
					"expected block edge counts are not of an integer type",
					blockWeights.getName(),
					net, "the block edge counts will be rounded down to integers");
		}

		// Each fatal finding breaks out of the loop, so the scan reports only the first one.
		e iterd = net.getGraph2D().edges();
		while (iterd.ok()) {
			d dy = iterd.edge();
			double w_c = blockWeights.getDouble(dy);
			// Under Bernoulli a weight is a probability. For example, 1.5 or -0.2 triggers this
			// warning and ends the scan.
			if (m == RandomGraphSBM.GenerationType.Bernoulli
					&& (w_c < 0.0 || w_c > 1.0)) {
				w.addWarning(
						"block edge probabilities are not in range [0,1]",
						blockWeights.getName(),
						net, "the sampling will fail");
				break;
			}
			// Catches negatives for the other generation types; the message wording depends on
			// whether the type is ConfigurationUniform.
			if (w_c < 0.0) {
				w.addWarning((m == RandomGraphSBM.GenerationType.ConfigurationUniform
						? "expected block edge counts are negative"
						: "expected block edge multiplicites are negative"),
						blockWeights.getName(),
						net, "the sampling will fail");
				break;
			}
			// Weights below 1.0 are not checked further here; weights of 1.0 or more are checked
			// against the sizes of the edge's two end nodes.
			if (m == RandomGraphSBM.GenerationType.ConfigurationUniform && w_c >= 1.0) {
				p v = dy.c();
				p u = dy.d();

				int c_v = clusterSizes.getInt(v);
				int c_u = clusterSizes.getInt(u);

				// A positive count needs vertices in both blocks; for example, sizes 0 and 5
				// trigger the warning.
				if (c_v == 0 || c_u == 0) {
					w.addWarning("positive block edge count but clusters have no vertices",
							blockWeights.getName(),
							net, "the sampling will fail");
					break;
				}

				// A loop on a block of size 1 has no pair of distinct vertices unless loops are
				// allowed for that edge. Because there is no break here, later edges are still
				// checked and can repeat this warning.
				if (u == v && c_v == 1
						&& (loops == null || !loops.getBool(dy))) {
					w.addWarning("positive block edge count but block has no non-loop dyads",
							blockWeights.getName(),
							net, "the sampling will fail");
				}
			}
			iterd.next();
		}
	}

}
