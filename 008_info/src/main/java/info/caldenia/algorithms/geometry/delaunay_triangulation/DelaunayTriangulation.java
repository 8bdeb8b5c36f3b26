/*
 * Builds a Delaunay triangulation by inserting the points one at a time into a large enclosing
 * triangle, then links the triangles' neighbours through shared sides and closes the hull with
 * half-planes. Points on one line skip insertion and get only paired half-planes. Each side is
 * looked up by an ordered pair of corners, so it is found from either direction. Fewer than two
 * points give an empty list, and all work is done in the constructor.
 */
package info.caldenia.algorithms.geometry.delaunay_triangulation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Delaunay triangulation of a set of distinct points (Bowyer-Watson), with the neighbours of
 * each triangle. Every side of the convex hull gets an outer half-plane triangle (without third
 * corner), so every side of a triangle has a neighbour; points on one line give half-planes
 * only.
 */
public class DelaunayTriangulation<T> {

	/**
	 * Filled once by the constructor; getTriangulation returns this same list.
	 */
	private final List<Triangle<T>> triangulation = new ArrayList<Triangle<T>>();

	public DelaunayTriangulation(Collection<Point<T>> points) {
		// Works on a copy, so the sort in triangulateLine does not reorder the caller's
		// collection.
		List<Point<T>> list = new ArrayList<Point<T>>(points);
		if (list.size() < 2) {
			return;
		}
		// The line through the first two points is the reference for the collinearity test.
		if (allCollinear(list)) {
			triangulateLine(list);
		} else {
			triangulate(list);
		}
	}

	/** the triangles, half-planes included */
	public List<Triangle<T>> getTriangulation() {
		return triangulation;
	}

	private static double cross(Point<?> o, Point<?> p, Point<?> q) {
		// Twice the signed area of o, p, q, positive when q lies left of o to p, e.g. o=(0,0),
		// p=(1,0), q=(0,1) gives 1.
		return (p.getX() - o.getX()) * (q.getY() - o.getY()) - (p.getY() - o.getY()) * (q.getX() - o.getX());
	}

	private boolean allCollinear(List<Point<T>> list) {
		Point<T> p0 = list.get(0);
		Point<T> p1 = list.get(1);
		for (Point<T> q : list) {
			if (cross(p0, p1, q) != 0) {
				return false;
			}
		}
		return true;
	}

	/** points on a line: consecutive points are joined by two half-planes facing each other */
	private void triangulateLine(List<Point<T>> list) {
		// Sorting by x then y makes list neighbours adjacent on the line; a vertical line is
		// ordered by y.
		list.sort(Comparator.<Point<T>> comparingDouble(Point::getX).thenComparingDouble(Point::getY));
		for (int i = 0; i + 1 < list.size(); i++) {
			// The two half-planes take the segment in opposite orders, so they face each other
			// across it.
			Triangle<T> left = new Triangle<T>(list.get(i), list.get(i + 1), null);
			Triangle<T> right = new Triangle<T>(list.get(i + 1), list.get(i), null);
			left.setNeighbour(list.get(i), list.get(i + 1), right);
			right.setNeighbour(list.get(i), list.get(i + 1), left);
			triangulation.add(left);
			triangulation.add(right);
		}
	}

	/** whether q lies inside the circumcircle of the counter-clockwise triangle abc */
	private static boolean inCircumcircle(Point<?> a, Point<?> b, Point<?> c, Point<?> q) {
		double ax = a.getX() - q.getX(), ay = a.getY() - q.getY();
		double bx = b.getX() - q.getX(), by = b.getY() - q.getY();
		double cx = c.getX() - q.getX(), cy = c.getY() - q.getY();
		// Example: a=(1,0), b=(0,1), c=(-1,0), q=(0,0) gives 1*1 - 1*0 + 1*1 = 2, so q is inside.
		double det = (ax * ax + ay * ay) * (bx * cy - cx * by) - (bx * bx + by * by) * (ax * cy - cx * ay)
				+ (cx * cx + cy * cy) * (ax * by - bx * ay);
		// A point exactly on the circle (det 0) does not count as inside.
		return det > 0;
	}

	private Triangle<T> ccw(Point<T> a, Point<T> b, Point<T> c) {
		// Swaps the last two corners when needed, so inCircumcircle always gets counter-clockwise
		// order.
		return cross(a, b, c) > 0 ? new Triangle<T>(a, b, c) : new Triangle<T>(a, c, b);
	}

