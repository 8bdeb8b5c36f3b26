/*
 * Exposes the transitive reduction edge transformation with no options. The panel stays empty,
 * setParameters leaves the algorithm untouched and accepts every run, and getURL returns a fixed
 * page key.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.edgeTransformation.TransitiveReduction;

import java.util.function.Supplier;

public class TransitiveReductionControl extends
		AbstractTransformationControl<TransitiveReduction> {

	public TransitiveReductionControl(String id, Mediator mediator,
			Supplier<TransitiveReduction> source) {
		super(id, mediator, source, false);
	}

	@Override
	protected boolean setParameters(TransitiveReduction algorithm,
			NetworkAlgorithmTask<TransitiveReduction> parent) {
		return true;
	}

	@Override
	protected void initializePanel() {
	}

	@Override
	public String getURL() {
		return "Transitive_Reduction";
	}

}
