/*
 * Offers label propagation clustering with three options added after those of
 * GroupClusteringControl: a node attribute as initial clustering, an edge weight attribute and a
 * degree-ordered switch that starts enabled. initializePanel creates these option items, and
 * setParameters later reads them to configure the algorithm and register attribute transfers on
 * the task. The fields are only assigned in initializePanel, so it must run before parameters are
 * set.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.LabelPropagation;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;

public class LabelPropagationControl extends GroupClusteringControl<LabelPropagation> {

	private NodeAttributeComboBox m_clusteringComboBox;
	private EdgeAttributeComboBox m_edgeWeightsComboBox;
	private BooleanOptionItem m_bOptionItem;

	public LabelPropagationControl(String name, Mediator mediator) {
		super(name, mediator, LabelPropagation::new);
	}

	@Override
	protected void initializePanel() {
		super.initializePanel();
		addEdgeWeightComboBox();
	}

	private void addEdgeWeightComboBox() {
		m_clusteringComboBox = CollectionComboBoxFactory
				.getNodeWeightComboBox(mediator);
		addOptionItem(m_clusteringComboBox, "initial clustering");

		m_edgeWeightsComboBox = CollectionComboBoxFactory
				.getEdgeWeightComboBox(mediator);
		addOptionItem(m_edgeWeightsComboBox, "edge weights");
		m_bOptionItem = new BooleanOptionItem();
		m_bOptionItem.setValue(true);
		addOptionItem(m_bOptionItem, "degree ordered");

	}

	
	@Override
	protected void setParameters(LabelPropagation alg, NetworkAlgorithmTask<LabelPropagation> t) {
		super.setParameters(alg, t);
		// The switch is read when parameters are set, so its current value applies to that run.
		alg.setDegreeOrdered(m_bOptionItem.getValue());
		// A uniform selection hands null to the algorithm; any other selection registers a
		// transfer whose callback passes the attribute's data map once the task delivers it.
		if (m_clusteringComboBox.isValueUniform()) {
			alg.setClustering(null);
		} else {
			t.addAttributeTransfer(m_clusteringComboBox.getValue(),
					ai -> alg.setClustering(ai.getDataMap()));
		}
		if (m_edgeWeightsComboBox.isValueUniform()) {
			alg.setEdgeWeights(null);
		} else {
			t.addAttributeTransfer(m_edgeWeightsComboBox.getValue(),
					ai -> alg.setEdgeWeights(ai.getDataMap()));
		}
	}



	@Override
	public String getHelpText() {
		return "Label propagation";
	}
}
