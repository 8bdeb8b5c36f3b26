/*
 * Gives a transformation with no parameters an options card that builds an empty panel and leaves
 * the algorithm unchanged before each run.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.function.Supplier;

public class SimpleTransformationControl<T extends TransformationAlgorithm> extends AbstractTransformationControl<T> {

	public SimpleTransformationControl(String taskName, Mediator mediator, Supplier<T> algorithm, boolean canWorkOnCopy) {
		super(taskName, mediator, algorithm, canWorkOnCopy);
	}

	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
		// Returns true without setting anything, so execution depends only on the base class's
		// checks.
		return true;
	}

	@Override
	protected void initializePanel() {
	}

}
