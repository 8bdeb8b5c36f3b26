// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Q;

import java.awt.Color;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.q;

/** Realizer of a group node: a shape whose box encloses the children when auto bounds are on. */
public class k extends ct implements a {
	private boolean autoBounds = true;
	private org.graphdrawing.graphml.i.k autoBoundsInsets = new org.graphdrawing.graphml.i.k(15, 5, 5, 5);
	private Insets minimalInsets = new Insets(0, 0, 0, 0);
	private Insets borderInsets = new Insets(0, 0, 0, 0);
	private boolean considerNodeLabelSize = true;
	private boolean groupClosed;
	private Icon closedGroupIcon;
	private Icon openGroupIcon;
	private bK stateLabel;

	public k() {
		setFillColor(new Color(202, 236, 255, 132));
	}

	public k(bO original) {
		super(original);
		if (original instanceof k) {
			k other = (k) original;
			autoBounds = other.autoBounds;
			autoBoundsInsets = other.autoBoundsInsets;
			minimalInsets = other.minimalInsets;
			borderInsets = other.borderInsets;
			considerNodeLabelSize = other.considerNodeLabelSize;
			groupClosed = other.groupClosed;
		}
	}

	@Override
	public bO createCopy(bO original) {
		return new k(original);
	}

	/** Hierarchy manager of the graph the node belongs to, or null. */
	public p getHierarchyManager() {
		if (getNode() == null || !(getNode().e() instanceof V)) {
			return null;
		}
		return ((V) getNode().e()).getHierarchyManager();
	}

	@Override
	public boolean isAutoBoundsEnabled() {
		return autoBounds;
	}

	@Override
	public void setAutoBoundsEnabled(boolean enabled) {
		autoBounds = enabled;
	}

	public void setAutoBoundsInsets(org.graphdrawing.graphml.i.k insets) {
		autoBoundsInsets = insets;
	}

	public void setAutoBoundsInsets(Insets insets) {
		setAutoBoundsInsets(new org.graphdrawing.graphml.i.k(insets.top, insets.left, insets.bottom, insets.right));
	}

	public void setMinimalInsets(Insets insets) {
		minimalInsets = insets;
	}

	public void setBorderInsets(Insets insets) {
		borderInsets = insets;
	}

	public void setConsiderNodeLabelSize(boolean consider) {
		considerNodeLabelSize = consider;
	}

	public boolean isGroupClosed() {
		return groupClosed;
	}

	public void setGroupClosed(boolean closed) {
		groupClosed = closed;
		repaint();
	}

	public void setClosedGroupIcon(Icon icon) {
		closedGroupIcon = icon;
	}

	public void setOpenGroupIcon(Icon icon) {
		openGroupIcon = icon;
	}

	public void setStateLabel(bK label) {
		stateLabel = label;
	}

	/** Box around the children plus the insets; the current box when there are no children. */
	public Rectangle2D getMinimalAutoBounds() {
		p manager = getHierarchyManager();
		if (manager == null || getNode() == null) {
			return getBoundingBox();
		}
		V graph = (V) getNode().e();
		Rectangle2D box = null;
		for (q children = manager.q(getNode()); children.ok(); children.next()) {
			bO child = graph.getRealizer(children.node());
			if (box == null) {
				box = child.getBoundingBox();
			} else {
				box.add(child.getBoundingBox());
			}
			if (considerNodeLabelSize) {
				child.calcUnionRect(box);
			}
		}
		if (box == null) {
			return getBoundingBox();
		}
		double top = Math.max(autoBoundsInsets.top, minimalInsets.top) + borderInsets.top;
		double left = Math.max(autoBoundsInsets.left, minimalInsets.left) + borderInsets.left;
		double bottom = Math.max(autoBoundsInsets.bottom, minimalInsets.bottom) + borderInsets.bottom;
		double right = Math.max(autoBoundsInsets.right, minimalInsets.right) + borderInsets.right;
		return new Rectangle2D.Double(box.getX() - left, box.getY() - top, box.getWidth() + left + right,
				box.getHeight() + top + bottom);
	}

	/** With auto bounds on, fits the box around the children and updates the enclosing group. */
	public void updateAutoSizeBounds() {
		if (!autoBounds || groupClosed) {
			return;
		}
		Rectangle2D bounds = getMinimalAutoBounds();
		x = bounds.getX();
		y = bounds.getY();
		width = bounds.getWidth();
		height = bounds.getHeight();
		p manager = getHierarchyManager();
		if (manager != null) {
			org.graphdrawing.graphml.h.p parent = manager.o(getNode());
			if (parent != null) {
				bO parentRealizer = ((V) getNode().e()).getRealizer(parent);
				if (parentRealizer instanceof k) {
					((k) parentRealizer).updateAutoSizeBounds();
				}
			}
		}
		repaint();
	}

	protected void recalculateBounds() {
		updateAutoSizeBounds();
	}

	public void setBoundsDirty() {
		recalculateBounds();
	}
}
