package info.caldenia.visualization.layout.treemap;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Color;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * Abstract superclass for any treemap algorithm. It provides basic features:
 * <ul>
 * <li>calculation of the node weights</li>
 * <li>provides a map matching nodes to TreeItems, holding the 2d-data for
 * the treemap.</li>
 * <li>provides a tree hierarchy containing those items. Each node has exactly
 * one parent node.</li>
 * <li>beautifying the drawing after the layout is calculated</li>
 * </ul>
 * 
 */
public abstract class AbstractTreemapVisualization implements NodeVisualization {

	private static final Logger logger = Logger.getLogger(AbstractTreemapVisualization.class);

	/**
	 * Orientation for slice and dice
	 */
	public static final int VERTICAL = 0;

	/**
	 * Orientation for slice and dice
	 */
	public static final int HORIZONTAL = 1;

	/**
	 * Sort order
	 */
	public static final int ASCENDING = 0;

	/**
	 * Sort order
	 */
	public static final int DESCENDING = 1;

	/**
	 * The network.
	 */
	protected HierarchyNetwork net;

	/**
	 * Order attribute of the nodes.
	 */
	private AttributeInterface<p> mAttributeOrder;

	/**
	 * Weight attribute of the nodes.
	 */
	private AttributeInterface<p> mAttributeWeight;

	/**
	 * Maps nodes onto their 2D position and shape.
	 */
	protected final HashMap<p, Treemappable> mHashNodeTreeItem;

	/**
	 * Children are found by this map.
	 */
	protected final HashMap<p, LinkedList<p>> mHashNodeParent;

	/**
	 * Root of the tree, may be an artificial node
	 */
	private p root;

	/**
	 * User defined weights of the elements. Override the attribute.
	 */
	protected final HashMap<p, Double> mHashNodeValue;

	/**
	 * Reshapes leaf nodes after layout has computed.
	 */
	protected boolean mReshapeLeafNodes;

	/**
	 * Removes group nodes after layout has computed.
	 */
	protected boolean mRemoveGroupNodes;

	/**
	 * Percental portion that a border needs to shrink each nested level
	 * (top,left,bottom,right)
	 */
	protected double mBorderShrink;

	/**
	 * Width of the root rectangle for the treemap
	 */
	protected double rootWidth;

	/**
	 * Height of the root rectangle for the treemap
	 */
	protected double rootHeight;

	/**
	 * layout generation strategy parameter
	 */
	protected int orientation;

	/**
	 * layout parameter for binary tree treemap
	 */
	protected boolean mBinaryTreemapVertical;

	/**
	 * Sums up the sizes of all items.
	 * 
	 * @param items
	 *            the items
	 * @return the total size
	 */
	public static double totalSize(Treemappable[] items) {
		// An empty array gives end = -1; the loop does not run and the sum is 0.
		return totalSize(items, 0, items.length - 1);
	}

	/**
	 * Sums up the sizes of the items between <code>start</code> and
	 * <code>end</code> (both inclusive).
	 * 
	 * @param items
	 *            the items
	 * @param start
	 *            first index
	 * @param end
	 *            last index
	 * @return the total size
	 */
	public static double totalSize(Treemappable[] items, int start, int end) {
		double sum = 0;
		// Both bounds are inclusive; start > end gives 0.
		for (int i = start; i <= end; i++) {
			sum += items[i].getSize();
		}
		return sum;
	}

	/**
	 * Sorts the items in place by their natural order.
	 * 
	 * @param items
	 *            the items
	 * @return the sorted array
	 */
	protected Treemappable[] sort(Treemappable[] items) {
		// Arrays.sort needs the items to be Comparable. It sorts in place, and the returned array
		// is the same object.
		Arrays.sort(items);
		return items;
	}

	/**
	 * Slices the rectangle into parallel strips, one for each item between
	 * <code>start</code> and <code>end</code>, proportional to the item sizes.
	 * 
	 * @param items
	 *            the items
	 * @param start
	 *            first index
	 * @param end
	 *            last index
	 * @param bounds
	 *            the rectangle to slice
	 * @param orientation
	 *            {@link #VERTICAL} or {@link #HORIZONTAL}
	 */
	public static void sliceLayout(Treemappable[] items, int start, int end,
			DRectangle bounds, int orientation) {
		sliceLayout(items, start, end, bounds, orientation, 0);
	}

