/*
 * Collects the settings for turning a bipartite network into parallel coordinates. These are a
 * partition attribute and one of its values, a numeric node attribute for the x axis, a numeric
 * edge attribute for the y axis, names for the node attributes that receive the y value and the y
 * list, and a normalize toggle. Each value goes straight to a setter on the algorithm; no
 * attribute transfers are registered on the task.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.AttributeValueOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.network.BipartiteToParallelCoordinates;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class BipartiteToParallelCoordinatesCard extends AbstractTransformationControl<BipartiteToParallelCoordinates> {
	private NodeAttributeComboBox m_partitionAttribute;
	private AttributeValueOptionItem<p> m_selectedPartition;
	private NodeAttributeComboBox m_xAchsesAttribute;
	private EdgeAttributeComboBox m_yAchsesAttribute;
	private AttributeNameOptionItem m_yAttribute;
	private BooleanOptionItem m_normalizeY;
	private AttributeNameOptionItem m_yList;

	public BipartiteToParallelCoordinatesCard(String cardName, Mediator mediator,
			Supplier<BipartiteToParallelCoordinates> algorithmSupplier, boolean workOnCopyDefault) {
		super(cardName, mediator, algorithmSupplier, workOnCopyDefault);
	}

	@Override
	protected boolean setParameters(BipartiteToParallelCoordinates t, NetworkAlgorithmTask<BipartiteToParallelCoordinates> task) {
		// Unlike the weight-based cards, these attributes are handed to the algorithm directly
		// instead of through task.addAttributeTransfer.
		t.setPartitionAttribute(m_partitionAttribute.getValue());
		t.setSelectedPartition(m_selectedPartition.getValue());
		t.setXAttribute(m_xAchsesAttribute.getValue());
		t.setYAttribute(m_yAchsesAttribute.getValue());
		t.setYNodeAttribute(m_yAttribute.getValue());
		t.setNormalizeY(m_normalizeY.getValue());
		t.setYList(m_yList.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
		m_partitionAttribute = new NodeAttributeComboBox(mediator, false, AttributeCategory.All);
		addOptionItem(m_partitionAttribute, "bipartition attribute");
		// The partition value item is filled from the partition attribute in
		// toggleOptionItemsEnabled, not here.
		m_selectedPartition = new AttributeValueOptionItem<>(mediator);
		addOptionItem(m_selectedPartition, "partition");
		affectsOthers(m_partitionAttribute);
		// Both axis boxes are restricted to the Number category, one for node attributes and one
		// for edge attributes.
		m_xAchsesAttribute = new NodeAttributeComboBox(mediator, false, AttributeCategory.Number);
		addOptionItem(m_xAchsesAttribute, "x-achses");
		m_yAchsesAttribute = new EdgeAttributeComboBox(mediator, false, AttributeCategory.Number);
		addOptionItem(m_yAchsesAttribute, "y-achses (edge)");
		m_yAttribute = new AttributeNameOptionItem(AttributeScope.NODE, mediator);
		addOptionItem(m_yAttribute, "y-attribute (node)");
		m_normalizeY = new BooleanOptionItem();
		// Normalize y starts checked.
		m_normalizeY.setValue(true);
		addOptionItem(m_normalizeY, "normalize y");
		m_yList = new AttributeNameOptionItem(AttributeScope.NODE, mediator);
		// Default name of the node attribute that receives the y-coordinate list.
		m_yList.setValue("list_y");
		addOptionItem(m_yList, "list y-coord.");
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		super.toggleOptionItemsEnabled();
		// Points the value item at the currently chosen partition attribute, so the partitions it
		// offers follow that choice.
		m_selectedPartition.setAttribute(m_partitionAttribute.getValue());
	}

}