	private void triangulate(List<Point<T>> list) {
		double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		for (Point<T> q : list) {
			minX = Math.min(minX, q.getX());
			minY = Math.min(minY, q.getY());
			maxX = Math.max(maxX, q.getX());
			maxY = Math.max(maxY, q.getY());
		}
		// Example: x from 0 to 4 and y from 0 to 2 give size 5 and centre (2,1), so s1=(-98,-49),
		// s2=(102,-49), s3=(2,101).
		double size = Math.max(maxX - minX, maxY - minY) + 1;
		double midX = (minX + maxX) / 2, midY = (minY + maxY) / 2;
		Point<T> s1 = new Point<T>(midX - 20 * size, midY - 10 * size);
		Point<T> s2 = new Point<T>(midX + 20 * size, midY - 10 * size);
		Point<T> s3 = new Point<T>(midX, midY + 20 * size);
		List<Triangle<T>> triangles = new ArrayList<Triangle<T>>();
		triangles.add(ccw(s1, s2, s3));
		for (Point<T> q : list) {
			List<Triangle<T>> bad = new ArrayList<Triangle<T>>();
			for (Triangle<T> t : triangles) {
				// Every triangle whose circumcircle contains q joins the cavity; each insertion
				// scans all current triangles.
				if (inCircumcircle(t.getA(), t.getB(), t.getC(), q)) {
					bad.add(t);
				}
			}
			// the boundary of the cavity: sides of bad triangles not shared by two of them
			Map<List<Point<T>>, Integer> sides = new HashMap<List<Point<T>>, Integer>();
			List<Point<T>[]> boundary = new ArrayList<Point<T>[]>();
			for (Triangle<T> t : bad) {
				for (Point<T>[] side : sides(t)) {
					// key puts both endpoints in a fixed order, so the side AB of one triangle and
					// BA of another are counted together.
					sides.merge(key(side[0], side[1]), 1, Integer::sum);
				}
			}
			for (Triangle<T> t : bad) {
				for (Point<T>[] side : sides(t)) {
					// A count of 2 marks a side inside the cavity, which is dropped; a count of 1
					// marks its outline.
					if (sides.get(key(side[0], side[1])) == 1) {
						boundary.add(side);
					}
				}
			}
			triangles.removeAll(bad);
			for (Point<T>[] side : boundary) {
				// Refills the cavity with a fan of triangles from q to each outline side.
				triangles.add(ccw(side[0], side[1], q));
			}
		}
		List<Triangle<T>> real = new ArrayList<Triangle<T>>();
		for (Triangle<T> t : triangles) {
			// Removes every triangle touching a corner of the enclosing triangle; identity works
			// because those corners are new objects.
			if (t.getA() != s1 && t.getA() != s2 && t.getA() != s3 && t.getB() != s1 && t.getB() != s2 && t.getB() != s3
					&& t.getC() != s1 && t.getC() != s2 && t.getC() != s3) {
				real.add(t);
			}
		}
		Map<List<Point<T>>, Triangle<T>> bySide = new HashMap<List<Point<T>>, Triangle<T>>();
		for (Triangle<T> t : real) {
			for (Point<T>[] side : sides(t)) {
				// A side met a second time links its two triangles and leaves the map, so only
				// unmatched sides remain.
				Triangle<T> other = bySide.remove(key(side[0], side[1]));
				if (other == null) {
					bySide.put(key(side[0], side[1]), t);
				} else {
					t.setNeighbour(side[0], side[1], other);
					other.setNeighbour(side[0], side[1], t);
				}
			}
		}
		triangulation.addAll(real);
		// the sides left over are hull sides: each gets an outer half-plane
		for (Triangle<T> t : real) {
			for (Point<T>[] side : sides(t)) {
				// Only the triangle still stored for a side gets a half-plane there, i.e. its hull
				// sides.
				if (bySide.get(key(side[0], side[1])) == t) {
					// The reversed corner order puts the half-plane on the outer side of the hull
					// side.
					Triangle<T> outer = new Triangle<T>(side[1], side[0], null);
					outer.setNeighbour(side[0], side[1], t);
					t.setNeighbour(side[0], side[1], outer);
					triangulation.add(outer);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private List<Point<T>[]> sides(Triangle<T> t) {
		List<Point<T>[]> sides = new ArrayList<Point<T>[]>();
		// Sides in corner order: AB, BC, CA.
		sides.add(new Point[] { t.getA(), t.getB() });
		sides.add(new Point[] { t.getB(), t.getC() });
		sides.add(new Point[] { t.getC(), t.getA() });
		return sides;
	}

	private List<Point<T>> key(Point<T> p, Point<T> q) {
		// Orders the endpoints by x, then y, so both directions of a side give an equal list key.
		boolean ordered = p.getX() < q.getX() || (p.getX() == q.getX() && p.getY() <= q.getY());
		return ordered ? List.of(p, q) : List.of(q, p);
	}
}
