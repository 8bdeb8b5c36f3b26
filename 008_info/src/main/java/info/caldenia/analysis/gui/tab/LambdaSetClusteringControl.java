/*
 * Offers lambda-set clustering with one edge weight option added after those of
 * GroupClusteringControl. setParameters reads that option, so initializePanel must create it
 * first.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.LambdaSetClustering;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

public class LambdaSetClusteringControl extends GroupClusteringControl<LambdaSetClustering> {

	private EdgeAttributeComboBox edgeWeightComboBox;
	
	
	 
	public LambdaSetClusteringControl(String name, Mediator mediator, Supplier<LambdaSetClustering> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	protected void initializePanel() {
		super.initializePanel();
		addEdgeWeightComboBox();
	}
	
	private void addEdgeWeightComboBox() {
		edgeWeightComboBox = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(edgeWeightComboBox, "edge weight");
	}
	
	@Override
	protected void setParameters(LambdaSetClustering alg, NetworkAlgorithmTask<LambdaSetClustering> t) {
		super.setParameters(alg, t);
		// No uniform check is made here, so the transfer is always registered, and setEdgeWeight
		// receives the transferred attribute object itself rather than its data map.
		t.addAttributeTransfer(edgeWeightComboBox.getValue(), alg::setEdgeWeight);
	}

}
