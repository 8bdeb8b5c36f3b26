// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.L;

import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.P.V;

/**
 * Label placement module. Plain stand-in: labels keep the placement their model and position
 * give them; start only repaints the views.
 */
public class a {
	private N optionHandler;

	public a() {
		optionHandler = new N("Label placement");
		optionHandler.l("scope");
		optionHandler.a("place node labels", true);
		optionHandler.a("place edge labels", true);
		optionHandler.a("consider selected features only", false);
	}

	public N getOptionHandler() {
		return optionHandler;
	}

	public void setOptionHandler(N handler) {
		optionHandler = handler;
	}

	/** Runs the module on the graph. */
	public void start(V graph) {
		graph.updateViews();
	}
}
