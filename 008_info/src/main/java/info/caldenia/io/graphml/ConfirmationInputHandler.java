/*
 * For each value read, Helper4GraphMLIO resolves the graph element to an edge, and the parsed int
 * becomes that edge's confirmation. setNetwork must run before reading, because the factory uses
 * the network field without a check. A non-integer value makes Integer.parseInt throw
 * NumberFormatException.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.a.a;
import org.graphdrawing.graphml.a.b;
import org.graphdrawing.graphml.h.d;

/**
 * Reads the edge-scope "caldenia.confirmation" integer into the network.
 */
public class ConfirmationInputHandler extends b implements CustomIOHandler.CustomInputHandler {

	private Network network;
	
	private class ConfirmationAttributeFactory implements a{

		@Override
		public void createAttribute(org.graphdrawing.graphml.b.b graphElement, String name, String value) {
			d e = Helper4GraphMLIO.getEdge(graphElement);
			ConfirmationInputHandler.this.network.setConfirmation(e, Integer.parseInt(value));
		}

		/**
		 * Declarations need no handling; only values are applied to the network.
		 */
		@Override
		public void defineAttribute(String attrName, int type, int scope) {
			//intentionally left blank;
		}
		
	}
	
	public ConfirmationInputHandler() {
		// edge scope
		super("caldenia.confirmation", null, 2);
		
		setAttributeFactory(new ConfirmationAttributeFactory());
	}

	@Override
	public void setNetwork(Network n) {
		this.network = n;
	}

}
