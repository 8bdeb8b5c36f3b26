/*
 * Reads one legacy GraphML attribute, named by the constructor argument, and passes its raw text
 * to a callback supplied by the caller instead of storing it on the network. The constructor
 * installs an inner attribute factory that does this forwarding.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import java.util.function.Consumer;

import org.graphdrawing.graphml.a.a;
import org.graphdrawing.graphml.a.b;

public class NetworkViewPropertyInputHandler extends b implements CustomIOHandler.CustomInputHandler {

	public static final String LEGACY_ATTRIBUTE_VIEWZOOM = "network_zoom";
	public static final String LEGACY_ATTRIBUTE_VIEWPOSITION = "network_pos";

	private final Consumer<String> callback;

	private class NetworkViewPropertyAttributeFactory implements a {

		@Override
		public void createAttribute(org.graphdrawing.graphml.b.b ctx, String defId, String data) {
			// The data text is passed on without parsing, and the key id is ignored.
			// defineAttribute does nothing.
			callback.accept(data);
		}

		@Override
		public void defineAttribute(String name, int dType, int aFor) {
		}
	}

	public NetworkViewPropertyInputHandler(String legacyAttribute, Consumer<String> callback) {
		super(legacyAttribute, null, 3);
		this.callback = callback;
		this.setAttributeFactory(new NetworkViewPropertyAttributeFactory());
	}

	/**
	 * The network is not needed, because values go to the callback.
	 */
	@Override
	public void setNetwork(Network nw) {
	}

}
