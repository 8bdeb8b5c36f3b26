package info.caldenia.visualization.layout;

import info.caldenia.visualization.layout.stress.sparse.SparseStress;

import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * A fast layout for any size of network: PivotMDS followed by a short sparse stress
 * minimization with the same number of pivots, uniform link length.
 */
public class QuickLayouter implements X {

	private static final double EDGE_LENGTH = 100;
	private static final int ITERATIONS = 50;

	private int numberOfPivots = 50;

	public void setNumberOfPivots(Integer numberOfPivots) {
		this.numberOfPivots = numberOfPivots;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		SparseStress sparseStress = new SparseStress();
		sparseStress.setEdgeCosts(EDGE_LENGTH);
		sparseStress.setAttrEdgeCosts(null);
		sparseStress.setNbrPivots(numberOfPivots);
		sparseStress.setNumOfIterations(ITERATIONS);
		sparseStress.doMDS(true);
		sparseStress.useBreakCondition(true);
		sparseStress.doLayout(graph);
	}
}
