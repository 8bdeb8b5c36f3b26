package info.caldenia.visualization.layout.treemap;

/**
 * Define a rectangle by the top-left corner and a width and a height.
 * 
 * 
 */
public class DRectangle {

	/**
	 * x coordinate.
	 */
	private double	x;

	/**
	 * y coordinate.
	 */
	private double	y;

	/**
	 * width.
	 */
	private double	w;

	/**
	 * height.
	 */
	private double	h;

	/**
	 * Default constructor, sets the whole dimension to 1.
	 */
	public DRectangle() {
		// The default is the unit square at the origin.
		this(0, 0, 1, 1);
	}

	/**
	 * Constructor for an existing {@link DRectangle}.
	 * 
	 * @param dRect
	 *            an existing rectangle
	 */
	public DRectangle(final DRectangle dRect) {
		this.setRect(dRect.getX(), dRect.getY(), dRect.getW(), dRect.getH());
	}

	/**
	 * Constructor with all parameters.
	 * 
	 * @param posX
	 *            x position of the rectangle
	 * @param posY
	 *            y position of the rectangle
	 * @param w
	 *            width of the rectangle
	 * @param h
	 *            height of the rectangle
	 */
	public DRectangle(final double posX, final double posY, final double w,
			final double h) {
		this.setRect(posX, posY, w, h);
	}

	/**
	 * Sets the dimension of this rectangle.
	 * 
	 * @param posX
	 *            x position of the rectangle
	 * @param posY
	 *            y position of the rectangle
	 * @param w
	 *            width of the rectangle
	 * @param h
	 *            height of the rectangle
	 */
	public void setRect(final double posX, final double posY, final double w,
			final double h) {
		// None of the setters validate, so zero or negative sizes are stored as given.
		this.setX(posX);
		this.setY(posY);
		this.setW(w);
		this.setH(h);
	}

	/**
	 * Returns the aspect ratio. For a square it is 1.
	 * <p>
	 * The aspect ratio is the bigger value of this rectangle's height or width
	 * divided by the smaller.
	 * It is always greater or equal to one.
	 * 
	 * @return Positive real: aspect ratio.
	 */
	public double aspectRatio() {
		// Example: 4 by 2 gives max(2, 0.5) = 2. The result is at least 1 only for a positive
		// width and height; a zero side gives infinity, or NaN when both are zero.
		return Math.max(this.getW() / this.getH(), this.getH() / this.getW());
	}

	/**
	 * copy this rectangle and return the clone.
	 * 
	 * @return a copy of this rectangle
	 */
	public DRectangle copy() {
		// This returns a new object, so changing the copy leaves this rectangle as it was.
		return new DRectangle(this.getX(), this.getY(), this.getW(), this
				.getH());
	}

	/**
	 * Set x-value
	 * 
	 * @param x
	 *            x-value
	 */
	public void setX(double x) {
		this.x = x;
	}

	/**
	 * get x-value
	 */
	public double getX() {
		return this.x;
	}

	/**
	 * Set y-value
	 * 
	 * @param y
	 *            y-value
	 */
	public void setY(double y) {
		this.y = y;
	}

	/**
	 * get y-value
	 */
	public double getY() {
		return this.y;
	}

	/**
	 * Set w-value
	 * 
	 * @param w
	 *            w-value
	 */
	public void setW(double w) {
		this.w = w;
	}

	/**
	 * get w-value
	 */
	public double getW() {
		return this.w;
	}

	/**
	 * Set h-value
	 * 
	 * @param h
	 *            h-value
	 */
	public void setH(double h) {
		this.h = h;
	}

	/**
	 * get h-value
	 */
	public double getH() {
		return this.h;
	}
}
