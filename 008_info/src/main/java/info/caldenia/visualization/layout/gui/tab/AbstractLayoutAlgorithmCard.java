/*
 * Turns a bare layouter type into a visualization card whose algorithm is a LayouterAlgorithm
 * wrapping it. The constructors wrap the supplier lazily, so each algorithm request builds a new
 * LayouterAlgorithm around a new layouter. On every run setParameters sets the main-thread flag
 * and then hands the unwrapped layouter to the subclass hook. Layout cards always report the apply
 * text "layout", remove the old layout and fit the network.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

import org.graphdrawing.graphml.o.X;

public abstract class AbstractLayoutAlgorithmCard<T extends X> extends AbstractVisualizationAlgoCard<LayouterAlgorithm<T>> {

	public AbstractLayoutAlgorithmCard(final String cardName, final Mediator m, final Supplier<T> layouterSupplier) {
		super(cardName, m, () -> new LayouterAlgorithm<T>(layouterSupplier.get()));
	}

	public AbstractLayoutAlgorithmCard(final String cardName, final Mediator m, final Supplier<T> layouterSupplier, final boolean inMainThread) {
		super(cardName, m, () -> new LayouterAlgorithm<T>(layouterSupplier.get(), inMainThread));
	}

	@Override
	public String getApplyText() {
		return "layout";
	}

	@Override
	public boolean getRemoveOldLayout() {
		return true;
	}

	@Override
	public boolean getFitNetwork() {
		return true;
	}
	
	/**
	 * Subclass hook on the unwrapped layouter; returning false cancels the run.
	 */
	protected abstract boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task);
	

	@Override
	protected boolean setParameters(final LayouterAlgorithm<T> algo, final NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		// Applied on every run before delegation, from the subclass's mustRunOnMainThread.
		algo.setMustRunOnMainThread(mustRunOnMainThread());
		return setParameters(algo.getLayouter(), task);
	}

	protected abstract boolean mustRunOnMainThread();
}
