// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation made of parts. Playing it applies the end state of every part in order; a part is a
 * Runnable that sets its end state.
 */
public class g implements Runnable {
	private final List<Object> parts = new ArrayList<>();

	public g() {
	}

	/** Adds a part. */
	public void a(Object part) {
		if (part != null) {
			parts.add(part);
		}
	}

	@Override
	public void run() {
		for (Object part : parts) {
			if (part instanceof Runnable) {
				((Runnable) part).run();
			}
		}
	}
}
