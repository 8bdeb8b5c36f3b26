/*
 * Reads and writes group node realizers under the caldenia namespace, adding an optional polygon
 * outline and an auto-resize flag to the inherited data. write emits the polygon element only for
 * shape type 11, then the autoResize element, then the inherited data inside an element named by
 * super.getName(). parse finds each part by name, so it does not depend on that order.
 */
package info.caldenia.io.graphml;

import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.U.r;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CaldeniaGroupNodeRealizerSerializer extends r {

	public static final String POLYGON = "polygon";
	public static final String POINTS = "points";
	public static final String AUTORESIZE = "autoResize";
	public static final String AUTORESIZEENABLED = "autoResizeEnabled";
	public static final String GROUPNODE = "groupNode";

	@Override
	public String getName() {
		return "groupNode";
	}

	@Override
	public String getNamespaceURI() {
		return Helper4GraphMLIO.CALDENIA_NS_URI;
	}

	@Override
	public String getNamespacePrefix() {
		return Helper4GraphMLIO.CALDENIA_NS;
	}

	@Override
	public boolean canHandle(Node n, b ctx) {

		return getNamespaceURI().equals(n.getNamespaceURI()) && n.getLocalName().equals(getName());
	}

	@Override
	public Class<CaldeniaGroupNodeRealizer> getRealizerClass() {
		return CaldeniaGroupNodeRealizer.class;
	}

	@Override
	public void write(bO r, p writer, g ctx) {

		CaldeniaGroupNodeRealizer rr = (CaldeniaGroupNodeRealizer) r;
		// shape type 11 is the polygon shape
		if (rr.getShapeType() == 11) {
			writer.b(POLYGON, Helper4GraphMLIO.CALDENIA_NS_URI);
			writer.c(POINTS, rr.getPolygonString());
			writer.d();
		}
		writer.b(AUTORESIZE, Helper4GraphMLIO.CALDENIA_NS_URI);
		writer.a(AUTORESIZEENABLED, rr.isAutoBoundsEnabled());
		writer.d();

		writer.b(super.getName(), "http://www.yworks.com/xml/graphml");
		super.write(r, writer, ctx);
		writer.d();
	}

	@Override
	public void parse(bO r, Node n, b ctx) {

		// Kept in a local variable because setPolygon at the end needs the flag after super.parse
		// has run.
		boolean autoResizeEnabled = false;
		CaldeniaGroupNodeRealizer rr = (CaldeniaGroupNodeRealizer) r;

		// When no autoResize child exists, findChildElementNode returns n itself, so the attribute
		// is then read from n. An absent attribute gives an empty string, which leaves auto bounds
		// off.
		Node child = Helper4GraphMLIO.findChildElementNode(n, AUTORESIZE);
		Element el = (Element) child;
		String autoResize = el.getAttribute(AUTORESIZEENABLED);

		if (autoResize != null && !autoResize.isEmpty()) { // attribute was set
			// Boolean.parseBoolean ignores case, so True and TRUE also enable the flag, while any
			// other text such as yes disables it.
			rr.setAutoBoundsEnabled(Boolean.parseBoolean(autoResize));
			autoResizeEnabled = Boolean.parseBoolean(autoResize);
		} else { // attribute was not set
			rr.setAutoBoundsEnabled(false);
		}

		Node realizerNode = Helper4GraphMLIO.findChildElementNode(n, super.getName());
		super.parse(r, realizerNode, ctx);

		// The polygon is applied last, after the inherited block has been parsed, and only when a
		// non-empty points string is found. The same fallback to n applies when there is no
		// polygon child.
		child = Helper4GraphMLIO.findChildElementNode(n, POLYGON);
		el = (Element) child;
		String points = el.getAttribute(POINTS);
		if (points != null && !points.isEmpty()) {
			rr.setPolygon(points, autoResizeEnabled);
		}

	}
}
