/*
 * Writes each edge's confirmation as a decimal string under caldenia.confirmation, the key that
 * ConfirmationInputHandler reads back with Integer.parseInt. The provider resolves the graph
 * element to an edge through Helper4GraphMLIO and asks the network for the value. setNetwork
 * forwards the network to the provider and must run before any value is written, since getValue
 * uses it without a check.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;

public class ConfirmationOutputHandler extends c implements CustomIOHandler.CustomOutputHandler{

	public static final String CONFIRMATION_LABEL = "caldenia.confirmation";
	
	private static class ConfirmationProvider implements d{

		private Network network;
		
		public ConfirmationProvider() {
		}
		
		public void setNetwork(Network n){
			this.network = n;
		}
		
		@Override
		public int getContentType() {
			return 1;
		}

		@Override
		public String getName() {
			return CONFIRMATION_LABEL;
		}

		@Override
		public Object getValue(g graphElement) {
			org.graphdrawing.graphml.h.d edge = Helper4GraphMLIO.getEdge(graphElement);
			return Integer.toString(network.getConfirmation(edge));
		}
		
	}
	
	public ConfirmationOutputHandler() {
		super(new ConfirmationProvider());
	}

	@Override
	public void setNetwork(Network n) {
		((ConfirmationProvider)getAttributeProvider()).setNetwork(n);		
	}

}
