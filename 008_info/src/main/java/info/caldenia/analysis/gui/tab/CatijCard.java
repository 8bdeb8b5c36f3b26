/*
 * Adds a "directed" checkbox, checked by default, to the centrality card. After the base
 * parameters are set, its value goes to CatijAlgorithm.setDirected.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.CatijAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class CatijCard extends CentralityControl<CatijAlgorithm> {

	/**
	 * Package-private, and null until initializePanel runs.
	 */
	BooleanOptionItem considerDirection;

	public CatijCard(String cardName, Mediator mediator, Supplier<CatijAlgorithm> algoSupplier) {
		super(cardName, mediator, algoSupplier);
	}

	@Override
	public void initializePanel() {
		super.initializePanel();

		considerDirection = new BooleanOptionItem();
		considerDirection.setValue(true);
		// Not registered with affectsOthers, so changing it does not trigger the card's toggling.
		addOptionItem(considerDirection, "directed");
	}

	@Override
	public void setParameters(CatijAlgorithm ca, NetworkAlgorithmTask<CatijAlgorithm> task) {

		super.setParameters(ca, task);

		ca.setDirected(this.considerDirection.getValue());
	}

}
