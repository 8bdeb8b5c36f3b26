/*
 * Exports a network as SVG or SVGZ whose DOM elements carry the network's data. getOutputHandler
 * builds a fresh SVGRenderer for each handler, installs it in the facade's internal handler, and
 * wraps the facade so that every write first passes the network to the renderer. The renderer's
 * callbacks tag node, edge and label elements with a type, add node and edge IDs, and append one
 * child element per attribute. These callbacks read the network and ID attributes stored by
 * setNetwork, so that call has to come first.
 */
package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.base.Network;

import java.io.IOException;
import java.io.OutputStream;

import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.h.p;
import org.w3c.dom.Element;

/**
 * This is just a hack for defining the type of the exported elements.
 * 
 */
public class CaldeniaSVGIOHandler extends ImageOutputHandlerFactory {

	public CaldeniaSVGIOHandler(FileFormat format) {
		super(format);

		// The format check runs after the superclass has been built, so any other format fails
		// here with an IllegalArgumentException.
		if (format != FileFormat.SVG && format != FileFormat.SVGZ) {
			throw new IllegalArgumentException("Only SVG or SVGZ are allowed!");
		}
	}

	/**
	 * The SVG writer of the image factory, drawing with a renderer that adds the network's
	 * attributes to the nodes and links.
	 */
	@Override
	public OutputHandler getOutputHandler() {
		ImageOutputHandler.ThinOutputHandlerFacade facade = handlerSupplier.get();
		final SVGRenderer renderer = new SVGRenderer();
		((org.graphdrawing.graphml.Y.g) facade.getInternalHandler()).a(renderer);
		return new ImageOutputHandler(ioOptions, facade) {
			@Override
			public void performWrite(OutputStream out, Network network) throws IOException {
				// The renderer's network is replaced before each write, so one handler can export
				// different networks in turn.
				renderer.setNetwork(network);
				super.performWrite(out, network);
			}
		};
	}

	private static class SVGRenderer extends org.graphdrawing.graphml.Y.c {
		private static final String ATTR_TAG = "caldeniaAttribute";

		private Network net;
		private IDAttribute<p> nodeIDAttr;
		private IDAttribute<org.graphdrawing.graphml.h.d> edgeIDAttr;

		public SVGRenderer() {
			super();
		}

		public void setNetwork(Network net) {
			this.net = net;
			setDrawEdgesFirst(true);
			nodeIDAttr = net.getNodeAttributeManager().getIDAttribute();
			edgeIDAttr = net.getEdgeAttributeManager().getIDAttribute();
		}

		@Override
		protected void nodeAddedToDOM(p node, Element elem) {
			elem.setAttribute("type", "NODE");
			appendAttributes(net.getNodeAttributeManager(), nodeIDAttr, node, elem);
		}

		@Override
		protected void edgeAddedToDOM(org.graphdrawing.graphml.h.d edge, Element elem) {
			elem.setAttribute("type", "EDGE");
			elem.setAttribute("sourceID", nodeIDAttr.get(edge.c()).toString());
			elem.setAttribute("targetID", nodeIDAttr.get(edge.d()).toString());
			appendAttributes(net.getEdgeAttributeManager(), edgeIDAttr, edge, elem);
		}

		@Override
		protected void nodeLabelAddedToDOM(bK label, Element elem) {
			elem.setAttribute("type", "NODELABEL");
		}

		@Override
		protected void edgeLabelAddedToDOM(N label, Element elem) {
			elem.setAttribute("type", "EDGELABEL");
		}

		@Override
		protected void initializeDOM() {
		}

		private <T> void appendAttributes(AttributeManager<T> nam,
				IDAttribute<T> idAttr, T obj, Element elem) {
			Element elem2;
			for (AttributeInterface<T> attr : nam.getAttributes()) {
				// The ID attribute is not added as a child; it is written as the element's id
				// attribute below. Every other attribute value is converted with toString, so a
				// null value would throw a NullPointerException.
				if (attr == idAttr)
					continue;
				elem2 = createElement(ATTR_TAG);
				elem2.setAttribute("name", attr.getName());
				elem2.setAttribute("value", attr.get(obj).toString());
				elem2.setAttribute("type", attr.getType().toString());
				elem.appendChild(elem2);
			}
			elem.setAttribute("id", idAttr.get(obj).toString());
		}
	}
}
