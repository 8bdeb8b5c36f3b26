// Stands in for the Voronoi treemap library (kn.uni.voronoitreemap), written from how 008_info uses it.
package kn.uni.voronoitreemap.interfaces;

import java.util.List;

/**
 * A Voronoi treemap: the items of a tree get nested convex cells whose areas are proportional to
 * their weights (leaves) or the sums of their children's weights (inner items).
 */
public interface VoronoiTreemapInterface {

	/** forgets the tree, the result and the root polygon */
	void clear();

	/** the root cell as a rectangle */
	void setRootRectangle(double x, double y, double width, double height);

	/** the root cell as a convex polygon of points {x, y} (null or empty: the root rectangle) */
	void setRootPolygon(List<double[]> polygon);

	/** the root cell; null if none is set */
	List<double[]> getRootPolygon();

	/** the cells of one level are computed in parallel by at most this many threads */
	void setNumberThreads(int threads);

	/** weights are moved further in the direction of the last change (faster convergence) */
	void setUseExtrapolation(boolean extrapolation);

	/** with extrapolation: factor on a weight change in the same direction as the last one */
	void setPreflowIncrease(double increase);

	/** share of the iterations used as preflow (sites only moved, weights kept) */
	void setPreflowPercentage(double percentage);

	/** stop a level once the area error is below the threshold (1%) */
	void setCancelOnThreshold(boolean cancel);

	void setNumberMaxIterations(int iterations);

	/** weights may become negative */
	void setUseNegativeWeights(boolean negative);

	/** children cells are shrunk inside their parent, leaving a border */
	void setUseBorder(boolean border);

	/** share of a cell kept for its children when borders are used (e.g. 0.98) */
	void setShrinkPercentage(double percentage);

	/** every site is kept inside its own cell (slower); a cell that vanished always gets a new site */
	void setGuaranteeValidCells(boolean guarantee);

	/** larger weight steps */
	void setAggressiveMode(boolean aggressive);

	void setRandomSeed(long seed);

	/**
	 * The tree: parent of every item (-1 for the root, item 0 must be the root), weight of every
	 * leaf, and a reference position {x, y} of every item or null (random start positions).
	 */
	void setTree(int[] parent, double[] weight, double[][] reference);

	/** computes the cells */
	void compute();

	/** the cell of the item, points {x, y}; empty if it has none */
	List<double[]> getPolygon(int item);
}
