package info.caldenia.attributes;

import info.caldenia.base.Network;

/**
 * The dyad attribute manager of a network.
 */
public class DefaultDyadAttributeManager extends DyadAttributeManager {

	public DefaultDyadAttributeManager(Network network) {
		super(network);
	}

	/**
	 * Called once the node IDs are initialized. Dyad values are kept per node, and the matrices
	 * read from files wait for the ID attribute themselves, so there is nothing to prepare.
	 */
	public void initialize() {
	}
}
