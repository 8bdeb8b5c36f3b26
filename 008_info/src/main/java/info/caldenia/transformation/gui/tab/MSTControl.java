/*
 * Builds the options card for UnionMST with a single numeric edge-attribute picker. Each algorithm
 * instance comes from UnionMST's constructor, and the chosen attribute is passed through an
 * attribute transfer registered on the task in setParameters.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.transformation.UnionMST;

import org.graphdrawing.graphml.h.d;

public class MSTControl extends AbstractTransformationControl<UnionMST> {

	private AttributeStructureComboBox<AttributeInterface<d>> m_edgeAttr;

	public  MSTControl(String taskName, Mediator mediator, boolean allowWorkOnCopy) {	
		// Unlike the other cards, this one takes no supplier parameter; every run uses a new
		// UnionMST.
		super(taskName, mediator, UnionMST::new, allowWorkOnCopy);
	}

	@Override
	protected boolean setParameters(UnionMST algorithm, NetworkAlgorithmTask<UnionMST> task) {
		// The transfer targets setEdgeAttribute, so the algorithm receives the attribute through
		// the task rather than directly from this card.
		task.addAttributeTransfer(m_edgeAttr.getValue(), algorithm::setEdgeAttribute);
		return true;
	}

	@Override
	protected void initializePanel() {
		// The factory builds an edge-scope box limited to the Number category.
		m_edgeAttr = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, 
				AttributeStructure.AttributeScope.EDGE, false, AttributeStructure.AttributeCategory.Number);
		addOptionItem(m_edgeAttr, "edge attribute");
	}

}
