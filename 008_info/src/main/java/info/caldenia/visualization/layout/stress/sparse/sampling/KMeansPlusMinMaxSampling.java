/*
 * Picks count pivot nodes in two phases. First a share of them, m_ratio of count, comes from
 * KMeansLayout clustering. The rest are added one at a time, using a per-node minimal value over
 * all pivots chosen so far. The first added pivot is the node with the largest of these values;
 * each later one is drawn at random in proportion to it.
 */
package info.caldenia.visualization.layout.stress.sparse.sampling;

import info.caldenia.attributes.AttributeInterface;

import java.util.Arrays;

import org.graphdrawing.graphml.f.s;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.o.Q;

public class KMeansPlusMinMaxSampling  extends AbstractNodeSampler {

	/**
	 * Fraction of count taken from KMeansLayout, for example 10 with 0.3 gives 3.
	 */
	final double m_ratio;
	
	protected KMeansPlusMinMaxSampling(final boolean useSeed, final double pivotRatio) {
		super(useSeed);
		m_ratio = pivotRatio;
	}

	/**
	 * Calculates the kmean sparse pivots and then, using the shortest path distance,
	 * chooses additional pivots based on the minimal distances to the pivots so far.
	 */
	@Override
	protected p[] calcSamples(final int count, final Q graph,	final AttributeInterface<d> weights) {
		// The cast truncates, so 10 times 0.25 gives 2.
		final int kPivots = (int) (count * m_ratio);
		final p[] sparsePivots=new KMeansLayout(m_useSeed).getSamples(kPivots, graph, weights);

		final double[] edgeCosts = calcEdgeCosts(graph, weights);
		
		final q nodes = graph.nodes();
		final p[] ret = new p[count];
		
		final double[] minDists=new double[graph.N()];
		// MAX_VALUE marks nodes that no pivot has updated yet.
		Arrays.fill(minDists, Double.MAX_VALUE);
		final double[] currentDists=new double[graph.N()];
		int cPivots=0;
		for (cPivots=0;cPivots<sparsePivots.length; cPivots++){
			ret[cPivots]=sparsePivots[cPivots];
			s.c(graph, ret[cPivots], false, edgeCosts, currentDists);
			
			//set min = 0 for pivot
			minDists[ret[cPivots].d()]=0.;
			while (nodes.ok()){
				final int curNodeId=nodes.node().d();
				minDists[curNodeId]=Math.min(minDists[curNodeId], currentDists[curNodeId]);
				nodes.next();
			}
			// Resets the shared iterator so the next pass starts at the first node.
			nodes.toFirst();
		}
		//get maximum distance
		p maxNode=nodes.node();
		// The node with the largest minimal value becomes the first added pivot.
		while (nodes.ok()){
			if (minDists[maxNode.d()]<minDists[nodes.node().d()]){
				maxNode=nodes.node();
			}
			nodes.next();
		}
		nodes.toFirst();
		//further pivots are drawn with probability proportional to their minimal distance
		for (;cPivots<count;cPivots++){
			ret[cPivots]=maxNode;
			s.c(graph, maxNode, false, edgeCosts,currentDists);
			
			//set min = 0 for pivot
			minDists[maxNode.d()]=0.;
			double distSum=0.;
			while (nodes.ok()){
				final p curNode=nodes.node();
				final int curNodeId=curNode.d();
				minDists[curNodeId]=Math.min(minDists[curNodeId], currentDists[curNodeId]);
				// Each entry is reset to zero once it has been folded into minDists.
				currentDists[curNodeId]=0;
				
				distSum+=minDists[curNodeId];			

				nodes.next();
			}			
			nodes.toFirst();
			
			final double currentBar=m_randGen.nextDouble();
			double currentProgress=0;
			while (nodes.ok()){
				currentProgress+=minDists[nodes.node().d()];
				// With minDists 0, 2 and 6 the sum is 8; a bar of 0.5 passes 0 and 0.25 and stops
				// at the third node.
				if (currentProgress/distSum>currentBar){
					maxNode=nodes.node();
					break;
				}
				nodes.next();
			}
			nodes.toFirst();
			
		}
		return ret;
	}

	
	/**
	 * converts the edge weights into a primitive array
	 */
	private double[] calcEdgeCosts(final Q m,	final AttributeInterface<d> weights){
		final double[] edgeCosts=new double[m.E()];
		
		if (weights == null){
			// With no weights, every edge costs 1.
			Arrays.fill(edgeCosts, 1);
		} else {
			final e edges=m.edges();
			while (edges.ok()){
				// Costs are indexed by each edge's b() value.
				edgeCosts[edges.edge().b()]=weights.getDouble(edges.edge());
				edges.next();
			}
		}
		return edgeCosts;
	}

}
