package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;

/**
 * The program's node realizer: a shape (ellipse by default) with a {@link CaldeniaNodeLabel}.
 */
public class CaldeniaShapeNodeRealizer extends ct implements CaldeniaNodeRealizer {

	public CaldeniaShapeNodeRealizer() {
		setLabel(new CaldeniaNodeLabel());
	}

	public CaldeniaShapeNodeRealizer(bO original) {
		super(original);
	}

	@Override
	public bO createCopy(bO original) {
		return new CaldeniaShapeNodeRealizer(original);
	}
}