	/**
	 * Slices the rectangle into parallel strips, one for each item between
	 * <code>start</code> and <code>end</code>, proportional to the item sizes.
	 * 
	 * @param items
	 *            the items
	 * @param start
	 *            first index
	 * @param end
	 *            last index
	 * @param bounds
	 *            the rectangle to slice
	 * @param orientation
	 *            {@link #VERTICAL} or {@link #HORIZONTAL}
	 * @param order
	 *            0 places the strips from the top/left, any other value from
	 *            the bottom/right
	 */
	public static void sliceLayout(Treemappable[] items, int start, int end,
			DRectangle bounds, int orientation, int order) {
		// The range must have a positive total; a total of 0 makes every portion NaN.
		double total = totalSize(items, start, end);
		double offset = 0;
		boolean vertical = false;
		// Any orientation other than VERTICAL is sliced horizontally, including the unset value
		// -1.
		if (orientation == VERTICAL) {
			vertical = true;
		}

		for (int i = start; i <= end; i++) {
			DRectangle slice = new DRectangle();
			// Example: sizes 1 and 3 with height 100, vertical. The portions are 0.25 and 0.75.
			// With order 0 the y values are 0 and 25. With any other order they are 75 and 0. The
			// heights are 25 and 75 either way.
			double portion = items[i].getSize() / total;

			if (vertical) {
				slice.setX(bounds.getX());
				slice.setW(bounds.getW());
				if (order == 0) {
					slice.setY(bounds.getY() + bounds.getH() * offset);
				} else {
					slice.setY(bounds.getY() + bounds.getH() * (1 - offset - portion));
				}
				slice.setH(bounds.getH() * portion);
			} else {
				if (order == 0) {
					slice.setX(bounds.getX() + bounds.getW() * offset);
				} else {
					slice.setX(bounds.getX() + bounds.getW() * (1 - offset - portion));
				}
				slice.setW(bounds.getW() * portion);
				slice.setY(bounds.getY());
				slice.setH(bounds.getH());
			}

			items[i].setRectangle(slice);
			// offset is the fraction used so far; after the last item it is 1, up to rounding.
			offset += portion;
		}
	}

