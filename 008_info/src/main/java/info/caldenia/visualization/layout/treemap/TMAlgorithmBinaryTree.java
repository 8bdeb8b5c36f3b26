package info.caldenia.visualization.layout.treemap;

/**
 * A binary tree treemap.
 * 
 */
public class TMAlgorithmBinaryTree extends AbstractTreemapVisualization {

	@Override
	public void doLayout(final Treemappable[] nodes, final DRectangle rect) {
		// The top call always starts with a vertical split.
		this.doLayout(nodes, 0, nodes.length - 1, rect);
	}

	/**
	 * Recursive binary tree algorithm, starting with a vertical partition.
	 * 
	 * @param nodes
	 *            list of nodes
	 * @param left
	 *            Leftiest valid value
	 * @param right
	 *            Rightiest valid value
	 * @param rect
	 *            Container where strips are fitted in.
	 */
	public void doLayout(final Treemappable[] nodes, final int left,
			final int right, final DRectangle rect) {
		this.doLayout(nodes, left, right, rect, true);
	}

	/**
	 * Recursive binary tree algorithm.
	 * 
	 * Splits the items at the middle index into two halves, partitions the
	 * rectangle proportionally to the sizes of both halves and lays out each
	 * half recursively with the other orientation.
	 * 
	 * @param nodes
	 *            list of nodes
	 * @param left
	 *            Leftiest valid value
	 * @param right
	 *            Rightiest valid value
	 * @param rect
	 *            Container where strips are fitted in.
	 * @param vertical
	 *            orientation flag. True if vertical partitioned.
	 */
	public void doLayout(final Treemappable[] nodes, final int left,
			final int right, final DRectangle rect, final boolean vertical) {
		// An empty range, such as an empty array with right = -1, assigns nothing.
		if (left > right) {
			return;
		}

		// A single item gets the rectangle object itself, not a copy.
		if (left == right) {
			nodes[left].setRectangle(rect);
			return;
		}

		// The middle index belongs to the left half. Example: sizes 1,1,2,3,3 give m=2 and a left
		// weight of 4 out of 10. With w=100, rec1 is 40 wide and rec2 starts at x+40 and is 60
		// wide.
		int m = (left + right) / 2;
		// The range must weigh more than 0; a zero total makes the proportion NaN.
		double maxWeight = this.sum(nodes, left, right);

		double weightLeft = this.sum(nodes, left, m);
		double leftProportion = weightLeft / maxWeight;

		double x = rect.getX();
		double y = rect.getY();
		double w = rect.getW();
		double h = rect.getH();

		DRectangle rec1, rec2;

		if (vertical) {
			rec1 = new DRectangle(x, y, w * leftProportion, h);
			rec2 = new DRectangle(x + w * leftProportion, y, w
					* (1 - leftProportion), h);
		} else {
			rec1 = new DRectangle(x, y, w, h * leftProportion);
			rec2 = new DRectangle(x, y + h * leftProportion, w, h
					* (1 - leftProportion));
		}

		// Each half is split the other way at the next step.
		doLayout(nodes, left, m, rec1, !vertical);
		doLayout(nodes, m + 1, right, rec2, !vertical);
	}

	private double sum(final Treemappable[] nodes, final int left, final int right) {
		double s = 0;
		for (int i = left; i <= right; i++) {
			s += nodes[i].getSize();
		}
		return s;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return "BinaryTree";
	}

	@Override
	public String getProperty() {
		return "Property.TreemapBinaryTree";
	}

	@Override
	public boolean mustRunOnMainThread() {
		// Returning false lets this algorithm run off the main thread.
		return false;
	}

}
