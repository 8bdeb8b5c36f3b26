/*
 * Configures a ConnectivityClustering from three options: a numeric edge attribute, a clustering
 * criterion and whether alternative merges are checked. The criterion and the testing flag are set
 * on the algorithm directly. The edge attribute is not set directly; it is registered with the
 * task together with setEdgeAttribute as its target. The caller decides whether the selection is
 * respected and passes that to the base class.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.transformation.network.ConnectivityClustering;

import org.graphdrawing.graphml.h.d;

public class ConnectivityClusterControl extends
		AbstractTransformationControl<ConnectivityClustering> {

	private AttributeStructureComboBox<AttributeInterface<d>> m_edgeAttr;
	private BooleanOptionItem m_testAlternatives;
	private DropdownOptionItem<ConnectivityClustering.CRITERIA> m_criteria;

	public ConnectivityClusterControl(String name, Mediator mediator,
			boolean respectSelection) {
		super(name, mediator, ConnectivityClustering::new, respectSelection);
	}

	@Override
	protected boolean setParameters(ConnectivityClustering algorithm,
			NetworkAlgorithmTask<ConnectivityClustering> task) {
		algorithm.setAlternativeTesting(m_testAlternatives.getValue());
		algorithm.setClusteringCriteria(m_criteria.getValue());
		// The combo value is handed to the task with the algorithm's setter rather than applied
		// here.
		task.addAttributeTransfer(m_edgeAttr.getValue(), algorithm::setEdgeAttribute);
		return true;
	}

	@Override
	protected void initializePanel() {
		// The factory restricts the choices to edge attributes of the Number category.
		m_edgeAttr = CollectionComboBoxFactory.getComboBoxForAttributeScope(
				mediator, AttributeStructure.AttributeScope.EDGE, false,
				AttributeStructure.AttributeCategory.Number);
		this.addOptionItem(m_edgeAttr, "edge attribute");

		m_criteria = new DropdownOptionItem<ConnectivityClustering.CRITERIA>(
				ConnectivityClustering.CRITERIA.values());
		this.addOptionItem(m_criteria, "clustering criteria");

		m_testAlternatives = new BooleanOptionItem();
		// Checking alternative merges is off by default.
		m_testAlternatives.setValue(false);
		this.addOptionItem(m_testAlternatives, "check alternative merges");
	}

}