	/**
	 * default constructor
	 */
	public AbstractTreemapVisualization() {
		// -1 marks an orientation that was never set.
		this.orientation = -1;
		this.mHashNodeParent = new HashMap<p, LinkedList<p>>();
		this.mHashNodeTreeItem = new HashMap<p, Treemappable>();
		this.mHashNodeValue = new HashMap<p, Double>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNetwork(final Network net) {
		// The network must be a HierarchyNetwork, otherwise this cast throws ClassCastException.
		this.net = (HierarchyNetwork) net;
	}

	/**
	 * Calculates the weight(size) of a subtree rooted at <code>node</code>. The
	 * weight is inherited from the children until either it is defined for the
	 * parent, a leaf is reached, or became defined for the leaf. If it is
	 * defined at the parent, then this size is respected regardless of the
	 * children.
	 * <p>
	 * Values that are defined for children are added to the parents size.
	 * 
	 * @param node
	 *            The root of the subtree
	 * @return the size/weight of the entire subtree
	 */
	public double getWeight(final p node) {
		// A value in mHashNodeValue overrides both the attribute and the sum of the children.
		if (this.mHashNodeValue.containsKey(node)) {
			return this.mHashNodeValue.get(node);
		}

		final LinkedList<p> children = this.mHashNodeParent.get(node);
		// No entry in mHashNodeParent means a leaf, because only nodes with children are put
		// there.
		if (children == null) {
			if (this.mAttributeWeight == null) {
				return 1.0;
			} else {
				// Without a value the default is 1. The absolute value keeps a negative weight
				// from giving a negative area.
				return Math.abs(this.mAttributeWeight.getDouble(node, 1));
			}
		}

		// An inner node weighs the sum of its subtree. Example: leaves of weight 2 and 3 give 5.
		// Nothing is cached, so each call walks the whole subtree.
		double w = 0;
		for (p child : children) {
			w += this.getWeight(child);
		}
		return w;
	}

	/**
	 * Returns the order value for the node.
	 * <p>
	 * Currently the order takes integer values.
	 * 
	 * @param node
	 *            the node
	 */
	public int getOrder(p node) {
		// setAttributeOrder must have been called before the hierarchy is analysed. Nodes without
		// a value get order 1.
		return this.mAttributeOrder.getInt(node, 1);
	}

	/**
	 * Build the hierarchy.
	 * 
	 * Some information is retrieved once to speed up the layout.
	 * 
	 * Values which are determined only when the layout actually runs are
	 * <ul>
	 * <li>the size/weight of the node
	 * <li>the hierarchical level of the node (root has level 1)
	 * </ul>
	 */
	protected void analyseHierarchy() {
		org.graphdrawing.graphml.Q.p mgr = net.getGraph2D().getHierarchyManager();

		// determine the root node
		root = net.preTraversal().next();

		// The queue gives a breadth-first walk, so each parent's item and depth exist before its
		// children are reached. The root has depth 1.
		Queue<p> queue = new LinkedList<p>();
		queue.add(root);

		while (!queue.isEmpty()) {
			// pop next element in queue
			p curNode = queue.poll();

			p parent = net.getParentNode(curNode);

			TreeItem mTreeItem = new TreeItem();
			mHashNodeTreeItem.put(curNode, mTreeItem);

			if (parent == null) {
				mTreeItem.setDepth(1);
			} else {
				// This works only because the parent was polled earlier and already has an item.
				mTreeItem.setDepth(mHashNodeTreeItem.get(parent).getDepth() + 1);
			}

			LinkedList<p> listChildren = new LinkedList<p>();

			q nc = mgr.q(curNode);

			nc.toFirst();

			while (nc.ok()) {
				p n = (p) nc.current(); // getChild
				nc.next();

				listChildren.add(n);
				queue.add(n);
			}

			// Leaves get no entry; getWeight and computeChildren treat a missing entry as a leaf.
			if (listChildren.size() > 0) {
				this.mHashNodeParent.put(curNode, listChildren);
			}
		}

		this.getWeight(root);
		// This second pass runs once all items exist. Because getWeight recomputes the subtree for
		// each node, the cost grows with node count times depth.
		Iterator itr = this.net.preTraversal();
		while (itr.hasNext()) {
			final p curNode = (p) itr.next();

			Treemappable ti = this.mHashNodeTreeItem.get(curNode);

			ti.setOrder(this.getOrder(curNode));
			ti.setSize(this.getWeight(curNode));
		}
	}

	/**
	 * Clear all temporary variables.
	 */
	protected void clear() {
		// doLayout calls this first, so the three maps only ever hold data from the current run.
		this.mHashNodeParent.clear();
		this.mHashNodeTreeItem.clear();
		this.mHashNodeValue.clear();
	}

	/**
	 * {@inheritDoc}.
	 * 
	 */
	@Override
	public void doLayout() {

		// With fewer than two nodes nothing is laid out, and the maps keep their previous
		// contents.
		if (this.net.nodeCount() < 2) {
			return;
		}
		this.clear();

		// The root, which may be a newly created group node, must exist before analyseHierarchy
		// builds the tree from it.
		this.computeRootNode();
		this.analyseHierarchy();

		// Root item is the underlying treemap.
		DRectangle treeMapRect = new DRectangle(0, 0, this.rootWidth, this.rootHeight);

		// The root item covers the whole treemap, and the recursion below divides it. level starts
		// as true.
		mHashNodeTreeItem.get(root).setRectangle(treeMapRect);
		this.computeChildren(this.mHashNodeParent.get(root), treeMapRect,
				this.mHashNodeTreeItem.get(root), true);

		this.doAfterLayout();
	}

	/**
	 * If necessary creates an artificial root for the treemap.
	 * <p>
	 * If the top level consists of exactly one node, this node is the root;
	 * otherwise all top level nodes are grouped under a new group node.
	 */
	private void computeRootNode() {
		V graph = net.getGraph2D();
		// find root node
		r rootList = new r();
		q nc = graph.nodes();

		while (nc.ok()) {
			final p node = nc.node();
			final p parentNode = this.net.getParentNode(node);

			// A node counts as top level if its parent is null or the node itself.
			if (parentNode == null || parentNode == node) {
				rootList.add(node);
			}
			nc.next();
		}

		// if the root consists solely of a single node, this node is the
		// mRoot-node
		if (rootList.size() == 1) {
			this.root = rootList.b();
		} else {
			// otherwise we need a parent node which can support this
			this.root = this.net.createGroupNode(graph);
			this.net.groupSubgraph(rootList, this.root);
		}
	}

	/**
	 * Paint nodes. Especially group nodes are important, but also a work-around
	 * for defining the shape of nodes.
	 */
	protected void doAfterLayout() {
		V graph = net.getGraph2D();
		org.graphdrawing.graphml.Q.p mgr = graph.getHierarchyManager();

		// Every item gets a frame, the root and group nodes included.
		for (p u : this.mHashNodeTreeItem.keySet()) {
			Treemappable item = mHashNodeTreeItem.get(u);

			double border = item.getBorder();
			Rectangle2D.Double rect = item.getRectangle2D();

			bO realizer = graph.getRealizer(u);

			/*
			 * Group nodes and normal nodes are treated differently.
			 * Group nodes are resized according to the border, ...
			 */
			if (mgr.l(u)) {
				k group = (k) realizer;

				group.setShapeType((byte) 0);

				group.setAutoBoundsEnabled(true);
				// The insets are whole numbers, so the border is truncated; for example 7.8
				// becomes 7.
				group.setMinimalInsets(new Insets((int) border, (int) border,
						(int) border, (int) border));

				group.setFrame(rect.x, rect.y, rect.width, rect.height);
			} else {
				/*
				 * ... normal nodes are just set inside.
				 * 
				 * A work-around is needed for setting the form, highlight color
				 * et cetera.
				 */
				ct shapeNode = (ct) realizer;
				// Leaf realizers are cast to ct whatever this flag says; the flag only decides the
				// shape and the black outline.
				if (this.mReshapeLeafNodes) {
					shapeNode.setShapeType((byte) 0);
					shapeNode.setLineColor(Color.black);
				}
				realizer.setFrame(rect.x, rect.y, rect.width, rect.height);
			}

		}
	}

	/**
	 * Compute the children of a root rectangle. After treemap-algorithm runs two
	 * parameters require special attention:
	 * <ol>
	 * <li>the rectangle for the children
	 * <li>the parent item whose rectangle now has dimensions
	 * </ol>
	 * 
	 * 
	 * @param parents
	 *            parents among which this schema is applied
	 * @param rectangle
	 *            rectangle which gives the available space for the list of
	 *            parents.
	 * @param parent
	 *            if we draw children then this is the corresponding parent of
	 *            the rectangle.
	 * @param level
	 *            if <code>true</code> then we work on the first level orthogonal
	 *            to the parent-rectangle orientation. Otherwise we work on the
	 *            layer parallel to the parent-rectangle orientation. This
	 *            parameter is not intend to be changed out of the algorithm.
	 */
	protected void computeChildren(List<p> parents, DRectangle rectangle,
			Treemappable parent, boolean level) {
		// A null list means the parent item is a leaf.
		if (parents == null) {
			return;
		}

		// The array element type is TreeItem, which is what analyseHierarchy stores in
		// mHashNodeTreeItem.
		Treemappable[] children = new TreeItem[parents.size()];

		int i = 0;
		for (p parentNode : parents) {
			children[i] = mHashNodeTreeItem.get(parentNode);
			i++;
		}

		// The copy is needed because the rectangle passed in is the parent item's own rectangle;
		// shrinking it for the border would move the parent's frame.
		DRectangle myrect = rectangle.copy();
		// Only the array is sorted; the recursion below follows the unsorted list. Each child
		// recurses on its own, so the order does not change the result.
		this.sort(children);

		doBeforeLayout(children, myrect, parent);

		if (this instanceof TMAlgorithmBinaryTree) {
			mBinaryTreemapVertical = level;
		}

		// This must set a rectangle on every child before the recursion below reads them.
		doLayout(children, myrect);

		// The recursion is depth-first, and level flips at every nesting step.
		for (p parentNode : parents) {
			this.computeChildren(this.mHashNodeParent.get(parentNode),
					this.mHashNodeTreeItem.get(parentNode).getRectangle(),
					this.mHashNodeTreeItem.get(parentNode), !level);
		}
	}

	/**
	 * Set general parameters for excluding group nodes, border, etc.
	 * 
	 * @param mChildren
	 *            children
	 * 
	 * @param rectangle
	 *            the available rectangular space in which the items are to be
	 *            placed
	 * @param parent
	 *            item whose border attribute is altered
	 */
	protected void doBeforeLayout(Treemappable[] mChildren,
			DRectangle rectangle, Treemappable parent) {
		V graph = net.getGraph2D();
		org.graphdrawing.graphml.Q.p mgr = graph.getHierarchyManager();

		p[] nodes = graph.getNodeArray();

		// Every group node in the graph is reset on each call, not only the parent, so this runs
		// once per inner node.
		for (p u : nodes) {
			if (mgr.l(u)) {
				k group = (k) graph.getRealizer(u);
				group.setMinimalInsets(new Insets(0, 0, 0, 0));
				group.setConsiderNodeLabelSize(false);
				group.setBorderInsets(new Insets(0, 0, 0, 0));
				group.setLabel(new bK());
			}
		}

		// build border around rectangle
		doNestedBeforeLayout(mChildren, rectangle, mBorderShrink, parent);
	}

	/*
	 * Settings, Properties.
	 */

	@Override
	public String getLevel() {
		return "Level.Treemap";
	}

	@Override
	public abstract String getName();

	@Override
	public abstract String getProperty();

	/**
	 * Defines the order attribute
	 * 
	 * @param attr
	 *            an integer attribute
	 */
	public void setAttributeOrder(final AttributeInterface<p> attr) {
		this.mAttributeOrder = attr;
	}

	/**
	 * Defines the weight attribute
	 * 
	 * @param attr
	 *            a double attribute
	 */
	@Override
	public void setWeight(final AttributeInterface<p> attr) {
		this.mAttributeWeight = attr;
	}

	/**
	 * Computes the size of each mBorder parameter for the elements in the list
	 * and the appropriate shrinkage for <code>rect</code>.
	 * The parameter is subtracted from the dimension if the mBorder is small
	 * enough compared to the rectangle.
	 * <p>
	 * The mBorder parameter depends on the shrink parameter <i>s</i> as follows:
	 * 
	 * <pre>
	 * mBorder = s/2 * (rect.width + rect.height)
	 * shrink if mBorder * (2 * rect.width + 2 * rect.height) &lt; rect.width * rect.height
	 * </pre>
	 * 
	 * The condition is to avoid negative rectangle dimensions.
	 * 
	 * 
	 * @param children
	 *            the children for which the parent item will get a mBorder
	 *            parameter
	 * @param rect
	 *            the rectangle in which the layout is going to be placed
	 * @param shrink
	 *            percental portion that shall be shrunk for the mBorder
	 * @param parent
	 *            Item whose border attribute is altered
	 */
	protected static void doNestedBeforeLayout(Treemappable[] children,
			DRectangle rect, double shrink, Treemappable parent) {
		// With no children, no border is set on the parent.
		if (children == null || children.length <= 0) {
			return;
		}

		// Example: w=200, h=100, shrink=0.1 gives border (20+10)/2 = 15. Since 20000 > 15*600 =
		// 9000, the rectangle becomes x+15, y+15, 170 by 70.
		double border = (rect.getW() * shrink + rect.getH() * shrink) / 2;

		// avoid negative rectangle dimensions
		if (rect.getW() * rect.getH() > border
				* (2 * rect.getW() + 2 * rect.getH())) {
			rect.setX(rect.getX() + border);
			rect.setY(rect.getY() + border);
			rect.setW(rect.getW() - 2 * border);
			rect.setH(rect.getH() - 2 * border);
		}

		// The border is recorded even when it was too large for the rectangle to shrink.
		parent.setBorder(border);
	}

	/**
	 * Defines whether leaf nodes will be reshaped in the networkView.
	 * <p>
	 * If <i>true</i>, leaf nodes get a rectangular shape with a black outline
	 * after the layout is built.
	 * 
	 * @param mReshapeLeafNodes
	 *            whether to reshape or not.
	 */
	public void setResizeLeafNodes(boolean mReshapeLeafNodes) {
		this.mReshapeLeafNodes = mReshapeLeafNodes;
	}

	/**
	 * Specifies whether the group nodes, that do not contain anything anymore,
	 * will be removed.
	 * 
	 * @param mRemoveGroupNodes
	 *            whether to remove the empty group nodes or not.
	 */
	public void setRemoveGroupNodes(boolean mRemoveGroupNodes) {
		this.mRemoveGroupNodes = mRemoveGroupNodes;
	}

	/**
	 * Sets the border shrinking of ancestors.
	 * 
	 * @param mBorder
	 */
	public void setBorder(double mBorder) {
		// The value is a fraction of the rectangle size, not an absolute border width.
		this.mBorderShrink = mBorder;
	}

	/**
	 * Sets the width for the mRoot rectangle
	 * 
	 * @param width
	 */
	public void setWidth(double width) {
		this.rootWidth = width;
	}

	/**
	 * Sets the height for the mRoot rectangle
	 * 
	 * @param height
	 */
	public void setHeight(double height) {
		this.rootHeight = height;
	}

	/**
	 * Sets the orientation for layout.
	 * 
	 * @param orientation
	 */
	public void setOrientation(final int orientation) {
		this.orientation = orientation;
	}

	/**
	 * Computes the actual layout. Considers different parameters.
	 * 
	 * @param nodes
	 *            nodes for actual layout
	 * @param rect
	 *            rectangle of available space for the layout
	 */
	protected abstract void doLayout(final Treemappable[] nodes, final DRectangle rect);
}
