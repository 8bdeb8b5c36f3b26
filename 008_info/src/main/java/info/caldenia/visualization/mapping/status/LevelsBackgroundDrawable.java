package info.caldenia.visualization.mapping.status;

import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Collection;

/**
 * Background of the coordinate and status layouts: dashed vertical lines at the x levels and
 * horizontal lines at the y levels of the nodes, across the given area.
 */
public class LevelsBackgroundDrawable extends BackgroundDrawable {

	private final Collection<Double> xLevels;
	private final Collection<Double> yLevels;

	public LevelsBackgroundDrawable(String name, Rectangle linesArea, Collection<Double> xLevels,
			Collection<Double> yLevels) {
		super(name, linesArea);
		this.xLevels = xLevels;
		this.yLevels = yLevels;
		initDrawingArea(0, 0, 0, 0);
	}

	@Override
	public void paint(Graphics2D g) {
		initColors();
		initStrokes();
		g.setColor(lineColor);
		g.setStroke(dashed);
		for (double x : xLevels) {
			g.drawLine((int) Math.round(x), linesArea.y, (int) Math.round(x), linesArea.y + linesArea.height);
		}
		for (double y : yLevels) {
			g.drawLine(linesArea.x, (int) Math.round(y), linesArea.x + linesArea.width, (int) Math.round(y));
		}
	}
}
