/*
 * Offers a single edge attribute selector and hands the chosen attribute to a clustering
 * coefficient algorithm through a per-network transfer when the task runs.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.networkcentrality.ClusteringCoefficient;
import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;

public class ClusteringCoefficientControl extends AbstractAnalysisControl<ClusteringCoefficient> {
	AttributeStructureComboBox<Attribute<d>> clusterAttribute;
	
	public ClusteringCoefficientControl(String name, Mediator med, Supplier<ClusteringCoefficient> supplier) {
		super(name, med, supplier);
	}
	
	@Override
	protected void initializePanel() {
		// Edge scope limited to the Number category, so only numeric edge attributes can be
		// selected.
		clusterAttribute = CollectionComboBoxFactory.getComboBoxForAttributeScope(
				mediator, AttributeStructure.AttributeScope.EDGE, false, AttributeStructure.AttributeCategory.Number);
		addOptionItem(clusterAttribute, "edge attribute");
	}

	@Override
	protected void setParameters(ClusteringCoefficient algo, NetworkAlgorithmTask<ClusteringCoefficient> task) {
		// The attribute is resolved by the task for each network rather than read here once.
		task.addAttributeTransfer(clusterAttribute.getValue(), algo::setEdgeAttribute);		
	}


}
