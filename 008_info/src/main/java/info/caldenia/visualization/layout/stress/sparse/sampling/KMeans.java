package info.caldenia.visualization.layout.stress.sparse.sampling;

import info.caldenia.attributes.AttributeInterface;

import java.util.Arrays;
import java.util.HashSet;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.o.Q;

/**
 * Calculates k samples with kmeans clustering on feature vectors and returns the cluster centers as samples.
 */
public abstract class KMeans extends AbstractNodeSampler{

	public KMeans(final boolean useSeed){
		super(useSeed);
	}
	
	@Override
	protected p[] calcSamples(int count,  Q graph, final AttributeInterface<d> weights) {
		// Rows are indexed by node().d(), and all rows must have the same length.
		final double[][] layoutDists = getFeatureMatrix(count, graph, weights);
		return calculateKMeansClustering(count, graph, layoutDists);
	}
	
	/**
	 * Returns the matrix for the clustering, where every feature vector is stored independend from the undelying
	 * structure of the matrix (must not be symmetrical).
	 * @param q
	 * @param weights 
	 */
	protected abstract double[][] getFeatureMatrix(final int count, final Q q, final AttributeInterface<d> weights);
	
	
	/**
	 * Wraps a feature array so duplicate vectors can be found in a HashSet. Equality is
	 * element-wise.
	 */
	private class FeatureVector 
	{
		double[] m_featureVec;
		
		FeatureVector(double[] vec)
		{
			m_featureVec = vec;
		}
		
		@Override
		public boolean equals(final Object other)
		{
			final FeatureVector otherFeat = (FeatureVector) other;
			
			if (m_featureVec.length != otherFeat.m_featureVec.length)
			{
				return false;
			}
			
			for (int i = 0; i < m_featureVec.length; i++)
			{
				if (m_featureVec[i] != otherFeat.m_featureVec[i])
				{
					return false;
				}
			}
			
			return true;
			
		}
		
		@Override
		public int hashCode()
		{
			int result = 1;
			
			for (final double elem : m_featureVec)
			{
				result = (int) (result * elem);
			}
			
			return result;
		}		
	}
	
	
	/**
	 * Upper bound on rounds if centers keep moving.
	 */
	private static final int MAX_ITERATIONS=50;
	
	/**
	 * Centers are always actual nodes. Nodes are assigned by distance to a center node's feature
	 * vector, and the mean only decides which member becomes the next center. The result is
	 * returned in ids.
	 */
	private p[] calculateKMeansClustering(final int k, final Q graph, final double[][] nodeFeatureVecs){

		//init starting center d vector with arbitrary starting points
		final p[] ids=getInitialSamples(k, graph, nodeFeatureVecs);
		//vector for new cluster center d
		final p[] newIds=new p[k];
		//vector for node to cluster center assignment
		final int[] assignment=new int[graph.N()];
		
		
		//matrix storing the feature vec for each cluster
		final double[][] mean=new double[k][];
		final double[] minDists=new double[k];
		for (int i=0; i< k;i++){
			// Mean length comes from row 0, so the matrix needs at least one row and equal row
			// lengths.
			mean[i]=new double[nodeFeatureVecs[0].length];
		}		
		final int[] clusterCount=new int[k];
	
		int counter=MAX_ITERATIONS;
		boolean diff=true;
		
		// The pre-decrement runs the body at most MAX_ITERATIONS times. It stops early once no
		// center changes.
		while (--counter >= 0 && diff){
			
			//get center with min sum of distances
			updateNode2Center(ids, assignment, nodeFeatureVecs, graph.nodes());
			//calc mean positions of nodes assigned to same cluster center
			calcMeanPositions(assignment, graph.nodes(), nodeFeatureVecs, clusterCount, mean);			
			//update cluster center
			diff=updateClusterCenters(ids, newIds, assignment, nodeFeatureVecs, graph.nodes(), mean,minDists);

		}
		return ids;
	}
	
	/**
	 * Reservoir-style choice of k nodes with pairwise distinct feature vectors. Slots fill from
	 * the end, k-1 down to 0.
	 */
	private p[] getInitialSamples(final int k, final Q graph, final double[][] featVecs){
		final p[] samples = new p[k];
		int i=k;
		int cNodes=0;
		final q nIterator=graph.nodes();
		final HashSet seenFVec=new HashSet();
		while (i>0 && nIterator.ok()){
			cNodes++;
			//check whether feature vec is unique
			if (!seenFVec.contains(new FeatureVector(featVecs[nIterator.node().d()]))){
				i--;
				samples[i]=nIterator.node();
			} 
			seenFVec.add(new FeatureVector(featVecs[nIterator.node().d()]));
			nIterator.next();
		}

		// featVecs is changed in place, so the caller's matrix is perturbed too. Each entry moves
		// by (nextDouble()-.5)/1000, e.g. 0.9 gives +0.0004.
		if (i>0){
		//not enough distinct feature vectors: perturb them slightly and retry
			for (int c=0;c<featVecs.length;c++){
				for (int f=0;f<featVecs[c].length;f++){
					featVecs[c][f]+=(m_randGen.nextDouble()-.5)/1000.;
				}
			}
			return getInitialSamples(k, graph, featVecs);
		}
		
		// Continues with the same iterator where the first loop stopped. A later node replaces
		// slot rId only when rId<k and its vector is not already among the samples.
		while(nIterator.ok()){
			cNodes++;
			final int rId=m_randGen.nextInt(cNodes);
			if (rId<k){
				if (!seenFVec.contains(new FeatureVector(featVecs[nIterator.node().d()]))){
					// Keeps seenFVec equal to the set of current sample vectors.
					seenFVec.remove(new FeatureVector(featVecs[samples[rId].d()]));
					seenFVec.add(new FeatureVector(featVecs[nIterator.node().d()]));
					samples[rId]=nIterator.node();
				}
			}
			nIterator.next();
		}
		
		return samples;
	}
	
