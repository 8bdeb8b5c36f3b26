/*
 * Gives the baseline collection layouter a card with no options beyond the shared ones;
 * setParameters defers to CollectionLayoutCard and always reports success.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.layout.stress.dynamic.BaselineLayouter;

import java.util.function.Supplier;

public class CollectionBaselineLayoutCard<T extends BaselineLayouter> extends CollectionLayoutCard<T> {

	public CollectionBaselineLayoutCard(String id, Mediator mediator, Supplier<T> algorithmSupplier) {
		super(id, mediator, algorithmSupplier);
	}

	@Override
	protected void initializePanel() {
	}

	@Override
	protected boolean setParameters(T layouter, CollectionAlgorithmTask info) {
		super.setParameters(layouter, info);
		return true;
	}

}
