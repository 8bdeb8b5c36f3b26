/*
 * Holds a single length option, the minimal distance, and copies its current value into each
 * OverlapRemover before that layouter runs; initializePanel must have created the option first.
 * OverlapRemover reads every node's centre and size and sweeps all pairs repeatedly, splitting
 * each overlap equally between the two nodes along the axis where it is smaller. It writes the
 * centres back when a sweep finds no overlap or the round limit is reached. The layout may run off
 * the main thread.
 */
package info.caldenia.visualization.layout.overlapRemoval;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.gui.tab.AbstractLayoutAlgorithmCard;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Layout card that removes node overlaps: overlapping nodes are pushed apart until every two
 * nodes keep the minimal distance, each move along the axis of the smaller overlap, so the
 * drawing changes as little as possible.
 */
public class NodeOverlapRemovalCard extends AbstractLayoutAlgorithmCard<NodeOverlapRemovalCard.OverlapRemover> {

	private static final String NAME = "node overlap removal";
	private static final String MINIMAL_DISTANCE = "minimal distance";
	private static final double DEFAULT_MINIMAL_DISTANCE = 10;

	private LengthOptionItem minimalDistance;

	public NodeOverlapRemovalCard(Mediator mediator) {
		super(NAME, mediator, OverlapRemover::new);
	}

	@Override
	protected boolean setParameters(OverlapRemover layouter, NetworkAlgorithmTask<LayouterAlgorithm<OverlapRemover>> task) {
		// The value is read at each run, so edits to the option apply to the next layout.
		layouter.setMinimalDistance(minimalDistance.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
		minimalDistance = new LengthOptionItem(DEFAULT_MINIMAL_DISTANCE);
		addOptionItem(minimalDistance, MINIMAL_DISTANCE);
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	/**
	 * Pushes overlapping node boxes (enlarged by the minimal distance) apart.
	 */
	public static class OverlapRemover implements X {

		private static final int MAX_ROUNDS = 1000;

		private double minimalDistance = DEFAULT_MINIMAL_DISTANCE;

		public void setMinimalDistance(double minimalDistance) {
			this.minimalDistance = minimalDistance;
		}

		@Override
		public boolean canLayout(Q graph) {
			return true;
		}

		@Override
		public void doLayout(Q graph) {
			p[] nodes = graph.getNodeArray();
			int n = nodes.length;
			double[] x = new double[n];
			double[] y = new double[n];
			double[] w = new double[n];
			double[] h = new double[n];
			for (int i = 0; i < n; i++) {
				x[i] = graph.getCenterX(nodes[i]);
				y[i] = graph.getCenterY(nodes[i]);
				// Adding the whole distance to each size gives a required centre gap of half the
				// summed sizes plus the distance, e.g. widths 20 and 40 with distance 10 need 40
				// apart.
				w[i] = graph.getWidth(nodes[i]) + minimalDistance;
				h[i] = graph.getHeight(nodes[i]) + minimalDistance;
			}
			// A move can push a node into a third one, so sweeps repeat; after MAX_ROUNDS the
			// positions are kept even if overlaps remain.
			for (int round = 0; round < MAX_ROUNDS; round++) {
				boolean overlapping = false;
				for (int i = 0; i < n; i++) {
					for (int j = i + 1; j < n; j++) {
						// Touching boxes give 0 and count as apart.
						double overlapX = (w[i] + w[j]) / 2 - Math.abs(x[i] - x[j]);
						double overlapY = (h[i] + h[j]) / 2 - Math.abs(y[i] - y[j]);
						if (overlapX <= 0 || overlapY <= 0) {
							continue;
						}
						overlapping = true;
						// nodes on the same spot are separated by their order
						if (overlapX <= overlapY) {
							// Example: centres 0 and 10, overlapX 30: i moves to -15, j to 25, now
							// 40 apart.
							double direction = x[i] < x[j] || (x[i] == x[j] && i < j) ? -1 : 1;
							x[i] += direction * overlapX / 2;
							x[j] -= direction * overlapX / 2;
						} else {
							double direction = y[i] < y[j] || (y[i] == y[j] && i < j) ? -1 : 1;
							y[i] += direction * overlapY / 2;
							y[j] -= direction * overlapY / 2;
						}
					}
				}
				if (!overlapping) {
					break;
				}
			}
			for (int i = 0; i < n; i++) {
				graph.setCenter(nodes[i], x[i], y[i]);
			}
		}
	}
}
