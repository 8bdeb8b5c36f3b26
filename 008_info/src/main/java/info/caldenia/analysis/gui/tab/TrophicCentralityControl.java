/*
 * Extends the centrality controls with an ignore-loops checkbox, added after the inherited option
 * items; setParameters lets the superclass configure the centrality first and then passes the
 * checkbox state to setIgnoreLoops.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.TrophicCentrality;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class TrophicCentralityControl extends CentralityControl<TrophicCentrality> {
	private BooleanOptionItem ignoreLoopsBox;

	public TrophicCentralityControl(String cardName, Mediator mediator, Supplier<TrophicCentrality> analysisRef) {
		super(cardName, mediator, analysisRef);
	}

	@Override
	public void initializePanel() {
		super.initializePanel();

		ignoreLoopsBox = new BooleanOptionItem();
		// Checked by default, so loops are ignored unless the user clears the box.
		ignoreLoopsBox.setValue(true);
		addOptionItem(ignoreLoopsBox, "ignore loops");
	}

	@Override
	public void setParameters(TrophicCentrality centrality, NetworkAlgorithmTask<TrophicCentrality> nat) {
		super.setParameters(centrality, nat);
		centrality.setIgnoreLoops(ignoreLoopsBox.getValue());
	}

}
