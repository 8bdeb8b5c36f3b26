// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Q;

import java.awt.geom.Rectangle2D;

/** Realizer whose bounds follow the nodes it contains. */
public interface a {
	boolean isAutoBoundsEnabled();

	void setAutoBoundsEnabled(boolean enabled);

	Rectangle2D getMinimalAutoBounds();
}
