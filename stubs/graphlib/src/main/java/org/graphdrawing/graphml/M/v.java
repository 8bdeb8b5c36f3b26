// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

import javax.swing.JComponent;

/** Editor of an option handler. */
public interface v {
	JComponent getComponent();

	/** Writes the values in the editor into the options. */
	void commitValue();
}
