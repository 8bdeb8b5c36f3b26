/*
 * Routes the links of a drawn graph as spiral bundles: nodes are visited in node array order,
 * shuffled with the seed when the priority is random, and each node's remaining links are sorted
 * by priority and grouped greedily around a seed link by direction. Each group of two or more gets
 * a branching point, is checked against the trunks placed so far, and then gets bend points: the
 * shifted branching point followed by spiral points towards its target. Trunks are kept across all
 * nodes, so earlier bundles block later crossing ones. Links of placed bundles are marked done by
 * edge index, so no later node routes them again.
 */
package info.caldenia.visualization.layout.edgebundling.spiral;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Spiral link bundling: the links leaving a node whose directions lie within the maximal bundle
 * range share a trunk up to a branching point; from there each link runs to its target along a
 * logarithmic spiral of the root spiral angle (limited to the curvature range if asked). The
 * branching point lies on the mean direction at the share of the shortest link given by the
 * branching angle, or where the total length is least (optimize length); it keeps the minimal
 * distance from other nodes (bypass obstacles), and with crossing free a bundle whose trunk would
 * cross an earlier trunk is not made. Nodes are handled by priority: nearest links first, random
 * (seeded) or by an edge attribute; light links last if postponed. With thick bundles the links of a
 * bundle are shifted side by side by their width (attribute value times the unit width).
 */
public class SpiralEdgeBundling implements X {

	/** order in which the links are bundled */
	public enum PriorityTypes {
		Nearest, Random, Attribute
	}

	/**
	 * Count of spiral steps: each link gets the branching point plus SPIRAL_POINTS - 1 = 3 spiral
	 * points, at 3/4, 1/2 and 1/4 of the distance to its target.
	 */
	private static final int SPIRAL_POINTS = 4;

	/**
	 * Angles are in radians; this is the largest wrapped difference between a link's direction and
	 * the seed link of its bundle.
	 */
	private double maxBundleAngle = Math.PI / 3;
	/**
	 * Spiral angle of the routed links; its sign picks the turning direction, and values near 90
	 * degrees give nearly straight runs because the turn scales with tan(90 degrees - |angle|).
	 */
	private double rootCurvatureK = Math.toRadians(67);
	private boolean optimizeLength = false;
	/**
	 * Only its cosine is used, clamped to 0.1..0.9, as the share of the shortest link at which the
	 * branching point lies.
	 */
	private double defaultTargetAngle = Math.toRadians(21);
	private boolean limitCurvature = false;
	/**
	 * Bounds for the magnitude of the spiral angle when limitCurvature is set.
	 */
	private double maxCurvatureAngle = Math.toRadians(40);
	private double minCurvatureAngle = Math.toRadians(1);
	private boolean shiftBundles = false;
	private AttributeFactory<AttributeInterface<d>> edgeWidthAttribute;
	private double edgeWidthSingleUnit = 2;
	private double baselineLimit = 90;
	private boolean baselineLimitActivated = false;
	private PriorityTypes priorityType = PriorityTypes.Nearest;
	private AttributeFactory<AttributeInterface<d>> priorityAttribute;
	private boolean postponeLight = true;
	private int randomSeed = 42;
	private boolean crossingFree = true;
	private boolean bypassObstacles = true;
	/**
	 * Extra margin added to half the node diagonal when pushing the branching point away from
	 * other nodes.
	 */
	private double minObstacleDistance = 4;

	public void setMaxBundleAngle(double maxBundleAngle) {
		this.maxBundleAngle = maxBundleAngle;
	}

	public void setRootCurvatureK(double rootCurvatureK) {
		this.rootCurvatureK = rootCurvatureK;
	}

	public void setOptimizeLength(Boolean optimizeLength) {
		this.optimizeLength = optimizeLength;
	}

	public void setDefaultTargetAngle(double defaultTargetAngle) {
		this.defaultTargetAngle = defaultTargetAngle;
	}

	public void setLimitCurvature(Boolean limitCurvature) {
		this.limitCurvature = limitCurvature;
	}

	public void setMaxCurvatureAngle(double maxCurvatureAngle) {
		this.maxCurvatureAngle = maxCurvatureAngle;
	}

	public void setMinCurvatureAngle(double minCurvatureAngle) {
		this.minCurvatureAngle = minCurvatureAngle;
	}

	public void setShiftBundles(boolean shiftBundles) {
		this.shiftBundles = shiftBundles;
	}

	public void setEdgeWidthAttribute(AttributeFactory<AttributeInterface<d>> edgeWidthAttribute) {
		this.edgeWidthAttribute = edgeWidthAttribute;
	}

