/*
 * Reads a graph-scope attribute under the key passed to the constructor and sets the network
 * background color from it. The value is parsed as a decimal int for new Color(int), which ignores
 * the alpha byte. Strings written by BackgroundColorOutputHandler with getRGB therefore read back
 * to the same color.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import java.awt.Color;

import org.graphdrawing.graphml.a.a;
import org.graphdrawing.graphml.a.b;

public class BackgroundColorInputHandler extends b implements CustomIOHandler.CustomInputHandler {

	/**
	 * Must be set through setNetwork before any value is read, since the factory uses it without a
	 * check.
	 */
	private Network network;

	// indicates the old background color attribute to parse in 
	// older saved networks
	public static final String LEGACY_BACKGROUNDCOLOR_LABEL = "caldenia:BackgroundColor";
	
	private class BackgroundColorAttributeFactory implements a{

		@Override
		public void createAttribute(org.graphdrawing.graphml.b.b graphElement, String name, String value) {
			// A non-numeric value makes parseInt throw NumberFormatException.
			Color c = new Color(Integer.parseInt(value));
			BackgroundColorInputHandler.this.network.setBackgroundColor(c);
		}

		@Override
		public void defineAttribute(String attrName, int type, int scope) {
			//intentionally left blank;
		}
		
	}
	
	public BackgroundColorInputHandler(String iD) {
		// graph scope
		super(iD, null, 3);
		
		setAttributeFactory(new BackgroundColorAttributeFactory());
	}

	@Override
	public void setNetwork(Network n) {
		this.network = n;
	}

}
