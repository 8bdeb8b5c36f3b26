package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.O;

/**
 * Spline edge of the program, read and written by its own GraphML serializer; drawn as a curve
 * through its bends.
 */
public class CaldeniaSplineEdgeRealizer extends CaldeniaQuadCurveEdgeRealizer {

	public CaldeniaSplineEdgeRealizer() {
	}

	public CaldeniaSplineEdgeRealizer(final O original) {
		super(original);
	}

	@Override
	public O createCopy(final O original) {
		return new CaldeniaSplineEdgeRealizer(original);
	}
}
