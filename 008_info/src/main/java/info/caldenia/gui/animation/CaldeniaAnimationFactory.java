package info.caldenia.gui.animation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aK;
import org.graphdrawing.graphml.g.g;
import org.graphdrawing.graphml.h.v;
import org.graphdrawing.graphml.i.m;

/**
 * Animations of edges the graph library does not offer: colour, transparency and course (bends).
 * Each animation applies its end state when played.
 */
public class CaldeniaAnimationFactory {

	private final aK visualizer;

	public CaldeniaAnimationFactory(aK visualizer) {
		this.visualizer = visualizer;
	}

	private g part(Runnable endState) {
		g animation = new g();
		animation.a((Runnable) () -> {
			endState.run();
			visualizer.repaint();
		});
		return animation;
	}

	/** the edge takes the colour */
	public g changeColor(final O realizer, final Color color, long duration) {
		return part(() -> realizer.setLineColor(color));
	}

	/** the edge's colour takes the alpha value (0 transparent to 255 opaque) */
	public g changeTransparency(final O realizer, final int alpha, long duration) {
		return part(() -> {
			Color c = realizer.getLineColor();
			realizer.setLineColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, Math.min(255, alpha))));
		});
	}

	/**
	 * The edge takes the course of the path: its points between the first (source) and the last
	 * (target) become the bends.
	 */
	public g changeShape(V graph, final O realizer, v path, double smoothness, long duration) {
		final List<m> points = new ArrayList<m>();
		for (Object point : path) {
			points.add((m) point);
		}
		return part(() -> {
			realizer.clearBends();
			for (int i = 1; i + 1 < points.size(); i++) {
				realizer.insertBend(points.get(i).a(), points.get(i).b());
			}
		});
	}
}
