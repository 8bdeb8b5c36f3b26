package info.caldenia.visualization.layout.stress.dynamic;

/**
 * Baseline for the dynamic layouts: every network is laid out on its own by stress minimization
 * from its current drawing, without any stability.
 */
public class BaselineLayouter extends CollectionLayouter {

	@Override
	protected void layout() {
		for (int t = 0; t < distances.getNetworkCount(); t++) {
			regularStress(t);
		}
	}
}
