package info.caldenia.gui.realizer;

import info.caldenia.gui.util.LineStroke;

import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.cl;

public class CaldeniaQuadCurveEdgeRealizer extends cl implements CaldeniaEdgeRealizer {
	public CaldeniaQuadCurveEdgeRealizer() {
	}

	public CaldeniaQuadCurveEdgeRealizer(final O original) {
		super(original);
		// The line width is carried over only from another CaldeniaEdgeRealizer.
		if (original instanceof CaldeniaEdgeRealizer){
			LineStroke.setLineWidth(this, original.getLineType().getLineWidth());
		}
	}
	
	public O createCopy(final O original) {
		return new CaldeniaQuadCurveEdgeRealizer(original);
	}

	public double getArrowScaleFactor() {
		return  Helper4Realizers.getArrowScaleFactor(getLineType().getLineWidth());
	}
	
	public N createEdgeLabel() {
		return new CaldeniaEdgeLabel();
	}

	public void addLabel(final N label) {
		// Other label types are copied into a new CaldeniaEdgeLabel, so only that type is stored.
		if (label instanceof CaldeniaEdgeLabel) {
			super.addLabel(label);
		} else {
			CaldeniaEdgeLabel edgeLabel = new CaldeniaEdgeLabel();
			edgeLabel.adoptValues(label);
			super.addLabel(edgeLabel);
		}
	}
}
