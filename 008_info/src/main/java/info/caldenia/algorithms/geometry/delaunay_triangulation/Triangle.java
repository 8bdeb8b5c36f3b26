package info.caldenia.algorithms.geometry.delaunay_triangulation;

/**
 * A triangle of a triangulation, corners a, b, c counter-clockwise, with its neighbours across
 * the sides. A triangle without c stands for the outer half-plane beyond the hull side ab.
 */
public class Triangle<T> {

	private final Point<T> a;
	private final Point<T> b;
	private final Point<T> c;
	private Triangle<T> abTriangle;
	private Triangle<T> bcTriangle;
	private Triangle<T> caTriangle;
	private boolean mark = false;

	Triangle(Point<T> a, Point<T> b, Point<T> c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	public Point<T> getA() {
		return a;
	}

	public Point<T> getB() {
		return b;
	}

	/** the third corner; null for a half-plane beyond the hull side ab */
	public Point<T> getC() {
		return c;
	}

	public Triangle<T> getAbTriangle() {
		return abTriangle;
	}

	public Triangle<T> getBcTriangle() {
		return bcTriangle;
	}

	public Triangle<T> getCaTriangle() {
		return caTriangle;
	}

	/** sets the neighbour across the side from p to q (in either order) */
	void setNeighbour(Point<T> p, Point<T> q, Triangle<T> neighbour) {
		if (isSide(a, b, p, q)) {
			abTriangle = neighbour;
		} else if (c != null && isSide(b, c, p, q)) {
			bcTriangle = neighbour;
		} else if (c != null && isSide(c, a, p, q)) {
			caTriangle = neighbour;
		}
	}

	private static boolean isSide(Point<?> s, Point<?> t, Point<?> p, Point<?> q) {
		return (s == p && t == q) || (s == q && t == p);
	}

	/** a flag for algorithms that visit the triangles */
	public boolean isMark() {
		return mark;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}
}
