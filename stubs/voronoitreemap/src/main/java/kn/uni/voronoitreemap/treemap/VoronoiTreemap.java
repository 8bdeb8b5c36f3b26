// Stands in for the Voronoi treemap library (kn.uni.voronoitreemap), written from how 008_info uses it.
package kn.uni.voronoitreemap.treemap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kn.uni.voronoitreemap.interfaces.VoronoiTreemapInterface;

/**
 * Voronoi treemap by iterated power diagrams: within its parent's cell every child gets a site
 * and a weight; the cells are the power cells of the sites (parent polygon cut by the weighted
 * bisectors), each site moves to its cell's centroid and each weight grows or shrinks by the
 * difference between the wanted and the current area, until the areas fit or the iterations run
 * out. Then the children's children are placed in the new cells.
 */
public class VoronoiTreemap implements VoronoiTreemapInterface {

	private static final double THRESHOLD = 0.01;

	private List<double[]> rootPolygon;
	private int threads = 1;
	private boolean extrapolation = false;
	private double preflowIncrease = 1.0;
	private double preflowPercentage = 0.0;
	private boolean cancelOnThreshold = true;
	private int maxIterations = 200;
	private boolean negativeWeights = false;
	private boolean border = false;
	private double shrinkPercentage = 1.0;
	private boolean guaranteeValidCells = true;
	private boolean aggressive = false;
	private long seed = 0;

	private int[] parent;
	private double[] weight;
	private double[][] reference;
	private List<List<double[]>> polygons;

	@Override
	public void clear() {
		parent = null;
		weight = null;
		reference = null;
		polygons = null;
		rootPolygon = null;
	}

	@Override
	public void setRootRectangle(double x, double y, double width, double height) {
		List<double[]> rectangle = new ArrayList<double[]>();
		rectangle.add(new double[] { x, y });
		rectangle.add(new double[] { x + width, y });
		rectangle.add(new double[] { x + width, y + height });
		rectangle.add(new double[] { x, y + height });
		if (rootPolygon == null || rootPolygon.isEmpty()) {
			rootPolygon = rectangle;
		}
	}

	@Override
	public void setRootPolygon(List<double[]> polygon) {
		if (polygon != null && polygon.size() >= 3) {
			rootPolygon = polygon;
		}
	}

	@Override
	public List<double[]> getRootPolygon() {
		return rootPolygon;
	}

	@Override
	public void setNumberThreads(int threads) {
		this.threads = Math.max(1, threads);
	}

	@Override
	public void setUseExtrapolation(boolean extrapolation) {
		this.extrapolation = extrapolation;
	}

	@Override
	public void setPreflowIncrease(double increase) {
		this.preflowIncrease = increase;
	}

	@Override
	public void setPreflowPercentage(double percentage) {
		this.preflowPercentage = percentage;
	}

	@Override
	public void setCancelOnThreshold(boolean cancel) {
		this.cancelOnThreshold = cancel;
	}

	@Override
	public void setNumberMaxIterations(int iterations) {
		this.maxIterations = iterations;
	}

	@Override
	public void setUseNegativeWeights(boolean negative) {
		this.negativeWeights = negative;
	}

	@Override
	public void setUseBorder(boolean border) {
		this.border = border;
	}

	@Override
	public void setShrinkPercentage(double percentage) {
		this.shrinkPercentage = percentage;
	}

	@Override
	public void setGuaranteeValidCells(boolean guarantee) {
		this.guaranteeValidCells = guarantee;
	}

	@Override
	public void setAggressiveMode(boolean aggressive) {
		this.aggressive = aggressive;
	}

	@Override
	public void setRandomSeed(long seed) {
		this.seed = seed;
	}

	@Override
	public void setTree(int[] parent, double[] weight, double[][] reference) {
		this.parent = parent;
		this.weight = weight;
		this.reference = reference;
	}

