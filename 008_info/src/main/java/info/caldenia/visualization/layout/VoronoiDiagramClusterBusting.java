package info.caldenia.visualization.layout;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Cluster busting by Voronoi diagrams (Lloyd relaxation): every node moves to the centroid of its
 * Voronoi cell within a convex root polygon, repeated for the given number of iterations; dense
 * clusters spread out while the arrangement is kept. The root polygon is the bounding box of the
 * drawing widened by the margins, or a convex polygon given as SVG points ("x1,y1 x2,y2 ...").
 */
public class VoronoiDiagramClusterBusting implements X {

	private String polygon;
	private int iterations = 10;
	private int leftRightMargin = 50;
	private int topBottomMargin = 50;

	/** the root polygon as SVG points, or null for the bounding box with margins */
	public void setPolygon(String polygon) {
		this.polygon = polygon;
	}

	public void setIterations(Integer iterations) {
		this.iterations = iterations;
	}

	public void setLeftRightMargin(int leftRightMargin) {
		this.leftRightMargin = leftRightMargin;
	}

	public void setTopBottomMargin(int topBottomMargin) {
		this.topBottomMargin = topBottomMargin;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		p[] nodes = graph.getNodeArray();
		int n = nodes.length;
		double[][] sites = new double[n][2];
		for (int i = 0; i < n; i++) {
			sites[i][0] = graph.getCenterX(nodes[i]);
			sites[i][1] = graph.getCenterY(nodes[i]);
		}
		List<double[]> root = polygon == null || polygon.trim().isEmpty() ? boundingBox(sites) : parsePolygon(polygon);
		for (int iteration = 0; iteration < iterations; iteration++) {
			double[][] next = new double[n][];
			for (int i = 0; i < n; i++) {
				List<double[]> cell = cell(root, sites, null, i);
				next[i] = cell.size() >= 3 ? centroid(cell) : sites[i];
			}
			sites = next;
		}
		for (int i = 0; i < n; i++) {
			graph.setCenter(nodes[i], sites[i][0], sites[i][1]);
		}
	}

	private List<double[]> boundingBox(double[][] sites) {
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (double[] site : sites) {
			minX = Math.min(minX, site[0]);
			maxX = Math.max(maxX, site[0]);
			minY = Math.min(minY, site[1]);
			maxY = Math.max(maxY, site[1]);
		}
		minX -= leftRightMargin;
		maxX += leftRightMargin;
		minY -= topBottomMargin;
		maxY += topBottomMargin;
		List<double[]> box = new ArrayList<double[]>();
		box.add(new double[] { minX, minY });
		box.add(new double[] { maxX, minY });
		box.add(new double[] { maxX, maxY });
		box.add(new double[] { minX, maxY });
		return box;
	}

	/** points of an SVG points list, e.g. "200,10 250,190 160,210" */
	public static List<double[]> parsePolygon(String points) {
		String[] numbers = points.trim().split("[\\s,]+");
		List<double[]> polygon = new ArrayList<double[]>();
		for (int i = 0; i + 1 < numbers.length; i += 2) {
			polygon.add(new double[] { Double.parseDouble(numbers[i]), Double.parseDouble(numbers[i + 1]) });
		}
		return polygon;
	}

	/**
	 * The (power) cell of site i within the convex polygon: the points nearer to site i than to
	 * every other site, distances lowered by the weights (all 0 if weights is null).
	 */
	public static List<double[]> cell(List<double[]> polygon, double[][] sites, double[] weights, int i) {
		List<double[]> cell = polygon;
		for (int j = 0; j < sites.length && cell.size() > 0; j++) {
			if (j == i || (sites[j][0] == sites[i][0] && sites[j][1] == sites[i][1])) {
				continue;
			}
			// half-plane a*x + b*y <= c of the points nearer to site i
			double a = 2 * (sites[j][0] - sites[i][0]);
			double b = 2 * (sites[j][1] - sites[i][1]);
			double c = sites[j][0] * sites[j][0] + sites[j][1] * sites[j][1] - sites[i][0] * sites[i][0] - sites[i][1]
					* sites[i][1] - (weights == null ? 0 : weights[j] - weights[i]);
			cell = clip(cell, a, b, c);
		}
		return cell;
	}

	/** the part of the convex polygon in the half-plane a*x + b*y <= c */
	public static List<double[]> clip(List<double[]> polygon, double a, double b, double c) {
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

	/** signed area of the polygon (positive if counter-clockwise in a y-up system) */
	public static double area(List<double[]> polygon) {
		double area = 0;
		for (int k = 0; k < polygon.size(); k++) {
			double[] p1 = polygon.get(k);
			double[] p2 = polygon.get((k + 1) % polygon.size());
			area += p1[0] * p2[1] - p2[0] * p1[1];
		}
		return area / 2;
	}

	/** centroid of the polygon (mean of its corners if it has no area) */
	public static double[] centroid(List<double[]> polygon) {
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
}
