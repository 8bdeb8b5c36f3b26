/*
 * Configures a cluster quality analysis with a node attribute holding cluster labels and, only
 * when the constructor flag is set, an edge weight attribute. initializePanel also seeds the
 * result attribute with the algorithm's default name. setParameters passes the target name
 * directly and registers per-network transfers for the labels and the optional weights.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.networkcentrality.ClusterQualityAnalysis;
import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class ClusterQualityControl extends AbstractAnalysisControl<ClusterQualityAnalysis>{
	AttributeStructureComboBox<Attribute<p>> clusterAttribute;
	EdgeAttributeComboBox edgeAttribute;
	/**
	 * Fixed at construction; decides whether the edge weight selector is created at all.
	 */
	final boolean disWeiOpt;
	
	public ClusterQualityControl(String name, Mediator med, boolean distWei, Supplier<ClusterQualityAnalysis> supplier) {
		super(name, med, supplier);
		this.disWeiOpt = distWei;
	}

	@Override
	protected void initializePanel() {
		// Node scope with the All category, so label attributes of any type are offered.
		clusterAttribute = CollectionComboBoxFactory.getComboBoxForAttributeScope(
				mediator, AttributeStructure.AttributeScope.NODE, false, AttributeStructure.AttributeCategory.All);
		addOptionItem(clusterAttribute, "node labels");
		
		if(disWeiOpt) {
			edgeAttribute = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
			addOptionItem(edgeAttribute, "edge weight");
		}
		
		// Reads the default name from a supplier-created algorithm so the field shows it before
		// the first run.
		resultAttribute.setValue(getAlgorithmSupplier().get().getDefaultAttributeName());
	}


	@Override
	protected void setParameters(ClusterQualityAnalysis algo, NetworkAlgorithmTask<ClusterQualityAnalysis> task) {
		algo.setTargetAttributeName(getTargetAttributeName());
		// The transferred attribute is cast to AttributeInterface before it reaches the algorithm.
		task.addAttributeTransfer(clusterAttribute.getValue(), a -> algo.setClusterAttribute((AttributeInterface) a));
		// The null check follows disWeiOpt, since the selector is assigned only when that flag is
		// true.
		if(edgeAttribute != null) {
			task.addAttributeTransfer(edgeAttribute.getValue(),algo::setEdgeWeights);
		}

	}
}