	@Override
	public void compute() {
		int n = parent.length;
		List<List<Integer>> children = new ArrayList<List<Integer>>();
		for (int i = 0; i < n; i++) {
			children.add(new ArrayList<Integer>());
		}
		for (int i = 1; i < n; i++) {
			children.get(parent[i]).add(i);
		}
		double[] size = new double[n];
		for (int i = n - 1; i >= 0; i--) {
			size[i] = sizeOf(i, children);
		}
		polygons = new ArrayList<List<double[]>>();
		for (int i = 0; i < n; i++) {
			polygons.add(new ArrayList<double[]>());
		}
		polygons.set(0, rootPolygon);
		List<Integer> level = new ArrayList<Integer>();
		level.add(0);
		Random random = new Random(seed);
		ExecutorService executor = Executors.newFixedThreadPool(threads);
		try {
			while (!level.isEmpty()) {
				List<Future<?>> running = new ArrayList<Future<?>>();
				List<Integer> next = new ArrayList<Integer>();
				for (int item : level) {
					List<Integer> kids = children.get(item);
					if (kids.isEmpty()) {
						continue;
					}
					next.addAll(kids);
					long childSeed = random.nextLong();
					running.add(executor.submit(() -> layoutChildren(item, kids, size, new Random(childSeed))));
				}
				for (Future<?> future : running) {
					future.get();
				}
				level = next;
			}
		} catch (Exception e) {
			throw new IllegalStateException("Voronoi treemap failed", e);
		} finally {
			executor.shutdown();
		}
	}

	private double sizeOf(int item, List<List<Integer>> children) {
		if (children.get(item).isEmpty()) {
			return Math.max(weight[item], 1e-9);
		}
		double sum = 0;
		for (int child : children.get(item)) {
			sum += sizeOf(child, children);
		}
		return sum;
	}

	/** the cells of the children of item inside its cell */
	private void layoutChildren(int item, List<Integer> kids, double[] size, Random random) {
		List<double[]> region = polygons.get(item);
		if (border && item != 0) {
			region = shrink(region, shrinkPercentage);
		}
		int k = kids.size();
		double total = 0;
		for (int child : kids) {
			total += size[child];
		}
		double area = Math.abs(area(region));
		double[][] sites = new double[k][];
		double[] box = bounds(region);
		for (int c = 0; c < k; c++) {
			double[] ref = reference == null ? null : reference[kids.get(c)];
			sites[c] = ref != null && inside(region, ref) ? ref.clone() : randomPoint(region, box, random);
		}
		separate(sites, region, box, random);
		double[] weights = new double[k];
		double[] lastChange = new double[k];
		int preflow = (int) (maxIterations * preflowPercentage);
		double step = aggressive ? 2.0 : 1.0;
		List<List<double[]>> cells = cells(region, sites, weights);
		for (int iteration = 0; iteration < maxIterations; iteration++) {
			double error = 0;
			for (int c = 0; c < k; c++) {
				List<double[]> cell = cells.get(c);
				if (cell.size() < 3) {
					sites[c] = randomPoint(region, box, random);
					weights[c] = 0;
					error += size[kids.get(c)] / total;
					continue;
				}
				sites[c] = centroid(cell);
				double wanted = area * size[kids.get(c)] / total;
				double current = Math.abs(area(cell));
				error += Math.abs(wanted - current) / area;
				if (iteration >= preflow) {
					// power weights are squared distances: change by the area difference over pi
					double change = step * (wanted - current) / Math.PI;
					if (extrapolation && lastChange[c] * change > 0) {
						change *= preflowIncrease;
					}
					weights[c] += change;
					lastChange[c] = change;
					if (!negativeWeights && weights[c] < 0) {
						weights[c] = 0;
					}
				}
			}
			// guaranteed valid cells: every site stays inside its own power cell, a weight must not
			// exceed the squared distance to the nearest other site
			for (int c = 0; c < k; c++) {
				double nearest = Double.MAX_VALUE;
				for (int d = 0; d < k; d++) {
					if (d != c) {
						nearest = Math.min(nearest, Math.pow(sites[c][0] - sites[d][0], 2)
								+ Math.pow(sites[c][1] - sites[d][1], 2));
					}
				}
				if (guaranteeValidCells && k > 1 && weights[c] - minWeight(weights) > nearest) {
					weights[c] = minWeight(weights) + nearest;
				}
			}
			separate(sites, region, box, random);
			cells = cells(region, sites, weights);
			if (cancelOnThreshold && error / 2 < THRESHOLD) {
				break;
			}
		}
		for (int c = 0; c < k; c++) {
			polygons.set(kids.get(c), cells.get(c));
		}
	}

	/** a site on the same spot as an earlier one moves to a random point, so every cell has its own site */
	private static void separate(double[][] sites, List<double[]> region, double[] box, Random random) {
		for (int c = 1; c < sites.length; c++) {
			for (int d = 0; d < c; d++) {
				if (sites[c][0] == sites[d][0] && sites[c][1] == sites[d][1]) {
					sites[c] = randomPoint(region, box, random);
					d = -1;
				}
			}
		}
	}

	private static double minWeight(double[] weights) {
		double min = Double.MAX_VALUE;
		for (double w : weights) {
			min = Math.min(min, w);
		}
		return min;
	}

