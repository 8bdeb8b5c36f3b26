package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.BlondelClustering;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;

/**
 * Implementation of Algorithm-specific GUI components for tool dialog of
 * {@link BlondelClustering}.
 */
public class BlondelControl extends GroupClusteringControl<BlondelClustering>

{
	private NodeAttributeComboBox m_initialClusteringComboBox;
	private EdgeAttributeComboBox m_edgeWeightsComboBox;

	/**
	 * Constructs the tool dialog for {@link BlondelClustering}.
	 * 
	 * @param cardName
	 *            card name
	 * @param mediator
	 *            global parameters
	 */
	public BlondelControl(String cardName, Mediator mediator) {
		super(cardName, mediator, BlondelClustering::new);
	}

	/**
	 * Initialized panel. Adds a {@link NodeAttributeComboBox} for the initial
	 * clustering and an {@link EdgeAttributeComboBox} for the edge weights.
	 */
	@Override
	protected void initializePanel() {
		super.initializePanel();
		addEdgeWeightComboBox();
	}

	private void addEdgeWeightComboBox() {
		// The initial clustering box comes from the node weight factory method.
		m_initialClusteringComboBox = CollectionComboBoxFactory.getNodeWeightComboBox(mediator);
		addOptionItem(m_initialClusteringComboBox, "initial clustering");
		m_edgeWeightsComboBox = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(m_edgeWeightsComboBox, "edge weights");
	}

	/**
	 * Sets initial clustering and edge weights for the {@link BlondelClustering}
	 */
	@Override
	protected void setParameters(BlondelClustering clustering,
			NetworkAlgorithmTask<BlondelClustering> task) {
		super.setParameters(clustering, task);
		// A uniform value means no per-node data, so the clustering is set to null. Otherwise the
		// attribute's data map is delivered through the task's attribute transfer.
		if (m_initialClusteringComboBox.isValueUniform())
			clustering.setClustering(null);
		else
			task.addAttributeTransfer(m_initialClusteringComboBox.getValue(), ai -> clustering.setClustering(ai.getDataMap()));
		// Same rule for edge weights: null when uniform, otherwise the data map through a
		// transfer.
		if (m_edgeWeightsComboBox.isValueUniform()) {
			clustering.setEdgeWeights(null);
		} else
			task.addAttributeTransfer(m_edgeWeightsComboBox.getValue(), ai -> clustering.setEdgeWeights(ai.getDataMap()));
	}

	@Override
	public String getURL() {
		// The help page name differs from the help text key below.
		return "Louvain_Clustering";//$NON-NLS-1$
	}

	@Override
	public String getHelpText() {
		return "Blondel"; //$NON-NLS-1$
	}
}
