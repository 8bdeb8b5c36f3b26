/*
 * Writes one view property, either the zoom or an x or y position, as a GraphML attribute. Its key
 * name is the enum label and its value is the given number. The nested provider gives the base
 * class that fixed name, a type code and the value, and the network is never consulted.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;

public class NetworkViewPropertyOutputHandler extends c implements CustomIOHandler.CustomOutputHandler {

	public enum ViewProperties {

		ZOOM("caldenia.viewzoom"), POSITIONX("caldenia.viewposition.x"), POSITIONY("caldenia.viewposition.y");

		private final String label;

		ViewProperties(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}

	}

	private static class NetworkViewPropertyProvider implements d {

		private final Number value;
		private final String label;

		public NetworkViewPropertyProvider(String label, Number value) {
			this.label = label;
			this.value = value;
		}

		/**
		 * An Integer value gets code 1 and any other Number, such as a Double, gets code 4. These
		 * are the codes getByteForTypeString gives for int and double.
		 */
		@Override
		public int getContentType() {
			// 1 = int, 4 = double
			return value instanceof Integer ? 1 : 4;
		}

		@Override
		public String getName() {
			return label;
		}

		@Override
		public Object getValue(g ctx) {
			return value;
		}

	}

	public NetworkViewPropertyOutputHandler(ViewProperties type, Number value) {
		super(new NetworkViewPropertyProvider(type.getLabel(), value));
	}

	@Override
	public void setNetwork(Network nw) {
	}

}