	private static List<List<double[]>> cells(List<double[]> region, double[][] sites, double[] weights) {
		List<List<double[]>> cells = new ArrayList<List<double[]>>();
		for (int i = 0; i < sites.length; i++) {
			List<double[]> cell = region;
			for (int j = 0; j < sites.length && cell.size() > 0; j++) {
				if (j == i || (sites[j][0] == sites[i][0] && sites[j][1] == sites[i][1])) {
					continue;
				}
				double a = 2 * (sites[j][0] - sites[i][0]);
				double b = 2 * (sites[j][1] - sites[i][1]);
				double c = sites[j][0] * sites[j][0] + sites[j][1] * sites[j][1] - sites[i][0] * sites[i][0]
						- sites[i][1] * sites[i][1] - weights[j] + weights[i];
				cell = clip(cell, a, b, c);
			}
			cells.add(cell);
		}
		return cells;
	}

	/** the part of the convex polygon in the half-plane a*x + b*y <= c */
	private static List<double[]> clip(List<double[]> polygon, double a, double b, double c) {
		List<double[]> result = new ArrayList<double[]>();
		int n = polygon.size();
		for (int k = 0; k < n; k++) {
			double[] p1 = polygon.get(k);
			double[] p2 = polygon.get((k + 1) % n);
			double v1 = a * p1[0] + b * p1[1] - c;
			double v2 = a * p2[0] + b * p2[1] - c;
			if (v1 <= 0) {
				result.add(p1);
			}
			if ((v1 < 0 && v2 > 0) || (v1 > 0 && v2 < 0)) {
				double t = v1 / (v1 - v2);
				result.add(new double[] { p1[0] + t * (p2[0] - p1[0]), p1[1] + t * (p2[1] - p1[1]) });
			}
		}
		return result;
	}

	private static double area(List<double[]> polygon) {
		double area = 0;
		for (int k = 0; k < polygon.size(); k++) {
			double[] p1 = polygon.get(k);
			double[] p2 = polygon.get((k + 1) % polygon.size());
			area += p1[0] * p2[1] - p2[0] * p1[1];
		}
		return area / 2;
	}

	private static double[] centroid(List<double[]> polygon) {
		double area = area(polygon);
		double x = 0;
		double y = 0;
		if (Math.abs(area) < 1e-12) {
			for (double[] point : polygon) {
				x += point[0] / polygon.size();
				y += point[1] / polygon.size();
			}
			return new double[] { x, y };
		}
		for (int k = 0; k < polygon.size(); k++) {
			double[] p1 = polygon.get(k);
			double[] p2 = polygon.get((k + 1) % polygon.size());
			double cross = p1[0] * p2[1] - p2[0] * p1[1];
			x += (p1[0] + p2[0]) * cross;
			y += (p1[1] + p2[1]) * cross;
		}
		return new double[] { x / (6 * area), y / (6 * area) };
	}

	/** the polygon scaled by the factor around its centroid */
	private static List<double[]> shrink(List<double[]> polygon, double factor) {
		double[] c = centroid(polygon);
		List<double[]> result = new ArrayList<double[]>();
		for (double[] point : polygon) {
			result.add(new double[] { c[0] + (point[0] - c[0]) * factor, c[1] + (point[1] - c[1]) * factor });
		}
		return result;
	}

	private static double[] bounds(List<double[]> polygon) {
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (double[] point : polygon) {
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		return box;
	}

	private static double[] randomPoint(List<double[]> polygon, double[] box, Random random) {
		for (int attempt = 0; attempt < 1000; attempt++) {
			double[] point = { box[0] + random.nextDouble() * (box[2] - box[0]),
					box[1] + random.nextDouble() * (box[3] - box[1]) };
			if (inside(polygon, point)) {
				return point;
			}
		}
		return centroid(polygon);
	}

	/** whether the point lies in the convex polygon */
	private static boolean inside(List<double[]> polygon, double[] point) {
		double sign = 0;
		for (int k = 0; k < polygon.size(); k++) {
			double[] p1 = polygon.get(k);
			double[] p2 = polygon.get((k + 1) % polygon.size());
			double cross = (p2[0] - p1[0]) * (point[1] - p1[1]) - (p2[1] - p1[1]) * (point[0] - p1[0]);
			if (cross != 0) {
				if (sign != 0 && Math.signum(cross) != sign) {
					return false;
				}
				sign = Math.signum(cross);
			}
		}
		return true;
	}

	@Override
	public List<double[]> getPolygon(int item) {
		return polygons == null || item >= polygons.size() ? new ArrayList<double[]>() : polygons.get(item);
	}
}
