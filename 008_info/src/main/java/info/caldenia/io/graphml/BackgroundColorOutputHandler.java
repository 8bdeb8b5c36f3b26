/*
 * The provider turns the network's color into the decimal string of Color.getRGB. That method
 * packs alpha, red, green and blue into one int, so the text is often negative; for example,
 * opaque white gives "-1". setNetwork forwards the network to the provider and must run before any
 * value is requested, because getValue uses it without a check.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import java.awt.Color;

import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;

/**
 * Writes the network background color as one graph attribute named caldenia.backgroundcolor.
 */
public class BackgroundColorOutputHandler extends c implements CustomIOHandler.CustomOutputHandler{

	public static final String BACKGROUNDCOLOR_LABEL = "caldenia.backgroundcolor";
	
	private static class BackgroundColorProvider implements d{

		private Network network;
		
		public BackgroundColorProvider() {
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
			return BACKGROUNDCOLOR_LABEL;
		}

		@Override
		public Object getValue(g graphElement) {
			Color c = network.getBackgroundColor();
			return Integer.toString(c.getRGB());
		}
		
	}
	
	public BackgroundColorOutputHandler() {
		super(new BackgroundColorProvider());
	}

	@Override
	public void setNetwork(Network n) {
		((BackgroundColorProvider)getAttributeProvider()).setNetwork(n);		
	}

}
