package info.caldenia.algorithms.geometry.convexHull2d;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * The convex hull of points (Graham scan): the corners counter-clockwise, starting with the
 * lowest point; points on the hull between corners are left out.
 */
public class GrahamScan {

	private final List<Point2D> hull = new ArrayList<Point2D>();

	public GrahamScan(Point2D[] points) {
		if (points.length == 0) {
			return;
		}
		Point2D[] sorted = points.clone();
		// the lowest point (leftmost among the lowest) is a corner
		Point2D start = sorted[0];
		for (Point2D q : sorted) {
			if (q.y() < start.y() || (q.y() == start.y() && q.x() < start.x())) {
				start = q;
			}
		}
		final Point2D origin = start;
		Arrays.sort(sorted, Comparator.<Point2D> comparingDouble(q -> Math.atan2(q.y() - origin.y(), q.x() - origin.x()))
				.thenComparingDouble(q -> Math.hypot(q.x() - origin.x(), q.y() - origin.y())));
		Deque<Point2D> stack = new ArrayDeque<Point2D>();
		for (Point2D q : sorted) {
			if (!stack.isEmpty() && q.x() == stack.peek().x() && q.y() == stack.peek().y()) {
				continue;
			}
			while (stack.size() >= 2) {
				Point2D top = stack.pop();
				if (Point2D.ccw(stack.peek(), top, q) > 0) {
					stack.push(top);
					break;
				}
			}
			stack.push(q);
		}
		List<Point2D> reversed = new ArrayList<Point2D>(stack);
		for (int i = reversed.size() - 1; i >= 0; i--) {
			hull.add(reversed.get(i));
		}
	}

	/** the hull corners, counter-clockwise */
	public Iterable<Point2D> hull() {
		return hull;
	}
}
