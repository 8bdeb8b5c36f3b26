/*
 * Holds the parameters that RecursiveKSPCard sets and passes them to HierarchyRecursiveClustering
 * when the task runs. All four setters are meant to be called before runAlgorithm; any field left
 * unset keeps its Java default.
 */
package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tasks.AbstractNetworkTask;

import java.util.Collections;
import java.util.List;

import org.graphdrawing.graphml.h.d;

public class RecursiveKSPTask extends AbstractNetworkTask{
	/**
	 * numLevels is Integer.MAX_VALUE when no limit was chosen on the card.
	 */
	private int numClusters, numLevels; 
	private CenterSampler sampler;
	private AttributeInterface<d> edgeWeights;	

	public RecursiveKSPTask(Network n, boolean workOnCopy, String taskName, boolean respectSelection, Mediator m, NetworkCollection networks) {
		super(n, workOnCopy, taskName, respectSelection,true,m,networks);
	}
	
	
	@Override
	public List<Network> getDependentNetworks() {
		// only works on the underlying network never creates new one
		return Collections.singletonList(getUnderlyingNetwork());

	}

	@Override
	protected void runAlgorithm(Network n) {
		// numLevels is Integer.MAX_VALUE when the card sets no level limit.
		// edgeWeights stays null unless setEdgeWeights was called.
		new HierarchyRecursiveClustering().main(n, sampler, edgeWeights, numClusters, numLevels);		 

	}
	
	public void setNumberOfClusters(int cluster){
		numClusters=cluster;
	}
	
	public void setNumberOfLevels(int levels){
		numLevels=levels;
	}
	
	public void setCenterSampler(CenterSampler sampler){
		this.sampler=sampler;
	}
	
	public void setEdgeWeights(AttributeInterface<d> weights){
		edgeWeights=weights;
	}

}
