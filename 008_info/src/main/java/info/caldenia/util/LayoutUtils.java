package info.caldenia.util;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.QuickLayouter;

/**
 * The layout a network gets when it is made by the program (e.g. read from R or generated).
 */
public class LayoutUtils {

	private LayoutUtils() {
	}

	/** lays the network out with the quick layout and fits it into its view */
	public static void doDefaultLayout(Network network) {
		doDefaultLayoutNoFit(network);
		Mediator mediator = Mediator.getInstance();
		NetworkBundle bundle = mediator.getBundle(network);
		if (mediator.getWindow() != null && bundle != null && bundle.getView() != null) {
			mediator.getWindow().getZoomer().doFitContent(network);
		}
	}

	/** lays the network out with the quick layout */
	public static void doDefaultLayoutNoFit(Network network) {
		LayouterAlgorithm<QuickLayouter> layout = new LayouterAlgorithm<QuickLayouter>(new QuickLayouter());
		layout.setNetwork(network);
		layout.prepare();
		layout.run();
		layout.cleanup();
	}
}