	public void setEdgeWidthSingleUnit(Double edgeWidthSingleUnit) {
		this.edgeWidthSingleUnit = edgeWidthSingleUnit;
	}

	/** largest angle (degrees) of a link to the horizontal that is bundled, if activated */
	public void setBaselineLimit(Double baselineLimit) {
		this.baselineLimit = baselineLimit;
	}

	public void setBaselineLimitActivated(Boolean baselineLimitActivated) {
		this.baselineLimitActivated = baselineLimitActivated;
	}

	public void setPriorityType(PriorityTypes priorityType) {
		this.priorityType = priorityType;
	}

	public void setPriorityAttribute(AttributeFactory<AttributeInterface<d>> priorityAttribute) {
		this.priorityAttribute = priorityAttribute;
	}

	public void setPostponeLight(Boolean postponeLight) {
		this.postponeLight = postponeLight;
	}

	public void setRandomSeed(Integer randomSeed) {
		this.randomSeed = randomSeed;
	}

	public void setCrossingFree(Boolean crossingFree) {
		this.crossingFree = crossingFree;
	}

	public void setBypassObstacles(Boolean bypassObstacles) {
		this.bypassObstacles = bypassObstacles;
	}

	public void setMinObstacleDistance(Double minObstacleDistance) {
		this.minObstacleDistance = minObstacleDistance;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		Network network = network(graph);
		// Without a Network from the graph's data provider, width and priority stay null: links
		// are not shifted, Attribute priority leaves the links unsorted, and light links are not
		// postponed.
		AttributeInterface<d> width = shiftBundles && edgeWidthAttribute != null && network != null ? edgeWidthAttribute
				.getAttribute(network) : null;
		AttributeInterface<d> priority = priorityType == PriorityTypes.Attribute && priorityAttribute != null
				&& network != null ? priorityAttribute.getAttribute(network) : null;
		List<p> sources = new ArrayList<p>();
		for (p node : graph.getNodeArray()) {
			sources.add(node);
		}
		if (priorityType == PriorityTypes.Random) {
			Collections.shuffle(sources, new Random(randomSeed));
		}
		// Indexed by edge index; trunks collects every placed trunk as {sourceX, sourceY, branchX,
		// branchY} across all sources.
		boolean[] done = new boolean[graph.edgeCount()];
		List<double[]> trunks = new ArrayList<double[]>();
		for (p source : sources) {
			List<d> links = new ArrayList<d>();
			for (e edges = source.l(); edges.ok(); edges.next()) {
				d edge = edges.edge();
				// Links already placed from another node, links whose d() end is the source
				// itself, and links outside the baseline limit are left out.
				if (!done[edge.b()] && edge.d() != source && bundled(graph, edge)) {
					links.add(edge);
				}
			}
			order(graph, links, priority, width);
			while (!links.isEmpty()) {
				// The highest-priority remaining link seeds the bundle; every other link within
				// maxBundleAngle of its direction joins and leaves the list, so each link is
				// tested against the seed only, not against other members.
				d first = links.remove(0);
				double angle = angle(graph, first);
				List<d> bundle = new ArrayList<d>();
				bundle.add(first);
				for (d other : new ArrayList<d>(links)) {
					// atan2 of sine and cosine wraps the difference into [-pi, pi]: directions of
					// 170 and -170 degrees differ by 20 degrees, not 340.
					double diff = Math.abs(Math.atan2(Math.sin(angle(graph, other) - angle), Math.cos(angle(graph, other)
							- angle)));
					if (diff <= maxBundleAngle) {
						bundle.add(other);
						links.remove(other);
					}
				}
				// A link with no partner is dropped from this node's list without being marked
				// done.
				if (bundle.size() < 2) {
					continue;
				}
				double[] branch = branchingPoint(graph, source, bundle);
				double[] trunk = { graph.getCenterX(source), graph.getCenterY(source), branch[0], branch[1] };
				// A rejected bundle is also dropped without marking its links done; only routed
				// bundles add a trunk.
				if (crossingFree && crossesAny(trunk, trunks)) {
					continue;
				}
				trunks.add(trunk);
				route(graph, source, bundle, branch, width);
				for (d edge : bundle) {
					done[edge.b()] = true;
				}
			}
		}
	}

	private static Network network(Q graph) {
		c provider = graph.getDataProvider(Network.class);
		// Asks the provider with a null key.
		return provider == null ? null : (Network) provider.get(null);
	}

