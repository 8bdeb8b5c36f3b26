package info.caldenia.io.graphml;

import info.caldenia.gui.realizer.CaldeniaShapeNodeRealizer;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.U.D;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Node;

/**
 * Serializes CaldeniaShapeNodeRealizer as a caldenia:shapeNode element. The superclass's own element,
 * in the yWorks GraphML namespace, is nested inside it.
 */
public class CaldeniaShapeNodeRealizerSerializer extends D {
	
	public String getName() {
		return "shapeNode";
	}
	
	
	public String getNamespaceURI() {
		return "http://caldenia.info/xmlns";
	}
	
	
	public String getNamespacePrefix() {
		return "caldenia";
	}
	
	
	/**
	 * Claims only elements whose namespace is the caldenia namespace and whose local name is
	 * "shapeNode".
	 */
	public boolean canHandle(Node node, b p) {
		String uri = this.getNamespaceURI();
		return uri.equals(node.getNamespaceURI())
				&& node.getLocalName().equals(this.getName());
	}
	
	public Class<CaldeniaShapeNodeRealizer> getRealizerClass() {
		return CaldeniaShapeNodeRealizer.class;
	}
	
	
	public void write(bO graphml, p handler, g ne) {
		// write the beginning tag
		String uri = "http://www.yworks.com/xml/graphml";
		// The inner element takes the superclass's name, not getName(), so the superclass content
		// sits one level below the caldenia element.
		handler.b(super.getName(), uri);
		
		// first delegate to super class
		super.write(graphml, handler, ne);
		
		// write the end tag
		handler.d();
	}
	
	
	public void parse(bO graphml, Node phaseRootNode, b p) {
		
		// first delegate to super class
		String name = super.getName();
		// The mirror of write(): the superclass parses the nested child named by its own name, not
		// the caldenia element itself.
		Node delegateNode = Helper4GraphMLIO.findChildElementNode(phaseRootNode,
				name);
		
		super.parse(graphml, delegateNode, p);
		
	}
}
