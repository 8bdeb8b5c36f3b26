/*
 * Writes each edge's directed flag as "true" or "false" under caldenia.direction, the text that
 * DirectionInputHandler parses back. The provider resolves the graph element to an edge through
 * Helper4GraphMLIO and queries the network. setNetwork forwards the network to the provider and
 * must be called before output starts, because getValue uses it without a check.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;

public class DirectionOutputHandler extends c implements CustomIOHandler.CustomOutputHandler{

	public static final String DIRECTION_LABEL = "caldenia.direction";
	
	private static class DirectionProvider implements d{

		private Network network;
		
		public DirectionProvider() {
		}
		
		public void setNetwork(Network n){
			this.network = n;
		}
		
		@Override
		public int getContentType() {
			return 6;
		}

		@Override
		public String getName() {
			return DIRECTION_LABEL;
		}

		@Override
		public Object getValue(g graphElement) {
			org.graphdrawing.graphml.h.d edge = Helper4GraphMLIO.getEdge(graphElement);
			return Boolean.toString(network.isDirected(edge));
		}
		
	}
	
	public DirectionOutputHandler() {
		super(new DirectionProvider());
	}

	@Override
	public void setNetwork(Network n) {
		((DirectionProvider)getAttributeProvider()).setNetwork(n);		
	}

}
