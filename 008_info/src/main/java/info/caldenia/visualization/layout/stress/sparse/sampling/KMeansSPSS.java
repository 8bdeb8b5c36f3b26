package info.caldenia.visualization.layout.stress.sparse.sampling;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.Arrays;

import org.graphdrawing.graphml.f.s;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.o.Q;

/**
 * Calculates k samples with kmeans clustering on shortest path distances and returns the cluster centers as samples.
 */
public final class KMeansSPSS extends KMeans{

	/**
	 * Number of pivots, and therefore the length of every feature vector.
	 */
	private final int m_numOfFeatres;

	public KMeansSPSS (final boolean useSeed, final int numOfFeatres){
		super (useSeed);
		m_numOfFeatres = numOfFeatres;
	}

	@Override
	protected double[][] getFeatureMatrix(final int count, final Q q, final AttributeInterface<d> weights) {
		// null when no weights are given. The loop then takes the unweighted branch.
		final double[] weightArray = calcEdgeCosts(q, weights);

		final q iterator = q.nodes();

		//minimal distance of every vertex to the pivots chosen so far
		final double[] minDist = new double[q.N()];
		Arrays.fill(minDist, Double.MAX_VALUE);
		final double[]  sspDist = new double[q.N()];
		//feature vector for each vertex
		final double[][] distMat = new double[q.N()][m_numOfFeatres];

	
		
		//get starting pivot
		int startPivot = m_randGen.nextInt(q.N());
		while(startPivot > 0){
			startPivot--;
			iterator.next();
		}
		//farhest node of all previous components
		p maxPivot = iterator.node();
		iterator.toFirst();

		// Farthest-first pivots: column i of distMat holds the distances from the i-th pivot.
		for (int i = 0; i < m_numOfFeatres; i++){
			
			if(weightArray == null){
				s.a(q, maxPivot,  false, sspDist);
			} else {
				s.c(q, maxPivot, false, weightArray, sspDist);
			}
			minDist[maxPivot.d()] = 0;

			//update distances
			while (iterator.ok()){
				final int curNode = iterator.node().d();
				distMat[curNode][i] = sspDist[curNode];
				minDist[curNode]=Math.min(minDist[curNode], sspDist[curNode]);
				
				// Cleared after reading, so sspDist is zero again for the next pivot.
				sspDist[curNode]=0;
				// minDist of the current pivot was just set to 0, so this finds the node with the
				// largest minimum distance. The strict comparison keeps the first of ties.
				if (minDist[curNode]>minDist[maxPivot.d()]){
					maxPivot=iterator.node();
				}
				iterator.next();
			}
			iterator.toFirst();

		}
		// nodes of other components are farther than any reachable node, but not infinitely far
		StressCore.replaceInfinite(distMat, 1);
		return distMat;
	}

	/**
	 * converts the edge weights into a primitive array
	 */
	private double[] calcEdgeCosts(final Q m, final AttributeInterface<d> weights){
			if (weights != null){
				final double[] edgeCosts=new double[m.E()];
				final e edges=m.edges();
				while (edges.ok()){
					edgeCosts[edges.edge().b()]=weights.getDouble(edges.edge());
					edges.next();
				}
				return edgeCosts;
			}
		return null;
	}

	@Override
	protected double calcDist(final double[] vec1, final double[] vec2) {
		double sum = 0;
		for (int d = 0; d < vec1.length; d++){
			final double h = vec1[d] - vec2[d];
			sum += h*h;
		}
		return sum;
	}

}
