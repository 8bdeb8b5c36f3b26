package info.caldenia.visualization.layout.stress.dynamic;

/**
 * Anchored layout: each network is laid out by stress minimization with every node anchored to a
 * reference position, with the stability as strength: its place in the aggregated layout, in the
 * reference network, or in the layout of the previous network (the networks are then laid out in
 * order).
 */
public class AnchoringLayouter extends CollectionLayouter {

	/** what the nodes are anchored to */
	public enum ANCHOR_TO_OPTION {
		AGGREGATE, REFERENCE, CONSECUTIVE
	}

	private ANCHOR_TO_OPTION anchorTo = ANCHOR_TO_OPTION.CONSECUTIVE;

	public void setAnchorTo(ANCHOR_TO_OPTION anchorTo) {
		this.anchorTo = anchorTo;
	}

	@Override
	protected void layout() {
		initialize();
		int count = distances.getNetworkCount();
		double factor = stabilityFactor(stability);
		double[][][] anchors = new double[count][][];
		switch (anchorTo) {
		case AGGREGATE:
			if (aggregate == null) {
				aggregate = computeAggregate();
			}
			for (int t = 0; t < count; t++) {
				anchors[t] = local(t, aggregate);
			}
			majorize(anchors, factor, null, 0, all(count));
			break;
		case REFERENCE:
			int r = referenceIndex();
			regularStress(r);
			double[][] reference = toUnion(r);
			for (int t = 0; t < count; t++) {
				if (t != r) {
					anchors[t] = local(t, reference);
				}
			}
			majorize(anchors, factor, null, 0, all(count));
			break;
		default:
			// each network anchored to its predecessor, in order; the first as initialized
			for (int t = 1; t < count; t++) {
				double[][] previous = toUnion(t - 1);
				anchors[t] = local(t, previous);
				if (initializeBy == INITIALIZE_BY_OPTION.CONSECUTIVE) {
					for (int i = 0; i < positions[t].length; i++) {
						if (anchors[t][i] != null && !Double.isNaN(anchors[t][i][0])) {
							positions[t][i] = anchors[t][i].clone();
						}
					}
				}
				majorize(anchors, factor, null, 0, new int[] { t });
			}
		}
	}

	/** the union positions as anchors of the nodes of network t (by node index) */
	protected double[][] local(int t, double[][] union) {
		double[][] anchors = new double[positions[t].length][];
		for (int i = 0; i < anchors.length; i++) {
			anchors[i] = union[distances.unionIndex(t, i)];
		}
		return anchors;
	}

	static int[] all(int count) {
		int[] all = new int[count];
		for (int t = 0; t < count; t++) {
			all[t] = t;
		}
		return all;
	}
}
