/*
 * Card for role-equivalence algorithms with a link-direction dropdown and a node attribute box
 * that selects an input partition. A sample algorithm decides which of the two is enabled. When a
 * task is created, the direction goes straight to the algorithm, while the chosen attribute is
 * registered with the task and handed to setInputPartition through the transfer.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.role.GroupRoleEquivalenceAlgorithm;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;

import java.util.function.Supplier;

public class GroupRoleControl extends AbstractAnalysisControl<GroupRoleEquivalenceAlgorithm> {

    private DropdownOptionItem<GroupRoleEquivalenceAlgorithm.EdgeDirection> edgeDirectionBox;
    private NodeAttributeComboBox inputAttributeBox;

    static final String FEATURE_ID = "analysis.control";

    public GroupRoleControl(String cardName, Mediator mediator, Supplier<GroupRoleEquivalenceAlgorithm> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);
    }

    @Override
    protected void setParameters(GroupRoleEquivalenceAlgorithm algorithm, NetworkAlgorithmTask<GroupRoleEquivalenceAlgorithm> task) {
        algorithm.setEdgeDirection(edgeDirectionBox.getValue());
        // The partition is not read here; the task is given the attribute and a callback into the
        // algorithm.
        task.addAttributeTransfer(inputAttributeBox.getValue(), algorithm::setInputPartition);
    }

    @Override
    protected void initializePanel() {
        edgeDirectionBox = new DropdownOptionItem<>(GroupRoleEquivalenceAlgorithm.EdgeDirection.values());
        // Lists only attributes of the Simple category.
        inputAttributeBox = new NodeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.Simple);

        // Only queried for which options apply; not stored.
        GroupRoleEquivalenceAlgorithm algorithm = getAlgorithmSupplier().get();
        edgeDirectionBox.setEnabled(algorithm.isEdgeDirectionEnabled());
        inputAttributeBox.setEnabled(algorithm.isInputPartitionEnabled());

        addOptionItem(edgeDirectionBox, "link direction");
        addOptionItem(inputAttributeBox, "input partition");

    }
}