	private boolean bundled(Q graph, d edge) {
		if (!baselineLimitActivated) {
			return true;
		}
		// The folded angle lies in 0..90 degrees: a link at 135 degrees gives min(135, 45) = 45,
		// so both directions along a line count alike; with the default limit of 90 every link
		// passes.
		double degrees = Math.toDegrees(Math.abs(Math.atan2(Math.sin(angle(graph, edge)), Math.cos(angle(graph, edge)))));
		return Math.min(degrees, 180 - degrees) <= baselineLimit;
	}

	private void order(Q graph, List<d> links, AttributeInterface<d> priority, AttributeInterface<d> width) {
		if (priorityType == PriorityTypes.Nearest) {
			links.sort((a, b) -> Double.compare(length(graph, a), length(graph, b)));
		} else if (priorityType == PriorityTypes.Attribute && priority != null) {
			// Highest attribute value first.
			links.sort((a, b) -> Double.compare(priority.getDouble(b), priority.getDouble(a)));
		} else if (priorityType == PriorityTypes.Random) {
			// Each call shuffles with a fresh Random of the same seed, so lists of equal length
			// are permuted alike.
			Collections.shuffle(links, new Random(randomSeed));
		}
		if (postponeLight && width != null) {
			// stable: heavy links first, otherwise the priority order
			links.sort((a, b) -> Double.compare(width.getDouble(b), width.getDouble(a)));
		}
	}

	private double[] branchingPoint(Q graph, p source, List<d> bundle) {
		double sx = graph.getCenterX(source);
		double sy = graph.getCenterY(source);
		double[] point;
		if (optimizeLength) {
			// geometric median of the source and the targets (Weiszfeld)
			double cx = sx;
			double cy = sy;
			for (d edge : bundle) {
				cx += graph.getCenterX(edge.d());
				cy += graph.getCenterY(edge.d());
			}
			point = new double[] { cx / (bundle.size() + 1), cy / (bundle.size() + 1) };
			for (int iteration = 0; iteration < 50; iteration++) {
				double x = 0;
				double y = 0;
				double sum = 0;
				List<double[]> points = new ArrayList<double[]>();
				points.add(new double[] { sx, sy, 1 });
				for (d edge : bundle) {
					points.add(new double[] { graph.getCenterX(edge.d()), graph.getCenterY(edge.d()), 1 });
				}
				for (double[] q : points) {
					// The floor at 1e-9 keeps the division finite when the estimate lands on the
					// source or a target.
					double dist = Math.max(1e-9, Math.hypot(point[0] - q[0], point[1] - q[1]));
					x += q[2] * q[0] / dist;
					y += q[2] * q[1] / dist;
					sum += q[2] / dist;
				}
				point = new double[] { x / sum, y / sum };
			}
		} else {
			double mx = 0;
			double my = 0;
			double shortest = Double.MAX_VALUE;
			for (d edge : bundle) {
				double dx = graph.getCenterX(edge.d()) - sx;
				double dy = graph.getCenterY(edge.d()) - sy;
				double length = Math.hypot(dx, dy);
				shortest = Math.min(shortest, length);
				// A target at the source adds no direction but makes shortest 0, which puts the
				// point on the source.
				if (length > 0) {
					mx += dx / length;
					my += dy / length;
				}
			}
			double norm = Math.hypot(mx, my);
			// With the default 21 degrees the cosine is about 0.934, clamped to 0.9, so the
			// branching point sits at 90% of the shortest link along the mean unit direction; if
			// the directions cancel, norm is 0 and the point stays on the source.
			double share = Math.max(0.1, Math.min(0.9, Math.cos(defaultTargetAngle)));
			point = norm > 0 ? new double[] { sx + mx / norm * shortest * share, sy + my / norm * shortest * share }
					: new double[] { sx, sy };
		}
		if (bypassObstacles) {
			for (p node : graph.getNodeArray()) {
				// Half the node's diagonal plus the margin; a point inside that circle is pushed
				// radially onto it. Nodes are checked once each in array order, the source is
				// skipped, and a point exactly on a center has no direction and stays.
				double radius = Math.hypot(graph.getWidth(node), graph.getHeight(node)) / 2 + minObstacleDistance;
				double dx = point[0] - graph.getCenterX(node);
				double dy = point[1] - graph.getCenterY(node);
				double dist = Math.hypot(dx, dy);
				if (node != source && dist < radius && dist > 0) {
					point[0] = graph.getCenterX(node) + dx / dist * radius;
					point[1] = graph.getCenterY(node) + dy / dist * radius;
				}
			}
		}
		return point;
	}

