package info.caldenia.analysis.clustering;

/**
 * Girvan-Newman clustering with options: shortest paths may follow link directions, and the
 * result is either the clustering of highest modularity or, without that cut-off, the complete
 * hierarchy of clusterings (see {@link GNCEdgeOrder}).
 */
public class GirvanNewmanClustering extends GNCEdgeOrder {

	public void setIsDirected(Boolean directed) {
		setDirected(directed);
	}

	public void setCutOffByHighestModularity(Boolean cutOff) {
		setHierarchy(!cutOff);
	}
}
