package info.caldenia.gui.realizer;

import info.caldenia.gui.util.LineStroke;

import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.cb;

public class CaldeniaPolyLineEdgeRealizer extends cb implements CaldeniaEdgeRealizer {
	public CaldeniaPolyLineEdgeRealizer() {
	}

	public CaldeniaPolyLineEdgeRealizer(final O original) {
		super(original);
		// The line width is carried over only when the original is a CaldeniaEdgeRealizer.
		if (original instanceof CaldeniaEdgeRealizer){
			LineStroke.setLineWidth(this, original.getLineType().getLineWidth());
		}
	}
	
	public O createCopy(final O original) {
		return new CaldeniaPolyLineEdgeRealizer(original);
	}

	public double getArrowScaleFactor() {
		return Helper4Realizers.getArrowScaleFactor(getLineType().getLineWidth());
	}
	

	
	public N createEdgeLabel() {
		return new CaldeniaEdgeLabel();
	}

	public void addLabel(final N label) {
		// Every stored label is a CaldeniaEdgeLabel. Other labels are copied into a new one, and the
		// passed object itself is not added.
		if (label instanceof CaldeniaEdgeLabel) {
			super.addLabel(label);
		} else {
			CaldeniaEdgeLabel edgeLabel = new CaldeniaEdgeLabel();
			edgeLabel.adoptValues(label);
			super.addLabel(edgeLabel);
		}
	}

	
	@Override
	public bO getTargetRealizer(){
		return getGraph().getRealizer(getEdge().d());
	}
	
	@Override
	public bO getSourceRealizer(){
		return getGraph().getRealizer(getEdge().c());
	}

	private V getGraph(){
		// Tries three lookups in turn, moving on when one throws NullPointerException. A throw
		// from the last one propagates.
		try{
			return (V)getEdge().a();
		}catch(NullPointerException ex){
			try{
				return (V)getEdge().c().e();
			}catch(NullPointerException ex2){
				return (V)getEdge().d().e();
			}
		}
	}
}
