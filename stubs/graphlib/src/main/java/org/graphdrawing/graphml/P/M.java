// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something a view paints besides the graph, in world coordinates. */
public interface M {
	Rectangle getBounds();

	void paint(Graphics2D g);
}
