/*
 * Draws the group view's background: an outer circle filling the square of side 2*outerRadius
 * around the center, and an inner circle of innerRadius around the same center.
 */
package info.caldenia.visualization.mapping;

import info.caldenia.util.Helper4Geom;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class GroupBackgroundDrawable extends BackgroundDrawable
{
  private final int innerRadius;

  public GroupBackgroundDrawable(String name, Point2D center, int outerRadius, int innerRadius)
  {
    super(name,Helper4Geom.getSquare(center,2*outerRadius));
    this.innerRadius = innerRadius;

    initStrokes();
    initDrawingArea(0,0,0,0);

  }

  @Override
  public void paint(Graphics2D g)
  {
    // Colors are reloaded from the configuration on every paint.
    initColors();
    g.setColor(lineColor);
    g.drawOval(this.drawingArea.x,this.drawingArea.y,this.drawingArea.height,this.drawingArea.width);
    g.drawOval((int)(this.drawingArea.getCenterX()-innerRadius),(int)(this.drawingArea.getCenterY()-innerRadius),
        (2*innerRadius),(2*innerRadius));

  }
}
