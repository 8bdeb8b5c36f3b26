package info.caldenia.io.graphml;

import info.caldenia.gui.realizer.CaldeniaQuadCurveEdgeRealizer;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.U.y;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Node;

public class CaldeniaQuadCurveEdgeRealizerSerializer extends y {

	@Override
	public String getName() {
		return "quadCurve";
	}

	@Override
	public Class<CaldeniaQuadCurveEdgeRealizer> getRealizerClass() {
		return CaldeniaQuadCurveEdgeRealizer.class;
	}

	@Override
	public String getNamespaceURI() {
		return Helper4GraphMLIO.CALDENIA_NS_URI;
	}

	@Override
	public String getNamespacePrefix() {
		return Helper4GraphMLIO.CALDENIA_NS;
	}

	/**
	 * Claims only elements in the caldenia namespace named "quadCurve".
	 */
	@Override
	public boolean canHandle(Node n, b ctx) {
		return getNamespaceURI().equals(n.getNamespaceURI()) && n.getLocalName().equals(getName());
	}

	/**
	 * The caldenia line data comes after the inherited block; parse looks both up by name, so their
	 * order does not matter when reading.
	 */
	@Override
	public void write(O r, p writer, g ctx) {
		writer.b(super.getName(), "http://www.yworks.com/xml/graphml");
		super.write(r, writer, ctx);
		writer.d();
		Helper4GraphMLIO.writeRealizerData(r, writer, ctx);
	}

	/**
	 * A missing child makes the lookup fall back to n itself, so the inherited parse or the line
	 * search then runs on the outer element.
	 */
	@Override
	public void parse(O r, Node n, b ctx) {
		Node realizerNode = Helper4GraphMLIO.findChildElementNode(n, super.getName());
		super.parse(r, realizerNode, ctx);
		Node dataNode = Helper4GraphMLIO.findChildElementNode(n, Helper4GraphMLIO.GraphMLEdgeRealizerDataTag);
		Helper4GraphMLIO.parseRealizerData(r, dataNode, ctx);
	}

}
