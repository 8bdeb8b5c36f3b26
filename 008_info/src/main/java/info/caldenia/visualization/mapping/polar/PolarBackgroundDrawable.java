/*
 * Draws concentric circles around a center point as a map background. Evenly spaced solid rings
 * are drawn for a given level count, and dashed rings take their radii from a sorted list of node
 * distances. Each ring is labelled when the configuration enables scale values.
 */
package info.caldenia.visualization.mapping.polar;

import info.caldenia.util.ConfigurationManager;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

public class PolarBackgroundDrawable extends BackgroundDrawable{

	private final Point2D.Double centerPoint;
	private final int regularLevels;
	private final double length;
	private final boolean regular;
	private final boolean node;
	private final int nodeLevels;
	private final ArrayList<Integer> nodeValues;
	
	public PolarBackgroundDrawable(String name, Rectangle rectangle,
			Point2D.Double centerPoint, boolean regular, int levels, boolean node, 
			int nodeLevels, ArrayList<Integer> nodeValues, double length) {
		super(name, rectangle);

		this.centerPoint = centerPoint;
		this.regular = regular;
		regularLevels = levels;
		this.node = node;
		this.nodeLevels = nodeLevels;
		// The list is sorted in place, so the caller's list is reordered too, and the dashed rings
		// are picked from it in ascending order.
		this.nodeValues = nodeValues;
		//sort nodeValues
		Collections.sort(nodeValues);
		this.length = length;
	}
	
	@Override
	public void paint(Graphics2D g) {
		initColors();
		initStrokes();

		boolean paintScaleValues = ConfigurationManager.getConfig().getBoolean("general.paintScaleValues",true);
		
		g.setColor(lineColor);
		
		int stringHeight = 0;
		int textOffset = 0;
		
		if (paintScaleValues) {
			stringHeight = g.getFontMetrics().getHeight();
			textOffset = 15;
		}
		
		// draw regular levels		
		if (regular) {
			g.setStroke(solid);
			
			// The spacing is truncated to int: length 250 with 3 levels gives 83, so the radii are
			// 0, 83, 166 and 249, and the outer ring can fall short of length.
			int i1 = (int) (length/regularLevels);

			// Draws levels + 1 rings, the first with radius 0 at the center, each labelled with
			// its index as a double such as "1.0".
			for(int i = 0; i < regularLevels + 1; i++) {
				g.drawOval((int)(centerPoint.x - i*i1), (int)(centerPoint.y - i*i1), i*i1*2, i*i1*2);
				
				if (paintScaleValues) {
					g.drawString(Double.toString(i), (int)(centerPoint.x - textOffset), (int)(centerPoint.y + i*i1 + stringHeight + marginLabelTop));
				}
			}
		}
		
		// draw levels based on node-values
		if (node && nodeLevels != 0) {
			g.setStroke(dashed);
			
			// With 10 values and 3 levels, step is 3 and rest is 1, so the rings use indices 1, 4
			// and 7.
			int rest = nodeValues.size() % nodeLevels;
			int step = nodeValues.size() / nodeLevels;
			
			for(int i = 0; i < nodeLevels; i++) {
				int index = i*step + rest;
				int length = nodeValues.get(index);

				g.drawOval((int)(centerPoint.x - length), (int)(centerPoint.y - length), length*2, length*2);
				
				if (paintScaleValues) {
					// The label shows the list index of the chosen value, not the radius itself.
					g.drawString(Double.toString(i*step + rest), (int)(centerPoint.x - textOffset), (int)(centerPoint.y - length + stringHeight + marginLabelTop));
				}
			}
		}
	}

}
