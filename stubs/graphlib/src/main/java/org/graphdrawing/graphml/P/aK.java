// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

/** View an animation shows its states in. */
public class aK {
	private final as view;

	public aK(as view) {
		this.view = view;
	}

	/** Repaints the view. */
	public void repaint() {
		if (view != null) {
			view.x();
		}
	}
}
