/*
 * Provides the settings card for cluster layouters. The panel offers a numeric node attribute for
 * cluster membership, the layout method, cluster distances, the initial layout and a desired link
 * length, and setParameters moves these onto the layouter before a run. The attribute travels
 * through the task rather than being set directly, and no option enables or disables another.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.layout.ClusterLayouter;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class ClusterLayoutCard<T extends ClusterLayouter> extends AbstractLayoutAlgorithmCard<T> {

	private AttributeStructureComboBox<Attribute<p>> m_clusterAttributeBox;
	private DropdownOptionItem<ClusterLayouter.ClusterLayoutMethod> m_layoutMethodBox;
	private DropdownOptionItem<ClusterLayouter.ClusterDistances> m_clusterDistancesBox;
	private DropdownOptionItem<ClusterLayouter.InitialLayout> m_initalLayoutBox;
	private EdgeAttributeComboBox m_weightBox;
	private LengthOptionItem m_linkLength;
	private DoubleOptionItem m_clusterStability;

	public ClusterLayoutCard(final String id, final Mediator mediator, Supplier<T> algorithmSupplier) {
		super(id, mediator, algorithmSupplier);
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> info) {
		// The chosen attribute is registered with the task together with setClusterAttribute as
		// its receiver, so the layouter gets it through the task instead of from this method.
		info.addAttributeTransfer(m_clusterAttributeBox.getValue(), layouter::setClusterAttribute);
		layouter.setMethod(m_layoutMethodBox.getValue());
		layouter.setClusterDistances(m_clusterDistancesBox.getValue());
		layouter.setInitialLayout(m_initalLayoutBox.getValue());
		layouter.setEdgeLength(m_linkLength.getValue());
		// Cluster stability is always 0.0005 here, whatever the panel shows.
		layouter.setClusterStability(0.0005);
		return true;
	}

	@Override
	protected void initializePanel() {
		// Only node-scope attributes in the Number category are listed; the label asks the user
		// for integer values.
		m_clusterAttributeBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator,
				AttributeStructure.AttributeScope.NODE, false, AttributeStructure.AttributeCategory.Number);
		addOptionItem(m_clusterAttributeBox, "(integer) cluster attribute");

		m_layoutMethodBox = new DropdownOptionItem<>(ClusterLayouter.ClusterLayoutMethod.values());
		addOptionItem(m_layoutMethodBox, "layout method");

		m_clusterDistancesBox = new DropdownOptionItem<>(ClusterLayouter.ClusterDistances.values());
		addOptionItem(m_clusterDistancesBox, "cluster distances");

		m_initalLayoutBox = new DropdownOptionItem<>(ClusterLayouter.InitialLayout.values());
		addOptionItem(m_initalLayoutBox, "initial layout");

		addHeading("stress minimization");
		// Link length starts at 200.
		m_linkLength = new LengthOptionItem(200);
		addOptionItem(m_linkLength, "desired link length");
	}

	@Override
	protected void toggleOptionItemsEnabled() {

	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}
}
