package info.caldenia.visualization.layout.stress.dynamic;

/**
 * Linked layout: all networks are laid out together, each by stress minimization, with every node
 * linked to its copies in the other networks (pulled to the same place) with the stability as
 * strength: only between consecutive networks (WINDOW1), between all networks alike (CONSTANT),
 * or fading with the distance in the order by a Gaussian of given variance and shift.
 */
public class LinkingLayouter extends CollectionLayouter {

	/** which networks are linked, and how strongly */
	public enum LINKING_TYPE {
		WINDOW1, GAUSSIAN, CONSTANT
	}

	protected LINKING_TYPE linkingType = LINKING_TYPE.WINDOW1;
	protected double gaussianVariance = 1;
	protected double gaussianShift = 0;
	protected boolean doInitializationOnly = false;

	public void setLinkingType(LINKING_TYPE linkingType) {
		this.linkingType = linkingType;
	}

	public void setGaussianVariance(Double gaussianVariance) {
		this.gaussianVariance = gaussianVariance;
	}

	public void setGaussianShift(Double gaussianShift) {
		this.gaussianShift = gaussianShift;
	}

	public void setDoInitializationOnly(Boolean doInitializationOnly) {
		this.doInitializationOnly = doInitializationOnly;
	}

	@Override
	protected void layout() {
		initialize();
		if (!doInitializationOnly) {
			int count = distances.getNetworkCount();
			majorize(null, 0, linkingWeights(count), stabilityFactor(stability), AnchoringLayouter.all(count));
		}
	}

	/** weight of the links between the copies in networks t and s */
	protected double[][] linkingWeights(int count) {
		double[][] weights = new double[count][count];
		for (int t = 0; t < count; t++) {
			for (int s = 0; s < count; s++) {
				if (s == t) {
					continue;
				}
				int gap = Math.abs(t - s);
				switch (linkingType) {
				case WINDOW1:
					weights[t][s] = gap == 1 ? 1 : 0;
					break;
				case CONSTANT:
					weights[t][s] = 1;
					break;
				default:
					double x = gap - 1 - gaussianShift;
					weights[t][s] = Math.exp(-x * x / (2 * Math.max(gaussianVariance, 1e-9)));
				}
			}
		}
		return weights;
	}
}
