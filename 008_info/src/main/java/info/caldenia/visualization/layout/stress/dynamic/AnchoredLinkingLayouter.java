package info.caldenia.visualization.layout.stress.dynamic;

/**
 * Anchored linked layout: the linked layout with every node also anchored to its place in the
 * aggregated layout or in the reference network; the anchor/link ratio splits the stability
 * between the anchors and the links.
 */
public class AnchoredLinkingLayouter extends LinkingLayouter {

	private double anchorLinkStability = 0.5;

	/** share of the stability given to the anchors; the rest goes to the links */
	public void setAnchorLinkStability(Double anchorLinkStability) {
		this.anchorLinkStability = anchorLinkStability;
	}

	@Override
	protected void layout() {
		initialize();
		if (doInitializationOnly) {
			return;
		}
		int count = distances.getNetworkCount();
		double[][] union;
		if (initializeBy == INITIALIZE_BY_OPTION.REFERENCE && referenceNetwork != null) {
			union = toUnion(referenceIndex());
			double[][] agg = aggregate != null ? aggregate : computeAggregate();
			for (int a = 0; a < union.length; a++) {
				if (Double.isNaN(union[a][0])) {
					union[a] = agg[a];
				}
			}
		} else {
			union = aggregate != null ? aggregate : (aggregate = computeAggregate());
		}
		double[][][] anchors = new double[count][][];
		for (int t = 0; t < count; t++) {
			anchors[t] = new double[positions[t].length][];
			for (int i = 0; i < anchors[t].length; i++) {
				anchors[t][i] = union[distances.unionIndex(t, i)];
			}
		}
		double factor = stabilityFactor(stability);
		majorize(anchors, factor * anchorLinkStability, linkingWeights(count), factor * (1 - anchorLinkStability),
				AnchoringLayouter.all(count));
	}
}
