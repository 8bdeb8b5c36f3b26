/*
 * Builds the options card for GroupByAttribute and its subclasses, reading which attribute
 * category to offer from a freshly supplied algorithm instance. The user picks a node attribute to
 * group by and names the attribute that should receive each group name. createTask wraps the
 * standard transformation task so that, after the algorithm runs on a network, the group names are
 * written to that named attribute. The grouping attribute reaches the algorithm through an
 * attribute transfer registered on the task.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.nodeTransformation.GroupByAttribute;
import info.caldenia.transformation.tasks.NetworkTransformationTask;

import java.util.function.Supplier;

/**
 * 
 * The caldenia control-delegate for {@link GroupByAttribute}.
 */
public class GroupByAttributeControl<T extends GroupByAttribute> extends AbstractTransformationControl<T> {

	private static final String GROUP_ATTR = "attribute";
	private NodeAttributeComboBox m_nodeAttributeBox;
	private TextOptionItem m_groupAttributeName;
	/**
	 * Fixed at construction and used later by initializePanel to filter the node attribute box.
	 */
	private final AttributeStructure.AttributeCategory m_attributeCategory;

	public GroupByAttributeControl(String taskName, Mediator mediator, Supplier<T> algorithm, boolean canWorkOnCopy) {
		super(taskName, mediator, algorithm, canWorkOnCopy);
		
		// Calls the supplier once here only to read the category; the instance that runs is
		// obtained separately through the base class.
		m_attributeCategory = algorithm.get().getAttributeCategory();
	}

	@Override
	protected NetworkAlgorithmTask<T> createTask(T algorithm, Network n, NetworkCollection collection) {
		return new NetworkTransformationTask<T>(algorithm, n, workOnCopy, getCardName(), 
				respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(), getFitNetwork(), mediator, collection) {
					
					// Read once when the task is built, so edits to the text field after the task
					// is created do not change the attribute that this run writes to.
					private final String groupNodeNameAttribute = m_groupAttributeName.getValue();
			
			
			@Override
			protected void runAlgorithm(Network network) {
				super.runAlgorithm(network);
				// Runs after the grouping algorithm, so the group names it writes into the named
				// attribute come from this network's finished result.
				getAlgorithm().setToAttribute(groupNodeNameAttribute, network);
			}
		};
	}

	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
		// The attribute goes through the task's transfer mechanism rather than being set directly,
		// with setAttribute as the receiver.
		task.addAttributeTransfer(m_nodeAttributeBox.getValue(), algorithm::setAttribute);
		
		return true;
	}

	@Override
	protected void initializePanel() {
		m_nodeAttributeBox = new NodeAttributeComboBox(mediator, false, m_attributeCategory);
		addOptionItem(m_nodeAttributeBox, GROUP_ATTR);
		
		m_groupAttributeName = new TextOptionItem();
		m_groupAttributeName.setValue("group name");
		addOptionItem(m_groupAttributeName, "to attribute");
	}

	

}
