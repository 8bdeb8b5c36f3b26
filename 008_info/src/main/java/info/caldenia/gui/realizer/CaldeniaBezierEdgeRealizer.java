package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.O;

/**
 * Bezier edge of the program, read and written by its own GraphML serializer; drawn as a curve
 * through its bends.
 */
public class CaldeniaBezierEdgeRealizer extends CaldeniaQuadCurveEdgeRealizer {

	public CaldeniaBezierEdgeRealizer() {
	}

	public CaldeniaBezierEdgeRealizer(final O original) {
		super(original);
	}

	@Override
	public O createCopy(final O original) {
		return new CaldeniaBezierEdgeRealizer(original);
	}
}
