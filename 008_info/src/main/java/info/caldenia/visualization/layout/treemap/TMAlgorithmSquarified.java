package info.caldenia.visualization.layout.treemap;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Squarified treemap: the items, largest first, are laid out in rows along the shorter side of
 * the remaining rectangle; an item joins the current row as long as that does not worsen the
 * worst aspect ratio of the row, so the rectangles come out as square as possible.
 */
public class TMAlgorithmSquarified extends AbstractTreemapVisualization {

	@Override
	public void doLayout(final Treemappable[] nodes, final DRectangle rect) {
		if (nodes.length == 0) {
			return;
		}
		Treemappable[] items = nodes.clone();
		Arrays.sort(items, Comparator.comparingDouble(Treemappable::getSize).reversed());
		double total = totalSize(items);
		if (total <= 0) {
			sliceLayout(items, 0, items.length - 1, rect, VERTICAL);
			return;
		}
		// sizes as areas of the rectangle
		double scale = rect.getW() * rect.getH() / total;
		DRectangle free = rect.copy();
		int start = 0;
		while (start < items.length) {
			double side = Math.min(free.getW(), free.getH());
			int end = start;
			double rowArea = items[start].getSize() * scale;
			double worst = worstRatio(items, start, end, rowArea, side, scale);
			while (end + 1 < items.length) {
				double nextArea = rowArea + items[end + 1].getSize() * scale;
				double nextWorst = worstRatio(items, start, end + 1, nextArea, side, scale);
				if (nextWorst > worst) {
					break;
				}
				end++;
				rowArea = nextArea;
				worst = nextWorst;
			}
			layoutRow(items, start, end, rowArea, free);
			start = end + 1;
		}
	}

	/** largest aspect ratio of the items start..end laid out as a row of the given area */
	private static double worstRatio(Treemappable[] items, int start, int end, double rowArea, double side,
			double scale) {
		if (rowArea <= 0 || side <= 0) {
			return Double.MAX_VALUE;
		}
		double thickness = rowArea / side;
		double worst = 0;
		for (int i = start; i <= end; i++) {
			double length = items[i].getSize() * scale / thickness;
			if (length <= 0) {
				return Double.MAX_VALUE;
			}
			worst = Math.max(worst, Math.max(length / thickness, thickness / length));
		}
		return worst;
	}

	/** lays the row along the shorter side of free and cuts it off free */
	private static void layoutRow(Treemappable[] items, int start, int end, double rowArea, DRectangle free) {
		boolean alongWidth = free.getW() <= free.getH();
		double side = alongWidth ? free.getW() : free.getH();
		double thickness = side > 0 ? rowArea / side : 0;
		double offset = 0;
		for (int i = start; i <= end; i++) {
			double length = thickness > 0 ? items[i].getSize() * rowArea / totalSize(items, start, end) / thickness : 0;
			DRectangle cell;
			if (alongWidth) {
				cell = new DRectangle(free.getX() + offset, free.getY(), length, thickness);
			} else {
				cell = new DRectangle(free.getX(), free.getY() + offset, thickness, length);
			}
			items[i].setRectangle(cell);
			offset += length;
		}
		if (alongWidth) {
			free.setY(free.getY() + thickness);
			free.setH(Math.max(0, free.getH() - thickness));
		} else {
			free.setX(free.getX() + thickness);
			free.setW(Math.max(0, free.getW() - thickness));
		}
	}

	@Override
	public String getName() {
		return "Squarified";
	}

	@Override
	public String getProperty() {
		return "Property.TreemapSquarified";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
