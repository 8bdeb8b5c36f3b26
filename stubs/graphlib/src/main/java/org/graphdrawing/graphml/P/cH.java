// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import org.graphdrawing.graphml.g.e;
import org.graphdrawing.graphml.g.g;

/** Makes animations of realizers; each one applies its end state when played. */
public class cH {
	/** Policy: the realizer keeps its new state after the animation. */
	public static final Object m = "apply";

	public cH(aK target) {
	}

	/** Fades the node in. */
	public g a(bO realizer, long duration) {
		return part(() -> realizer.setVisible(true));
	}

	/** Fades the edge in. */
	public g a(O realizer, long duration) {
		return part(() -> realizer.setVisible(true));
	}

	/** Fades the node out. */
	public g a(bO realizer, Object policy, long duration) {
		return part(() -> realizer.setVisible(false));
	}

	/** Fades the edge out. */
	public g a(O realizer, Object policy, long duration) {
		return part(() -> realizer.setVisible(false));
	}

	/** Moves the node's centre to the point. */
	public g a(bO realizer, org.graphdrawing.graphml.N.m point, Object policy, long duration) {
		return part(() -> realizer.setCenter(point.getX(), point.getY()));
	}

	/** Morphs the node into the look and box of the other realizer. */
	public g a(bO realizer, bO goal, Object policy, long duration) {
		return part(() -> {
			realizer.setFrame(goal.getX(), goal.getY(), goal.getWidth(), goal.getHeight());
			realizer.setFillColor(goal.getFillColor());
			realizer.setLineColor(goal.getLineColor());
			realizer.setLineType(goal.getLineType());
		});
	}

	private static g part(Runnable endState) {
		g animation = new g();
		animation.a(endState);
		return animation;
	}
}
