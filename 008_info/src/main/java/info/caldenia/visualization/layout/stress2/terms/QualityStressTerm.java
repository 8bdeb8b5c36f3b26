package info.caldenia.visualization.layout.stress2.terms;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * Stress of the node pairs: every pair of nodes of the same group should be as far apart as its
 * desired distance, each pair counted with its weight (quality). Matrices are indexed by the
 * position of the node in the node array.
 */
public class QualityStressTerm extends AbstractTerm {

	private final double[][] distances;
	private final double[][] weights;
	/** node index to position in the node array */
	private final Map<Integer, Integer> position = new HashMap<Integer, Integer>();
	private final int[] nodeIndex;
	/** group of each node (array position), -1 if in none */
	private final int[] group;

	public QualityStressTerm(Point2D.Double[] initialPositions, p[] nodes, double[][] distances, double[][] weights,
			r[] groups) {
		this.distances = distances;
		this.weights = weights;
		this.nodeIndex = new int[nodes.length];
		this.group = new int[nodes.length];
		for (int k = 0; k < nodes.length; k++) {
			nodeIndex[k] = nodes[k].d();
			position.put(nodes[k].d(), k);
			group[k] = -1;
		}
		for (int g = 0; g < groups.length; g++) {
			for (q cursor = groups[g].a(); cursor.ok(); cursor.next()) {
				Integer k = position.get(cursor.node().d());
				if (k != null) {
					group[k] = g;
				}
			}
		}
	}

	@Override
	public void addContribution(int i, double[][] pos, double[] acc) {
		Integer k = position.get(i);
		if (k == null || group[k] < 0) {
			return;
		}
		for (int l = 0; l < nodeIndex.length; l++) {
			double w = weights[k][l];
			if (l == k || w <= 0 || group[l] != group[k]) {
				continue;
			}
			int j = nodeIndex[l];
			double dx = pos[i][0] - pos[j][0];
			double dy = pos[i][1] - pos[j][1];
			double norm = Math.hypot(dx, dy);
			double factor = norm > 0 ? distances[k][l] / norm : 0;
			acc[0] += w * (pos[j][0] + factor * dx);
			acc[1] += w * (pos[j][1] + factor * dy);
			acc[2] += w;
		}
	}
}
