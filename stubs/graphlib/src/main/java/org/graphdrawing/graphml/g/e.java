// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.g;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.P.aK;

/** Plays animations: applies their end state and repaints the views it shows them in. */
public class e {
	private boolean blocking;
	private final List<aK> targets = new ArrayList<>();

	public e() {
	}

	/** Whether play waits until the animation has ended. */
	public void a(boolean blocking) {
		this.blocking = blocking;
	}

	/** Adds a view the animation is shown in. */
	public void a(aK target) {
		targets.add(target);
	}

	/** Plays the animation. */
	public void a(Runnable animation) {
		Runnable play = () -> {
			animation.run();
			for (aK target : targets) {
				target.repaint();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			play.run();
		} else if (blocking) {
			// runs and paints on the event thread: the repaints that play queues are painted
			// before the second, empty run, so the views have shown the end state on return
			try {
				SwingUtilities.invokeAndWait(play);
				SwingUtilities.invokeAndWait(() -> {
				});
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			}
		} else {
			SwingUtilities.invokeLater(play);
		}
	}
}
