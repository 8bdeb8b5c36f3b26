/*
 * Extends the centrality panel with an integer split depth option and passes its value to the
 * algorithm after the inherited parameters are set.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.Concor;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class ConcorControl extends CentralityControl<Concor> {

	IntegerOptionItem splits;

	public ConcorControl(String name, Mediator med,
			Supplier<Concor> supplier) {
		super(name, med, supplier);
	}
	
	@Override
	public void initializePanel() {
		// The inherited options are added before the split depth item.
		super.initializePanel();
		splits = new IntegerOptionItem(1, 1, 10);
		addOptionItem(splits, "max split depth");
	}

	public void setParameters(Concor algo, NetworkAlgorithmTask<Concor> task) {
		super.setParameters(algo, task);
		// Read once during setup, so every network in the task uses the same depth.
		algo.setSplit(splits.getValue());
	}
}