	/**
	 * @param minDists tmp min dists of cluster centers
	 */
	private boolean updateClusterCenters(final p[] oldIds, final p[] newIds, final int[] assignment, final double[][] node2Node,
										 final q nIterator, final double[][] mean, final double[] minDists){
		
		// minDists is scratch shared across rounds, so it is reset here.
		Arrays.fill(minDists, Double.MAX_VALUE);
		while (nIterator.ok()){
			final p c=nIterator.node();
			final int cCenter=assignment[c.d()];
			final double tmpD=calcDist(node2Node[c.d()],mean[cCenter]);
			// The strict comparison keeps the first closest node in iteration order on ties.
			if (tmpD < minDists[cCenter]){
				minDists[cCenter]=tmpD;
				newIds[cCenter]=c;				
			}
			nIterator.next();
		}
		boolean diff=false;
		for (int i=0;i< oldIds.length;i++){
			// Copying into oldIds in place is how the caller's ids array receives the new centers.
			if (!oldIds[i].equals(newIds[i])){
				diff=true;
				oldIds[i]=newIds[i];
			}
		}
		return  diff;
	}

	private void calcMeanPositions(final int[] assignment, final q nIterator, final double[][] node2Node, final int[] clusterCount, final double[][] mean){
		// Sums and counts are reused across rounds, so they are cleared first.
		Arrays.fill(clusterCount, 0);
		for (final double[] m: mean){
			Arrays.fill(m, 0);
		}
		while (nIterator.ok()){
			final p c=nIterator.node();
			final double[] nodeDists=node2Node[c.d()];
			final int center=assignment[c.d()];
			clusterCount[center]++;

			//add the node's feature vector to its cluster sum
			final double[] meanTmp=mean[center];
			for (int i=0;i<meanTmp.length;i++){
				meanTmp[i]+=nodeDists[i];
			}				
			nIterator.next();
		}
		// Each cluster contains its own center node (see getClosestClusterCenter), so
		// clusterCount[i] is at least 1 while the centers are distinct nodes.
		for (int i=0;i<clusterCount.length;i++){
			final double[] m=mean[i];
			for (int k=0;k<m.length;k++){
				m[k]/=clusterCount[i];
			}
		}		
	}
	
	/**
	 * Calculates the closest cluster center for every node in matrix.
	 * @param cCenter current cluster centers
	 * @param assignment save in-place the nearest cluster center for every node
	 * @param nodeToNodeDists matrix containing features for every vertex in graph
	 */
	private void updateNode2Center(final p[] cCenter, final int[] assignment, final double[][] nodeToNodeDists, final q nIt){				
		while (nIt.ok()){
			assignment[nIt.node().d()]=getClosestClusterCenter(nIt.node(), cCenter, nodeToNodeDists);
			nIt.next();
		}
	}
	
	private int getClosestClusterCenter(final p n, final p[] cCenter, final double[][] node2Node){
		double minDist=Double.MAX_VALUE;
		int center=-1;
		for (int i=0;i<cCenter.length;i++){
			// Nodes are compared with the center node's own feature vector, not with the cluster
			// mean.
			final double tmpDist=calcDist(node2Node[n.d()], node2Node[cCenter[i].d()]);
			if (tmpDist<minDist){
				minDist=tmpDist;
				center=i;
			}
		}
		// a center node is always assigned to its own cluster
		if (minDist==0. && !cCenter[center].equals(n)){
			for (int i=0;i<cCenter.length;i++){
				if (cCenter[i].equals(n)){
					System.out.println(center+"\t"+n.d());
					String s="nodes line: ";
					for (int k=0;k<node2Node[n.d()].length;k++){
						s+=node2Node[n.d()][k]/200.+"\t";
					}
					System.out.println(s);
					s="closest pivot";
					for (int k=0;k<node2Node[n.d()].length;k++){
						s+=node2Node[cCenter[i].d()][k]/200.+"\t";
					}
					System.out.println(s);
					return i;
				}
			}
		}
		return center;
	}

	/**
	 * Calculates the distance between two feature vectors
	 * @return returns the distance between two nodes
	 */
	protected abstract double calcDist(double[] vec1, double[] vec2);	
}
