/*
 * Wraps a realizer and records at construction whether it is a bO instance (forNodes true) or an O
 * instance (false). Any other argument is rejected with an IllegalArgumentException.
 */
package info.caldenia.base;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.bO;

/**
 * TemplateChangeEvent describes a change of a node or edge template.
 **/

public class TemplateChangeEvent<Realizer> {

	private Realizer realizer;
	private boolean forNodes;

	public TemplateChangeEvent(Realizer r) {
		realizer = r;
		if (r instanceof bO) {
			forNodes = true;
		} else if (r instanceof O) {
			forNodes = false;
		} else
			throw new IllegalArgumentException(
					"Argument must be either a NodeRealizer or an EdgeRealizer.");
	}

	public boolean isForNodes() {
		return forNodes;
	}

	public Realizer getRealizer() {
		return realizer;
	}

}
