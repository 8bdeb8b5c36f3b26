package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.N;

/**
 * The label of the program's edge realizers.
 */
public class CaldeniaEdgeLabel extends N {

	public CaldeniaEdgeLabel() {
	}

	/** takes text, font, colours, position and visibility of another label */
	public void adoptValues(N label) {
		super.adoptValues(label);
	}
}
