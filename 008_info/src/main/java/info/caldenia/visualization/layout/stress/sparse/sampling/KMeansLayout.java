/*
 * Supplies the k-means feature vectors taken from the drawing: each node's vector is the two
 * coordinates that q.getCenter returns for it.
 */
package info.caldenia.visualization.layout.stress.sparse.sampling;

import info.caldenia.attributes.AttributeInterface;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.Q;

public final class KMeansLayout  extends KMeans {

	public KMeansLayout(final boolean useSeed) {
		super(useSeed);
	}

	@Override
	protected double[][] getFeatureMatrix(final int count, final Q q, final AttributeInterface<d> weights) {
		final double[][] ret=new double[q.N()][];
		final q iterator=q.nodes();
		while (iterator.ok()){
			final double[] nodePos=new double[2];
			final m layout = q.getCenter(iterator.node());
			nodePos[0]= layout.a();
			nodePos[1]= layout.b();
			// Rows are indexed by the node's d() value, which KMeans uses for every lookup.
			ret[iterator.node().d()]=nodePos;
			iterator.next();
		}
		return ret;
	}

	@Override
	protected double calcDist(final double[] vec1, final double[] vec2) {
		double sum=0;
		for (int i=0;i<vec1.length;i++){
			// Returns the squared distance with no square root, which keeps the nearest-center
			// order unchanged; (0,0) and (3,4) give 25.
			sum+=(vec1[i]-vec2[i])*(vec1[i]-vec2[i]);
		}		
		return sum;
	}

}
