package info.caldenia.io.graphml;

import info.caldenia.gui.realizer.CaldeniaEdgeRealizer;
import info.caldenia.gui.realizer.CaldeniaSplineEdgeRealizer;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.U.E;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Node;

/**
 * Serializes CaldeniaSplineEdgeRealizer as a caldenia:splineEdge element. The superclass's element is
 * nested inside, followed by a sibling edgeRealizerData element.
 */
public class CaldeniaSplineEdgeRealizerSerializer extends E implements
		CaldeniaEdgeRealizer {
	
	public String getName() {
		return "splineEdge";
	}
	
	public Class<CaldeniaSplineEdgeRealizer> getRealizerClass() {
		return CaldeniaSplineEdgeRealizer.class;
	}
	
	
	public String getNamespaceURI() {
		return "http://caldenia.info/xmlns";
	}
	
	
	public String getNamespacePrefix() {
		return "caldenia";
	}
	
	
	public boolean canHandle(Node node, b p) {
		String uri = this.getNamespaceURI();
		return uri.equals(node.getNamespaceURI())
				&& node.getLocalName().equals(this.getName());
	}
	
	
	public void write(O graphml, p handler, g ne) {
		// write the beginning tag
		String uri = "http://www.yworks.com/xml/graphml";
		// The nested element is opened and closed around the superclass output before the realizer
		// data is written. This makes edgeRealizerData a sibling of that element, not its child.
		handler.b(super.getName(), uri);
		// first delegate to super class
		super.write(graphml, handler, ne);
		// write the end tag
		handler.d();
		
		Helper4GraphMLIO.writeRealizerData(graphml, handler, ne);
	}
	
	
	public void parse(O graphml, Node phaseRootNode, b p) {
		// first delegate to super class
		String name = super.getName();
		Node delegateNode = Helper4GraphMLIO.findChildElementNode(phaseRootNode,
				name);
		super.parse(graphml, delegateNode, p);
		
		// This order matches write(): first the superclass element, then the sibling
		// "edgeRealizerData" child of the same caldenia element.
		Node d = Helper4GraphMLIO.findChildElementNode(phaseRootNode,
				"edgeRealizerData");
		Helper4GraphMLIO.parseRealizerData(graphml, d, p);
	}
}
