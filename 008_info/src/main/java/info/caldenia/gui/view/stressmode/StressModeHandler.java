package info.caldenia.gui.view.stressmode;

import info.caldenia.base.Mediator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

/**
 * Interactive stress minimisation: while the user drags nodes, the other nodes move to reduce
 * the stress of the drawing (distances in the drawing against graph-theoretic distances),
 * one majorization step per mouse move.
 */
public class StressModeHandler {

	/** when a drag stops moving the other nodes */
	public enum MOVE_CRITERIA {
		/** after a number of steps per drag */
		DISTANCE,
		/** never during the drag */
		UNLIMITED
	}

	public MOVE_CRITERIA e_moveMode = MOVE_CRITERIA.UNLIMITED;

	private final Mediator mediator;
	private final StressMode mode;
	private as view;
	private StressModeInfo info;
	private double edgeLength = 60;
	private int maxIterations = 50;
	private int iterationCount = 0;

	public StressModeHandler(Mediator mediator, StressMode mode) {
		this.mediator = mediator;
		this.mode = mode;
	}

	public void setView(as view) {
		this.view = view;
	}

	public double getEdgeLength() {
		return edgeLength;
	}

	public void setEdgeLength(double edgeLength) {
		this.edgeLength = edgeLength;
	}

	public int getMaxIterations() {
		return maxIterations;
	}

	public void setMaxIterations(int maxIterations) {
		this.maxIterations = maxIterations;
	}

	/**
	 * starts computing the distances of the view's graph; the task is scheduled at once, as it is
	 * started during a drag, while the mode holds the write block of the network
	 */
	public void startMode() {
		if (view == null) {
			return;
		}
		info = new StressModeInfo(view.B(), edgeLength);
		mediator.getTaskManager().addTask(new ShortestPathTask(mediator, info) {
			@Override
			public void done(CompletionStatus status, TaskState state) {
				super.done(status, state);
				if (!state.isCancelled()) {
					mode.updatedShortestPaths();
				}
			}
		}, true);
	}

	public void stopMode() {
		info = null;
	}

	public void startDrag() {
		iterationCount = 0;
	}

	/** nothing to undo: the next drag starts counting anew */
	public void stopDrag() {
	}

	public void incrementIterationCount() {
		iterationCount++;
	}

	/**
	 * One majorization step for every node that is not selected (the selected ones are dragged):
	 * each moves to the weighted average of the places its distances to the others ask for.
	 */
	public void continueStressMin() {
		if (info == null || !info.hasDistances() || (e_moveMode == MOVE_CRITERIA.DISTANCE && iterationCount >= maxIterations)) {
			return;
		}
		V graph = info.getGraph();
		p[] nodes = info.getNodes();
		double[][] dist = info.getDistances();
		int n = nodes.length;
		double[] x = new double[n];
		double[] y = new double[n];
		for (int i = 0; i < n; i++) {
			bO r = graph.getRealizer(nodes[i]);
			x[i] = r.getCenterX();
			y[i] = r.getCenterY();
		}
		for (int i = 0; i < n; i++) {
			if (graph.isSelected(nodes[i])) {
				continue;
			}
			double sumW = 0, nx = 0, ny = 0;
			for (int j = 0; j < n; j++) {
				if (i == j || Double.isInfinite(dist[i][j]) || dist[i][j] == 0) {
					continue;
				}
				double w = 1 / (dist[i][j] * dist[i][j]);
				double dx = x[i] - x[j];
				double dy = y[i] - y[j];
				double len = Math.hypot(dx, dy);
				double ux = len > 0 ? dx / len : 0;
				double uy = len > 0 ? dy / len : 0;
				nx += w * (x[j] + dist[i][j] * ux);
				ny += w * (y[j] + dist[i][j] * uy);
				sumW += w;
			}
			if (sumW > 0) {
				x[i] = nx / sumW;
				y[i] = ny / sumW;
				graph.getRealizer(nodes[i]).setCenter(x[i], y[i]);
			}
		}
		graph.updateViews();
	}
}
