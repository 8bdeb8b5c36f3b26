/*
 * For each value read, Helper4GraphMLIO resolves the graph element to an edge, and the network's
 * directed flag for that edge is set. Boolean.parseBoolean returns true only for "true", ignoring
 * case. Any other text, including an empty value, sets false instead of failing. setNetwork must
 * run first, since the factory uses the network field without a check.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.a.a;
import org.graphdrawing.graphml.a.b;
import org.graphdrawing.graphml.h.d;

/**
 * Reads the edge-scope "caldenia.direction" flag into the network.
 */
public class DirectionInputHandler extends b implements CustomIOHandler.CustomInputHandler {

	private Network network;
	
	private class DirectionAttributeFactory implements a{

		@Override
		public void createAttribute(org.graphdrawing.graphml.b.b graphElement, String name, String value) {
			d e = Helper4GraphMLIO.getEdge(graphElement);
			DirectionInputHandler.this.network.setDirected(e, Boolean.parseBoolean(value));
		}

		@Override
		public void defineAttribute(String attrName, int type, int scope) {
			//intentionally left blank;
		}
		
	}
	
	public DirectionInputHandler() {
		// edge scope
		super("caldenia.direction", null, 2);
		
		setAttributeFactory(new DirectionAttributeFactory());
	}

	@Override
	public void setNetwork(Network n) {
		this.network = n;
	}

}
