/*
 * Adds two percentage options to the MDS card's panel, after the ones the parent creates.
 * Parameter passing keeps the same order: the parent's setParameters runs first, and only if it
 * succeeds are the two values handed to the WPCAMDSLayouter.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.WPCAMDSLayouter;

import java.util.function.Supplier;

public class WPCAMDSCard<T extends WPCAMDSLayouter> extends NewMDSCard<T> {

	private PercentageOptionItem m_eigenvalueItem;
	private PercentageOptionItem m_randomEdgesItem;

	public WPCAMDSCard(String title, Mediator mediator, Supplier<T> algorithmSupplier) {
		super(title, mediator, algorithmSupplier);
	}

	@Override
	protected void initializePanel() {
		super.initializePanel();
		// eigenvalues
		m_eigenvalueItem = new PercentageOptionItem(0.95);
		// Default 0.95. The value is passed to setNumberOfEigenvalues as a fraction, not as a
		// count.
		addOptionItem(m_eigenvalueItem, "<html>mds preservation</html>");
		// random edges
		m_randomEdgesItem = new PercentageOptionItem(0.05, 0.0, 0.5);
		addOptionItem(m_randomEdgesItem, "<html>additional random links</html>");
	}

	@Override
	protected boolean setParameters(T alg, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		if (!super.setParameters(alg, task)) {
			return false;
		}
		// Reached only after the parent card accepted its parameters; a false from the parent
		// leaves these two settings untouched.
		alg.setNumberOfEigenvalues(m_eigenvalueItem.getValue());
		alg.setRandomEdges(m_randomEdgesItem.getValue());
		return true;
	}

}
