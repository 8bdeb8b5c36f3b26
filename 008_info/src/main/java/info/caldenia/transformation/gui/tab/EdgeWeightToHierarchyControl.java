/*
 * Configures an EdgeWeightToHierarchy with one option, a numeric edge attribute, which is
 * registered with the task with setEdgeAttribute as its target. The caller decides whether the
 * selection is respected.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.transformation.network.EdgeWeightToHierarchy;

import org.graphdrawing.graphml.h.d;

public class EdgeWeightToHierarchyControl extends
		AbstractTransformationControl<EdgeWeightToHierarchy> {

	private AttributeStructureComboBox<AttributeInterface<d>> m_edgeAttr;

	public EdgeWeightToHierarchyControl(String name, Mediator mediator,
			boolean respectSelection) {
		super(name, mediator, EdgeWeightToHierarchy::new, respectSelection);
	}

	@Override
	protected boolean setParameters(EdgeWeightToHierarchy algorithm,
			NetworkAlgorithmTask<EdgeWeightToHierarchy> task) {
		task.addAttributeTransfer(m_edgeAttr.getValue(),
				algorithm::setEdgeAttribute);
		return true;
	}

	@Override
	protected void initializePanel() {
		// Only edge attributes of the Number category are offered.
		m_edgeAttr = CollectionComboBoxFactory.getComboBoxForAttributeScope(
				mediator, AttributeStructure.AttributeScope.EDGE, false,
				AttributeStructure.AttributeCategory.Number);
		this.addOptionItem(m_edgeAttr, "edge attribute");
	}
}
