/*
 * Scales the node, node label, link and link label sizes of a network through RealizerScaling.
 * Each item's minus or plus button sets one size flag, plus negativ for minus, then calls doRun
 * and clears the flags again. createTask builds a fresh RealizerScaling for each task, wraps it in
 * a NetworkAlgorithmTask and configures it through setParameters. With no flag set, setParameters
 * applies all four factors. With a flag set, it adjusts only that one property.
 */
package info.caldenia.visualization.geometry.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;
import info.caldenia.visualization.geometry.RealizerScaling;
import info.caldenia.visualization.geometry.RealizerScalingAlgorithm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaleCard extends AbstractAlgorithmTaskCard {
	private MultipleLimitDoubleOptionItem scaleNode, scaleNodeLabel, scaleEdge,
			scaleEdgeLabel;
	private final RealizerScaling algorithm = new RealizerScaling();
	/**
	 * The button handlers raise these flags only around their doRun call, and negativ marks a
	 * minus press. The flags steer setParameters only if doRun reaches createTask before it
	 * returns.
	 */
	private boolean negativ, nodeSize, nodeLabelSize, edgeSize, edgeLabelSize;

	public ScaleCard(String id, Mediator mediator) {
		super(id, mediator);
	}

	@Override
	public String getApplyText() {
		return "scale";
	}

	@Override
	protected Task createTask(Network net, NetworkCollection col) {
		final RealizerScaling algo = new RealizerScaling();
		// The task respects the selection only when all three selection checks hold.
		final NetworkAlgorithmTask task = new NetworkAlgorithmTask<RealizerScalingAlgorithm>(
				new RealizerScalingAlgorithm(algo), net, workOnCopy, "apply",
				respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(), mediator, col) {
			@Override
			protected void finishOnMainThread(Network net) {
				// The finally block refreshes the graph views even when the superclass finish
				// throws.
				try {
					super.finishOnMainThread(net);
				} finally {
					net.getGraph2D().updateViews();
				}
			}
		};
		setParameters(algo, task);
		return task;
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

	@Override
	protected void initializePanel() {

		addHeading("node scale factor");
		// Any exception in this block, such as the IOException from reading the button icons, is
		// swallowed, and the items after it are left unset.
		try {
			// Each item starts at 1.5, with limits of 1.0 to 2 and steps of 0.1, and gets its own
			// down and up listeners.
			scaleNode = new MultipleLimitDoubleOptionItemWithButtons(1.5, 1.0,
					2, 1, 2, 0.1, 0.1, getScaleNodeUp(), getScaleNodeDown());
			addOptionItem(this.scaleNode, "node");

			scaleNodeLabel = new MultipleLimitDoubleOptionItemWithButtons(1.5,
					1.0, 2, 1, 2, 0.1, 0.1, getScaleNodeLabelUp(),
					getScaleNodeLabelDown());
			addOptionItem(this.scaleNodeLabel, "label");

			addHeading("link scale factor");

			scaleEdge = new MultipleLimitDoubleOptionItemWithButtons(1.5, 1.0,
					2, 1, 2, 0.1, 0.1, getScaleEdgeUp(), getScaleEdgeDown());
			addOptionItem(this.scaleEdge, "link");

			scaleEdgeLabel = new MultipleLimitDoubleOptionItemWithButtons(1.5,
					1.0, 2, 1, 2, 0.1, 0.1, getScaleEdgeLabelUp(),
					getScaleEdgeLabelDown());
			addOptionItem(this.scaleEdgeLabel, "label");
		} catch (Exception e) {

		}
	}

	/**
	 * With no size flag set, all four factors are copied. Otherwise the scale is cleared, and only
	 * the flagged property gets a factor, checked in the order node, node label, link, link label.
	 * A non-positive value becomes 1.0. On a plus press a value below 1 becomes its reciprocal, 10
	 * / (v * 10). On a minus press a value above 1 becomes its reciprocal. Example: minus on node
	 * with 1.5 sets the node size to 1/1.5 ≈ 0.667, while plus with 1.5 sets 1.5.
	 */
	private void setParameters(RealizerScaling algo, NetworkAlgorithmTask<?> task) {
		if (!nodeSize && !nodeLabelSize && !edgeLabelSize && !edgeSize) {
			algo.setScaleNodeSize(scaleNode.getValue());
			algo.setScaleNodeLabelSize(scaleNodeLabel.getValue());
			algo.setScaleEdgeSize(scaleEdge.getValue());
			algo.setScaleEdgeLabelSize(scaleEdgeLabel.getValue());
		} else {
			algo.clearScale();
			double value = 1.0;
			if (nodeSize) {
				value = scaleNode.getValue();
			} else if (nodeLabelSize) {
				value = scaleNodeLabel.getValue();
			} else if (edgeSize) {
				value = scaleEdge.getValue();
			} else {
				value = scaleEdgeLabel.getValue();
			}
			if (value <= 0) {
				value = 1.0;
			}
			if (!negativ) {
				if (value < 1.0) {
					value = 10.0 / (value * 10.0);
				}
			} else {
				if (value > 1.0) {
					value = 1 / value;
				}
			}
			if (nodeSize) {
				algo.setScaleNodeSize(value);
			} else if (nodeLabelSize) {
				algo.setScaleNodeLabelSize(value);
			} else if (edgeSize) {
				algo.setScaleEdgeSize(value);
			} else if (edgeLabelSize) {
				algo.setScaleEdgeLabelSize(value);
			}
		}
	}
	
	/**
	 * Runs with nodeSize set only for the duration of doRun. getScaleNodeUp wraps this call in the
	 * listener for the plus button.
	 */
	private void scaleNodeUp() {
		this.nodeSize = true;
		this.doRun();
		this.nodeSize = false;
	}

	private ActionListener getScaleNodeUp() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleNodeUp();
			}
		};

	}

	/**
	 * Sets negativ before running so that setParameters inverts factors above 1. It then clears
	 * both flags so that a later run with no flag set copies all four items again.
	 */
	private void scaleNodeDown() {
		this.negativ = true;
		this.nodeSize = true;
		this.doRun();
		this.nodeSize = false;
		this.negativ = false;
	}

	private ActionListener getScaleNodeDown() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleNodeDown();
			}
		};

	}

	private void scaleNodeLabelUp() {
		this.nodeLabelSize = true;
		this.doRun();
		this.nodeLabelSize = false;
	}

	private ActionListener getScaleNodeLabelUp() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleNodeLabelUp();
			}
		};
	}

	private void scaleNodeLabelDown() {
		this.negativ = true;
		this.nodeLabelSize = true;
		this.doRun();
		this.nodeLabelSize = false;
		this.negativ = false;
	}

	private ActionListener getScaleNodeLabelDown() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleNodeLabelDown();
			}
		};

	}

	private void scaleEdgeUp() {
		this.edgeSize = true;
		this.doRun();
		this.edgeSize = false;
	}

	private ActionListener getScaleEdgeUp() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleEdgeUp();
			}
		};

	}

	private void scaleEdgeDown() {
		this.negativ = true;
		this.edgeSize = true;
		this.doRun();
		this.edgeSize = false;
		this.negativ = false;
	}

	private ActionListener getScaleEdgeDown() {

		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleEdgeDown();
			}
		};

	}

	/**
	 * edgeLabelSize comes last in the selection chain of setParameters, so it takes effect only
	 * when no other size flag is also set.
	 */
	private void scaleEdgeLabelUp() {
		this.edgeLabelSize = true;
		this.doRun();
		this.edgeLabelSize = false;
	}

	private ActionListener getScaleEdgeLabelUp() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleEdgeLabelUp();
			}
		};

	}

	private void scaleEdgeLabelDown() {
		this.negativ = true;
		this.edgeLabelSize = true;
		this.doRun();
		this.edgeLabelSize = false;
		this.negativ = false;
	}

	/**
	 * Supplies the listener for the link label item's minus button, which initializePanel creates.
	 */
	private ActionListener getScaleEdgeLabelDown() {

		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				scaleEdgeLabelDown();
			}
		};

	}

}
