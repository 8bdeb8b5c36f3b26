package info.caldenia.visualization.layout.treemap;

/**
 * Slice-dice treemap algorithm.
 *
 *<p>
 *Parameters:
 *<ul>
 * <li> Sort nodes by size:  ascending or descending
 * <li> Border size
 * <li> Orientation: horizontal or vertical or best fit or changing
 *</ul>
 *
 * 
 */
public class TMAlgorithmSliceAndDice extends AbstractTreemapVisualization {

	/**
	 * Layout orientation for the best size. This creates subrectangles by either
	 * vertical or horizontal slices. Which one is better, depends on the
	 * dimensions of the corresponding rectangle.
	 */
	public static final int BEST = 2;

	/**
	 * Alternate vertical and horizontal cuts (slices).
	 */
	public static final int ALTERNATE = 3;

	@Override
	public void doLayout(final Treemappable[] nodes, final DRectangle rect) {
		// This guard must come before nodes[0] is read.
		if (nodes.length == 0) {
			return;
		}

		// the depth decides the orientation when alternating
		int depth = nodes[0].getDepth();

		// VERTICAL, HORIZONTAL and the unset -1 all reach the default branch. Siblings share one
		// depth, so nodes[0] stands for all of them. With ALTERNATE, even depths are sliced
		// vertically and odd depths horizontally.
		switch (this.orientation) {
		case BEST:
			this.layoutBest(nodes, 0, nodes.length - 1, rect);
			break;
		case ALTERNATE:
			this.doLayout(nodes, rect, depth % 2);
			break;
		default:
			this.doLayout(nodes, rect, this.orientation);
		}
	}

	/**
	 * Slices through a rectangle and produces smaller rectangles, which are
	 * ordered in the array in their sequence. The slice direction follows the
	 * longer side of the rectangle.
	 * 
	 * @param nodes
	 *            array containing the rectangle items
	 * @param left
	 *            left value on which to slice the rectangles
	 * @param right
	 *            right value on which to slice the rectangles
	 * @param rect
	 *            the rectangle to slice
	 */
	public static void layoutBest(final Treemappable[] nodes, final int left,
			final int right, final DRectangle rect) {
		// A wider-than-tall rectangle is sliced horizontally, so the items sit side by side; for
		// example, 300 by 100 is horizontal. A square is sliced vertically.
		sliceLayout(nodes, left, right, rect,
				rect.getW() > rect.getH() ? AbstractTreemapVisualization.HORIZONTAL
						: AbstractTreemapVisualization.VERTICAL, 0);
	}

	/**
	 * Slices through a rectangle and produces smaller rectangles, which are
	 * ordered in the array in their sequence. The slice direction follows the
	 * longer side of the rectangle.
	 * 
	 * @param nodes
	 *            array containing the rectangle items
	 * @param left
	 *            left value on which to slice the rectangles
	 * @param right
	 *            right value on which to slice the rectangles
	 * @param rect
	 *            the rectangle to slice
	 * @param reverse
	 *            draw rectangles from the other side if not 0
	 */
	public void layoutBest(final Treemappable[] nodes, final int left,
			final int right, final DRectangle rect, final int reverse) {
		// This uses the same direction rule as the static layoutBest; a non-zero reverse places
		// the items from the bottom or right.
		int rand = AbstractTreemapVisualization.VERTICAL;
		if (rect.getW() > rect.getH()) {
			rand = AbstractTreemapVisualization.HORIZONTAL;
		}
		info.caldenia.visualization.layout.treemap.AbstractTreemapVisualization
				.sliceLayout(nodes, left, right, rect, rand, reverse);
	}

	/**
	 * Lays out children so that each child gets a space of
	 * <code>children[i].getSize()/(total size of all children)</code>.
	 * 
	 * @param nodes
	 *            array containing the rectangle items
	 * @param rect
	 *            the rectangle to slice
	 * @param orientation
	 *            the slice orientation
	 */
	public void doLayout(final Treemappable[] nodes, final DRectangle rect,
			final int orientation) {
		// Example: sizes 2, 3 and 5 across a width of 100, horizontal, give widths 20, 30 and 50
		// at x = 0, 20 and 50.
		sliceLayout(nodes, 0, nodes.length - 1, rect, orientation);
	}

	/**
	 * Property name
	 */
	@Override
	public String getName() {
		return "SliceAndDice";
	}

	@Override
	public String getProperty() {
		return "Property.TreemapSliceAndDice";
	}

	@Override
	public boolean mustRunOnMainThread() {
		// Returning false lets this algorithm run off the main thread.
		return false;
	}
}
