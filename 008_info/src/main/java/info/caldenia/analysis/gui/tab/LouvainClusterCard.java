/*
 * A configuration card for Louvain clustering: it adds output switches, optional initial clusters
 * and edge weights, and a node-order setting with a seed to the options inherited from
 * GroupClusteringControl. When a task is built, setParameters copies these options into a
 * LouvainClustering instance. The attribute inputs are passed as deferred transfers on the task.
 * Each run also moves the seed on by one, so the next run starts from a different value.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.LouvainClustering;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;

public class LouvainClusterCard extends GroupClusteringControl<LouvainClustering> {

    private EdgeAttributeComboBox m_edgeWeightComboBox;
    /**
     * Offers every attribute category, not just numbers; when its value is uniform, no initial
     * clusters are passed.
     */
    NodeAttributeComboBox m_nodeAttComboBox;
    /**
     * Created in initializePanel with 42 as its value and then raised by one after each
     * setParameters call.
     */
    private IntegerOptionItem m_seed;
    /**
     * Holds the NodeOrder choice that controls both the randomization flags and whether the seed
     * can be edited.
     */
    DropdownOptionItem<NodeOrder> m_nodeOrder;
    private BooleanOptionItem m_outputLevels;
    private BooleanOptionItem m_outputModularity;

    public LouvainClusterCard(String cardName, Mediator mediator) {
        super(cardName, mediator, LouvainClustering::new);
    }

    /**
     * Three node-order modes, each mapped to a pair of randomize flags in setParameters; toString
     * gives the label shown in the dropdown.
     */
    public static enum NodeOrder {
        NONE, perLevel, perIteration;

        @Override
        public String toString() {
            if (this == NONE) {
                return "default node order";
            }
            if (this == perLevel) {
                return "each level";
            }
            if (this == perIteration) {
                return "each level + iteration";
            }
            return null;
        }

    }
    
    @Override
    protected void insertToAttribute() {
        super.insertToAttribute();
        // Output levels starts unset, while output modularity is switched on just below, so
        // modularity is written by default.
        m_outputLevels = new BooleanOptionItem();
        m_outputModularity = new BooleanOptionItem();
        m_outputModularity.setValue(true);
        addOptionItem(m_outputLevels, "output levels");
        addOptionItem(m_outputModularity, "output modularity");
    }
    
    @Override
    protected void initializePanel() {
        super.initializePanel();
        m_edgeWeightComboBox = new EdgeAttributeComboBox(
                mediator, true, AttributeStructure.AttributeCategory.Number);
        // The true argument matches the edge-weight box, whose uniform value is handled the same
        // way in setParameters.
        m_nodeAttComboBox = new NodeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.All);
        m_seed = new IntegerOptionItem(42);
        m_seed.setEnabled(true);
        m_nodeOrder = new DropdownOptionItem<>(NodeOrder.values());
        m_nodeOrder.setValue(m_nodeOrder.getValue());
        addOptionItem(m_nodeAttComboBox, "init. clusters");
        addOptionItem(m_edgeWeightComboBox, "edge weight");
        addHeading("");
        addOptionItem(m_nodeOrder, "randomization");
        // The seed's enabled state depends on this dropdown; see toggleOptionItemsEnabled.
        affectsOthers(m_nodeOrder);
        addOptionItem(m_seed, "seed");
    }
    
    @Override
    protected void toggleOptionItemsEnabled() {
        super.toggleOptionItemsEnabled();
        if(m_nodeOrder.getValue() == NodeOrder.NONE){
            // With the default order the seed has no effect on node order, so it is greyed out;
            // the value is still passed to the algorithm.
            m_seed.setEnabled(false);
        } else{
            m_seed.setEnabled(true);
        }
    }

    @Override
    protected void setParameters(LouvainClustering clustering, NetworkAlgorithmTask<LouvainClustering> task) {
        super.setParameters(clustering, task);
        clustering.setOutputLevels(m_outputLevels.getValue());
        clustering.setOutputModularity(m_outputModularity.getValue());
        // NONE turns off both randomize flags, perLevel turns on only the level flag, and
        // perIteration turns on both.
        if(m_nodeOrder.getValue() == NodeOrder.NONE){
            clustering.setRandomizeLevel(false);
            clustering.setRandomizeIteration(false);
        } else if (m_nodeOrder.getValue() == NodeOrder.perLevel){
            clustering.setRandomizeLevel(true);
            clustering.setRandomizeIteration(false);
        } else if(m_nodeOrder.getValue() == NodeOrder.perIteration){
            clustering.setRandomizeLevel(true);
            clustering.setRandomizeIteration(true);
        }
        // The current value is used before the increment, so with the start value a first run uses
        // 42 and the next uses 43.
        clustering.setSeed(m_seed.getValue());
        //increment seed so that repeated runs use different random permutations
        m_seed.setValue(m_seed.getValue() + 1);
        if (m_nodeAttComboBox.isValueUniform()) {
            clustering.setInitialClusters(null);
        } else {
            // Only the attribute is registered here; the task calls the lambda later with the
            // resolved attribute, and its data map becomes the initial clusters.
            task.addAttributeTransfer(m_nodeAttComboBox.getValue(),
                    x -> clustering.setInitialClusters(x.getDataMap()));
        }

        if (m_edgeWeightComboBox.isValueUniform()) {
            // A uniform weight is expressed as null so the algorithm receives no per-edge weights.
            clustering.setInitialEdgeWeight(null);
        } else {
            task.addAttributeTransfer(m_edgeWeightComboBox.getValue(),
                    attr -> clustering.setInitialEdgeWeight(attr.getDataMap()));
        }
        clustering.setAttributeName(resultAttribute.getValue());
    }

    @Override
    public String getURL() {
        return "Louvain_Clustering";
    }

    @Override
    public String getHelpText() {
        // A keyword string for help search rather than prose, made of the method's terms and the
        // title of its source paper.
        return "louvain clustering cluster community detection Fast unfolding of communities in large networks "
                + "Blondel, Guillaume, Lambiotte, Lefebvre";
    }
}
