/*
 * Tracks a group of nodes joined through a UnionFindAlgorithm: a root node, a count of internal
 * edges and a set of external edges. A new cluster starts from one node, with each edge from that
 * node's j() cursor external and none internal. mergeClusters joins two clusters and turns the
 * edges running between them into internal ones. It relies on each cluster's root being the find
 * result for its members.
 */
package info.caldenia.transformation.edgeTransformation;

import java.util.HashSet;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

public class Cluster {

	private p rootNode;
	private int internalEdgeNumber;
	private HashSet<d> externalEdgeSet;

	public Cluster(p sourceIndex, UnionFindAlgorithm<p> mstT) {
		this.rootNode = sourceIndex;
		this.setInternalEdgeNumber(0);
		this.externalEdgeSet = new HashSet<>();

		e adjEdges = sourceIndex.j();
		while (adjEdges.ok()) {
			d adjEdge =  adjEdges.edge();
			this.addExternalEdge(adjEdge);
			adjEdges.next();
		}
	}

	/**
	 * The external edge set is shared with the given cluster, not copied, so mergeClusters also
	 * changes the sets of the clusters passed in.
	 */
	public Cluster(Cluster newCluster) {
		this.rootNode = newCluster.getRootNode();
		this.externalEdgeSet = newCluster.getExternalEdgeSet();
		this.internalEdgeNumber = newCluster.getInternalEdgeNumber();
	}

	public p getRootNode() {
		return rootNode;
	}

	public void setRootNode(p rootNode) {
		this.rootNode = rootNode;
	}

	public HashSet<d> getExternalEdgeSet() {
		return externalEdgeSet;
	}

	public void setExternalEdges(HashSet<d> externalEdgeSet) {
		this.externalEdgeSet = externalEdgeSet;
	}

	public int getInternalEdgeNumber() {
		return internalEdgeNumber;
	}

	public void setInternalEdgeNumber(int internalEdgeNumber) {
		this.internalEdgeNumber = internalEdgeNumber;
	}

	public void addExternalEdge(d edge){
		externalEdgeSet.add(edge);
	}

	public int externalEdgeNumber(){
		return externalEdgeSet.size();
	}

	public static Cluster mergeClusters(UnionFindAlgorithm<p> mstT, Cluster cl1, Cluster cl2){
		Cluster origin_dest;
		Cluster destination;
		HashSet<d> removeEdges = new HashSet<>();

		// The cluster with fewer external edges is scanned and folded into the other, and on a tie
		// cl1 is the destination. Example: cl1 has 3 external edges and cl2 has 2, one of them
		// shared. That edge leaves both sets, the result keeps 2 + 1 = 3 external edges, and its
		// internal count is 1 plus both old counts.
		if(cl1.externalEdgeNumber() >= cl2.externalEdgeNumber()){
			origin_dest = new Cluster(cl2);
			destination = new Cluster(cl1);
		}else{
			origin_dest = new Cluster(cl1);
			destination = new Cluster(cl2);
		}
		for (d edge: origin_dest.getExternalEdgeSet()) {
			p endNodeInDest;

			// Finds the end of the edge away from the origin cluster: when the origin root is
			// find(edge.c()) it is edge.d(), otherwise edge.c().
			if(origin_dest.getRootNode() ==mstT.find(edge.c())){
				endNodeInDest = edge.d();
			}else{
				endNodeInDest = edge.c();
			}

			if(destination.getRootNode() == mstT.find(endNodeInDest)){
				removeEdges.add(edge);
				destination.internalEdgeNumber++;
			}
		}
		destination.getExternalEdgeSet().removeAll(removeEdges);
		origin_dest.getExternalEdgeSet().removeAll(removeEdges);

		mstT.union(destination.getRootNode() , origin_dest.getRootNode());
		// The root is re-read after union because the union may keep either root as
		// representative.
		p rootNodeOrigin_dest = mstT.find(destination.getRootNode());

		destination.setRootNode(rootNodeOrigin_dest);
		destination.getExternalEdgeSet().addAll(origin_dest.getExternalEdgeSet());
		destination.setInternalEdgeNumber(destination.getInternalEdgeNumber() + origin_dest.getInternalEdgeNumber());
		removeEdges.removeAll(removeEdges);
		return destination;
	}
}