	/** sets the bends: the trunk to the branching point, then a spiral to each target */
	private void route(Q graph, p source, List<d> bundle, double[] branch, AttributeInterface<d> width) {
		double alpha = rootCurvatureK;
		if (limitCurvature) {
			// The magnitude is clamped to the curvature range with the sign kept, zero counting as
			// positive: 67 degrees with the default range 1..40 becomes 40.
			double sign = Math.signum(alpha) == 0 ? 1 : Math.signum(alpha);
			alpha = sign * Math.max(Math.abs(minCurvatureAngle), Math.min(Math.abs(maxCurvatureAngle), Math.abs(alpha)));
		}
		double trunkX = branch[0] - graph.getCenterX(source);
		double trunkY = branch[1] - graph.getCenterY(source);
		double trunkLength = Math.max(1e-9, Math.hypot(trunkX, trunkY));
		double offset = 0;
		double total = 0;
		if (width != null) {
			for (d edge : bundle) {
				total += width.getDouble(edge) * edgeWidthSingleUnit;
			}
		}
		for (d edge : bundle) {
			double shift = 0;
			if (width != null) {
				double w = width.getDouble(edge) * edgeWidthSingleUnit;
				// Widths are laid side by side and centred on the trunk: widths 1, 1, 2 with unit
				// 2 give w = 2, 2, 4, total 8 and shifts -3, -1, 2.
				shift = offset + w / 2 - total / 2;
				offset += w;
			}
			// The shift goes along the trunk's normal (-trunkY, trunkX), scaled to unit length by
			// trunkLength, which is floored so a trunk of zero length does not divide by zero.
			double bx = branch[0] - trunkY / trunkLength * shift;
			double by = branch[1] + trunkX / trunkLength * shift;
			List<m> points = new ArrayList<m>();
			points.add(new m(bx, by));
			double tx = graph.getCenterX(edge.d());
			double ty = graph.getCenterY(edge.d());
			double radius = Math.hypot(bx - tx, by - ty);
			double phi0 = Math.atan2(by - ty, bx - tx);
			// Points follow the logarithmic spiral phi = phi0 + ln(radius / r) * tan(90 degrees -
			// |alpha|) around the target, starting at the shifted branching point: with alpha 67
			// degrees, tan 23 degrees is about 0.424, so at half the radius the angle has turned
			// by ln 2 * 0.424, about 0.294 rad or 16.9 degrees.
			double tan = Math.tan(Math.PI / 2 - Math.abs(alpha)) * Math.signum(alpha == 0 ? 1 : alpha);
			for (int k = 1; k < SPIRAL_POINTS; k++) {
				double r = radius * (SPIRAL_POINTS - k) / SPIRAL_POINTS;
				double phi = phi0 + Math.log(radius / r) * tan;
				points.add(new m(tx + r * Math.cos(phi), ty + r * Math.sin(phi)));
			}
			// The first bend is the shifted branching point, so the run from the source to it
			// forms the trunk.
			graph.setBendPoints(edge, points.toArray(new m[0]));
		}
	}

	private static boolean crossesAny(double[] trunk, List<double[]> trunks) {
		for (double[] other : trunks) {
			if (crosses(trunk, other)) {
				return true;
			}
		}
		return false;
	}

	/** whether two segments {x1, y1, x2, y2} cross properly */
	private static boolean crosses(double[] a, double[] b) {
		// Strictly opposite signs on both sides mean a proper crossing; touching or collinear
		// segments give a zero product and do not count, so trunks from the same source, which
		// share their start point, never cross each other.
		double d1 = side(b, a[0], a[1]);
		double d2 = side(b, a[2], a[3]);
		double d3 = side(a, b[0], b[1]);
		double d4 = side(a, b[2], b[3]);
		return d1 * d2 < 0 && d3 * d4 < 0;
	}

	private static double side(double[] s, double x, double y) {
		// Cross product of the segment direction and the vector to the point: zero on the line,
		// opposite signs on opposite sides.
		return (s[2] - s[0]) * (y - s[1]) - (s[3] - s[1]) * (x - s[0]);
	}

	private static double angle(Q graph, d edge) {
		// Direction from the c() end to the d() end, in -pi..pi.
		return Math.atan2(graph.getCenterY(edge.d()) - graph.getCenterY(edge.c()), graph.getCenterX(edge.d())
				- graph.getCenterX(edge.c()));
	}

	private static double length(Q graph, d edge) {
		// Straight distance between the two ends, used by the Nearest ordering.
		return Math.hypot(graph.getCenterY(edge.d()) - graph.getCenterY(edge.c()), graph.getCenterX(edge.d())
				- graph.getCenterX(edge.c()));
	}
}
