package info.caldenia.transformation.direction;

import info.caldenia.transformation.TransformationAlgorithm;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

public abstract class DirectionTransformation extends TransformationAlgorithm{

	@Override
	protected void doTransformation() {
		e edges;
		// Any selected edge limits the change to the selection; with none, every edge is changed.
		// A fresh cursor is taken for iteration.
		if (network.getGraph2D().selectedEdges().ok()){
			edges = network.getGraph2D().selectedEdges();
		}else {
			edges = network.getGraph2D().edges();
		}
		while(edges.ok()){
			transform(edges.edge());
			edges.next();
		}
		// the direction and confirmation maps fire no events: a subjectless one marks the network changed
		network.getGraph2D().fireGraph2DEvent(null, null, null, null);
	}


	protected abstract void transform(d edge);
}
