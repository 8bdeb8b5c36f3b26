package info.caldenia.algorithms.geometry.delaunay_triangulation;

import java.util.ArrayList;
import java.util.List;

/**
 * A point of the plane with the objects (e.g. nodes) placed there. Points are equal if their
 * coordinates are.
 */
public class Point<T> {

	private final double x;
	private final double y;
	private final List<T> refObjs = new ArrayList<T>();

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void addRefObj(T obj) {
		refObjs.add(obj);
	}

	/** the objects at this point */
	public List<T> getRefObjs() {
		return refObjs;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point<?>)) {
			return false;
		}
		Point<?> other = (Point<?>) o;
		return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 31 + Double.hashCode(y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
