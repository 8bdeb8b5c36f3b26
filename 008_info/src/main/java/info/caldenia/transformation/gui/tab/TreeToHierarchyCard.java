/*
 * A card that shows one yes/no option, preset to true, for deleting the tree links. It hands that
 * value to the algorithm in setParameters, which always reports success.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.network.TreeToHierarchy;

import java.util.function.Supplier;

/**
 * Card for turning a tree into nested group nodes; it asks whether the tree links are deleted.
 */
public class TreeToHierarchyCard extends AbstractTransformationControl<TreeToHierarchy> {

	private BooleanOptionItem removeEdges;

	public TreeToHierarchyCard(String cardName, Mediator mediator, Supplier<TreeToHierarchy> algorithm,
			boolean workOnCopyDefault) {
		super(cardName, mediator, algorithm, workOnCopyDefault);
	}

	@Override
	protected void initializePanel() {
		// The option is created here, and setParameters reads it, so initializePanel must have run
		// before parameters are set.
		removeEdges = new BooleanOptionItem();
		removeEdges.setValue(true);
		addOptionItem(removeEdges, "delete tree links");
	}

	@Override
	protected boolean setParameters(TreeToHierarchy algorithm, NetworkAlgorithmTask<TreeToHierarchy> task) {
		algorithm.setRemoveEdges(removeEdges.getValue());
		return true;
	}

}
