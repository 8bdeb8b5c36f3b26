package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.O;

/**
 * Arc edge of the program, read and written by its own GraphML serializer; drawn as a curve
 * through its bends.
 */
public class CaldeniaArcEdgeRealizer extends CaldeniaQuadCurveEdgeRealizer {

	public CaldeniaArcEdgeRealizer() {
	}

	public CaldeniaArcEdgeRealizer(final O original) {
		super(original);
	}

	@Override
	public O createCopy(final O original) {
		return new CaldeniaArcEdgeRealizer(original);
	}
}
